/*
 * Builds request URLs for the Extended Model servlet by filling MessageFormat templates with the
 * shared host URL, the shared response type and per-call arguments. It passes each URL to the
 * inherited makeObjectURLCall, or to makeURLCall for mediation types, then casts or stringifies
 * the reply. One instance is created lazily by getDefault_2, which also fixes the host URL on that
 * first call; getDefault returns the same object typed as the base helper. Every request method
 * catches Exception, prints it, and falls back to null, an empty collection, an empty value object
 * or an error string, depending on the method. Assign macro descriptions are cached per instance
 * under their dotted class name.
 */
package com.ibm.frameworks.industrial.studio.model.util;

import com.ibm.frameworks.industrial.client.WebServiceOperationData;
import com.ibm.frameworks.industrial.field.vo.FieldDefinitionVO;
import com.ibm.frameworks.industrial.macro.AssignMacroDescriptionVO;
import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessDefinitionVO;
import com.ibm.frameworks.industrial.studio.ui.util.RSMVisualRequestHelper;
import com.ibm.frameworks.industrial.tree.FactoryNodeVO;
import com.ibm.frameworks.industrial.tree.MessageMappingVO;
import com.ibm.frameworks.industrial.tree.ProcessPointVO;
import com.ibm.frameworks.industrial.wsdl.vo.WsdlData;

import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

/****************************************************************
 * 
 * Issues requests to the Extended Model servlet
 * 
 */
public class ExtendedModelRequestHelper extends RSMVisualRequestHelper
{
	/**
	 * Lazily created by getDefault_2; stays null until the first call there.
	 */
	private static ExtendedModelRequestHelper idefault = null;
	/**
	 * Chooses which host getDefault_2 copies into modelHostURL when the instance is first created.
	 */
	private static boolean isTestMode = false;
	/**
	 * Host prefix put into placeholder {0} of every template; keeps "localhost" until getDefault_2
	 * replaces it.
	 */
	private static String modelHostURL = "localhost";
	/**
	 * Goes into placeholder {1} (responseType) of the servlet templates; being public and static,
	 * a change here affects every later request from any caller.
	 */
	public static String response = "object";
	
	/**
	 * Cache for getAssignMacroDescription, keyed by the slash-to-dot converted macro name; because
	 * the helper is a singleton, all callers share it.
	 */
	private HashMap<String, AssignMacroDescriptionVO> assignMacroHM = new HashMap<String, AssignMacroDescriptionVO>();

	// URL templates for the servlet requests.
	// The '{#}' values are placeholders replaced in the method
	//  defined to access a specific servlet request
	public static String getMeadiationTypesRequest      = "{0}/IndFrwksPPWServerSideWeb/rest/getMediationTypes";
	
	/**
	 * With host H and response "object", this formats to
	 * H/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType=object&rqstType=getEnterpriseAreaData;
	 * the servlet operation is selected by rqstType.
	 */
	public static String getEnterpriseAreaDataRequest     = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=getEnterpriseAreaData";
	public static String getEnterpriseAreaTreeDataRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=getEnterpriseAreaTreeData";
	public static String getAllBusinessProcessDataRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=getAllBusinessProcessData";
	public static String getABusinessProcessRequest       = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=getABusinessProcess&processName={2}";
	public static String exportConfigurationRequest       = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=exportConfiguration";
	/**
	 * Holds only the servlet address with no query string, unlike the other servlet templates.
	 */
	public static String importConfigurationRequest       = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet";
	public static String getProcessPointConfigurationRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=getProcessPointConfiguration";
	public static String getScheduledProcessPointsRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=getScheduledProcessPoints";
	public static String getAssignMacrosRequest          = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=getAssignMacros";

	public static String getConditionalMacrosRequest          = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=getConditionalMacros";
 
	public static String getASBOMessagesRequest     = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=getASBOMessages";
	public static String getASBOMessageRequest      = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=getASBOMessage&messageName={2}";
	public static String getGBOMessagesRequest      = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=getGBOMessages";
	public static String getGBOMessageRequest       = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=getGBOMessage&messageName={2}";

	public static String updateProcessPointBusinessProcessRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=updateProcessPointBusinessProcess&processPointName={2}&processName={3}";
	/**
	 * Here processName comes before processPointName as {2} and {3}, the reverse of
	 * updateProcessPointBusinessProcessRequest, so arguments must follow this order.
	 */
	public static String updateProcessEnableRequest               = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=updateProcessEnable&processName={2}&processPointName={3}&isEnabled={4}";
	
	public static String updateProcessPointEnableRequest          = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=updateProcessPointEnable&processPointName={2}&isEnabled={3}";
	public static String updateProcessPointOutputFormatRequest    = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=updateProcessPointOutputFormat&processPointName={2}&format={3}";
	public static String updateProcessPointInputFormatRequest     = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=updateProcessPointInputFormat&processPointName={2}&format={3}";
	public static String updateProcessPointOutputMessageRequest   = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=updateProcessPointOutputMessage&processPointName={2}&msgName={3}";
	public static String updateProcessPointInputMessageRequest    = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=updateProcessPointInputMessage&processPointName={2}&msgName={3}";
	
	/**
	 * Holds only a request type name, with no host, path or placeholders.
	 */
	public static String updateScheduleRequest        = "updateSchedule";
	public static String updateDefaultParametersRequest        = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=updateDefaultParameters&processPointName={2}&msgName={3}";

	public static String getWebServicesRequest           = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=getWebServices";
	public static String getWsdlDataRequest              = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=getWsdlData&serviceUrl={2}";
	public static String addWebServicesRequest           = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=addWebServices&urls={2}";
	public static String deleteWebServicesRequest        = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=deleteWebServices&urls={2}";
	/**
	 * isAsbo fills {2} as "true" or "false"; addMessageDefinition appends one extra nameTypeN
	 * parameter per field after {3}.
	 */
	public static String addMessageDefinitionRequest     = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=addMessageDefinition&isAsbo={2}&msgName={3}";
	public static String deleteMessageDefinitionRequest  = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=deleteMessageDefinition&isAsbo={2}&msgName={3}";
	public static String addEnterpriseAreaRequest        = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=addEnterpriseArea&name={2}&id={3}&parentName={4}&parentId={5}";
	public static String removeEnterpriseAreaRequest     = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=removeEnterpriseArea&name={2}&id={3}";
	public static String updateEnterpriseAreaRequest     = "updateEnterpriseArea";
	public static String addWebServiceToCategoryRequest       = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=addWebServiceToCategory&category={2}&parentCategory={3}&urls={4}";
	public static String createBusinessProcessRequest   = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=createBusinessProcess&name={2}&inMessageName={3}&outMessageName={4}&isEnabledStr={5}&isTransactionalStr={6}";
	public static String deleteBusinessProcessRequest   = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=deleteBusinessProcessRequest&name={2}";
	public static String addAProcessPointRequest        = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=addAProcessPoint&processPointName={2}&enterpriseAreaName={3}&inFmtType={4}&outFmtType={5}&inMsgName={6}&outMsgName={7}";
	 
	public static String removeAProcessPointRequest     = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=removeAProcessPoint&processPointName={2}&enterpriseAreaName={3}";
	public static String getAProcessPointRequest        = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=getAProcessPoint&processPointName={2}";
	public static String addAWebServiceStepToProcessRequest       = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=addAWebServiceStepToProcess&processName={2}&wsOperID={3}&previousOperID={4}&displayName={5}&isChildOper={6}";
	public static String addASwitchStepToProcessRequest       = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=addASwitchStepToProcess&processName={2}&previousOperID={3}&displayName={4}&isChildOper={5}";
	public static String addACaseStepToProcessRequest         = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=addACaseStepToProcess&processName={2}&macroClassNme={3}&previousOperID={4}&displayName={5}&isChildOper={6}";
	public static String addAnOtherwiseStepToProcessRequest   = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=addAnOtherwiseStepToProcess&processName={2}&previousOperID={3}&displayName={4}&isChildOper={5}";
	public static String addAWhileStepToProcessRequest        = "addAWhileStepToProcess";
	public static String deleteAStepInTheProcessRequest       = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=deleteAStepInTheProcess&processName={2}&operID={3}";
	public static String changeWSOperReturnClassNameRequest = "changeWSOperReturnClassName";
	 
	public static String mapEventToProcessRequest         = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=mapEventToProcess&processPointID={2}&processname={3}";
	public static String removeEventToProcessMappingRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=removeEventToProcessMapping&processPointID={2}&processname={3}";
	
	public static String getPreviousProcessPointNamesRequest  = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=getPreviousProcessPointNames&processPointName={2}";
	public static String getNextProcessPointNamesRequest      = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=getNextProcessPointNames&processPointName={2}";
	 
	/**
	 * configData {6} carries the URL-encoded mapping XML built by getMappingDataString.
	 */
	public static String mapAsboToGboRequest              = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=mapAsboToGbo&processPointName={2}&gboMsgName={3}&replaceAllMappings={4}&isInputMsg={5}&configData={6}";
	public static String updateProcessActivityMessageMappingRequest         = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=updateProcessActivityMessageMapping&processName={2}&activityID={3}&configData={4}";
	public static String getAssignMacroDescriptionRequest   = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=getAssignMacroDescription&assignMacroClassName={2}";
 
	// No public constructors in a singleton
	private ExtendedModelRequestHelper()
	{
	}	
	
	/**
	 * Return a singleton ExtendedModelRequestHelper object
	 * 
	 * @return ExtendedModelRequestHelper instance
	 */
	public static ExtendedModelRequestHelper getDefault_2()
	{
		// Only the first call creates the instance and sets the host; later calls return the same
		// object without looking at rsmhostURL again.
		if (idefault == null)
		{
			idefault = new ExtendedModelRequestHelper();
			if (ExtendedModelRequestHelper.isTestMode)
			{
				// In test mode, every request goes to a fixed development server instead of the
				// base helper's host.
				ExtendedModelRequestHelper.modelHostURL = "http://dev-server.example:9080";
			}
			else
			{
			    // Copied once, so later changes to rsmhostURL in the base class are not seen by
			    // requests made through this helper.
			    ExtendedModelRequestHelper.modelHostURL = rsmhostURL; // published through the RSMVisualRequestHelper	
			} 
		}
		return idefault;
	}
	
	public static void main(String[] args)
	{
		// Builds an instance directly, bypassing getDefault_2, so idefault stays unset and
		// modelHostURL keeps its current value.
		new ExtendedModelRequestHelper();
	}
	

	public String[] getAssignMacros()
	{
		ArrayList<String> rslt = null;
		try
		{
			// Only host and response type are filled in; this request takes no further argument.
			String aURL = MessageFormat.format(ExtendedModelRequestHelper.getAssignMacrosRequest, new Object[] {ExtendedModelRequestHelper.modelHostURL,ExtendedModelRequestHelper.response});
			Object obj = this.makeObjectURLCall(aURL);
			// The cast is unchecked. A non-list reply throws ClassCastException, which is caught
			// and yields an empty list.
			rslt = (ArrayList<String>) obj; 
		}
		catch (Exception e1)
		{
			System.out.println("getASBOMessages Exception: " + e1.toString());
			rslt = new ArrayList<String>();
		}
		// A null reply becomes an empty array, so this method does not return null.
		return (rslt == null ? new String[0] : rslt.toArray(new String[0]));
	}

	public ArrayList<ProcessDefinitionVO> getAllBusinessProcessData() 
	{
		ArrayList<ProcessDefinitionVO> rslt = null;
		try
		{
			String aURL = MessageFormat.format(ExtendedModelRequestHelper.getAllBusinessProcessDataRequest, new Object[] {ExtendedModelRequestHelper.modelHostURL,ExtendedModelRequestHelper.response});
			Object obj = this.makeObjectURLCall(aURL);
			// A null reply passes the cast and is returned as null, whereas a thrown exception
			// yields an empty list.
			rslt = (ArrayList<ProcessDefinitionVO>) obj; 
		}
		catch (Exception e1)
		{
			System.out.println("getASBOMessages Exception: " + e1.toString());
			rslt = new ArrayList<ProcessDefinitionVO>();
		}
		return rslt;
	}

	/* Use this if you want to check for previous retrieved description */
		public AssignMacroDescriptionVO getAssignMacroDescription(String macroName) 
		{
			AssignMacroDescriptionVO rslt = null;
			try
			{
				
				// Normalises the key, so "pkg/sub/Macro" and "pkg.sub.Macro" share one cache
				// entry; if it is already cached, the stored description is returned without a
				// request. A null macroName throws here and ends in the empty fallback
				// description.
				macroName = macroName.replaceAll ( "/", "." );
				
				/* Check for existence in the HashMap */
				if (assignMacroHM.get(macroName) != null)
					return rslt = assignMacroHM.get(macroName);
				
				// The dotted name is sent as the assignMacroClassName parameter.
				String aURL = MessageFormat.format(ExtendedModelRequestHelper.getAssignMacroDescriptionRequest, new Object[] {ExtendedModelRequestHelper.modelHostURL,ExtendedModelRequestHelper.response,macroName});
				Object obj = this.makeObjectURLCall(aURL);
				// The reply is stored under the dotted name even when it is null; because the
				// lookup above treats a stored null as missing, a null answer is requested again
				// on the next call.
				rslt = (AssignMacroDescriptionVO) obj; 
				
				/* Store in HashMap */
				assignMacroHM.put(macroName, rslt);
			}
			catch (Exception e1)
			{
				System.out.println("getASBOMessages Exception: " + e1.toString());
				// The empty fallback description is not put in the cache, so a later call for the
				// same macro contacts the server again.
				rslt = new AssignMacroDescriptionVO();
			}
			return rslt;
		}
	
	public ArrayList<MessageDefinitionVO> getASBOMessages() 
	{
		ArrayList<MessageDefinitionVO> msgs = null;
		try
		{
			String aURL = MessageFormat.format(ExtendedModelRequestHelper.getASBOMessagesRequest, new Object[] {ExtendedModelRequestHelper.modelHostURL,ExtendedModelRequestHelper.response});
			Object obj = this.makeObjectURLCall(aURL);
			// Same handling as getAllBusinessProcessData: a null reply gives null, and a failure
			// gives an empty list.
			msgs = (ArrayList<MessageDefinitionVO>) obj; 
		}
		catch (Exception e1)
		{
			System.out.println("getASBOMessages Exception: " + e1.toString());
			msgs = new ArrayList<MessageDefinitionVO>();
		}
		return msgs;
	}

	
	public ArrayList<MessageDefinitionVO> getGBOMessages() 
	{
		ArrayList<MessageDefinitionVO> msgs = null;
		try
		{
			String aURL = MessageFormat.format(ExtendedModelRequestHelper.getGBOMessagesRequest, new Object[] {ExtendedModelRequestHelper.modelHostURL,ExtendedModelRequestHelper.response});
			Object obj = this.makeObjectURLCall(aURL);
			// Differs from getASBOMessages only in the template, so the two return conventions
			// match.
			msgs = (ArrayList<MessageDefinitionVO>) obj;
		
		}
		catch (Exception e1)
		{
			System.out.println("getGBOMessages Exception: " + e1.toString());
			msgs = new ArrayList<MessageDefinitionVO>();
		}
		return msgs;
	}
	
	public MessageDefinitionVO getASBOMessage(String messageName) 
	{
		MessageDefinitionVO msg = null;
		try
		{
			String aURL = MessageFormat.format(ExtendedModelRequestHelper.getASBOMessageRequest, new Object[] {ExtendedModelRequestHelper.modelHostURL,ExtendedModelRequestHelper.response,messageName});
			Object obj = this.makeObjectURLCall(aURL);
			// Null means either a failed request or a null reply, since the catch leaves msg
			// unset.
			msg = (MessageDefinitionVO) obj; 
		}
		catch (Exception e1)
		{
			System.out.println("getASBOMessage Exception: " + e1.toString());
		}
		return msg;
	}
	
	public MessageDefinitionVO getGBOMessage(String messageName) 
	{
		MessageDefinitionVO msg = null;
			try
		{
			String aURL = MessageFormat.format(ExtendedModelRequestHelper.getGBOMessageRequest, new Object[] {ExtendedModelRequestHelper.modelHostURL,ExtendedModelRequestHelper.response,messageName});
			Object obj = this.makeObjectURLCall(aURL);
			// Same as getASBOMessage, with the GBO template; a failure returns null.
			msg = (MessageDefinitionVO) obj; 
		}
		catch (Exception e1)
		{
			System.out.println("getGBOMessage Exception: " + e1.toString());
		}
		return msg;
	}
	
	public String[] getMeadiationTypes() 
	{
		ArrayList<String> data = new ArrayList<String>();
		int cnt;
		String str;
		try
		{
			// Only {0} is filled in. This endpoint sits under a different web application and its
			// template has no response type.
			String aURL = MessageFormat.format(ExtendedModelRequestHelper.getMeadiationTypesRequest, new Object[] {ExtendedModelRequestHelper.modelHostURL});
			// The reply is used only through toString. A null reply makes that call throw, which
			// ends with an empty array.
			Object obj = this.makeURLCall(aURL);
			str = obj.toString();  // it will be a json text list of one String each identifying the name for the MediationType
			//strip off brackets 
			cnt = str.indexOf("[");
			// Drops everything up to and including the first '['.
			if (cnt > -1)
			{
				str = str.substring(cnt + 1);
			}
			// Cuts the text at the first ']' so only the list body remains.
			cnt = str.indexOf("]");
			if (cnt > -1)
			{
				str = str.substring(0, cnt);
			}
			// for each String delimited with a ","
			StringTokenizer st = new StringTokenizer(str, ",");
			// Worked trace: reply ["ERP","MES"] becomes "ERP","MES" after bracket stripping,
			// splits into tokens "ERP" and "MES", and the quote stripping below yields ERP and
			// MES. An empty list [] leaves no tokens and gives an empty array.
			while (st.hasMoreTokens())
			{
				str = st.nextToken().trim();
				//strip off surrounding quotes
				cnt = str.indexOf("\"");
				// Removing everything through the first quote and then cutting at the next one
				// keeps the text between the first pair of quotes; a token without quotes is kept
				// as trimmed.
				if (cnt > -1)
				{
					str = str.substring(cnt + 1);
				}
				cnt = str.indexOf("\"");
				if (cnt > -1)
				{
					str = str.substring(0, cnt);
				}
				data.add(str);
			}
		}
		catch (Exception e1)
		{
			// Entries added before an exception stay in data, so a partial list can be returned.
			System.out.println("getGBOMessage Exception: " + e1.toString());
		}
		return data.toArray(new String[0]);
	}


	/**
	 * Enables or disables a process point
	 * 
	 * @param processPointName - String
	 * @param isEnabled - boolean 
	 * @return String - server response, or null on failure
	 */
	 public String updateProcessPointEnable(String processPointName, boolean isEnabled) 
	{
		String rslt = null;
		try
		{
			String aURL = MessageFormat.format(ExtendedModelRequestHelper.updateProcessPointEnableRequest, new Object[] {ExtendedModelRequestHelper.modelHostURL,ExtendedModelRequestHelper.response,URLEncoder.encode(processPointName),Boolean.toString(isEnabled)});
			Object obj = this.makeObjectURLCall(aURL);
			// A null reply makes toString throw, which is caught, so null is returned for both a
			// null reply and a failure.
			rslt = obj.toString(); 
		}
		catch (Exception e1)
		{
			System.out.println("updateProcessPointBusinessProcess Exception: " + e1.toString());
		}
		return rslt;
	}

	/**
	 * Assigns a business process to a process point
	 * 
	 * @param processPointName - String
	 * @param processName - String 
	 * @return String - server response, or null on failure
	 */
	 public String updateProcessPointBusinessProcess(String processPointName, String processName) 
	{
		String rslt = null;
		try
		{
			// Both names are URL-encoded, and a null for either one ends in a null result through
			// the catch.
			String aURL = MessageFormat.format(ExtendedModelRequestHelper.updateProcessPointBusinessProcessRequest, new Object[] {ExtendedModelRequestHelper.modelHostURL,ExtendedModelRequestHelper.response,URLEncoder.encode(processPointName),URLEncoder.encode(processName)});
			Object obj = this.makeObjectURLCall(aURL);
			rslt = obj.toString(); 
		}
		catch (Exception e1)
		{
			System.out.println("updateProcessPointBusinessProcess Exception: " + e1.toString());
		}
		return rslt;
	}


	/**
	 * Sets the output format of a process point
	 * 
	 * @param processPointName - String
	 * @param format - String 
	 * @return String - server response, or null on failure
	 */
	 public String updateProcessPointOutputFormat(String processPointName, String format) 
	{
		String rslt = null;
		try
		{
			// Same pattern as updateProcessPointEnable, with the format string encoded as {3}.
			String aURL = MessageFormat.format(ExtendedModelRequestHelper.updateProcessPointOutputFormatRequest, new Object[] {ExtendedModelRequestHelper.modelHostURL,ExtendedModelRequestHelper.response,URLEncoder.encode(processPointName),URLEncoder.encode(format)});
			Object obj = this.makeObjectURLCall(aURL);
			rslt = obj.toString(); 
		}
		catch (Exception e1)
		{
			System.out.println("updateProcessPointOutputFormat Exception: " + e1.toString());
		}
		return rslt;
	}


	/**
	 * Sets the input format of a process point
	 * 
	 * @param processPointName - String
	 * @param format - String 
	 * @return String - server response, or null on failure
	 */
	 public String updateProcessPointInputFormat(String processPointName, String format) 
	{
		String rslt = null;
		try
		{
			// Same pattern as updateProcessPointOutputFormat, for the input side.
			String aURL = MessageFormat.format(ExtendedModelRequestHelper.updateProcessPointInputFormatRequest, new Object[] {ExtendedModelRequestHelper.modelHostURL,ExtendedModelRequestHelper.response,URLEncoder.encode(processPointName),URLEncoder.encode(format)});
			Object obj = this.makeObjectURLCall(aURL);
			rslt = obj.toString(); 
		}
		catch (Exception e1)
		{
			System.out.println("updateProcessPointInputFormat Exception: " + e1.toString());
		}
		return rslt;
	}


	/**
	 * Sets the output message of a process point
	 * 
	 * @param processPointName - String
	 * @param msgName - String 
	 * @return String - server response, or null on failure
	 */
	 public String updateProcessPointOutputMessage(String processPointName, String msgName) 
	{
		String rslt = null;
		try
		{
			// The message name is encoded into the msgName parameter; null for either argument
			// gives a null result.
			String aURL = MessageFormat.format(ExtendedModelRequestHelper.updateProcessPointOutputMessageRequest, new Object[] {ExtendedModelRequestHelper.modelHostURL,ExtendedModelRequestHelper.response,URLEncoder.encode(processPointName),URLEncoder.encode(msgName)});
			Object obj = this.makeObjectURLCall(aURL);
			rslt = obj.toString(); 
		}
		catch (Exception e1)
		{
			System.out.println("updateProcessPointOutputMessage Exception: " + e1.toString());
		}
		return rslt;
	}


	/**
	 * Sets the input message of a process point
	 * 
	 * @param processPointName - String
	 * @param msgName - String 
	 * @return String - server response, or null on failure
	 */
	 public String updateProcessPointInputMessage(String processPointName, String msgName) 
	{
		String rslt = null;
		try
		{
			// Same as updateProcessPointOutputMessage, for the input message.
			String aURL = MessageFormat.format(ExtendedModelRequestHelper.updateProcessPointInputMessageRequest, new Object[] {ExtendedModelRequestHelper.modelHostURL,ExtendedModelRequestHelper.response,URLEncoder.encode(processPointName),URLEncoder.encode(msgName)});
			Object obj = this.makeObjectURLCall(aURL);
			rslt = obj.toString(); 
		}
		catch (Exception e1)
		{
			System.out.println("updateProcessPointInputMessage Exception: " + e1.toString());
		}
		return rslt;
	}


	public ArrayList<FactoryNodeVO> getEnterpriseAreaTreeData()
	{
		ArrayList<FactoryNodeVO> rslt = null;
		try
		{
			String aURL = MessageFormat.format(ExtendedModelRequestHelper.getEnterpriseAreaTreeDataRequest, new Object[] {ExtendedModelRequestHelper.modelHostURL,ExtendedModelRequestHelper.response});
			Object obj = this.makeObjectURLCall(aURL);
			// Both a null reply and any failure return null, unlike getASBOMessages, which returns
			// an empty list on failure.
			rslt = (obj == null) ? null : (ArrayList<FactoryNodeVO>) obj;
		}
		catch (Exception e1)
		{
			System.out.println("getEnterpriseAreaTreeData Exception: " + e1.toString());
			rslt = null;
		}
      	return rslt;
	}


	public ArrayList<WebServiceOperationData> getWebServices()
	{
		ArrayList<WebServiceOperationData> rslt = null;
		try
		{
			String aURL = MessageFormat.format(ExtendedModelRequestHelper.getWebServicesRequest, new Object[] {ExtendedModelRequestHelper.modelHostURL,ExtendedModelRequestHelper.response});
			Object obj = this.makeObjectURLCall(aURL);
			// Same null-on-failure convention as getEnterpriseAreaTreeData.
			rslt = (obj == null) ? null : (ArrayList<WebServiceOperationData>) obj;
		}
		catch (Exception e1)
		{
			System.out.println("getWebServices Exception: " + e1.toString());
			rslt = null;
		}
      	return rslt;
	}

	public WsdlData getWsdlData(String serviceURL)
	{
		WsdlData rslt = null;
		try
		{
			// serviceURL fills {2} as passed, without encoding here.
			String aURL = MessageFormat.format(ExtendedModelRequestHelper.getWsdlDataRequest, new Object[] {ExtendedModelRequestHelper.modelHostURL,ExtendedModelRequestHelper.response,serviceURL});
			Object obj = this.makeObjectURLCall(aURL);
			// Null is returned both for a null reply and, through the catch, for a reply that is
			// not WsdlData.
			rslt = (obj == null) ? null : (WsdlData) obj;
		}
		catch (Exception e1)
		{
			System.out.println("getWsdlData Exception: " + e1.toString());
			rslt = null;
		}
      	return rslt;
	}

	public String deleteWebServices(String urls)
	{
		String rslt = null;
		Object obj;
		try
		{
			String aURL = MessageFormat.format(ExtendedModelRequestHelper.deleteWebServicesRequest, new Object[] {ExtendedModelRequestHelper.modelHostURL,ExtendedModelRequestHelper.response,urls});
			obj = this.makeObjectURLCall(aURL);
			// Add and delete methods share one convention: the literal "NULL" for a null reply,
			// the reply's text otherwise, and an error string starting with the method name when
			// an exception is thrown, so failure never shows up as null.
			rslt = (obj == null) ? "NULL" : obj.toString();
		}
		catch (Exception e1)
		{
			System.out.println("addMessageDefinition Exception: " + e1.toString());
			rslt = "deleteWebServices Exception: " + e1.toString();
		}
      	return rslt;
	}
	
	public String addWebServices(String urls)
	{
		String rslt = null;
		Object obj;
		try
		{
			// The whole urls string is encoded as a single parameter value; a null urls throws and
			// yields the error string.
			String aURL = MessageFormat.format(ExtendedModelRequestHelper.addWebServicesRequest, new Object[] {ExtendedModelRequestHelper.modelHostURL,ExtendedModelRequestHelper.response,URLEncoder.encode(urls)});
			obj = this.makeObjectURLCall(aURL);
			rslt = (obj == null) ? "NULL" : obj.toString();
		}
		catch (Exception e1)
		{
			System.out.println("addMessageDefinition Exception: " + e1.toString());
			rslt = "addWebServices Exception: " + e1.toString();
		}
      	return rslt;
	}
	
	public String addWebServiceToCategory(String category, String parentCategory, String urls)
	{
		String rslt = null;
		Object obj;
		try
		{
			// A null parentCategory is sent as an empty value because URLEncoder.encode throws on
			// null; category and urls must be non-null, or the error string is returned.
			String aURL = MessageFormat.format(ExtendedModelRequestHelper.addWebServiceToCategoryRequest, new Object[] {ExtendedModelRequestHelper.modelHostURL,ExtendedModelRequestHelper.response,URLEncoder.encode(category),URLEncoder.encode(parentCategory==null ? "" : parentCategory),URLEncoder.encode(urls)});
			obj = this.makeObjectURLCall(aURL);
			rslt = (obj == null) ? "NULL" : obj.toString();
		}
		catch (Exception e1)
		{
			System.out.println("addMessageDefinition Exception: " + e1.toString());
			rslt = "addWebServiceToCategory Exception: " + e1.toString();
		}
      	return rslt;
	}
	
	public String addMessageDefinition(String msgName, boolean isAsbo, FieldDefinitionVO[] flds)
	{
		String rslt = null;
		Object obj;
		// one "name;type;length" parameter per field
		String fldParm = "&nameType{0}={1};{2};{3}";
		try
		{
			// A null flds array throws at flds.length in the loop below, so the method returns the
			// error string without sending anything.
			String aURL = MessageFormat.format(ExtendedModelRequestHelper.addMessageDefinitionRequest, new Object[] {ExtendedModelRequestHelper.modelHostURL,ExtendedModelRequestHelper.response,Boolean.toString(isAsbo),msgName});
		
			// Worked trace: field 0 with name id, type int and length 4 appends
			// "&nameType0=id;int;4". The index is passed as a String because MessageFormat applies
			// locale number formatting to an Integer, which would turn 1000 into "1,000".
			for (int i = 0; i < flds.length; i++)
			{
				aURL += MessageFormat.format(fldParm, new Object[] {Integer.toString(i),flds[i].getName(),flds[i].getType(),flds[i].getFldLength()});
			}
			obj = this.makeObjectURLCall(aURL);
			rslt = (obj == null) ? "NULL" : obj.toString();
		}
		catch (Exception e1)
		{
			System.out.println("addMessageDefinition Exception: " + e1.toString());
			rslt = "addMessageDefinition Exception: " + e1.toString();
		}
      	return rslt;
	}
		
	public String deleteMessageDefinition(String msgName, boolean isAsbo)
	{
		String rslt = null;
		Object obj;
		try
		{
			// Uses the same add/delete return convention; isAsbo is sent as "true" or "false".
			String aURL = MessageFormat.format(ExtendedModelRequestHelper.deleteMessageDefinitionRequest, new Object[] {ExtendedModelRequestHelper.modelHostURL,ExtendedModelRequestHelper.response,Boolean.toString(isAsbo),msgName});
		
			obj = this.makeObjectURLCall(aURL);
			rslt = (obj == null) ? "NULL" : obj.toString();
		}
		catch (Exception e1)
		{
			System.out.println("deleteMessageDefinition Exception: " + e1.toString());
			rslt = "deleteMessageDefinition Exception: " + e1.toString();
		}
      	return rslt;
	}
	
	public String addEnterpriseArea(String name, String id, String parentName, String parentId)
	{
		String rslt = null;
		Object obj;
		try
		{
			// name must be non-null; a null id, parentName or parentId is sent as an empty value
			// instead of being encoded.
			String aURL = MessageFormat.format(ExtendedModelRequestHelper.addEnterpriseAreaRequest, new Object[] {ExtendedModelRequestHelper.modelHostURL,ExtendedModelRequestHelper.response,URLEncoder.encode(name),id==null ? "" : URLEncoder.encode(id),parentName==null ? "" : URLEncoder.encode(parentName),parentId==null ? "" : URLEncoder.encode(parentId)});
		
			obj = this.makeObjectURLCall(aURL);
			rslt = (obj == null) ? "NULL" : obj.toString();
		}
		catch (Exception e1)
		{
			System.out.println("addEnterpriseArea Exception: " + e1.toString());
			rslt = "addEnterpriseArea Exception: " + e1.toString();
		}
      	return rslt;
	}
	
	
	public String removeEnterpriseArea(String name, String id)
	{
		String rslt = null;
		Object obj;
		try
		{
			// name is required, and a null id becomes an empty value, as in addEnterpriseArea.
			String aURL = MessageFormat.format(ExtendedModelRequestHelper.removeEnterpriseAreaRequest, new Object[] {ExtendedModelRequestHelper.modelHostURL,ExtendedModelRequestHelper.response,URLEncoder.encode(name), id==null ? "" : URLEncoder.encode(id)});
		
			obj = this.makeObjectURLCall(aURL);
			rslt = (obj == null) ? "NULL" : obj.toString();
		}
		catch (Exception e1)
		{
			System.out.println("removeEnterpriseArea Exception: " + e1.toString());
			rslt = "removeEnterpriseArea Exception: " + e1.toString();
		}
      	return rslt;
	}
	
	public String addAProcessPoint(String processPointName, String enterpriseAreaName, String inFmtType, String outFmtType, String inMsgName, String  outMsgName) 
	
	{
		String rslt = null;
		Object obj;
		
		try
		{
			// Each null name becomes an empty string so that URLEncoder.encode does not throw;
			// inFmtType and outFmtType go into {4} and {5} as passed.
			processPointName = processPointName == null ? new String() : URLEncoder.encode(processPointName);
			enterpriseAreaName = enterpriseAreaName == null ? new String() : URLEncoder.encode(enterpriseAreaName);
			inMsgName = inMsgName == null ? new String() : URLEncoder.encode(inMsgName);
			outMsgName = outMsgName == null ? new String() : URLEncoder.encode(outMsgName);
			String aURL = MessageFormat.format(ExtendedModelRequestHelper.addAProcessPointRequest, new Object[] {ExtendedModelRequestHelper.modelHostURL,ExtendedModelRequestHelper.response,processPointName,enterpriseAreaName,inFmtType,outFmtType,inMsgName,outMsgName});
		
			obj = this.makeObjectURLCall(aURL);
			rslt = (obj == null) ? "NULL" : obj.toString();
		}
		catch (Exception e1)
		{
			System.out.println("addEnterpriseArea Exception: " + e1.toString());
			rslt = "addEnterpriseArea Exception: " + e1.toString();
		}
      	return rslt;
	}

	public ProcessPointVO getAProcessPoint(String processPointName) 
	
	{
		ProcessPointVO ppvo = null;
		Object obj;
		
		try
		{
			// A null name stays null, and MessageFormat renders a null argument as the text "null"
			// in the URL.
			processPointName = processPointName == null ? null : URLEncoder.encode(processPointName);
			String aURL = MessageFormat.format(ExtendedModelRequestHelper.getAProcessPointRequest, new Object[] {ExtendedModelRequestHelper.modelHostURL,ExtendedModelRequestHelper.response,processPointName});
		
			obj = this.makeObjectURLCall(aURL);
			// Both a null reply and a failure give null, and a reply that is not a ProcessPointVO
			// fails the cast and also ends as null.
			ppvo = (obj == null) ? null : (ProcessPointVO) obj;
		}
		catch (Exception e1)
		{
			System.out.println("addEnterpriseArea Exception: " + e1.toString());
		}
      	return ppvo;
	}

	public String removeAProcessPoint(String processPointName, String enterpriseAreaName) 
	{
		String rslt = null;
		Object obj;
		
		try
		{
			// Null names are left null and appear in the URL as "null", unlike addAProcessPoint,
			// which sends empty values.
			processPointName = processPointName == null ? null : URLEncoder.encode(processPointName);
			enterpriseAreaName = enterpriseAreaName == null ? null : URLEncoder.encode(enterpriseAreaName);
			String aURL = MessageFormat.format(ExtendedModelRequestHelper.removeAProcessPointRequest, new Object[] {ExtendedModelRequestHelper.modelHostURL,ExtendedModelRequestHelper.response,processPointName,enterpriseAreaName});
		
			obj = this.makeObjectURLCall(aURL);
			rslt = (obj == null) ? "NULL" : obj.toString();
		}
		catch (Exception e1)
		{
			System.out.println("removeAProcessPoint Exception: " + e1.toString());
			rslt = "removeAProcessPoint Exception: " + e1.toString();
		}
      	return rslt;
	}

	
	
	
	public String mapAsboToGbo(String processPointName, String gboName, MessageMappingVO[] configData,
			boolean replaceAllMappings, boolean isInputMsg) 
	{
		String rslt = null;
		Object obj;
		

		try
		{
			// Built before encoding. A null or empty array gives "", so the encoder never receives
			// null and configData is sent empty.
			String configDataStr = this.getMappingDataString(configData, isInputMsg);
			
			configDataStr = configDataStr == null ? null : URLEncoder.encode(configDataStr);

			processPointName = processPointName == null ? null : URLEncoder.encode(processPointName);
			gboName          = gboName == null ? null : URLEncoder.encode(gboName);
			// Argument order must match the template: {4} replaceAllMappings, {5} isInputMsg and
			// {6} the encoded XML.
			String aURL = MessageFormat.format(ExtendedModelRequestHelper.mapAsboToGboRequest, new Object[] {ExtendedModelRequestHelper.modelHostURL,ExtendedModelRequestHelper.response,processPointName,gboName,Boolean.toString(replaceAllMappings),Boolean.toString(isInputMsg),configDataStr});
		
			obj = this.makeObjectURLCall(aURL);
			rslt = (obj == null) ? "NULL" : obj.toString();
		}
		catch (Exception e)
		{
			rslt = "mapAsboToGbo Exception: " + e.toString();
			System.out.println(rslt);
		}
      	return rslt;
	}	
	/**
	 * Builds the mapping XML sent by mapAsboToGbo. The wrapper element depends on isInput, and
	 * each mapping's toXMLFormat(2) output goes inside it in array order.
	 */
	private String getMappingDataString(MessageMappingVO[] mappings, boolean isInput)
	{
		StringBuffer sb = new StringBuffer();
		// A null or empty array returns "" with no wrapper element, rather than an empty element
		// pair.
		if ((mappings != null) && (mappings.length > 0))
		{
		
			// Input or output message mappings as XML
			if (isInput)
			{
				// Example: with isInput true and two mappings, the result is the opening
				// inASBOFieldMappings line, the output for mapping 0, the output for mapping 1,
				// then the closing line.
				sb.append("\t<inASBOFieldMappings> \n");
				if (mappings != null)
				{
					for (int i = 0; i < mappings.length; i++)
					{
						sb.append(mappings[i].toXMLFormat(2));
					}
				}
				sb.append("\t</inASBOFieldMappings> \n");
			}
			else
			{
				// Same structure as the input branch, wrapped in outASBOFieldMappings instead.
				sb.append("\t<outASBOFieldMappings> \n");
				if (mappings != null)
				{
					for (int i = 0; i < mappings.length; i++)
					{
						sb.append(mappings[i].toXMLFormat(2));
					}
				}
				sb.append("\t</outASBOFieldMappings> \n");
			}
		}
		return sb.toString();
	}

	/**
	 * Return the singleton as an RSMVisualRequestHelper
	 * 
	 * @return ExtendedModelRequestHelper instance
	 */
	public static RSMVisualRequestHelper getDefault()
	{
		// Same instance as getDefault_2, typed as the base class for callers that only need
		// the base helper.
		return getDefault_2();
	}
}
