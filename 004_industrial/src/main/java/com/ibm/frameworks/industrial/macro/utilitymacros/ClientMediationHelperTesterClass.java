/*
 * Exercises ClientMediationHelper with fixed sample data for XML, XCoupler, C record, JMS map and
 * JSON formats and prints each outcome to standard output. Every test builds three FieldInfoData
 * entries named asborequestType, asbonumber1 and asbonumber2. Result tests pass raw bytes or a
 * JmsMapResult to getAsboResult and print the returned map. Request tests set field values, call
 * getASBORequest, and print the bytes of a returned ByteDataWrapper as text. Each format key is
 * resolved by the helper through MediationUtility, so a key with no configured property prints
 * null rather than throwing.
 */
package com.ibm.frameworks.industrial.macro.utilitymacros;

import com.ibm.frameworks.industrial.jmsservice.vo.JmsMapResult;
import com.ibm.frameworks.industrial.jmsservice.vo.JmsServiceIOVO;
import com.ibm.frameworks.industrial.macro.mediation.data.ByteDataWrapper;
import com.ibm.frameworks.industrial.macro.mediation.data.FieldInfoData;

import java.util.HashMap;

public class ClientMediationHelperTesterClass {
	
	/**
	 * Lazily filled by getDefault; main does not use it and creates its own instance.
	 */
	private static ClientMediationHelperTesterClass idefault=null;

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static ClientMediationHelperTesterClass getDefault()
	{
		if(idefault==null)
		{
			idefault=new ClientMediationHelperTesterClass();
		}
		return idefault;
	}

	/**
	 * Runs each test in a fixed order with a separator line between outputs; the tests share no
	 * state, so the order only affects how the printed output reads.
	 */
	public static void main(String[] args) {
		ClientMediationHelperTesterClass obj=new ClientMediationHelperTesterClass();
	
		obj.testTextMsgXCouplerGetAsboResult();
			
		System.out.println("*******************************************************************************************************************");
		
		obj.testTextMsgCRecordGetAsboResult();
		System.out.println("*******************************************************************************************************************");
		

		obj.testTextMsgCRecordGetAsboRequest();
		System.out.println("*******************************************************************************************************************");
		
		obj.testTextMsgXCouplerStyleGetAsboRequest();
		System.out.println("*******************************************************************************************************************");
		
		obj.testTextMsgXMLStyleGetAsboResult();
		System.out.println("*******************************************************************************************************************");
		
		obj.testTextMsgXMLStyleGetAsboRequest();
		System.out.println("*******************************************************************************************************************");
		

		obj.testTextMsgJMSMappedGetAsboResult();
		System.out.println("*******************************************************************************************************************");

		obj.testTextMsgJSONGetAsboRequest();
		System.out.println("*******************************************************************************************************************");
	}

	/**
	 * Decodes an XML message whose element names match the field names and whose value attributes
	 * carry the data.
	 */
	public void testTextMsgXMLStyleGetAsboResult()
	{		
		FieldInfoData[] fieldInfoData=(FieldInfoData[])null;
		
		HashMap hm=new HashMap();
		// The element names here must line up with the field names set below for the handler to
		// find them.
		String str="<IndFrwksEvent> \n\t <asborequestType value='add'/>\n\t <asbonumber1 value='25'/>\n\t <asbonumber2 value='78'/> \n </IndFrwksEvent>";
		System.out.println("XML Message==>");
		System.out.println(str);
			
		try
		{
			fieldInfoData=new FieldInfoData[3];
			for(int i=0;i<fieldInfoData.length;i++)
				fieldInfoData[i]=new FieldInfoData();
			
			fieldInfoData[0].setFieldName("asborequestType");
			fieldInfoData[0].setFieldType("string");
			
			fieldInfoData[1].setFieldName("asbonumber1");
			fieldInfoData[1].setFieldType("integer");
					
			fieldInfoData[2].setFieldName("asbonumber2");
			fieldInfoData[2].setFieldType("integer");
			
			// The bytes use the platform default charset; the "xmlstyle" key selects the input
			// handler because getAsboResult always asks for an input handler.
			hm=ClientMediationHelper.getAsboResult("xmlstyle",str.getBytes(),fieldInfoData,true);
						
			System.out.println("testTextMsgXMLStyleGetAsboResult Result==>" +hm);
			
		}
		catch (Exception e){
			System.out.println("testTextMsgXMLStyleGetAsboResult() Exception==>" +e.toString());
		}
		
	}
	
	
	/**
	 * Decodes a comma separated text message into the three fields in declaration order.
	 */
	public void testTextMsgXCouplerGetAsboResult()
	{

		FieldInfoData[] fieldInfoData=(FieldInfoData[])null;
		
		HashMap hm=new HashMap();
		
		try
		{
			fieldInfoData=new FieldInfoData[3];
			for(int i=0;i<fieldInfoData.length;i++)
				fieldInfoData[i]=new FieldInfoData();
			
			fieldInfoData[0].setFieldName("asborequestType");
			fieldInfoData[0].setFieldType("string");
			
			fieldInfoData[1].setFieldName("asbonumber1");
			fieldInfoData[1].setFieldType("integer");
					
			fieldInfoData[2].setFieldName("asbonumber2");
			fieldInfoData[2].setFieldType("integer");
			
			// "add,25,78" lists values in the same order as the fieldInfoData array: request type,
			// then the two numbers.
			hm=ClientMediationHelper.getAsboResult("xcoupler","add,25,78".getBytes(),fieldInfoData,true);
						
			System.out.println("testTextMsgXCouplerGetAsboResult Result==>" +hm);	
					
		}
		catch (Exception e){
			System.out.println("testTextMsgXCouplerGetAsboResult() Exception==>" +e.toString());
		}
		
	}
			
	/**
	 * Decodes a fixed width record, so every field also carries a length.
	 */
	public void testTextMsgCRecordGetAsboResult()
	{

		FieldInfoData[] fieldInfoData=(FieldInfoData[])null;
		
		HashMap hm=new HashMap();
		
		try
		{
			fieldInfoData=new FieldInfoData[3];
			for(int i=0;i<fieldInfoData.length;i++)
				fieldInfoData[i]=new FieldInfoData();
			
			// Widths are 10, 4 and 4, giving an 18 character record; all three fields are typed as
			// string.
			fieldInfoData[0].setFieldName("asborequestType");
			fieldInfoData[0].setFieldType("string");
			fieldInfoData[0].setFieldLength(10);
			
			fieldInfoData[1].setFieldName("asbonumber1");
			fieldInfoData[1].setFieldType("string");
			fieldInfoData[1].setFieldLength(4);
					
			fieldInfoData[2].setFieldName("asbonumber2");
			fieldInfoData[2].setFieldType("string");
			fieldInfoData[2].setFieldLength(4);
			
			// The sample is laid out to those widths: "add" padded with spaces to 10 characters,
			// then "25  " and "78  " at 4 each.
			hm=ClientMediationHelper.getAsboResult("crecord","add       25  78  ".getBytes(),fieldInfoData,true);
							
			System.out.println("testTextMsgCRecordGetAsboResult Result==>" +hm);	
					
		}
		catch (Exception e){
			System.out.println("testTextMsgCRecordGetAsboResult() Exception==>" +e.toString());
		}
		
	}

	/**
	 * Builds an XML request from field values; unlike the result tests, values are set here
	 * because they become the message content.
	 */
	public void testTextMsgXMLStyleGetAsboRequest()
	{
		
		FieldInfoData[] fieldInfoData=(FieldInfoData[])null;
		
		Object rslt=null;
		try
		{
			fieldInfoData=new FieldInfoData[3];
			for(int i=0;i<fieldInfoData.length;i++)
				fieldInfoData[i]=new FieldInfoData();
			
			fieldInfoData[0].setFieldName("asborequestType");
			fieldInfoData[0].setFieldType("string");
			fieldInfoData[0].setFieldValue("add");
			
			fieldInfoData[1].setFieldName("asbonumber1");
			fieldInfoData[1].setFieldType("integer");
			fieldInfoData[1].setFieldValue("25");
			
			fieldInfoData[2].setFieldName("asbonumber2");
			fieldInfoData[2].setFieldType("integer");
			fieldInfoData[2].setFieldValue("75");
			
			// Passes the field array first and the key second, the reverse of the argument order
			// used by getAsboResult.
			rslt=ClientMediationHelper.getASBORequest(fieldInfoData,"xmlstyleout");
			// Any other result, including null when no handler is configured or it is not ready,
			// is printed as is.
			if(rslt instanceof ByteDataWrapper)
			{
				System.out.println("testTextMsgXMLStyleGetAsboRequest Result==>" +new String(((ByteDataWrapper) rslt).getData()));
			}
			else				
				System.out.println("testTextMsgXMLStyleGetAsboRequest Result==>" +rslt);	
			
		}
		catch (Exception e){
			System.out.println("testTextMsgXMLStyleGetAsboRequest() Exception==>" +e.toString());
		}
		
	}

	/**
	 * Builds a delimited text request from the same three values under the "xcouplerout" key.
	 */
	public void testTextMsgXCouplerStyleGetAsboRequest()
	{
		
		FieldInfoData[] fieldInfoData=(FieldInfoData[])null;
		
		Object rslt=null;
		try
		{
			fieldInfoData=new FieldInfoData[3];
			for(int i=0;i<fieldInfoData.length;i++)
				fieldInfoData[i]=new FieldInfoData();
			
			fieldInfoData[0].setFieldName("asborequestType");
			fieldInfoData[0].setFieldType("string");
			fieldInfoData[0].setFieldValue("add");
			
			fieldInfoData[1].setFieldName("asbonumber1");
			fieldInfoData[1].setFieldType("integer");
			fieldInfoData[1].setFieldValue("25");
			
			fieldInfoData[2].setFieldName("asbonumber2");
			fieldInfoData[2].setFieldType("integer");
			fieldInfoData[2].setFieldValue("75");
			
			// A null result means the key had no configured handler or the handler reported it was
			// not ready.
			rslt=ClientMediationHelper.getASBORequest(fieldInfoData, "xcouplerout");
			if(rslt instanceof ByteDataWrapper)
			{
				System.out.println("testTextMsgXCouplerStyleGetAsboRequest Result==>" +new String(((ByteDataWrapper) rslt).getData()));
			}
			else
				System.out.println("testTextMsgXCouplerStyleGetAsboRequest Result==>" +rslt);	
			
		}
		catch (Exception e){
			System.out.println("testTextMsgXCouplerStyleGetAsboRequest() Exception==>" +e.toString());
		}
		
	}

	/**
	 * Builds a fixed width request; the lengths tell the output handler how wide each field is.
	 */
	public void testTextMsgCRecordGetAsboRequest(){
		
		FieldInfoData[] fieldInfoData=(FieldInfoData[])null;
		
		Object rslt=null;
		try
		{
			fieldInfoData=new FieldInfoData[3];
			for(int i=0;i<fieldInfoData.length;i++)
				fieldInfoData[i]=new FieldInfoData();
			
			fieldInfoData[0].setFieldName("asborequestType");
			fieldInfoData[0].setFieldType("string");
			fieldInfoData[0].setFieldValue("add");
			// Widths are 15, 4 and 4, so the values "add", "25" and "75" are each shorter than
			// their field.
			fieldInfoData[0].setFieldLength(15);
			
			fieldInfoData[1].setFieldName("asbonumber1");
			fieldInfoData[1].setFieldType("string");
			fieldInfoData[1].setFieldValue("25");
			fieldInfoData[1].setFieldLength(4);
			
			fieldInfoData[2].setFieldName("asbonumber2");
			fieldInfoData[2].setFieldType("string");
			fieldInfoData[2].setFieldValue("75");
			fieldInfoData[2].setFieldLength(4);

			// The output is printed with the platform default charset.
			rslt=ClientMediationHelper.getASBORequest(fieldInfoData,"crecordout");
			if(rslt instanceof ByteDataWrapper)
			{
				System.out.println("testTextMsgCRecordGetAsboRequest Result==>" +new String(((ByteDataWrapper) rslt).getData()));
			}
			else
				System.out.println("testTextMsgCRecordGetAsboRequest Result==>" +rslt);	
			
		}
		catch (Exception e){
			System.out.println("testTextMsgCRecordGetAsboRequest() Exception==>" +e.toString());
		}
		
	}

	/**
	 * Feeds name and value pairs from a JmsMapResult through the "jmsmapped" handler that the
	 * helper selects itself.
	 */
	public void testTextMsgJMSMappedGetAsboResult()
	{
		
		FieldInfoData[] fieldInfoData=(FieldInfoData[])null;
	
		HashMap hm=new HashMap();
		
		JmsMapResult jmsResult=new JmsMapResult();

	
		try
		{
			
			fieldInfoData=new FieldInfoData[3];
			for(int i=0;i<fieldInfoData.length;i++)
				fieldInfoData[i]=new FieldInfoData();
			
			fieldInfoData[0].setFieldName("asborequestType");
			fieldInfoData[0].setFieldType("string");
			
			fieldInfoData[1].setFieldName("asbonumber1");
			fieldInfoData[1].setFieldType("integer");
					
			fieldInfoData[2].setFieldName("asbonumber2");
			fieldInfoData[2].setFieldType("integer");
	
			// The array starts with null slots, so each one is filled before use.
			jmsResult.setTheResult(new JmsServiceIOVO[3]);

			// getAsboResult reads getName and getValue from every element, so an unfilled slot
			// would throw a NullPointerException there.
			for(int i=0;i<jmsResult.getTheResult().length;i++)
				jmsResult.getTheResult()[i]=new JmsServiceIOVO();
	
			jmsResult.getTheResult()[0].setName("asborequestType");
			jmsResult.getTheResult()[0].setValue("add");
			// The helper copies only the name and value into its map, so this flag does not reach
			// the handler through that path.
			jmsResult.getTheResult()[0].setPrimitive(true);
	
			jmsResult.getTheResult()[1].setName("asbonumber1");
			jmsResult.getTheResult()[1].setValue(new Integer(25));
			jmsResult.getTheResult()[1].setPrimitive(true);
	
			jmsResult.getTheResult()[2].setName("asbonumber2");
			jmsResult.getTheResult()[2].setValue(new Integer(78));
			jmsResult.getTheResult()[2].setPrimitive(true);
	
			// Values are a String and two Integers; the helper casts each value to Serializable,
			// which both types satisfy.
			hm=ClientMediationHelper.getAsboResult(jmsResult, fieldInfoData, true);
	
			System.out.println("testTextMsgJMSMappedGetAsboResult Result==>" +hm);
		}
		catch (Exception e)
		{
			System.out.println("testTextMsgJMSMappedGetAsboResult() Exception==>"
							+e.toString());
		}
		
	}

	/**
	 * Builds a JSON request from field data and returns it as text, or the exception text on failure.
	 */
	public String testTextMsgJSONGetAsboRequest()
	{
		
		FieldInfoData[] fieldInfoData=(FieldInfoData[])null;
		
		Object rslt=null;
		// Stays null when the result is not a ByteDataWrapper, so callers get null both when no
		// handler is found and when output is not byte data.
		String strRslt=null;
		try
		{
			fieldInfoData=new FieldInfoData[3];
			for(int i=0;i<fieldInfoData.length;i++)
				fieldInfoData[i]=new FieldInfoData();
			
			fieldInfoData[0].setFieldName("asborequestType");
			fieldInfoData[0].setFieldType("string");
			fieldInfoData[0].setFieldValue("add");
			
			fieldInfoData[1].setFieldName("asbonumber1");
			fieldInfoData[1].setFieldType("string");
			fieldInfoData[1].setFieldValue("25");
			
			fieldInfoData[2].setFieldName("asbonumber2");
			fieldInfoData[2].setFieldType("string");
			fieldInfoData[2].setFieldValue("75");
			
			// All three fields are typed string here, so the numbers are sent as text values.
			rslt=ClientMediationHelper.getASBORequest(fieldInfoData,"jsonout");
			if(rslt instanceof ByteDataWrapper)
			{
				strRslt=new String( ((ByteDataWrapper) rslt).getData()); 
				System.out.println("testTextMsgJSONGetAsboRequest Result==>" +strRslt);
			}
			else
				System.out.println("testTextMsgJSONGetAsboRequest Result==>" +rslt);	
			
		}
		catch (Exception e){
			// The exception text becomes the return value, so callers cannot tell it apart from
			// JSON output by type alone.
			strRslt="testTextMsgJSONGetAsboRequest() Exception==>" +e.toString();
			System.out.println(strRslt);
		}
		// Returns the JSON text, the exception message, or null as described above.
		return strRslt;
		
	}
}
