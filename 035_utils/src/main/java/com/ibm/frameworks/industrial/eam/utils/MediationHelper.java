/*
 * Converts JMS messages to and from field maps for named process points, using configuration data
 * fetched from EAMCache. Inbound, getMediatedData picks a mediation handler, loads the message's
 * map entries or body bytes into the handler's data wrapper, and runs it to get a name-to-value
 * map. It then fills blank values from the process point's input defaults, maps fields directly,
 * from fixed text or through assign macros into an EAMMessageDefinitionVO, and copies tracking and
 * sequence properties. Outbound, getASBOResponse fills field descriptors from a BPEL response,
 * output mappings and output defaults, runs an output handler and returns its wrapped data. The
 * process point map and the two property names are static and shared by every caller.
 */
package com.ibm.frameworks.industrial.eam.utils;

import com.ibm.frameworks.industrial.eam.vo.BpelEventInputVO;
import com.ibm.frameworks.industrial.field.vo.FieldDefinitionVO;
import com.ibm.frameworks.industrial.macro.macrointerface.AssignMacroInterface;
import com.ibm.frameworks.industrial.macro.macrointerface.DecorateDataMediationMacroInterface;
import com.ibm.frameworks.industrial.macro.macrointerface.MediationMacroInterface;
import com.ibm.frameworks.industrial.macro.mediation.data.ByteDataWrapper;
import com.ibm.frameworks.industrial.macro.mediation.data.CRecordInputDataMediation;
import com.ibm.frameworks.industrial.macro.mediation.data.CRecordOutputDataMediation;
import com.ibm.frameworks.industrial.macro.mediation.data.FieldInfoData;
import com.ibm.frameworks.industrial.macro.mediation.data.JSONBaseInputDataMediation;
import com.ibm.frameworks.industrial.macro.mediation.data.JSONOutputDataMediation;
import com.ibm.frameworks.industrial.macro.mediation.data.MapDataMediation;
import com.ibm.frameworks.industrial.macro.mediation.data.MapDataOutMediation;
import com.ibm.frameworks.industrial.macro.mediation.data.MediationUtility;
import com.ibm.frameworks.industrial.macro.mediation.data.XCouplerCRecordOutputDataMediation;
import com.ibm.frameworks.industrial.macro.mediation.data.XCouplerInputDataMediation;
import com.ibm.frameworks.industrial.macro.mediation.data.XCouplerOutputDataMediation;
import com.ibm.frameworks.industrial.message.vo.EAMMessageDefinitionVO;
import com.ibm.frameworks.industrial.tree.AsboDefaultValue;
import com.ibm.frameworks.industrial.tree.FromValueVO;
import com.ibm.frameworks.industrial.tree.MessageMappingVO;
import com.ibm.frameworks.industrial.tree.ProcessPointVO;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;

import javax.jms.BytesMessage;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.StreamMessage;

public class MediationHelper {

	/**
	 * Process point configuration keyed by process point name, replaced with the cache's current
	 * config data on every getProcessPointVO call.
	 */
	private static HashMap pphm = null;

	/**
	 * Name of the JMS string property that carries the tracking number, not the number itself;
	 * while null, no tracking number is copied into the output VO.
	 */
	public static String trackingNum = null;
	/**
	 * Name of the JMS int property that carries the sequence number; while null, no sequence
	 * number is copied.
	 */
	public static String sequenceNum = null;

	public MediationHelper()
	{
		super();
	}

	/**
	 * Returns null when the name is empty, no handler is found, the process point is unknown, its
	 * output ASBO has no fields, or the handler is not ready. The handler is chosen with
	 * isInputMsg false, so a MapMessage always gets the map-out mediation.
	 */
	public static Object getASBOResponse(BpelEventInputVO[] bpelResponse, Message origBusMsg, String processPointName)
	{
		System.out.println("***** MediationHelper.getASBOResponse() -> Start for ProcessPoint: " + processPointName);
		ProcessPointVO ppVO = null;
		Object rsltData = null;
		if (processPointName != null && processPointName.length() > 0) {
			MediationMacroInterface handler = getMeadiationHandler(origBusMsg, false, processPointName);
			if (handler != null) {
				ppVO = getProcessPointVO(processPointName);
				if (ppVO != null && ppVO.getOutASBOMsg() != null && ppVO.getOutASBOMsg().getFields().length > 0) {
					// A fresh descriptor array is built on each call. buildASBOMsg writes into it
					// before setASBODefaults runs, so defaults only fill fields that the response
					// and mappings left null.
					FieldInfoData[] fid = getFieldData(ppVO.getOutASBOMsg().getFields());
					buildASBOMsg(ppVO, bpelResponse, fid);
					setASBODefaults(fid, ppVO);

					handler.setFieldData(fid);
					handler.setLogging(true);

					if (handler.isReadyToPerform()) {
						handler.execute();
						// Decorating handlers receive the reply-to destination as a string for
						// correlation, or an empty string when there is none or reading it throws.
						if (handler instanceof DecorateDataMediationMacroInterface) {
							String str;
							//get JMSReply to for message correlation
							try {
								str = (origBusMsg.getJMSReplyTo() == null) ?
										new String() : origBusMsg.getJMSReplyTo().toString();
							} catch (Exception e) {
								str = new String();
							}
							//decorate message so that it can be tracked.
							((DecorateDataMediationMacroInterface) handler).decorateOutput(str);
						}
						// The result is whatever object the handler's data wrapper holds after
						// execute, such as a map or a byte wrapper depending on the handler.
						rsltData = handler.getDataWrapper().getData();
					}
				}
			}
		}
		System.out.println("***** MediationHelper.getASBOResponse() -> End...");
		return rsltData;
	}

	/**
	 * Each default is applied only when the field's current value is null; an empty string counts
	 * as set. For example, a default Status of OK does not replace a Status that buildASBOMsg set
	 * to an empty string.
	 */
	private static void setASBODefaults(FieldInfoData[] fid, ProcessPointVO ppVO)
	{
		System.out.println("***** MediationHelper.setASBODefaults() -> Start...");
		if (ppVO != null) {
			AsboDefaultValue[] dvals = ppVO.getOutDefaultValues();
			if (dvals != null) {
				for (int i = 0; i < dvals.length; i++) {
					if (getASBOFldValue(fid, dvals[i].getFieldName()) == null) {
						setASBOFldValue(fid, dvals[i].getFieldName(), dvals[i].getFieldValue());
					}
				}
			}
		}
		System.out.println("***** MediationHelper.setASBODefaults() -> End...");
	}

	/**
	 * Only the first case-insensitive name match is updated; a name with no descriptor is ignored
	 * without error.
	 */
	private static void setASBOFldValue(FieldInfoData[] fid, String fieldName, String fldValue)
	{
		int i = 0;
		if (fid != null) {
			for (i = 0; i < fid.length; i++) {
				if (fid[i].getFieldName().equalsIgnoreCase(fieldName)) {
					fid[i].setFieldValue(fldValue);
					return;
				}
			}
		}
	}

	/**
	 * Returns null both for an unknown field and for a known field with a null value, so callers
	 * cannot tell these apart.
	 */
	private static String getASBOFldValue(FieldInfoData[] fid, String fieldName)
	{
		int i = 0;
		if (fid != null) {
			for (i = 0; i < fid.length; i++) {
				if (fid[i].getFieldName().equalsIgnoreCase(fieldName)) {
					return fid[i].getFieldValue();
				}
			}
		} else {
			return null;
		}

		return null;
	}

	/**
	 * Uses the first case-insensitive name match and turns a null value into an empty string, so a
	 * non-null result means the name was present. Returns null when the array is null or the name
	 * is absent.
	 */
	private static String findFldValue(BpelEventInputVO[] bpelResponse, String fieldName)
	{
		int i = 0;
		String val = null;
		if (bpelResponse != null) {
			for (i = 0; i < bpelResponse.length; i++) {
				if (bpelResponse[i].getName().equalsIgnoreCase(fieldName)) {
					val = (bpelResponse[i].getValue() != null) ? bpelResponse[i].getValue().toString() : "" ;
					return val;
				}
			}
		} else {
			return val;
		}

		return val;
	}

	/**
	 * Keys keep their exact case, so macro lookups through this map are case-sensitive, unlike
	 * findFldValue; a repeated name keeps the last value.
	 */
	private static HashMap getBpelResponseAsHashMap(BpelEventInputVO[] bpelResponse)
	{
		HashMap hm = new HashMap();
		if (bpelResponse != null) {
			for (int i = 0; i < bpelResponse.length; i++) {
				hm.put(bpelResponse[i].getName(), bpelResponse[i].getValue());
			}
		} else {
			return hm;
		}
		return hm;
	}

	private static void buildASBOMsg(ProcessPointVO ppVO, BpelEventInputVO[] bpelResponse, FieldInfoData[] fid)
	{
		String valueStr = null;
		System.out.println("***** MediationHelper.buildASBOMsg() -> Start...");
		//set the message error infromation
		valueStr = findFldValue(bpelResponse, "IndFrwksErrorReason");
		if (valueStr != null) {
			setASBOFldValue(fid, "IndFrwksErrorReason", valueStr);
		}

		valueStr = findFldValue(bpelResponse, "IndFrwksErrorCode");
		if (valueStr != null) {
			setASBOFldValue(fid, "IndFrwksErrorCode", valueStr);
		}

		// With a null response no mappings run at all, including fixed-text ones, and the error
		// fields stay unset because findFldValue returns null.
		if (ppVO.getOutASBOFieldMappings() != null && bpelResponse != null) {
			MessageMappingVO mappingVO = null;
			HashMap hm = getBpelResponseAsHashMap(bpelResponse);
			for (int i = 0; i < ppVO.getOutASBOFieldMappings().length; i++) {
				mappingVO = ((MessageMappingVO) ppVO.getOutASBOFieldMappings()[i]);
				if (mappingVO.getMacroName() == null) {
					//Todo for logic for multiple mapping. Handling only one to one mapping
					if (((FromValueVO) mappingVO.getFromValues().get(0)).getFromFieldName() != null) {
						valueStr = findFldValue(bpelResponse, ((FromValueVO) mappingVO.getFromValues().get(0)).getFromFieldName());
						if (valueStr != null) {
							setASBOFldValue(fid, mappingVO.getToFieldName(), valueStr);
						}

					} else {
						// Fixed text is written as is, which sets the field to null if the text is
						// null.
						setASBOFldValue(fid, mappingVO.getToFieldName(),
								((FromValueVO) mappingVO.getFromValues().get(0)).getFromText());
					}

				} else {
					// A null macro result leaves the field untouched so output defaults can still
					// fill it.
					Object macroOut = getMacroOutput(mappingVO.getMacroName(), mappingVO.getFromValues(), hm);
					if (macroOut != null) {
						setASBOFldValue(fid, mappingVO.getToFieldName(), macroOut.toString());
					}
				}
			}
		}
		System.out.println("***** MediationHelper.buildASBOMsg() -> End...");
	}

	/**
	 * Reads one stream value per input field, in the order and types of the field definitions, so
	 * the sender must write the stream in exactly that sequence. Types other than the listed ones
	 * read nothing and add no entry. An unknown process point gives an empty VO; any read failure
	 * clears the map and returns without tracking or sequence data.
	 */
	public static EAMMessageDefinitionVO handleStreamMessage(StreamMessage smsg, String ppName)
	{
		EAMMessageDefinitionVO eamVO = null;
		ProcessPointVO ppVO = null;

		eamVO = new EAMMessageDefinitionVO();
		ppVO = getProcessPointVO(ppName);
		if (ppVO == null) {
			return eamVO;
		}

		try {
			for (int i = 0; i < ppVO.getInASBOMsg().getFields().length; i++) {
				String fldType = ppVO.getInASBOMsg().getFields()[i].getType();
				if (fldType.toLowerCase().equals("short")) {
					eamVO.getHt().put(ppVO.getInASBOMsg().getFields()[i].getName(), Short.toString(smsg.readShort()));
				} else if (fldType.toLowerCase().equals("long")) {
					eamVO.getHt().put(ppVO.getInASBOMsg().getFields()[i].getName(), Long.toString(smsg.readLong()));
				} else if (fldType.toLowerCase().equals("double")) {
					eamVO.getHt().put(ppVO.getInASBOMsg().getFields()[i].getName(), Double.toString(smsg.readDouble()));
				} else if (fldType.toLowerCase().equals("float")) {
					eamVO.getHt().put(ppVO.getInASBOMsg().getFields()[i].getName(), Float.toString(smsg.readFloat()));
				} else if (fldType.toLowerCase().equals("byte")) {
					// The single byte becomes a one-character string decoded with the platform
					// default charset.
					eamVO.getHt().put(ppVO.getInASBOMsg().getFields()[i].getName(), new String(new byte[] {smsg.readByte()}));
				} else if (fldType.toLowerCase().startsWith("int")) {
					eamVO.getHt().put(ppVO.getInASBOMsg().getFields()[i].getName(), Integer.toString(smsg.readInt()));
				} else if (fldType.toLowerCase().equals("string")) {
					eamVO.getHt().put(ppVO.getInASBOMsg().getFields()[i].getName(), smsg.readString());
				}
			}
		} catch (Exception E) {
			eamVO.getHt().clear();
			return eamVO;
		}
		// Failures reading the tracking or sequence property are swallowed, leaving those VO
		// fields unset.
		try {
			//get the property tracking number
			if (getTrackingNum() != null) {
				String str = smsg.getStringProperty(getTrackingNum());
				eamVO.setTrackingNumber(str);
			}

		} catch (Exception e) {
		}

		try {
			//get the sequence number
			if (getSequenceNum() != null) {
				int cnt = smsg.getIntProperty(getSequenceNum());
				eamVO.setSequenceNumber(cnt);
			}

		} catch (Exception e) {
		}
		return eamVO;
	}

	//handle the byte payload with serialized EAMMEssageDefinitionVO
	private static EAMMessageDefinitionVO handleEAMVOBytesMessage(BytesMessage bmsg)
	{
		// Reads the whole body as one serialized object. Any failure, including a class rejected
		// by the payload filter, leaves the result null. The body length is cast to int before
		// allocating the buffer.
		byte[] data = null;
		EAMMessageDefinitionVO eamVO = null;
		System.out.println("***** MQEventListenerBean -> Bytes Message Event Received: \n");
		try {
			data = new byte[(int) bmsg.getBodyLength()];
			bmsg.readBytes(data);
			ByteArrayInputStream bIn = new ByteArrayInputStream(data);
			ObjectInputStream ois = newPayloadObjectInputStream(bIn);
			eamVO = (EAMMessageDefinitionVO) ois.readObject();
		} catch (Exception e) {
		}
		return eamVO;
	}

	//classes that may appear in a serialized EAMMessageDefinitionVO payload
	private static boolean isPayloadClass(String className)
	{
		String name = className;
		boolean isArray = false;
		while (name.startsWith("[")) {
			name = name.substring(1);
			isArray = true;
		}
		if (isArray) {
			if (name.length() == 1) {
				return true;
			}
			if (name.startsWith("L") && name.endsWith(";")) {
				name = name.substring(1, name.length() - 1);
			}
		}
		return name.startsWith("java.") || name.startsWith("com.ibm.frameworks.industrial.");
	}

	//reader for a serialized EAMMessageDefinitionVO payload that refuses any other class
	public static ObjectInputStream newPayloadObjectInputStream(InputStream in) throws IOException
	{
		// resolveClass runs for each class descriptor read from the stream, so a disallowed class
		// throws InvalidClassException before it is loaded.
		return new ObjectInputStream(in) {
			protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
			{
				if (!isPayloadClass(desc.getName())) {
					throw new InvalidClassException(desc.getName(), "unexpected class in message payload");
				}
				return super.resolveClass(desc);
			}
		};
	}

	/**
	 * A field counts as blank when its value is null or its text is only whitespace; for example
	 * Qty mapped to two spaces gets its default. The first case-insensitive default match is used
	 * and stored under the field's defined name.
	 */
	private static void applyDefaultValues(ProcessPointVO ppVO, HashMap hm)
	{

		for (int j = 0; j < ppVO.getInASBOMsg().getFields().length; j++) {
			String fieldName = ppVO.getInASBOMsg().getFields()[j].getName();

			if (hm.get(fieldName) == null || hm.get(fieldName).toString().trim().length() < 1) {
				AsboDefaultValue[] dvals = ppVO.getInDefaultValues();
				if (dvals != null) {
					for (int i = 0; i < dvals.length; i++) {
						if (dvals[i].getFieldName().equalsIgnoreCase(fieldName)) {
							hm.put(fieldName, dvals[i].getFieldValue());
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * For a MapMessage, the handler's wrapper must already hold a HashMap, which receives every
	 * map entry; a failure mid-copy is logged and leaves a partial copy. For other message types,
	 * the wrapper must hold a ByteDataWrapper, and null data leaves it unchanged.
	 */
	private static void setWrapperData(Message msg, byte[] data, MediationMacroInterface handler)
	{

		/* if the incoming JMS message is not of Map type, we've to populate the Wrapper data with the value
		  from JMS Byte payload. Otherwise need to populate the Wrapper with JMS MapMessage content
		*/
		if (msg instanceof MapMessage) {
			try {
				Enumeration msgmapkeys = ((MapMessage) msg).getMapNames();
				String mapKey = null;
				HashMap hm = (HashMap) handler.getDataWrapper().getData();

				while (msgmapkeys.hasMoreElements()) {
					mapKey = (String) msgmapkeys.nextElement();
					hm.put(mapKey, ((MapMessage) msg).getObject(mapKey));
				}
			} catch (Exception e) {
				System.out.println("Exception==> " + e.toString());
			}

		} else {
			if (data != null) {
				((ByteDataWrapper) handler.getDataWrapper().getData()).setData(data);
			}
		}
	}


	//Function that returns the mediated output for the input JMS Message
	public static EAMMessageDefinitionVO getMediatedData(Message msg, byte[] data, String processPointName, boolean isLogging)
	{
		System.out.println("***** MediationHelper.getMediatedData() -> Start for ProcessPoint: " + processPointName);
		MediationMacroInterface handler = null;
		ProcessPointVO ppVO = null;
		HashMap hm = null;
		EAMMessageDefinitionVO eamVO = null;

		// The handler is chosen before the process point is checked; its selection does its own
		// process point lookup for the format type.
		handler = getMeadiationHandler(msg, true, processPointName);
		System.out.println("***** MediationHelper.getMediatedData() handler name " + handler);
		if (handler != null) {
			setWrapperData(msg, data, handler);
			ppVO = getProcessPointVO(processPointName);
			if (ppVO == null) {
				return eamVO;
			}

			// The input ASBO message must be set on the process point, since its field definitions
			// drive the handler.
			FieldInfoData[] fid = getFieldData(ppVO.getInASBOMsg().getFields());
			System.out.println("***** MediationHelper.getMediatedData() after getFieldData");
			handler.setFieldData(fid);
			System.out.println("***** MediationHelper.getMediatedData() after setFieldData");
			handler.setLogging(isLogging);
			System.out.println("***** MediationHelper.getMediatedData() after isLogging");

			// When the handler is not ready, hm stays null and the method returns null below.
			if (handler.isReadyToPerform()) {
				System.out.println("***** MediationHelper.getMediatedData() handler is ready, before execute");
				handler.execute();
				System.out.println("***** MediationHelper.getMediatedData() handler is ready, after execute");
				hm = handler.getResult();
				System.out.println("***** MediationHelper.getMediatedData() handler is ready, after get Result hm size" + hm.size());
				
			}
			
			if (hm == null) {
				return eamVO;
			}
			// Defaults are written into the handler's result map in place before mapping, so
			// mapped fields see them.
			applyDefaultValues(ppVO, hm);
			System.out.println("***** MediationHelper.getMediatedData() handler is ready, after applyDefaultValues");
			eamVO = buildEAMMsg(ppVO, hm);
			System.out.println("***** MediationHelper.getMediatedData() handler is ready, after buildEAMMsg");

			// Tracking and sequence numbers come from properties of the original JMS message, not
			// from the mediated map; lookup failures are ignored.
			try {
				//put the tracking number in the output EAMMessageVO 
				if (getTrackingNum() != null) {
					String str = msg.getStringProperty(getTrackingNum());
					eamVO.setTrackingNumber(str);
				}

			} catch (Exception e) {
			}

			try {
				//put the sequence number in the output EAMMessageVO 
				if (getSequenceNum() != null) {
					int cnt = msg.getIntProperty(getSequenceNum());
					eamVO.setSequenceNumber(cnt);
				}

			} catch (Exception e) {
			}
		}
		System.out.println("***** MediationHelper.getMediatedData() -> End for ProcessPoint: " + processPointName);
		return eamVO;
	}

	/**
	 * Refreshes the shared pphm from the cache on every call, so configuration changes are seen at
	 * once. Returns null when the config map is null or has no entry for the name.
	 */
	private static ProcessPointVO getProcessPointVO(String processPointName)
	{
		ProcessPointVO vo = null;
		setHm(EAMCache.getDefault().getConfigData());
		if (getHm() != null) {
			vo = (ProcessPointVO) getHm().get(processPointName);
		}
		return vo;
	}

	//get the appropriate mediation handler
	private static MediationMacroInterface getMeadiationHandler(Message msg, boolean isInputMsg, String ppName)
	{
		System.out.println("***** MediationHelper.getMeadiationHandler() -> Start...");
		Object o = null;
		String formatMsg = null;
		String key = null;

		if (msg instanceof MapMessage) {
			System.out.println("***** MediationHelper.getMeadiationHandler() is instanceOfMapMessage");
			if (isInputMsg) {
				System.out.println("***** MediationHelper.getMeadiationHandler() setting com.ibm.frameworks.industrial.macro.mediation.data.mapdatamediation");
				formatMsg = "com.ibm.frameworks.industrial.macro.mediation.data.mapdatamediation";
			} else {
				System.out.println("***** MediationHelper.getMeadiationHandler() setting com.ibm.frameworks.industrial.macro.mediation.data.mapdataoutmediation");
				formatMsg = "com.ibm.frameworks.industrial.macro.mediation.data.mapdataoutmediation";
			}

		}

		//look for appropriate handler based on the following priority
		//1) formattype from processpoint
		//2) look for JMSMessage JMSType
		//3) look for the message property named by "formatkeyname"
		//4) look for the message property named by "decoratekeyname"
		//5) "defaultformat" (for input) OR "defaultformatout" (for output)
		if (formatMsg == null) {
			ProcessPointVO ppVO = null;

			ppVO = getProcessPointVO(ppName);
			if (ppVO == null) {
				key = null;
			} else if (isInputMsg) {
				key = ppVO.getInputFormatType(); //get the mediation handler type based on the value of the formatName tag within the ProcessPoint element of the configuration data
			} else {
				key = ppVO.getOutputFormatType(); //get the mediation handler type based on the value of the formatName tag within the ProcessPoint element of the configuration data
			}

			// The configured key, with out appended for output, is looked up as a property whose
			// value is the handler class name. For example, a format type of xcoupler reads
			// property xcoupler for input and xcouplerout for output.
			if (key != null && key.trim().length() > 0) {
				if (!isInputMsg) //for output appnd out
				{
					key += "out";
				}
				String prop = MediationUtility.getProperty(key.trim());
				formatMsg = (prop != null) ? prop.trim() : null;
			}
		}

		if (formatMsg == null) {
			try {
				key = msg.getJMSType();
				if (key != null && key.trim().length() > 0) {
					if (!isInputMsg) //for output appnd out
					{
						key += "out";
					}

					// A JMS type with no matching property makes the trim throw, which the catch
					// logs, leaving formatMsg null so the next step runs.
					formatMsg = MediationUtility.getProperty(key.trim()).trim();
				}

			} catch (Exception e) {
				System.out.println("Exception==> " + e.toString());
			}
		}

		if (formatMsg == null) {
			// The formatkeyname property names a message property, and that property's value is
			// the key looked up.
			key = MediationUtility.getProperty("formatkeyname");
			if (key != null) {
				try {
					key = msg.getStringProperty(key.trim());
					if (key != null && key.trim().length() > 0) {
						if (!isInputMsg) //for output appnd out
						{
							key += "out";
						}

						formatMsg = MediationUtility.getProperty(key.trim());
					}

				} catch (Exception e) {
					System.out.println("Error getting property named: " + key + ". Exception==>" + e.toString());
				}
			}

		}

		//look for macro properties to decide the decorate format       
		if (formatMsg == null) {
			// The key gets out for output, then decorate, then its spaces removed and lower case.
			// For example, a property value of Work Order on output gives workorderoutdecorate.
			key = MediationUtility.getProperty("decoratekeyname");
			if (key != null) {
				try {
					key = msg.getStringProperty(key.trim());
					if (key != null && key.trim().length() > 0) {
						if (!isInputMsg) //for output appnd out
						{
							key += "out";
						}
						key += "decorate";
						key = key.replaceAll(" ", "");
						formatMsg = MediationUtility.getProperty(key.toLowerCase().trim());
					}

				} catch (Exception e) {
					System.out.println("Error getting property named: " + key + ". Exception==>" + e.toString());
				}
			}

		}

		if (formatMsg == null) {
			// Last resort; the resulting class name must not be null, since the comparisons below
			// call methods on it.
			key = (isInputMsg) ? "defaultformat" : "defaultformatout";
			formatMsg = MediationUtility.getProperty(key);
		}

		// Known handler names are matched case-insensitively and constructed directly. Any other
		// name is loaded by reflection and kept only if it implements MediationMacroInterface;
		// otherwise or on failure the result is null.
		if (formatMsg.toLowerCase().equals("com.ibm.frameworks.industrial.macro.mediation.data.mapdatamediation")) {
			o = new MapDataMediation();
		} else if (formatMsg.toLowerCase().equals("com.ibm.frameworks.industrial.macro.mediation.data.mapdataoutmediation")) {
			o = new MapDataOutMediation();
		} else if (formatMsg.toLowerCase().equals("com.ibm.frameworks.industrial.macro.mediation.data.xcouplerinputdatamediation")) {
			o = new XCouplerInputDataMediation();
		} else if (formatMsg.toLowerCase().equals("com.ibm.frameworks.industrial.macro.mediation.data.crecordinputdatamediation")) {
			o = new CRecordInputDataMediation();
		} else if (formatMsg.toLowerCase().equals("com.ibm.frameworks.industrial.macro.mediation.data.xcoupleroutputdatamediation")) {
			o = new XCouplerOutputDataMediation();
		} else if (formatMsg.toLowerCase().equals("com.ibm.frameworks.industrial.macro.mediation.data.crecordoutputdatamediation")) {
			o = new CRecordOutputDataMediation();
		} else if (formatMsg.toLowerCase().equals("com.ibm.frameworks.industrial.macro.mediation.data.xcouplercrecordoutputdatamediation")) {
			o = new XCouplerCRecordOutputDataMediation();
		} else if (formatMsg.toLowerCase().equals("com.ibm.frameworks.industrial.macro.mediation.data.jsoninputdatamediation")) {
			o = new JSONBaseInputDataMediation();
		} else if (formatMsg.toLowerCase().equals("com.ibm.frameworks.industrial.macro.mediation.data.jsonoutputdatamediation")) {
			o = new JSONOutputDataMediation();
		} else {
			try {
				// Class loading uses the property's exact case, unlike the comparisons above.
				Class aClass = Class.forName(formatMsg);
				Object obj = aClass.newInstance();
				if (obj instanceof MediationMacroInterface) {
					o = (MediationMacroInterface) obj;
				}

			} catch (Exception e) {
				System.out.println("Class by name: " + formatMsg + " is invalid. Exception==>" + e.toString());
			}
		}
		System.out.println("***** MediationHelper.getMeadiationHandler() -> End...");
		return (MediationMacroInterface) o;

	}

	/**
	 * Produces one map entry per input mapping, keyed by the target field name. A macro name that
	 * is null or the text null is treated as a direct mapping. Values read by field name are cast
	 * to String, so the handler's result must hold strings for mapped fields; a macro result is
	 * stored as returned, possibly null.
	 */
	private static EAMMessageDefinitionVO buildEAMMsg(ProcessPointVO ppVO, HashMap hm)
	{
		System.out.println("In buildEAMMsg ******");
		EAMMessageDefinitionVO eamVO = new EAMMessageDefinitionVO();
		eamVO.setProcessPointName(ppVO.getProcessPointName());

		for (int i = 0; i < ppVO.getInASBOFieldMappings().length; i++) {
			MessageMappingVO mappingVO = ((MessageMappingVO) ppVO.getInASBOFieldMappings()[i]);
			if (mappingVO.getMacroName() == null) {
				System.out.println("In getMacroOutput mappingVO.getMacroName() null");
				//Todo for logic for multiple mapping. Handling only one to one mapping
				String valueStr;
				if (((FromValueVO) mappingVO.getFromValues().get(0)).getFromFieldName() != null) {
					valueStr = (String) hm.get(((FromValueVO) mappingVO.getFromValues().get(0)).getFromFieldName());
				} else {
					valueStr = ((FromValueVO) mappingVO.getFromValues().get(0)).getFromText();
				}
				eamVO.getHt().put(mappingVO.getToFieldName(), valueStr);
			} else if (mappingVO.getMacroName().equalsIgnoreCase("null")) {
				System.out.println("In getMacroOutput mappingVO.getMacroName() null");
				//Todo for logic for multiple mapping. Handling only one to one mapping
				String valueStr;
				if (((FromValueVO) mappingVO.getFromValues().get(0)).getFromFieldName() != null) {
					valueStr = (String) hm.get(((FromValueVO) mappingVO.getFromValues().get(0)).getFromFieldName());
				} else {
					valueStr = ((FromValueVO) mappingVO.getFromValues().get(0)).getFromText();
				}
				eamVO.getHt().put(mappingVO.getToFieldName(), valueStr);
			} else {
				System.out.println("In getMacroOutput mappingVO.getMacroName() not null" + mappingVO.getMacroName());
				eamVO.getHt().put(mappingVO.getToFieldName(), getMacroOutput(mappingVO.getMacroName(), mappingVO.getFromValues(), hm));
			}
		}

		System.out.println("In buildEAMMsg before return eamVO ******");
		return eamVO;
	}

	/**
	 * Instantiates the named class as an assign macro and builds its arguments in from-value
	 * order. Each from-value uses fixed text first, then a field value from hm, then a nested
	 * macro evaluated recursively; one with none stays null. For example, from-values field Qty
	 * and text 2 with Qty mapped to 5 give arguments 5 and 2. Returns null when the macro is not
	 * ready or any exception occurs.
	 */
	private static Object getMacroOutput(String macroName, ArrayList fromValues, HashMap hm)
	{
		Object obj = null;
		System.out.println("In getMacroOutput, Macro name" + macroName);
		try {
			AssignMacroInterface macroInterface = (AssignMacroInterface) Class.forName(macroName).newInstance();
			Object[] objArray = new Object[fromValues.size()];
			for (int j = 0; j < fromValues.size(); j++) {
				FromValueVO fromVO = (FromValueVO) fromValues.get(j);
				if (fromVO.getFromText() != null) {
					//getting value from fixedtext
					objArray[j] = fromVO.getFromText();
				} else if (fromVO.getFromFieldName() != null) {
					//getting value from fieldname
					objArray[j] = hm.get(fromVO.getFromFieldName());
				} else if (fromVO.getMacroName() != null) {
					//getting value from macro
					objArray[j] = getMacroOutput(fromVO.getMacroName(), fromVO.getFromValues(), hm);
				}
			}
			macroInterface.setParameterValues(objArray);
			if (macroInterface.isReadyToPerform()) {
				macroInterface.execute();
				obj = macroInterface.getResult();
			}
		} catch (Exception e) {
			System.out.println("Exception in mapping: " + e.getLocalizedMessage());
			e.printStackTrace(System.out);
		}

		return obj;
	}

	/**
	 * Copies name, type and length from each definition; values are left for the handler or later
	 * steps to fill. A null array throws.
	 */
	private static FieldInfoData[] getFieldData(FieldDefinitionVO[] idata)
	{
		System.out.println("***** MediationHelper.getFieldData() -> Start...");
		FieldInfoData[] data = new FieldInfoData[idata.length];
		for (int i = 0; i < data.length; i++) {

			data[i] = new FieldInfoData();
			data[i].setFieldName(idata[i].getName());
			data[i].setFieldType(idata[i].getType());
			data[i].setFieldLength(idata[i].getFldLength());
		}
		System.out.println("***** MediationHelper.getFieldData() -> End...");
		return data;
	}

	public static String getSequenceNum()
	{
		return sequenceNum;
	}

	/**
	 * Sets the shared property name for every later call on every thread, not just the current
	 * message.
	 */
	public static void setSequenceNum(String sequenceNum)
	{
		MediationHelper.sequenceNum = sequenceNum;
	}

	public static String getTrackingNum()
	{
		return trackingNum;
	}

	/**
	 * Sets the shared property name for every later call on every thread.
	 */
	public static void setTrackingNum(String trackingNum)
	{
		MediationHelper.trackingNum = trackingNum;
	}

	public static HashMap getHm()
	{
		return pphm;
	}

	/**
	 * Any map set here is replaced by the cache's config data on the next getProcessPointVO call.
	 */
	public static void setHm(HashMap hm)
	{
		MediationHelper.pphm = hm;
	}

}
