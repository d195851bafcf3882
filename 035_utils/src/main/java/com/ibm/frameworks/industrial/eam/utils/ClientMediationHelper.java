package com.ibm.frameworks.industrial.eam.utils;

import com.ibm.frameworks.industrial.field.vo.FieldDefinitionVO;
import com.ibm.frameworks.industrial.macro.macrointerface.MediationMacroInterface;
import com.ibm.frameworks.industrial.macro.mediation.data.ByteDataWrapper;
import com.ibm.frameworks.industrial.macro.mediation.data.CRecordInputDataMediation;
import com.ibm.frameworks.industrial.macro.mediation.data.CRecordOutputDataMediation;
import com.ibm.frameworks.industrial.macro.mediation.data.FieldInfoData;
import com.ibm.frameworks.industrial.macro.mediation.data.JSONBaseInputDataMediation;
import com.ibm.frameworks.industrial.macro.mediation.data.JSONOutputDataMediation;
import com.ibm.frameworks.industrial.macro.mediation.data.MediationUtility;
import com.ibm.frameworks.industrial.macro.mediation.data.XCouplerCRecordOutputDataMediation;
import com.ibm.frameworks.industrial.macro.mediation.data.XCouplerInputDataMediation;
import com.ibm.frameworks.industrial.macro.mediation.data.XCouplerOutputDataMediation;
import com.ibm.frameworks.industrial.tree.AsboDefaultValue;
import com.ibm.frameworks.industrial.tree.ProcessPointVO;

import java.util.HashMap;

/**
 * Helper class for ASBO mediation.
 */
public class ClientMediationHelper {
	private static HashMap hm = null;

	/**
	 * Method to get the ASBO from the Macro definition passed
	 * The parameter AsboDefaultValue[] use to set the values 
	 * of the fields of the ASBO
	 * @param AsboDefaultValue[], field data values
	 * @param java.lang.String, format type
	 * @param java.lang.String, Process Point Name
	 * @return byte[]
	 */
	public static byte[] getASBORequest(
		AsboDefaultValue[] fieldData,
		String formatType,
		String processPointName) {
		System.out.println(
			"***** ClientMediationHelper.getASBORequest() -> Start for ProcessPoint: "
				+ processPointName);
		// Starts empty so the caller always gets a non-null array; it stays empty when the name is
		// blank, no handler is found, the process point is unknown or has no fields, or the
		// handler is not ready.
		byte[] rsltData = new byte[0];
		ProcessPointVO ppVO = null;

		if (processPointName != null && processPointName.length() > 0) {

			// false selects the "defaultformatout" property when formatType is blank.
			MediationMacroInterface handler =
				getMeadiationHandler(formatType, false);
			if (handler != null) {
				ppVO = getProcessPointVO(processPointName);
				if (ppVO != null && ppVO.getInASBOMsg() != null) {
					if (ppVO.getInASBOMsg().getFields().length > 0) {
						FieldInfoData[] fidOne =
							getFieldData(ppVO.getInASBOMsg().getFields());
						// fieldData must not be null here; names not found among the ASBO fields
						// are ignored.
						for (int i = 0; i < fieldData.length; i++)
							setASBOFldValue(
								fidOne,
								fieldData[i].getFieldName(),
								fieldData[i].getFieldValue());
						handler.setFieldData(fidOne);
						// Logging is always on for requests, unlike getMediatedData where the
						// caller decides.
						handler.setLogging(true);
						if (handler.isReadyToPerform()) {
							handler.execute();
							// Assumes the handler's wrapper holds a ByteDataWrapper after execute;
							// any other type fails the cast.
							rsltData =
								((ByteDataWrapper) handler
									.getDataWrapper()
									.getData())
									.getData();
						}
					}
				}
			}
		}
		System.out.println(
			"***** ClientMediationHelper.getASBORequest() -> End...");
		return rsltData;
	}

	/**
	 * Utility method used by getASBORequest() to set the ASBO fields values.  
	 * @param FieldInfoData[], field information objects array
	 * @param java.lang.String, field name
	 * @param java.lang.String, field value 
	 */
	private static void setASBOFldValue(
		FieldInfoData[] fid,
		String fieldName,
		String fldValue) {
		if (fid != null) {
			for (int i = 0; i < fid.length; i++) {
				// Matching ignores case and stops at the first hit, so with duplicate names only
				// the first field is set.
				if (fid[i]
					.getFieldName()
					.equalsIgnoreCase(fieldName)) {
					fid[i].setFieldValue(fldValue);
					break;
				}
			}
		}
	}

	/**
	 * Method to get the map contains the mediated data  
	 * @param java.lang.String, format type
	 * @param byte[], the byte data that need to the mediated
	 * @param java.lang.String, process point name
	 * @param boolean, true if need to log the data
	 * @return java.util.HashMap
	 */
	public static HashMap getMediatedData(
		String formatType,
		byte[] data,
		String processPointName,
		boolean isLogging) {
		System.out.println(
			"***** ClientMediationHelper.getMediatedData() -> Start for ProcessPoint: "
				+ processPointName);
		// This local shadows the static process point map; the result stays null if the handler or
		// process point is missing or the handler is not ready.
		HashMap hm = null;
		ProcessPointVO ppVO = null;

		MediationMacroInterface handler =
			getMeadiationHandler(formatType, true);

		FieldInfoData[] fid = null;
		if (handler != null) {
			// create ByteDataWrapper and set the wrapper's data object to byte array
			ByteDataWrapper wrapper = new ByteDataWrapper();
			// The raw bytes are wrapped and handed to the handler before its field layout is set.
			wrapper.setData(data);

			handler.getDataWrapper().setData(wrapper);

			ppVO = getProcessPointVO(processPointName);
			if (ppVO == null) {
				return hm;
			}

			// Unlike getASBORequest, there is no null check on the out message, so a process point
			// without one throws here.
			fid = getFieldData(ppVO.getOutASBOMsg().getFields());

			handler.setFieldData(fid);
			handler.setLogging(isLogging);

			if (handler.isReadyToPerform()) {
				handler.execute();
				// get the data based on the macro
				hm = handler.getResult();
			}
		}

		System.out.println(
			"***** ClientMediationHelper.getMediatedData() -> End for ProcessPoint: "
				+ processPointName);

		return hm;
	}

	/**
	 * Utility method to get the ProcessPointVO related to the process point name 
	 * @param java.lang.String, process point name
	 * @return com.ibm.frameworks.industrial.tree.ProcessPointVO
	 */
	private static ProcessPointVO getProcessPointVO(String processPointName) {
		ProcessPointVO vo = null;
		// Reads the static field directly, not getHm(), so the lazy copy from MediationHelper
		// happens only if getHm() was called first; until then every lookup yields null.
		if (hm != null)
			vo = (ProcessPointVO) hm.get(processPointName);
		return vo;
	}
	/**
	 * Utility method to get the mediation handler based on the format type
	 * @param java.lang.String, format type
	 * @param boolean, true to use the default input format when none is given
	 * @return com.ibm.frameworks.industrial.macro.macrointerface.MediationMacroInterface
	 */
	private static MediationMacroInterface getMeadiationHandler(
		String formatMsg,
		boolean isInputMsg) {
		System.out.println(
			"***** ClientMediationHelper.getMeadiationHandler() -> Start...");
		Object o = null;
		String key = null;

		// A null or blank format falls back to a property; if that property is also unset,
		// formatMsg stays null and the comparisons below throw.
		if (formatMsg == null || formatMsg.trim().length() < 1) {
			if (isInputMsg)
				key = "defaultformat";
			else
				key = "defaultformatout";

			formatMsg = MediationUtility.getProperty(key);
		}

		// pick a known handler for the format type; otherwise load it by class name
		if (formatMsg.toLowerCase().equals(
			"com.ibm.mpss.macro.mediation.data.ppwxcouplerinputdatamediation")) {
			o = new XCouplerInputDataMediation();
		} else
			if (formatMsg
				.toLowerCase()
				.equals(
					"com.ibm.mpss.macro.mediation.data.ppwcrecordinputdatamediation")) {
				o = new CRecordInputDataMediation();
			} else
				if (formatMsg.toLowerCase().equals(
					"com.ibm.mpss.macro.mediation.data.ppwxcoupleroutputdatamediation")) {
					o = new XCouplerOutputDataMediation();
				} else
					if (formatMsg.toLowerCase().equals(
						"com.ibm.mpss.macro.mediation.data.ppwcrecordoutputdatamediation")) {
						o = new CRecordOutputDataMediation();
					} else
						if (formatMsg.toLowerCase().equals(
							"com.ibm.mpss.macro.mediation.data.ppwxcouplercrecordoutputdatamediation")) {
							o =
								new XCouplerCRecordOutputDataMediation();
						} else
							if (formatMsg.toLowerCase().equals(
								"com.ibm.mpss.macro.mediation.data.ppwjsoninputdatamediation")) {
								o = new JSONBaseInputDataMediation();
							} else
								if (formatMsg.toLowerCase().equals(
									"com.ibm.mpss.macro.mediation.data.ppwjsonoutputdatamediation")) {
									o = new JSONOutputDataMediation();
								} else {
									try {
										// Requires a public no-arg constructor; any failure is
										// logged and null is returned.
										Class aClass = Class.forName(formatMsg);

										Object obj = aClass.newInstance();

										// A class that does not implement MediationMacroInterface
										// also gives null, without a log line.
										if (obj instanceof MediationMacroInterface) {
											o = (MediationMacroInterface) obj;
										}
									} catch (Exception e) {
										System.out.println("Class by name: "+formatMsg+" is invalid. Exception==>"+e.toString());
									}

								}

		System.out.println(
			"***** ClientMediationHelper.getMeadiationHandler() -> End...");
		return (MediationMacroInterface) o;
	}
	/**
	 * Utility method to get the field information data 
	 * used by mediation
	 * @param com.ibm.frameworks.industrial.field.vo.FieldDefinitionVO[]
	 * @return com.ibm.frameworks.industrial.macro.mediation.data.FieldInfoData[]
	 */
	private static FieldInfoData[] getFieldData(FieldDefinitionVO[] idata) {
		System.out.println("***** ClientMediationHelper.getFieldData() -> Start...");

		// idata must not be null; an empty array gives an empty result.
		FieldInfoData[] data = new FieldInfoData[idata.length]; 
		for (int i=0; i<data.length; i++){
		 data[i] = new FieldInfoData(); 	
		 data[i].setFieldName(idata[i].getName());
		 data[i].setFieldType(idata[i].getType());
		 data[i].setFieldLength(idata[i].getFldLength());
		}
		 System.out.println("***** ClientMediationHelper.getFieldData() -> End...");
		return data;
	}
	
	/**
	 * Gets the hashmap contains the ProcessPointVO objects related to  
	 * the process point name 
	 * @return java.util.HashMap
	 */
	public static HashMap getHm() {
		// Copies the map from MediationHelper only once, on first access while still null; later
		// changes to MediationHelper are not picked up unless setHm is called.
		if (hm == null && MediationHelper.getHm() != null){
			setHm(MediationHelper.getHm());	
		}
		return hm;
	}

	/**
	 * Sets the hashmap contains the ProcessPointVO objects related to  
	 * the process point name 
	 * @param java.util.HashMap 
	 */
	public static void setHm(HashMap hm) {
		ClientMediationHelper.hm = hm;
	}

}
