/*
 * Runs a JSON input through JSONBaseInputDataMediation and prints what it produces, as a manual
 * check. Each test method declares three string fields, attaches a ByteDataWrapper to the
 * mediation, loads a JSON text into the wrapper as bytes, and calls execute. It then prints each
 * key and value of the result map. The two test methods differ only in the JSON they feed in, and
 * main runs only the second one.
 */
package com.ibm.frameworks.industrial.macro.utilitymacros;

import com.ibm.frameworks.industrial.macro.mediation.data.ByteDataWrapper;
import com.ibm.frameworks.industrial.macro.mediation.data.FieldInfoData;
import com.ibm.frameworks.industrial.macro.mediation.data.JSONBaseInputDataMediation;

import java.util.Iterator;

public class EAMMediationHelperTesterClass {
	
	/**
	 * Created by the first getDefault call and returned unchanged by later calls; main builds its
	 * own instance instead.
	 */
	private static EAMMediationHelperTesterClass idefault = null;
	/**
	 * Constructor
	 */
	public EAMMediationHelperTesterClass() {
		super();
	}	
	public static EAMMediationHelperTesterClass getDefault() {
		if(idefault == null){
			idefault = new EAMMediationHelperTesterClass();
		}
		return idefault;

	}
	public static void main(String args[]){
		EAMMediationHelperTesterClass obj =  new EAMMediationHelperTesterClass();
		System.out.println("*******************************************************************************************************************");
		obj.testTextMsgJSONGetEAMRequest1();
		System.out.println("*******************************************************************************************************************");
	}
	/**
	 * The JSON here is a message description whose top-level keys (enabled, id, inmessage and so
	 * on) include none of the three declared field names. Returns the last key printed, null if
	 * the result map is empty, or the exception text if any step throws.
	 */
	public String testTextMsgJSONGetEAMRequest(){
		FieldInfoData[]	fieldInfoData =(FieldInfoData[]) null;
		JSONBaseInputDataMediation jodm = new JSONBaseInputDataMediation();	
		Object rslt = null;
		String str = null;
		Iterator iter=null;
		try{
			fieldInfoData = new FieldInfoData[3];
			// A new array holds only nulls, so each slot needs an object before the setters below
			// are called.
			for(int i=0; (i < fieldInfoData.length); i++) {
				fieldInfoData[i] = new FieldInfoData();
			}
			fieldInfoData[0].setFieldName("asborequestType");
			fieldInfoData[0].setFieldType("string");
			fieldInfoData[1].setFieldName("asbonumber1");
			fieldInfoData[1].setFieldType("string");
			fieldInfoData[2].setFieldName("asbonumber2");
			fieldInfoData[2].setFieldType("string");
			String data = "{\"enabled\": true,\"id\": \"_ohv8cBbzEd2GxdjQvmPXig\",\"inmessage\": {\"arguments\": [{\"name\": \"location\",\"type\": \"string\"},{\"name\": \"VIN\",\"type\": \"string\"},{\"name\": \"OptionType\",\"type\": \"string\"},{\"name\": \"OptionCode\",\"type\": \"string\"},{\"name\": \"eventTimeStamp\",\"type\": \"long\"},{\"name\": \"partNumber\",\"type\": \"string\"},{\"name\": \"serialNumber\",\"type\": \"string\"},{\"name\": \"status\",\"type\": \"string\"},{\"name\": \"lotNumber\",\"type\": \"string\"},{\"name\": \"type\",\"type\": \"string\"},{\"name\": \"buildInfo\",\"type\": \"string\"},{\"name\": \"buildInfoType\",\"type\": \"string\"},{\"name\": \"associateId\",\"type\": \"string\"},{\"name\": \"reason\",\"type\": \"string\"},{\"name\": \"logTimeStamp\",\"type\": \"long\"}],\"id\": null,\"name\": \"Data Collection Event\",\"version\": null},\"name\": \"CDataCollection0\",\"outmessage\": null,\"version\": null}";
			jodm.setFieldData(fieldInfoData);
			ByteDataWrapper bdw = new  ByteDataWrapper();
			jodm.setWrapper(bdw);
			// getBytes() without a charset encodes with the platform default charset.
			bdw.setData(data.getBytes());
			jodm.execute();
			iter = jodm.getResult().keySet().iterator();
			while(iter.hasNext())
			{
				// Keys are cast to String, so a key of another type throws ClassCastException,
				// which the catch below turns into the returned message.
				str =  (String) iter.next();
				System.out.println("Key: " + str  + " Value: " + jodm.getResult().get(str));
			}
		}
		catch(Exception e1){
			str = "testTextMsgJSONGetAsboRequest() Exception==>" + e1.toString();
			System.out.println(str);
		}
		return str;
		
	}


	/**
	 * Same steps and return rules as the method above, but every declared field has a same-named
	 * key in the input.
	 */
	public String testTextMsgJSONGetEAMRequest1(){
		FieldInfoData[]	fieldInfoData =(FieldInfoData[]) null;
		JSONBaseInputDataMediation jodm = new JSONBaseInputDataMediation();	
		Object rslt = null;
		String str = null;
		Iterator iter=null;
		try{
			fieldInfoData = new FieldInfoData[3];
			for(int i=0; (i < fieldInfoData.length); i++) {
				fieldInfoData[i] = new FieldInfoData();
			}
			fieldInfoData[0].setFieldName("asborequestType");
			fieldInfoData[0].setFieldType("string");
			fieldInfoData[1].setFieldName("asbonumber1");
			fieldInfoData[1].setFieldType("string");
			fieldInfoData[2].setFieldName("asbonumber2");
			fieldInfoData[2].setFieldType("string");
			// The numbers are JSON strings ("200", "50"), which fits the "string" type given to
			// all three fields.
			String data = "{\"asborequestType\": \"add2Numbers\",\"asbonumber1\": \"200\",\"asbonumber2\": \"50\"}";
			jodm.setFieldData(fieldInfoData);
			ByteDataWrapper bdw = new  ByteDataWrapper();
			jodm.setWrapper(bdw);
			bdw.setData(data.getBytes());
			jodm.execute();
			iter = jodm.getResult().keySet().iterator();
			while(iter.hasNext())
			{
				str =  (String) iter.next();
				System.out.println("Key: " + str  + " Value: " + jodm.getResult().get(str));
			}
		}
		catch(Exception e1){
			str = "testTextMsgJSONGetAsboRequest() Exception==>" + e1.toString();
			System.out.println(str);
		}
		return str;
		
	}

}
