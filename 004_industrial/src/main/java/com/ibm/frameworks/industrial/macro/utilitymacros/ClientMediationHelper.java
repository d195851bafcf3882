package com.ibm.frameworks.industrial.macro.utilitymacros;

import com.ibm.frameworks.industrial.jmsservice.vo.JmsMapResult;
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
import com.ibm.frameworks.industrial.macro.mediation.data.XMLInputDataMediation;
import com.ibm.frameworks.industrial.macro.mediation.data.XMLOutputDataMediation;

import java.io.Serializable;
import java.util.HashMap;
import java.util.MissingResourceException;

/**
 * Helper class that maps request and response content between message formats like XML, Text,
 * C record, XCoupler, JSON and map based data and the field data of an application.
 * 
 * The mediation class used for a format is looked up by key through {@link MediationUtility}.
 */
public class ClientMediationHelper {

	/**
	 * Builds request data from the given field data using the output mediation handler configured for the format.
	 * 
	 * @param fidOne:
	 *            Field information data param, carries names, types and values for each field
	 * @param formatType:
	 *            key of the output format; the default output format is used when it is empty
	 * @return : Object produced by the handler, like ByteDataWrapper, or null if no handler is available or it is not ready
	 */
	public static Object getASBORequest(FieldInfoData[] fidOne, String formatType) {
		Object rsltData = null;
		// The false flag selects "defaultformatout" when formatType is empty, so a blank key
		// always yields the output-side default.
		MediationMacroInterface handler = getMeadiationHandler(formatType, false);

		if (handler != null) {

			// Field data and logging must be set before isReadyToPerform, since readiness is
			// checked against the state the handler holds at that point.
			handler.setFieldData(fidOne);
			handler.setLogging(true);
			if (handler.isReadyToPerform()) {
				handler.execute();
				// The handler's wrapper is read only after execute, so a handler that is not ready
				// leaves rsltData null rather than returning stale wrapper content.
				rsltData = handler.getDataWrapper().getData();
			}
		}

		return rsltData;
	}

	/**
	 * Maps raw message data to a result map using the input mediation handler configured for the format.
	 * 
	 * @param formatType:
	 *            key of the input format; the default input format is used when it is empty
	 * @param data:
	 *            actual data carrying parameter without any wrapper object.
	 * @param fid:
	 *            Field information data param, carries names and types for each field
	 * @param isLogging:
	 *            If log flag set TRUE, different log messages will be shown using Sysout log ;
	 * @return : result map of the handler, or null if no handler is available or it is not ready
	 */
	public static HashMap<String, Serializable> getAsboResult(String formatType, byte[] data,
			FieldInfoData[] fid, boolean isLogging) {
		MediationMacroInterface handler;
		HashMap<String, Serializable> hm = null;
		handler = getMeadiationHandler(formatType, true);
		if (handler != null) {
			// The raw bytes are wrapped once here and the wrapper itself is stored as the data of
			// the handler's own wrapper, so the handler receives a ByteDataWrapper, not a bare
			// byte array.
			ByteDataWrapper wrapper = new ByteDataWrapper();
			wrapper.setData(data);
			handler.getDataWrapper().setData(wrapper);
			handler.setFieldData(fid);
			handler.setLogging(isLogging);
			if (handler.isReadyToPerform()) {
				handler.execute();
				// A null result means either no handler was found for the key or the handler
				// reported it was not ready; callers cannot tell the two apart.
				hm = handler.getResult();
			}
		}
		return hm;

	}

	/**
	 * Maps name and value pairs of a JmsMapResult to a result map using the "jmsmapped" mediation handler.
	 * 
	 * @param data
	 *            : only map data with name and value pair
	 * @param fid:
	 *            Field information data param, carries names and types for each field
	 * @param isLogging:
	 *            If log flag set TRUE, different log messages will be shown using Sysout log ;
	 * @return: result map of the handler, or null if no handler is available or it is not ready
	 */
	public static HashMap<String, Serializable> getAsboResult(JmsMapResult data, FieldInfoData[] fid,
			boolean isLogging) {

		HashMap<String, Serializable> hm = null;
		MediationMacroInterface handler;
		handler = getMeadiationHandler("jmsmapped", true);
		if (handler != null) {
			// The map is handed to the wrapper before it is filled; the handler sees the entries
			// because the same map object is filled afterwards.
			HashMap<String, Serializable> maphm = new HashMap<String, Serializable>();
			handler.getDataWrapper().setData(maphm);
			// A null data or a null result array fails here with a NullPointerException, which is
			// not caught in this method.
			for (int i = 0; i < data.getTheResult().length; i++) {
				// Each value is cast to Serializable, so a non-serializable value throws
				// ClassCastException; a repeated name keeps only the last value.
				maphm.put( data.getTheResult()[i].getName(), (Serializable) data.getTheResult()[i].getValue());
			}
			handler.setFieldData(fid);
			handler.setLogging(isLogging);
			if (handler.isReadyToPerform()) {
				handler.execute();
				hm = handler.getResult();
			}
			return hm;
		} else {
			return hm;
		}

	}

	/*
	 * Internal Method for matching the key with predefined key else if any specified then initializing a Mapping Class for mapping a request and
	 * response data.
	 */
	private static MediationMacroInterface getMeadiationHandler(String key, boolean isInputMsg) {
		MediationMacroInterface handler = null;
		String formatMsg = null;

		// A null, empty or whitespace-only key falls back to the default key for the direction,
		// "defaultformat" for input and "defaultformatout" for output.
		if (key == null || key.trim().length() < 1)
			key = (isInputMsg) ? "defaultformat" : "defaultformatout";

		// The property value is used as a class name; a key with no property value yields no
		// handler.
		try {
			formatMsg = MediationUtility.getProperty(key);
		} catch (MissingResourceException e) {
			return handler;
		}
		// Built-in mediation classes are matched case-insensitively by full class name and created
		// directly, without reflection.
		if (formatMsg.toLowerCase().equals("com.ibm.frameworks.industrial.macro.mediation.data.mapdatamediation"))
			handler = new MapDataMediation();
		else if (formatMsg.toLowerCase().equals("com.ibm.frameworks.industrial.macro.mediation.data.mapdataoutmediation"))
			handler = new MapDataOutMediation();
		else if (formatMsg.toLowerCase().equals("com.ibm.frameworks.industrial.macro.mediation.data.xmlinputdatamediation"))
			handler = new XMLInputDataMediation();
		else if (formatMsg.toLowerCase().equals("com.ibm.frameworks.industrial.macro.mediation.data.xmloutputdatamediation"))
			handler = new XMLOutputDataMediation();
		else if (formatMsg.toLowerCase().equals("com.ibm.frameworks.industrial.macro.mediation.data.xcouplerinputdatamediation"))
			handler = new XCouplerInputDataMediation();
		else if (formatMsg.toLowerCase().equals("com.ibm.frameworks.industrial.macro.mediation.data.crecordinputdatamediation"))
			handler = new CRecordInputDataMediation();
		else if (formatMsg.toLowerCase().equals("com.ibm.frameworks.industrial.macro.mediation.data.xcoupleroutputdatamediation"))
			handler = new XCouplerOutputDataMediation();
		else if (formatMsg.toLowerCase().equals("com.ibm.frameworks.industrial.macro.mediation.data.crecordoutputdatamediation"))
			handler = new CRecordOutputDataMediation();
		else if (formatMsg.toLowerCase().equals("com.ibm.frameworks.industrial.macro.mediation.data.xcouplercrecordoutputdatamediation"))
			handler = new XCouplerCRecordOutputDataMediation();
		else if (formatMsg.toLowerCase().equals("com.ibm.frameworks.industrial.macro.mediation.data.jsoninputdatamediation"))
			handler = new JSONBaseInputDataMediation();
		else if (formatMsg.toLowerCase().equals("com.ibm.frameworks.industrial.macro.mediation.data.jsonoutputdatamediation"))
			handler = new JSONOutputDataMediation();
		else {
			// any other configured class is loaded by name
			try {
				// Class.forName needs the exact case of the configured name, unlike the built-in
				// matches above.
				Class aClass = Class.forName(formatMsg);
				Object obj = aClass.newInstance();
				// A loaded class that does not implement MediationMacroInterface is dropped
				// silently and the method returns null.
				if (obj instanceof MediationMacroInterface)
					handler = (MediationMacroInterface) obj;

			} catch (Exception e1) {
				// Load or instantiation failures are only printed, and the method then returns
				// null, which the public callers turn into a null result.
				System.out.println("Class by name: " + formatMsg + " is invalid. Exception==>" + e1.toString());
			}

		}
		return handler;

	}

}
