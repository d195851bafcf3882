/*
 * Client-side helper that turns model operations (business processes, process points, messages,
 * macros, web services, enterprise areas, configuration) into HTTP requests by filling
 * MessageFormat URL templates, then casts or stringifies what the inherited call methods return.
 * Every template's {0} is the model host, and {1} is the response type where present. The only
 * route to an instance is getDefaultInstance, which also fixes the host on its first call, so call
 * it before any request. All shared state is static or lives on that single instance: the host,
 * the response type, the templates and a macro-description cache. Each request method catches its
 * exceptions, logs them at SEVERE under a resource-bundle key and returns a fallback: null, an
 * empty collection or array, an empty description object, or an error string.
 */
package com.ibm.frameworks.industrial.studio.model.util;

import com.ibm.frameworks.industrial.base.util.HttpUrlConnectionHelper;
import com.ibm.frameworks.industrial.client.WebServiceOperationData;
import com.ibm.frameworks.industrial.config.ConfigurationData;
import com.ibm.frameworks.industrial.field.vo.FieldDefinitionVO;
import com.ibm.frameworks.industrial.macro.AssignMacroDescriptionVO;
import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessDefinitionVO;
import com.ibm.frameworks.industrial.studio.ui.util.RSMVisualRequestHelper;
import com.ibm.frameworks.industrial.tree.FactoryNodeVO;
import com.ibm.frameworks.industrial.tree.MessageMappingVO;
import com.ibm.frameworks.industrial.tree.ProcessPointVO;
import com.ibm.frameworks.industrial.wsdl.vo.WsdlData;

import java.beans.XMLEncoder;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Builds on RSMVisualRequestHelper, whose makeObjectURLCall, makeURLCall, makePostObjectURLCall
 * and rsmhostURL do the transport and supply the base host.
 */
public class ExtendedModelRequestHelper extends RSMVisualRequestHelper {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\nExample Integrated Information Core PID 0000-EXAMPLE\n\n(C) Copyright Example Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";
	/**
	 * The second argument names the resource bundle, so the "CDIST…" strings passed to log() are
	 * keys looked up there, not literal text.
	 */
	private static final Logger logger = Logger.getLogger(
			ExtendedModelRequestHelper.class.getCanonicalName(),
			"com.ibm.frameworks.industrial.studio.log_IndFrwksVizServices");
	/**
	 * Lazily created single instance. Its assignMacroHM cache is shared by every caller that
	 * obtains the helper through getDefaultInstance or getDefault.
	 */
	private static ExtendedModelRequestHelper idefault = null;
	private static boolean isTestMode = false;

	/**
	 * Substituted as {0} into every template. It stays "localhost" until the first
	 * getDefaultInstance call overwrites it.
	 */
	private static String modelHostURL = "localhost";
	/**
	 * Substituted as {1} (responseType) in most templates, and as {0} in the body that
	 * importConfiguration posts.
	 */
	public static String response = "object";
	/**
	 * Takes only {0}. getMeadiationTypes parses the reply as text rather than as a returned
	 * object.
	 */
	public static String getMeadiationTypesRequest = "{0}/IndFrwksPPWServerSideWeb/rest/getMediationTypes";
	public static String getEnterpriseAreaDataRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=getEnterpriseAreaData";
	public static String getEnterpriseAreaTreeDataRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=getEnterpriseAreaTreeData";
	public static String getAllBusinessProcessDataRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=getAllBusinessProcessData";
	/**
	 * The templates are public, static and non-final, so reassigning one changes the URL for every
	 * later call that uses it.
	 */
	public static String getABusinessProcessRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=getABusinessProcess&processName={2}";
	public static String exportConfigurationRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=exportConfiguration";
	public static String importConfigurationRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet";
	public static String getProcessPointConfigurationRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=getProcessPointConfiguration";
	public static String getScheduledProcessPointsRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=getScheduledProcessPoints";
	public static String getAssignMacrosRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=getAssignMacros";
	public static String getConditionalMacrosRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=getConditionalMacros";
	public static String getASBOMessagesRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=getASBOMessages";
	public static String getASBOMessageRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=getASBOMessage&messageName={2}";
	public static String getGBOMessagesRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=getGBOMessages";
	public static String getGBOMessageRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=getGBOMessage&messageName={2}";
	public static String updateProcessPointBusinessProcessRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=updateProcessPointBusinessProcess&processPointName={2}&processName={3}";
	public static String updateProcessEnableRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=updateProcessEnable&processName={2}&processPointName={3}&isEnabled={4}";
	public static String updateProcessPointEnableRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=updateProcessPointEnable&processPointName={2}&isEnabled={3}";
	public static String updateProcessPointOutputFormatRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=updateProcessPointOutputFormat&processPointName={2}&format={3}";
	public static String updateProcessPointInputFormatRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=updateProcessPointInputFormat&processPointName={2}&format={3}";
	public static String updateProcessPointOutputMessageRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=updateProcessPointOutputMessage&processPointName={2}&msgName={3}";
	public static String updateProcessPointInputMessageRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=updateProcessPointInputMessage&processPointName={2}&msgName={3}";
	/**
	 * Unlike the templates around it, this value has no host or query placeholders, so formatting
	 * it would yield only the bare word.
	 */
	public static String updateScheduleRequest = "updateSchedule";
	public static String updateDefaultParametersRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=updateDefaultParameters&processPointName={2}&msgName={3}";
	public static String getWebServicesRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=getWebServices";
	public static String getWsdlDataRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=getWsdlData&serviceUrl={2}";
	public static String addWebServicesRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=addWebServices&urls={2}";
	public static String deleteWebServicesRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=deleteWebServices&urls={2}";
	public static String addMessageDefinitionRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=addMessageDefinition&isAsbo={2}&msgName={3}";
	public static String deleteMessageDefinitionRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=deleteMessageDefinition&isAsbo={2}&msgName={3}";
	public static String addEnterpriseAreaRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=addEnterpriseArea&name={2}&id={3}&parentName={4}&parentId={5}";
	public static String removeEnterpriseAreaRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=removeEnterpriseArea&name={2}&id={3}";
	public static String updateEnterpriseAreaRequest = "updateEnterpriseArea";
	public static String addWebServiceToCategoryRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=addWebServiceToCategory&category={2}&parentCategory={3}&urls={4}";
	public static String createBusinessProcessRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=createBusinessProcess&name={2}&inMessageName={3}&outMessageName={4}&isEnabledStr={5}&isTransactionalStr={6}";
	public static String deleteBusinessProcessRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=deleteBusinessProcessRequest&name={2}";
	public static String addAProcessPointRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=addAProcessPoint&processPointName={2}&enterpriseAreaName={3}&inFmtType={4}&outFmtType={5}&inMsgName={6}&outMsgName={7}";
	public static String removeAProcessPointRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=removeAProcessPoint&processPointName={2}&enterpriseAreaName={3}";
	public static String getAProcessPointRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=getAProcessPoint&processPointName={2}";
	public static String addAWebServiceStepToProcessRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=addAWebServiceStepToProcess&processName={2}&wsOperID={3}&previousOperID={4}&displayName={5}&isChildOper={6}";
	public static String addASwitchStepToProcessRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=addASwitchStepToProcess&processName={2}&previousOperID={3}&displayName={4}&isChildOper={5}";
	public static String addACaseStepToProcessRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=addACaseStepToProcess&processName={2}&macroClassNme={3}&previousOperID={4}&displayName={5}&isChildOper={6}";
	public static String addAnOtherwiseStepToProcessRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=addAnOtherwiseStepToProcess&processName={2}&previousOperID={3}&displayName={4}&isChildOper={5}";
	public static String addAWhileStepToProcessRequest = "addAWhileStepToProcess";
	public static String deleteAStepInTheProcessRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=deleteAStepInTheProcess&processName={2}&operID={3}";
	public static String changeWSOperReturnClassNameRequest = "changeWSOperReturnClassName";
	public static String mapEventToProcessRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=mapEventToProcess&processPointID={2}&processname={3}";
	public static String removeEventToProcessMappingRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=removeEventToProcessMapping&processPointID={2}&processname={3}";
	public static String getPreviousProcessPointNamesRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=getPreviousProcessPointNames&processPointName={2}";
	public static String getNextProcessPointNamesRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=getNextProcessPointNames&processPointName={2}";
	/**
	 * configData ({6}) carries the URL-encoded XML fragment built by getMappingDataString.
	 */
	public static String mapAsboToGboRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=mapAsboToGbo&processPointName={2}&gboMsgName={3}&replaceAllMappings={4}&isInputMsg={5}&configData={6}";
	public static String updateProcessActivityMessageMappingRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=updateProcessActivityMessageMapping&processName={2}&activityID={3}&configData={4}";
	public static String getAssignMacroDescriptionRequest = "{0}/IndFrwksExtendedModelAppWeb/ExtendedModelServlet?responseType={1}&rqstType=getAssignMacroDescription&assignMacroClassName={2}";
	
	/**
	 * Cache keyed by the dot-separated macro class name. A key whose stored value is null misses
	 * on lookup, so that class is fetched again on the next call.
	 */
	private HashMap<String, AssignMacroDescriptionVO> assignMacroHM = new HashMap<String, AssignMacroDescriptionVO>();
	
	/**
	 * Private, so outside code reaches an instance only through getDefaultInstance or getDefault.
	 */
	private ExtendedModelRequestHelper() {
	}

	/**
	 * The host is chosen only when the instance is first created. A later change to rsmhostURL or
	 * isTestMode has no effect on modelHostURL after that.
	 */
	public static ExtendedModelRequestHelper getDefaultInstance() {
		// The null check and assignment are not synchronized, so two threads racing on the first
		// call could each construct an instance.
		if (idefault == null) {
			idefault = new ExtendedModelRequestHelper();
			
			if (isTestMode){
				modelHostURL = HttpUrlConnectionHelper.getProtocol()+"://model-test-host.example:9080";
			} else {
				modelHostURL = rsmhostURL;
			}
		}
		return idefault;
	}

	public static void main(String[] args) {
		new ExtendedModelRequestHelper();
	}
	
	/**
	 * Returns the assign macro names known to the model. It never returns null: a null reply or a
	 * failed call both give an empty array.
	 */
	public String[] getAssignMacros() {
		ArrayList<String> rslt = null;
		try {
			String aURL = 
					MessageFormat.format(getAssignMacrosRequest,
					new String[]{modelHostURL, response});
					
			Object obj = makeObjectURLCall(aURL);
			// This cast checks only that the object is an ArrayList, since generic element types
			// are erased. A reply of another type throws ClassCastException, which the catch below
			// turns into an empty result.
			rslt = (ArrayList<String>)obj;
		} catch (Exception e){
			rslt = new ArrayList<String>();			
			logger.log(Level.SEVERE, "CDIST0672E", e.toString());
		}
		
		// Needed because makeObjectURLCall may return null, which leaves rslt null without
		// entering the catch.
		return (rslt == null ? new String[0] : rslt.toArray(new String[0]));
	}
	 
	/**
	 * Get all of the business process definitions from the model.
	 */
	public ArrayList<ProcessDefinitionVO> getAllBusinessProcessData() {
		// A failure yields an empty list, but a null reply from the call is returned as null, so
		// callers still need a null check.
		ArrayList<ProcessDefinitionVO> rslt = null;
		try {
			String aURL = 
					MessageFormat.format(getAllBusinessProcessDataRequest,
						new String[]{modelHostURL, response});

			Object obj = makeObjectURLCall(aURL);
			rslt = (ArrayList<ProcessDefinitionVO>)obj;
		} catch (Exception e){
			rslt = new ArrayList<ProcessDefinitionVO>();			
			logger.log(Level.SEVERE, "CDIST0672E", e.toString());
		}
		
		return rslt;
	}
	/**
	 * Get getAssignMacroDescription - details about the submitted assignMacro.
	 * Results are cached per macro class name.
	 */
	public AssignMacroDescriptionVO getAssignMacroDescription(String macroClassName) {
		// Looks up the description in the per-instance cache first, and otherwise fetches it with
		// the normalized class name as {2}.
		AssignMacroDescriptionVO rslt = null;
		try {
			// replaceAll takes a regex, but "/" has no special meaning there, so "com/x/Macro"
			// becomes "com.x.Macro". A null name throws here and falls to the catch.
			macroClassName = macroClassName.replaceAll("/", ".");
			// A cached entry is reused without any check against the server, so an entry stays
			// until the instance is discarded.
			if (assignMacroHM.get(macroClassName) != null){
				rslt = assignMacroHM.get(macroClassName);
			} else {
				String aURL = 
						MessageFormat.format(getAssignMacroDescriptionRequest,
						new String[]{modelHostURL, response, macroClassName});	
						
				Object obj = makeObjectURLCall(aURL);
				rslt = (AssignMacroDescriptionVO)obj;
				// The value is stored even when it is null, which then counts as a miss on the
				// next lookup (see the cache field).
				assignMacroHM.put(macroClassName, rslt);
			}
		} catch (Exception e){
			// A failed fetch, including a ClassCastException, returns a fresh empty description
			// and is not cached, so the next call tries the server again.
			rslt = new AssignMacroDescriptionVO();			
			logger.log(Level.SEVERE, "CDIST0672E", e.toString());
		}
		
		return rslt;
	}

	/**
	 * Same pattern as getAllBusinessProcessData: empty list on failure, and whatever the call
	 * returned (possibly null) otherwise.
	 */
	public ArrayList<MessageDefinitionVO> getASBOMessages() {
		ArrayList<MessageDefinitionVO> rslt = null;
		try {
			String aURL = 
					MessageFormat.format(getASBOMessagesRequest,
						new String[]{modelHostURL, response});

			Object obj = makeObjectURLCall(aURL);
			rslt = (ArrayList<MessageDefinitionVO>)obj;
		} catch (Exception e){
			rslt = new ArrayList<MessageDefinitionVO>();			
			logger.log(Level.SEVERE, "CDIST0672E", e.toString());
		}
		
		return rslt;
	}

	/**
	 * Differs from getASBOMessages only in its template and log key.
	 */
	public ArrayList<MessageDefinitionVO> getGBOMessages() {
		ArrayList<MessageDefinitionVO> rslt = null;
		try {
			String aURL = 
					MessageFormat.format(getGBOMessagesRequest,
							new String[]{modelHostURL, response});
			
			Object obj = makeObjectURLCall(aURL);
			rslt = (ArrayList<MessageDefinitionVO>)obj;
		} catch (Exception e){
			rslt = new ArrayList<MessageDefinitionVO>();			
			logger.log(Level.SEVERE, "CDIST0673E", e.toString());
		}
		
		return rslt;
	}

	/**
	 * The message name is inserted without URL encoding. Returns null when the call fails or the
	 * reply is not a MessageDefinitionVO.
	 */
	public MessageDefinitionVO getASBOMessage(String message) {
		MessageDefinitionVO rslt = null;
		try {
			String aURL = 
					MessageFormat.format(getASBOMessageRequest,
						new String[]{modelHostURL, response, message});

			Object obj = makeObjectURLCall(aURL);
			rslt = (MessageDefinitionVO)obj;
		} catch (Exception e){
			logger.log(Level.SEVERE, "CDIST0672E", e.toString());
		}
			
		return rslt;
	}

	/**
	 * GBO counterpart of getASBOMessage, returning null on failure in the same way.
	 */
	public MessageDefinitionVO getGBOMessage(String message) {
		MessageDefinitionVO rslt = null;
		try {
			String aURL = 
					MessageFormat.format(getGBOMessageRequest,
     					new String[]{modelHostURL, response, message});
			
			Object obj = makeObjectURLCall(aURL);
			rslt = (MessageDefinitionVO)obj;
		} catch (Exception e){
			logger.log(Level.SEVERE, "CDIST0673E", e.toString());
		}
		
		return rslt;
	}

	/**
	 * Parses the mediation types out of a response such as ["a", "b"].
	 */
	public String[] getMeadiationTypes(){
		// Created before the try, so a failure partway through parsing still returns the names
		// gathered so far.
		ArrayList<String> data = new ArrayList<String>();
		try {

			String aURL = MessageFormat.format(getMeadiationTypesRequest,
					new String[] { modelHostURL });
			
			// makeURLCall is used instead of makeObjectURLCall because the reply is treated as
			// text. A null reply makes the toString below throw, which yields an empty array.
			Object obj = makeURLCall(aURL);
			
			String str = obj.toString();
			
			// Drops everything up to and including the first "[" and then everything from the
			// first "]". For example, ["a", "b"] becomes "a", "b". A reply without brackets is
			// parsed whole.
			int p = str.indexOf("[");
			if (p > -1){
				str = str.substring(p+1);
			}
			p = str.indexOf("]");
			if (p > -1){
				str = str.substring(0,p);
			}
			// Splits on commas only, so a name containing a comma would be split in two. "[]"
			// leaves an empty string, which yields no tokens and an empty array.
			StringTokenizer st = new StringTokenizer(str, ",");
			while (st.hasMoreTokens()){
				str = st.nextToken().trim();
				// Trims, then keeps the text between the first quote and the next one. For
				// example, ' "b"' becomes b. A token without quotes is kept as trimmed.
				p = str.indexOf("\"");
				if (p > -1){
					str = str.substring(p + 1);
				}
				p = str.indexOf("\"");
				if (p > -1){
					str = str.substring(0, p);
				}
				data.add(str);
			}

		} catch (Exception e) {
			logger.log(Level.SEVERE, "CDIST0673E", e.toString());
		}

		return data.toArray(new String[0]);

	}
	
	/**
	 * Both names are URL-encoded, and the boolean is sent as "true" or "false". Returns the
	 * reply's toString, or null on failure.
	 */
	public String updateProcessPointEnable(
				String processPointName, boolean isEnabled){
		String rslt = null;
		
		try {
			String aURL = 
					MessageFormat.format(updateProcessPointEnableRequest,
					new String[]{modelHostURL, response, 
							URLEncoder.encode(processPointName), Boolean.toString(isEnabled)});
					
			Object obj = makeObjectURLCall(aURL);
			
			// A null reply throws here and is caught, so the method returns null both for "no
			// reply" and for "call failed".
			rslt = obj.toString();
		} catch (Exception e){
			logger.log(Level.SEVERE, "CDIST0674E", e.toString());
		}
		
		return rslt;
		
	}
	
	/**
	 * Follows the same encode, call and toString pattern as updateProcessPointEnable, with null as
	 * the failure result.
	 */
	public String updateProcessPointBusinessProcess(
				String processPointName, String processName){
		String rslt = null;
		
		try {
			String aURL = 
					MessageFormat.format(updateProcessPointBusinessProcessRequest,
					new String[]{modelHostURL, response, 
							URLEncoder.encode(processPointName),URLEncoder.encode(processName)});
					
			Object obj = makeObjectURLCall(aURL);
			
			rslt = obj.toString();
		} catch (Exception e){
			logger.log(Level.SEVERE, "CDIST0674E", e.toString());
		}
		
		return rslt;
		
	}
	
	/**
	 * The format string is URL-encoded as well as the name. The input-format, output-message and
	 * input-message variants below differ only in their template and log key.
	 */
	public String updateProcessPointOutputFormat(
				String processPointName, String format){
		String rslt = null;
		
		try {
			String aURL = 
					MessageFormat.format(updateProcessPointOutputFormatRequest,
					new String[]{modelHostURL, response, 
							URLEncoder.encode(processPointName), URLEncoder.encode(format)});
					
			Object obj = makeObjectURLCall(aURL);
			
			rslt = obj.toString();
		} catch (Exception e){
			logger.log(Level.SEVERE, "CDIST0675E", e.toString());
		}
		
		return rslt;
	}
	
	public String updateProcessPointInputFormat(
				String processPointName, String format){
		String rslt = null;
		
		try {
			String aURL = 
					MessageFormat.format(updateProcessPointInputFormatRequest,
					new String[]{modelHostURL, response, 
							URLEncoder.encode(processPointName), URLEncoder.encode(format)});
					
			Object obj = makeObjectURLCall(aURL);
			
			rslt = obj.toString();
		} catch (Exception e){
			logger.log(Level.SEVERE, "CDIST0676E", e.toString());
		}
		
		return rslt;
	}
		
	public String updateProcessPointOutputMessage(
				String processPointName, String msgName){
		String rslt = null;
		
		try {
			String aURL = 
					MessageFormat.format(updateProcessPointOutputMessageRequest,
					new String[]{modelHostURL, response, 
							URLEncoder.encode(processPointName),  URLEncoder.encode(msgName)});
					
			Object obj = makeObjectURLCall(aURL);
			
			rslt = obj.toString();
		} catch (Exception e){
			logger.log(Level.SEVERE, "CDIST0677E", e.toString());
		}
		
		return rslt;
	}

	public String updateProcessPointInputMessage(
				String processPointName, String msgName){
		String rslt = null;
		
		try {
			String aURL = 
					MessageFormat.format(updateProcessPointInputMessageRequest,
					new String[]{modelHostURL, response, 
							URLEncoder.encode(processPointName), URLEncoder.encode(msgName)});
					
			Object obj = makeObjectURLCall(aURL);
			
			rslt = obj.toString();
		} catch (Exception e){
			logger.log(Level.SEVERE, "CDIST0678E", e.toString());
		}
		
		return rslt;
	}

	/**
	 * Returns null both when the server sends nothing and when the call or cast fails, so callers
	 * cannot tell the two apart.
	 */
	public ArrayList<FactoryNodeVO> getEnterpriseAreaTreeData(){
		ArrayList<FactoryNodeVO> rslt;
		try {
			String aURL = 
				MessageFormat.format(getEnterpriseAreaTreeDataRequest,
						new String[]{modelHostURL, response});

			Object obj = makeObjectURLCall(aURL);
	
			// The null check is kept separate from the cast only to make the null case explicit;
			// casting null would also yield null.
			if (obj == null){
				rslt = null;
			} else{
				rslt = (ArrayList<FactoryNodeVO>)obj;
			}
		} catch (Exception e) {
			logger.log(Level.SEVERE, "CDIST0679E", e.toString());
			rslt = null;
		}		

		return rslt;
	}
	
	/**
	 * Returns the list of web service operations, or null on a null reply or a failure, the same
	 * as getEnterpriseAreaTreeData.
	 */
	public ArrayList<WebServiceOperationData> getWebServices(){
		ArrayList<WebServiceOperationData> rslt;
		try {
			String aURL = 
				MessageFormat.format(getWebServicesRequest,
						new String[]{modelHostURL, response});

			Object obj = makeObjectURLCall(aURL);
	
			if (obj == null){
				rslt = null;
			} else{
				rslt = (ArrayList<WebServiceOperationData>)obj;
			}
		} catch (Exception e) {
			logger.log(Level.SEVERE, "CDIST0680E", e.toString());
			rslt = null;
		}		

		return rslt;
	}
	
	/**
	 * serviceUrl is placed in the query as given, without URL encoding. Returns null on a null
	 * reply or a failure.
	 */
	public WsdlData getWsdlData(String serviceUrl){
		WsdlData rslt;
		try {
			String aURL = 
				MessageFormat.format(getWsdlDataRequest,
						new String[]{modelHostURL, response, serviceUrl});
	
			Object obj = makeObjectURLCall(aURL);
	
			if (obj == null){
				rslt = null;
			} else{
				rslt = (WsdlData)obj;
			}
		} catch (Exception e) {
			logger.log(Level.SEVERE, "CDIST0681E", e.toString());
			rslt = null;
		}		

		return rslt;
	}

	/**
	 * Unlike addWebServices, urls is inserted unencoded. The result is the reply text, the literal
	 * "NULL" for no reply, or an error string naming the method.
	 */
	public String deleteWebServices(String urls){
		String rslt;
		try {
			String aURL =
				MessageFormat.format(deleteWebServicesRequest,
						new String[]{modelHostURL, response, urls});
			
			Object obj = makeObjectURLCall(aURL);
			
			// The "NULL" sentinel lets callers tell "no reply" apart from the error strings, which
			// start with the method name.
			rslt = (obj == null ? "NULL" : obj.toString());
		} catch (Exception e) {
			logger.log(Level.SEVERE, "CDIST0682E", e.toString());
			rslt = "deleteWebServices Exception: "+e.toString();
		}		
		return rslt;
	}
	
	/**
	 * urls is URL-encoded into a single query value, so any separators it contains are sent
	 * escaped inside the urls parameter.
	 */
	public String addWebServices(String urls){
		String rslt;
		try {
			String aURL = 
				MessageFormat.format(addWebServicesRequest,
						new String[]{modelHostURL, response, URLEncoder.encode(urls)});
	
			Object obj = makeObjectURLCall(aURL);
			
			rslt = (obj == null ? "NULL" : obj.toString());
		} catch (Exception e) {
			logger.log(Level.SEVERE, "CDIST0683E", e.toString());
			rslt = "addWebServices Exception: "+e.toString();
 		}		
		return rslt;
	}

	public String addWebServiceToCategory(String category, String parentCategory, String urls){
		String rslt;
		try {
			// category and urls must be non-null, or URLEncoder throws and the method returns its
			// error string. A null parentCategory is sent as an empty value.
			String aURL = 
				MessageFormat.format(addWebServiceToCategoryRequest,
						new String[]{modelHostURL, response, 
						URLEncoder.encode(category), 
						URLEncoder.encode(parentCategory == null ? "" : parentCategory), 
						URLEncoder.encode(urls)});
	
			Object obj = makeObjectURLCall(aURL);
			
			rslt = (obj == null ? "NULL" : obj.toString());
		} catch (Exception e) {
			logger.log(Level.SEVERE, "CDIST0684E", e.toString());
			rslt = "addWebServiceToCategory Exception: "+e.toString();
 		}		
		return rslt;
	}
	
	/**
	 * Adds a message definition; each field is appended to the request as a
	 * "nameType" parameter of name, type and length.
	 * 
	 * @param msgName
	 * @param isAsbo
	 * @param flds
	 * @return
	 */
	public String addMessageDefinition(String msgName, boolean isAsbo, FieldDefinitionVO[] flds){
		// One parameter is added per field. For example, field 0 named ID of type int with length
		// 10 gives "&nameType0=ID;int;10".
		String fldParm = "&nameType{0}={1};{2};{3}";
		String rslt;
		try {
			String aURL = 
				MessageFormat.format(addMessageDefinitionRequest,
						new String[]{modelHostURL, response, Boolean.toString(isAsbo), msgName});

			// The index is passed as a String, so it is inserted verbatim. The length is passed as
			// an Integer, which MessageFormat formats with the locale's number format, so a length
			// of 1000 becomes "1,000" in an English locale.
			for (int i=0; i < flds.length; ++i){
				aURL = aURL + 
					MessageFormat.format(fldParm, new Object[]{Integer.toString(i), flds[i].getName(),flds[i].getType(),Integer.valueOf(flds[i].getFldLength())});				
			}
	
			// The field parameters go after the fixed query. A null flds array throws at
			// flds.length and returns the error string instead of sending anything.
			Object obj = makeObjectURLCall(aURL);
			
			rslt = (obj == null ? "NULL" : obj.toString());
		} catch (Exception e) {
			logger.log(Level.SEVERE, "CDIST0685E", e.toString());
			rslt = "addMessageDefinition Exception: "+e.toString();
 		}		
		return rslt;
		
	}
	
	/**
	 * 
	 * @param msgName
	 * @param isAsbo
	 * @return
	 */
	public String deleteMessageDefinition(String msgName, boolean isAsbo){
		// msgName goes into {3} without encoding. The result is the reply text, "NULL", or an
		// error string naming the method.
		String rslt;
		try {
			String aURL = 
				MessageFormat.format(deleteMessageDefinitionRequest,
						new String[]{modelHostURL, response, Boolean.toString(isAsbo), msgName});

			Object obj = makeObjectURLCall(aURL);
			
			rslt = (obj == null ? "NULL" : obj.toString());
		} catch (Exception e) {
			logger.log(Level.SEVERE, "CDIST0686E", e.toString());
			rslt = "deleteMessageDefinition Exception: "+e.toString();
 		}		
		return rslt;
		
	}

	/**
	 * 
	 * @param name The String name for the new Enterprise Area (FactoryNodeVO)
	 * @param id The id String for the new Enterprise Area, may be null
	 * @param parentName The incoming parent name String for this new Enterprise Area
	 * @param parentId The parent ID String for the parent Enterprise Area
	 * @return rslt A String of the result of adding this new Enterprise Area
	 */
	public String addEnterpriseArea(String name, String id, String parentName, String parentId){
		String rslt;
		try {

			// name is required, since encoding null throws and the error string is returned. A
			// null id, parentName or parentId is sent as an empty value.
			String aURL = 
				MessageFormat.format(addEnterpriseAreaRequest,
						new String[]{modelHostURL, response, 
						URLEncoder.encode(name), 
						id == null ? "" : URLEncoder.encode(id),
						parentName == null ? "" : URLEncoder.encode(parentName),
						parentId == null ? "" : URLEncoder.encode(parentId)});
	
			Object obj = makeObjectURLCall(aURL);
			
			rslt = (obj == null ? "NULL" : obj.toString());
		} catch (Exception e) {
			logger.log(Level.SEVERE, "CDIST0687E", e.toString());
			rslt = "addEnterpriseArea Exception: "+e.toString();
 		}		
		return rslt;		
	}

	/**
	 * 
	 * @param name The String name for the Enterprise Area to be removed (FactoryNodeVO)
	 * @param id The id String of the Enterprise Area, may be null
	 * @return rslt A String of the result of removing this Enterprise Area
	 */
	public String removeEnterpriseArea(String name, String id){
		String rslt;
		try {
			// A null id becomes an empty value. A null name makes URLEncoder throw, which yields
			// the error string.
			String aURL = 
				MessageFormat.format(removeEnterpriseAreaRequest,
						new String[]{modelHostURL, response, 
						URLEncoder.encode(name), id == null ? "" : URLEncoder.encode(id)});
	
			Object obj = makeObjectURLCall(aURL);
			
			rslt = (obj == null ? "NULL" : obj.toString());
		} catch (Exception e) {
			logger.log(Level.SEVERE, "CDIST0688E", e.toString());
			rslt = "removeEnterpriseArea Exception: "+e.toString();
 		}		
		return rslt;		
	}

	/**
	 * 
	 * @param processPointName Name of the new process point
	 * @param enterpriseAreaName Name of the new process point's enterprise area
	 * @param inFmtType Type for the process point's input of this format type
	 * @param outFmtType Type for the process point's output of this output format type
	 * @param inMsgName The name of the process point's input message
	 * @param outMsgName The name of the process point's output message
	 * @return A String result of attempting to add the process point
	 */
	public String addAProcessPoint(
			String processPointName, 
			String enterpriseAreaName, 
			String inFmtType, 
			String outFmtType, 
			String inMsgName, 
			String outMsgName){
		String rslt;
		try {
			
			// Null names become empty values rather than failing. inFmtType and outFmtType are
			// inserted unencoded, and a null one is formatted by MessageFormat as the text "null".
			processPointName  = (processPointName  == null ? new String() : URLEncoder.encode(processPointName ));
			enterpriseAreaName= (enterpriseAreaName == null ? new String() : URLEncoder.encode(enterpriseAreaName));
			inMsgName  = (inMsgName  == null ? new String() : URLEncoder.encode(inMsgName));
			outMsgName= (outMsgName == null ? new String() : URLEncoder.encode(outMsgName));

			String aURL = 
				MessageFormat.format(addAProcessPointRequest,
						new String[]{modelHostURL, response, 
						processPointName, enterpriseAreaName, 
						inFmtType, outFmtType, inMsgName, outMsgName});
	
			Object obj = makeObjectURLCall(aURL);
			
			rslt = (obj == null ? "NULL" : obj.toString());
		} catch (Exception e) {
			// Failures are logged under the same key and with the same error-string prefix that
			// addEnterpriseArea uses.
			logger.log(Level.SEVERE, "CDIST0687E", e.toString());
			rslt = "addEnterpriseArea Exception: "+e.toString();
 		}		
		return rslt;		
	}

	/**
	 * 
	 * @param processPointName . The ProcessPoint name to be looked up.
	 * @return ppvo The ProcessPoint, or null if none was returned or the call failed
	 */
	public ProcessPointVO getAProcessPoint(String processPointName){
		ProcessPointVO ppvo = null;
		try {
			// A null name is left null, and MessageFormat then writes it into the URL as the text
			// "null".
			processPointName = ((processPointName == null) ? processPointName : URLEncoder.encode(processPointName));
			
			String aURL =
				MessageFormat.format(getAProcessPointRequest,
						new String[]{modelHostURL, response, processPointName});
	
			Object obj = makeObjectURLCall(aURL);
			
			// A reply of another type throws ClassCastException, so the method returns null for a
			// missing reply, a wrong type or a failed call.
			ppvo = (obj == null ? null : (ProcessPointVO)obj);
		} catch (Exception e) {
			logger.log(Level.SEVERE, "CDIST0687E", e.toString());
		}		
		return ppvo;		
	}

	/**
	 * 
	 * @param processPointName . The ProcessPoint name to be removed.
	 * @param enterpriseAreaName . The ProcessPoint's enterprise area name to be removed.
	 * @return rslt A String result of the remove calling 
	 */
	public String removeAProcessPoint(String processPointName, String enterpriseAreaName){
		String rslt;
		try {
			// As in getAProcessPoint, a null name stays null and is sent as the text "null".
			processPointName = ((processPointName == null) ? processPointName : URLEncoder.encode(processPointName));
			enterpriseAreaName = ((enterpriseAreaName == null) ? enterpriseAreaName : URLEncoder.encode(enterpriseAreaName));
				
			String aURL = 
				MessageFormat.format(removeAProcessPointRequest,
						new String[]{modelHostURL, response, processPointName, enterpriseAreaName});
	
			Object obj = makeObjectURLCall(aURL);
			
			rslt = (obj == null ? "NULL" : obj.toString());
		} catch (Exception e) {
			logger.log(Level.SEVERE, "CDIST0689E", e.toString());
			rslt = "removeAProcessPoint Exception: "+e.toString();
 		}		
		return rslt;		
	}
	
	/**
	 * Posts the configuration, encoded with XMLEncoder, to the model.
	 * 
	 * @param format
	 * @param cd
	 * @return
	 */
	public String importConfiguration(String format, ConfigurationData cd){
		// POST body template. {0} is the response type, {1} is the fixed format "javaxml", and {2}
		// is the URL-encoded XML of the configuration.
		String data = "&responseType={0}&rqstType=importConfiguration&format={1}&configData=";

		// The URL carries only the servlet path, and all parameters travel in the body posted
		// below.
		String aURL = MessageFormat.format(importConfigurationRequest,
				new String[]{modelHostURL});
		
		String rslt = null;
		
		try {
			// The whole configuration is serialized in memory with java.beans.XMLEncoder before
			// anything is sent.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(baos));
			encoder.writeObject(cd);
			// close() flushes the BufferedOutputStream into baos. Without it, toString below could
			// miss the buffered tail of the XML.
			encoder.close();
			
			// baos.toString() decodes with the platform default charset, and the single-argument
			// URLEncoder.encode also uses the platform default encoding.
			data = MessageFormat.format(data, new String[]{response,"javaxml",URLEncoder.encode(baos.toString())});
			
			// The reply is both returned and logged at INFO. A failure returns an error string
			// naming the method.
			Object obj = makePostObjectURLCall(aURL, data);

			rslt = (obj == null ? "NULL" : obj.toString());
			logger.log(Level.INFO, "CDIST0690I", (obj == null ? "NULL" : obj.toString()));
		} catch (Exception e) {
			logger.log(Level.SEVERE, "CDIST0691E", e.toString());
			rslt = "importConfiguration Exception: "+e.toString();
		}
	
		return rslt;		
	}

	/**
	 * 
	 * @param processPointName
	 * @param gboName
	 * @param configData
	 * @param replaceAllMappings
	 * @param isInputMsg
	 * @return
	 */
	public String mapAsboToGbo(String processPointName, String gboName, 
							   MessageMappingVO[] configData, 
							   boolean replaceAllMappings,
							   boolean isInputMsg){
		String rslt;
		try {
				
			// getMappingDataString never returns null, so the null guard on the next line always
			// takes the encode branch. Empty or null mappings give an empty configData value.
			String configDataStr =  getMappingDataString(configData, isInputMsg);
			
			// The XML fragment is URL-encoded so its tags, tabs and newlines survive as one query
			// value.
			configDataStr = ((configDataStr == null) ? configDataStr : URLEncoder.encode(configDataStr));
			// As in getAProcessPoint, a null processPointName or gboName is sent as the text
			// "null".
			processPointName = ((processPointName == null) ? processPointName : URLEncoder.encode(processPointName));
			gboName = ((gboName == null) ? gboName : URLEncoder.encode(gboName));
			
			String aURL = 
				MessageFormat.format(mapAsboToGboRequest,
						new String[]{modelHostURL, response, processPointName, gboName, 
						Boolean.toString(replaceAllMappings),
						Boolean.toString(isInputMsg),
						configDataStr});
	
			Object obj = makeObjectURLCall(aURL);
			
			rslt = (obj == null ? "NULL" : obj.toString());
		} catch (Exception e) {
			rslt = "mapAsboToGbo Exception: "+e.toString();
			logger.log(Level.SEVERE, "CDIST0692E", e.toString());
		}		
		return rslt;		
	}
	
	/**
	 * Builds the XML fragment of the input or output ASBO field mappings.
	 * 
	 * @param mappings
	 * @param isInput
	 * @return
	 */
	private String getMappingDataString(
						MessageMappingVO[] mappings,
						boolean isInput){
		// Builds nothing for a null or empty array, so the caller sends an empty configData.
		StringBuffer sb = new StringBuffer();
		// Each mapping contributes its own toXMLFormat(2) output between a tab-indented opening
		// and closing tag. For example, two input mappings give "\t<inASBOFieldMappings> \n" + m0
		// + m1 + "\t</inASBOFieldMappings> \n".
		if (mappings != null && mappings.length > 0){
			if (isInput){
				sb.append("\t<inASBOFieldMappings> \n");
				if (mappings != null){
					// A null element makes toXMLFormat throw. The exception is not caught here, so
					// it reaches mapAsboToGbo's catch and becomes its error string.
					for (int i=0; i<mappings.length; ++i)
						sb.append(mappings[i].toXMLFormat(2));				
				}
				sb.append("\t</inASBOFieldMappings> \n");			
			} else {
				sb.append("\t<outASBOFieldMappings> \n");
				
				if (mappings != null){
					for (int i=0; i<mappings.length; ++i)
						sb.append(mappings[i].toXMLFormat(2));		
				}
				sb.append("\t</outASBOFieldMappings> \n");			
			}
		}
		
		return sb.toString();
	}

	/**
	 * Returns the same single instance as getDefaultInstance, typed as the base class so callers
	 * holding only an RSMVisualRequestHelper can use it.
	 */
	public static RSMVisualRequestHelper getDefault(){
		return getDefaultInstance();
	}
}
