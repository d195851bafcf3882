/*
 * Exposes business-process administration as REST handler methods, each of which reads request
 * values from an argument map, obtains the shared worker through getWorker and hands it the
 * assembled request. Most methods accept either individual string parameters or, when the required
 * ones are blank, a JSON definition under a named key that is deserialized into the matching data
 * object. Every handler logs a "called" line, prints its input to standard output and calls
 * exactly one worker method. Failures are logged and swallowed, so the caller gets null, an empty
 * default or the unchanged input object. The private helpers isValidString, fixTheString and
 * buildMessageFields supply the blank-value test, backslash doubling before JSON parsing and the
 * parsing of "field" parameters into message arguments.
 */
package com.ibm.frameworks.industrial.bp.services;

import com.ibm.frameworks.industrial.bp.config.BusinessProcessConfiguration;
import com.ibm.frameworks.industrial.bp.dto.BusinessProcess;
import com.ibm.frameworks.industrial.bp.dto.BusinessProcessArgument;
import com.ibm.frameworks.industrial.bp.dto.BusinessProcessBaseArgument;
import com.ibm.frameworks.industrial.bp.dto.BusinessProcessDetailedDefinition;
import com.ibm.frameworks.industrial.bp.dto.BusinessProcessMessage;
import com.ibm.frameworks.industrial.bp.dto.BusinessProcessMessageRequest;
import com.ibm.frameworks.industrial.bp.dto.BusinessProcessResult;
import com.ibm.frameworks.industrial.bp.dto.BusinessProcessWebServiceOperation;
import com.ibm.frameworks.industrial.bp.dto.EnterpriseAreaData;
import com.ibm.frameworks.industrial.bp.dto.EnterpriseAreaTreeData;
import com.ibm.frameworks.industrial.bp.dto.EventMessage;
import com.ibm.frameworks.industrial.bp.dto.EventMessageRequest;
import com.ibm.frameworks.industrial.bp.dto.EventProcessingRuleDefinition;
import com.ibm.frameworks.industrial.bp.dto.EventToBusinessProcessMessageMappingDefinition;
import com.ibm.frameworks.industrial.bp.dto.InstalledApplications;
import com.ibm.frameworks.industrial.bp.dto.ModelConfiguration;
import com.ibm.frameworks.industrial.bp.dto.ModelConfigurationData;
import com.ibm.frameworks.industrial.bp.dto.OperationStatus;
import com.ibm.frameworks.industrial.bp.dto.WebServiceData;
import com.ibm.frameworks.industrial.bp.dto.WebServiceOperationClassNameData;
import com.ibm.frameworks.industrial.bp.dto.WebServiceOperationData;
import com.ibm.frameworks.industrial.wsdl.vo.WsdlData;
import com.ibm.services.BaseRestHandler;
import com.ibm.json.JsonToJava;
import com.ibm.json.java.JSONObject;
import com.ibm.swservices.exception.TransientException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Logger;

/**
 * Every public handler takes the raw request argument map and returns a plain Object, declares no
 * checked exception, and reads each value with a String cast, so a non-String value throws
 * ClassCastException. getWorker is the only public method that declares TransientException.
 */
public class BusinessProcessServiceHandler extends BaseRestHandler {
	public static final boolean isDebugMode = true;
	
	/**
	 * One logger shared by all instances: informational lines mark each call and severe lines
	 * record each swallowed failure, while request inputs go to standard output instead.
	 */
	private static Logger logger = Logger
		.getLogger(BusinessProcessServiceHandler.class.getName());
	
	/**
	 * Process-wide cache of the worker, shared by every instance; it stays null until the first
	 * lookup that returns an object, and later calls reuse that object without asking the finder
	 * again.
	 */
	private static IBusinessProcessWorker m_worker= null;
	/**
	 * The finder is asked only while the cache is null, so a null lookup result is not kept and
	 * the next call tries again. A ClassCastException from the lookup is logged and rethrown as
	 * TransientException carrying the configured worker class name from
	 * BusinessProcessConfiguration, so handlers that catch TransientException also cover a worker
	 * class of the wrong type.
	 */
	public static IBusinessProcessWorker getWorker() throws TransientException{
		try{
			if (m_worker == null){
				m_worker= BusinessProcessWorkerFinder.getBPWorker();
			}
			return m_worker;
		} catch (ClassCastException e){
			s_log.severe("Failed to get BusinessProcess worker "+e);
			throw new TransientException("Configured Business Process worker "+
				BusinessProcessConfiguration.getBusinessProcessWorkerClassName()+" not a IPandidManager ");
		}
	}

	/**
	 * Ignores the argument map and returns the worker's process list. Any exception, including a
	 * TransientException from getWorker, is logged and its stack trace printed, and null is
	 * returned, so null is the caller's only sign of failure.
	 */
	public Object listProcesses(Map argumentMap) {
		Object rslt = null;
		logger.info("listProcesses called");
		
		IBusinessProcessWorker IBPworker= null;
		
		try {
			IBPworker= getWorker();
			rslt = IBPworker.listProcess();
		} catch (Exception e) {
			logger.severe("listProcesses exception: "+e.toString());
			e.printStackTrace();
		}
		
		return rslt;
	}

	/**
	 * Ignores the argument map; returns the worker's event message list, or null after logging
	 * when the lookup or the call fails.
	 */
	public Object listEventMessages(Map argumentMap) {
		Object rslt = null;
		logger.info("listEventMessages called");
		
		IBusinessProcessWorker IBPworker= null;
		
		try {
			IBPworker= getWorker();
			rslt = IBPworker.listEventMessages();
		} catch (Exception e) {
			logger.severe("listEventMessages exception: "+e.toString());
			e.printStackTrace();
		}
		
		return rslt;
	}

	/**
	 * Ignores the argument map; returns the worker's business process message list, or null after
	 * logging on any failure.
	 */
	public Object listBusinessProcessMessages(Map argumentMap) {
		Object rslt = null;
		logger.info("listBusinessProcessMessages called");
		
		IBusinessProcessWorker IBPworker= null;
		
		try {
			IBPworker= getWorker();
			rslt = IBPworker.listBusinessProcessMessages();
		} catch (Exception e) {
			logger.severe("listBusinessProcessMessages exception: "+e.toString());
			e.printStackTrace();
		}
		
		return rslt;
	}

	/**
	 * Reads "eventProcessingRuleName" and passes it on unchecked, so a missing key reaches the
	 * worker as null and a blank value reaches it unchanged; null is returned on any exception.
	 */
	public Object listEventProcessingRuleInfo(Map argumentMap) {
		Object rslt = null;
		logger.info("listEventProcessingRuleInfo called");
		String processPointName = (String) argumentMap.get("eventProcessingRuleName");
		
		IBusinessProcessWorker IBPworker= null;
		
		try {
			IBPworker= getWorker();
			rslt = IBPworker.listEventProcessingRuleInfo(processPointName);
		} catch (Exception e) {
			logger.severe("listEventProcessingRuleInfo exception: "+e.toString());
			e.printStackTrace();
		}
		
		return rslt;
	}

	public Object listAProcess(Map argumentMap) {
		Object rslt = null;
		logger.info("listProcesses called");
		// "processName" wins when it has non-blank text; otherwise "id" is used, e.g. processName
		// "  " with id "P7" sends "P7" to the worker. When both are missing, null is sent.
		String processName = (String) argumentMap.get("processName");
		if (processName == null || processName.trim().length() < 1) {
			processName = (String) argumentMap.get("id");
			System.out.println("Input for listAProcess id: " + processName);
		}
		
		IBusinessProcessWorker IBPworker= null;
		
		// Only TransientException is caught here, so a runtime exception thrown by the worker call
		// propagates to the caller rather than turning into a null result.
		try {
			IBPworker= getWorker();
			rslt = IBPworker.listAProcess(processName);
		} catch (TransientException e) {
			logger.severe("listProcesses exception: "+e.toString());
			e.printStackTrace();
		}
		
		return rslt;
	}

	/**
	 * Ignores the argument map; returns the worker's exported configuration data, or null after
	 * logging on any failure.
	 */
	public Object exportConfigurationData(Map argumentMap) {
		ModelConfigurationData rslt = null;
		logger.info("exportConfigurationData called");
		
		IBusinessProcessWorker IBPworker= null;
		
		try {
			IBPworker= getWorker();
			rslt = IBPworker.exportConfigurationData();
		} catch (Exception e) {
			logger.severe("exportConfigurationData exception: "+e.toString());
			e.printStackTrace();
		}
		
		return rslt;
	}

	/**
	 * Passes "processHandle" unchecked, with null as the second worker argument; a missing handle
	 * reaches the worker as null, and any failure returns null.
	 */
	public Object startProcess(Map argumentMap) {
		Object rslt = null;
		logger.info("startProcess called");
		String processHandle = (String) argumentMap.get("processHandle");
		System.out.println("Input for startProcess id: " + processHandle);
		IBusinessProcessWorker IBPworker= null;
		
		try {
			IBPworker= getWorker();
			rslt = IBPworker.startProcess(processHandle, null);
		} catch (Exception e) {
			logger.severe("startProcess exception: "+e.toString());
			e.printStackTrace();
		}
		return rslt;
	}

						
	/**
	 * Returns false for null, the empty string and whitespace-only text, because trim leaves
	 * length zero; "  " gives false while " a " gives true. The handlers use it to choose between
	 * separate parameters and a JSON definition.
	 */
	private boolean isValidString(String vStr) {
		boolean rsltBool = true;
		
		if (vStr == null || vStr.trim().length() < 1) {
			rsltBool = false;
		}
		
		return rsltBool;
	}
	
	/**
	 * Accepts an enterprise area either as "name", "parentID" and optional "id" parameters or as
	 * JSON under "enterpriseAreaDefinition", and returns the worker's resulting area data.
	 */
	public Object addEnterpriseAreaInfo(Map argumentMap) {
		EnterpriseAreaData rslt= null;
		logger.info("addEnterpriseAreaInfo called");
		String name = (String)argumentMap.get("name");
		String parentID = (String)argumentMap.get("parentID"); 
		String id = (String)argumentMap.get("id");
		String eadStr = null;
		
		IBusinessProcessWorker IBPworker= null;
		
		try {
			// The JSON form is read when either name or parentID is blank. Backslashes are doubled
			// before parsing; when the key is missing, fixTheString throws NullPointerException,
			// the catch logs it and null is returned.
			if (!isValidString(name) || !isValidString(parentID)) {
				// must have been passed in as a JSON structure
				eadStr = (String) argumentMap.get("enterpriseAreaDefinition");
				eadStr = fixTheString(eadStr);
			    JSONObject json = JSONObject.parse(eadStr);
				rslt= (EnterpriseAreaData) 
						JsonToJava.deserialize(json, EnterpriseAreaData.class);				
			}
			
			// The worker is looked up after the JSON step, so malformed JSON is reported before
			// any lookup is attempted.
			IBPworker= getWorker();
			// Separate parameters take precedence: with both present the JSON key is never read,
			// and "id" may still be null.
			if (isValidString(name) && isValidString(parentID)) {
				System.out.println("Input for startProcess id: " + id + " name: " + name + " parentID: " + parentID);
				rslt = IBPworker.addEnterpriseAreaInfo(name, parentID, id);
			} else {
				// must have been passed in as a JSON structure
				if (rslt != null) {
					System.out.println("Input for startProcess ead: " + argumentMap.get("enterpriseAreaDefinition"));
					// Only the name, parent id and id of the deserialized object reach the worker,
					// and the worker's answer replaces the deserialized object as the result; a
					// null deserialization result skips the call and returns null.
					rslt = IBPworker.addEnterpriseAreaInfo(
							rslt.getName(), rslt.getParentid(), rslt.getId());
				}
			}
		} catch (Exception e) {
			logger.severe("addEnterpriseAreaInfo exception: "+e.toString());
			e.printStackTrace();
		}
		
		return rslt;
	}

	// this is called with strings passed in
	public Object addEnterpriseArea(Map argumentMap) {
		// Passes "name", "parentID" and "id" unchecked with a null fourth argument; there is no
		// JSON form here, and null is returned on failure.
		EnterpriseAreaData rslt= null;
		logger.info("addEnterpriseArea called");
		String name = (String)argumentMap.get("name");
		String parentID = (String)argumentMap.get("parentID"); 
		String id = (String)argumentMap.get("id");
		
		IBusinessProcessWorker IBPworker= null;
		
		try {
			IBPworker= getWorker();
			System.out.println("Input for addEnterpriseArea name: " + name + " parentID: " + parentID + " id: " + id);
			rslt = IBPworker.addEnterpriseArea(name, parentID, id, null);
		} catch (Exception e) {
			logger.severe("addEnterpriseArea exception: "+e.toString());
			e.printStackTrace();
		}
		
		return rslt;
	}

	// this is called with strings passed in
	public Object removeEnterpriseArea(Map argumentMap) {
		// Removes the area named by "id", passed unchecked; returns the worker's area data, or
		// null on failure.
		EnterpriseAreaData rslt= null;
		logger.info("removeEnterpriseArea called");
		String id = (String)argumentMap.get("id");
		
		IBusinessProcessWorker IBPworker= null;
		
		try {
			IBPworker= getWorker();
			System.out.println("Input for removeEnterpriseArea id: " + id);
			rslt = IBPworker.removeEnterpriseArea(id);
		} catch (Exception e) {
			logger.severe("removeEnterpriseArea exception: "+e.toString());
			e.printStackTrace();
		}
		
		return rslt;
	}

	// this is called with strings passed in
	public Object updateEnterpriseArea(Map argumentMap) {
		// Renames the area "id" to "name", both passed unchecked; returns the worker's area data,
		// or null on failure.
		EnterpriseAreaData rslt= null;
		logger.info("updateEnterpriseArea called");
		String name = (String)argumentMap.get("name");
		String id = (String)argumentMap.get("id");
		
		IBusinessProcessWorker IBPworker= null;
		
		try {
			IBPworker= getWorker();
			System.out.println("Input for updateEnterpriseArea id: " + id + " name: " + name);
			rslt = IBPworker.updateEnterpriseArea(name, id);
		} catch (Exception e) {
			logger.severe("updateEnterpriseArea exception: "+e.toString());
			e.printStackTrace();
		}
		
		return rslt;
	}

	/**
	 * Ignores the argument map; returns the worker's flat array of enterprise areas, or null on
	 * failure.
	 */
	public Object getEnterpriseAreaList(Map argumentMap) {
		EnterpriseAreaData[] rslt= null;
		logger.info("getEnterpriseAreaList called");
		
		IBusinessProcessWorker IBPworker= null;
		
		try {
			IBPworker= getWorker();
			rslt = IBPworker.getEnterpriseAreaList();
		} catch (Exception e) {
			logger.severe("getEnterpriseAreaList exception: "+e.toString());
			e.printStackTrace();
		}
		
		return rslt;
	}

	/**
	 * Ignores the argument map; returns the worker's enterprise area tree array, or null on
	 * failure.
	 */
	public Object getEnterpriseAreaTree(Map argumentMap) {
		EnterpriseAreaTreeData[] rslt= null;
		logger.info("getEnterpriseAreaList called");
		
		IBusinessProcessWorker IBPworker= null;
		
		try {
			IBPworker= getWorker();
			rslt = IBPworker.getEnterpriseAreaTree();
		} catch (Exception e) {
			logger.severe("getEnterpriseAreaTree exception: "+e.toString());
			e.printStackTrace();
		}
		
		return rslt;
	}


	/**
	 * Registers web services whose URLs arrive as the values of every argument whose key begins
	 * with "webservice", ignoring case; returns the worker's web service data.
	 */
	public Object addWebServices(Map argumentMap) {
		WebServiceData rslt = null;
		logger.info("addWebServices called");		
		
		ArrayList<String> iwebServiceUrls = new ArrayList<String>();
		
		// pull out all elements that are for the URLs
		Iterator iter = argumentMap.keySet().iterator();
		// Keys are lowercased only for the prefix test, so "webService1" and "WEBSERVICE_b" both
		// match and "url1" does not. URLs are gathered in the map's key iteration order, and this
		// loop runs before the try block, so a non-String key or value throws out of the method.
		while (iter.hasNext()) {
			String keyName = (String)iter.next();
			if (keyName.toLowerCase().startsWith("webservice")) {
				iwebServiceUrls.add((String)argumentMap.get(keyName));
			}
		}
		
		IBusinessProcessWorker IBPworker= null;

		try {
			IBPworker= getWorker();
			System.out.print("Input for addWebServices: ");
			
			// The URLs are printed back to back with no separator, only for console tracing.
			for (int i = 0; i < iwebServiceUrls.size(); i++) {
				System.out.print(iwebServiceUrls.get(i));	
			}
			System.out.println();
			
			// No minimum is enforced: with no matching keys an empty list reaches the worker. Only
			// TransientException is caught, so runtime exceptions from the worker propagate.
			rslt = IBPworker.addWebServices(iwebServiceUrls);
		} catch (TransientException e) {
			logger.severe("addWebServices exception: "+e.toString());
			e.printStackTrace();
		}
		
		return rslt;

	}

	/**
	 * Collects URLs exactly as addWebServices does and asks the worker to delete them; unlike
	 * addWebServices, every exception is caught and null is returned.
	 */
	public Object deleteWebServices(Map argumentMap) {
		WebServiceData rslt = null;
		logger.info("deleteWebServices called");		
		
		ArrayList<String> iwebServiceUrls = new ArrayList<String>();
		
		// pull out all elements that are for the URLs
		Iterator iter = argumentMap.keySet().iterator();
		while (iter.hasNext()) {
			String keyName = (String)iter.next();
			if (keyName.toLowerCase().startsWith("webservice")) {
				iwebServiceUrls.add((String)argumentMap.get(keyName));
			}
		}
		
		IBusinessProcessWorker IBPworker= null;

		try {
			IBPworker= getWorker();
			System.out.print("Input for deleteWebServices: ");
			
			for (int i = 0; i < iwebServiceUrls.size(); i++) {
				System.out.print(iwebServiceUrls.get(i));	
			}
			System.out.println();
			
			rslt = IBPworker.deleteWebServices(iwebServiceUrls);
		} catch (Exception e) {
			logger.severe("deleteWebServices exception: "+e.toString());
			e.printStackTrace();
		}
		
		return rslt;

	}

	

	
	/**
	 * Places web services into a category, taking either "webservice" URL parameters plus
	 * "category" and optional "parentCategory", or a JSON definition under "webServiceDefinition".
	 */
	public Object addWebServicesToCategory(Map argumentMap) {
		WebServiceData rslt = null;
		logger.info("addWebServicesToCategory called");		
		
		ArrayList<String> iwebServiceUrls = new ArrayList<String>();
		
		// pull out all elements that are for the URLs
		Iterator iter = argumentMap.keySet().iterator();
		while (iter.hasNext()) {
			String keyName = (String)iter.next();
			// "webServiceDefinition" also starts with "webservice" but holds the JSON document, so
			// it is excluded from the URL list.
			if (keyName.toLowerCase().startsWith("webservice")
					&& !keyName.equalsIgnoreCase("webServiceDefinition")) {
				iwebServiceUrls.add((String)argumentMap.get(keyName));
			}
		}
		
		String category = (String)argumentMap.get("category");
		String parentCategory = (String)argumentMap.get("parentCategory");
		
		IBusinessProcessWorker IBPworker= null;

		try {
			// The JSON form is parsed, without backslash doubling, when the category is blank or
			// no URL parameter was found. The deserialized object stays in rslt and later selects
			// the branch.
			if (!isValidString(category) || iwebServiceUrls.size() < 1) {
				String wsdStr = (String) argumentMap.get("webServiceDefinition");
			    JSONObject json = JSONObject.parse(wsdStr);
				rslt= (WebServiceData) 
						JsonToJava.deserialize(json, WebServiceData.class);				
			}

			IBPworker= getWorker();
			// A non-null rslt means the JSON form was used; its category names are used and the
			// "category" and "parentCategory" parameters are ignored.
			if (rslt != null ) {
				System.out.println("Input for addWebServicesToCategory: " +
						argumentMap.get("webServiceDefinition"));
				
				// JSON URLs are appended after any parameter URLs, e.g. parameter webService1=a
				// with JSON wsdlURLs [b, c] sends [a, b, c]. If getWsdlURLs returns null the
				// length access throws NullPointerException, which is caught and null is returned.
				for (int i = 0; i < rslt.getWsdlURLs().length; i++ ) {
					iwebServiceUrls.add(rslt.getWsdlURLs()[i]);
				}
				
				rslt = IBPworker.addWebServicesToCategory(iwebServiceUrls, 
						rslt.getCategoryName(),	rslt.getParentCategoryName());
			} else {
				System.out.print("Input for addWebServicesToCategory category: " + category +
						" parentCategory: " + parentCategory + "  ");
				
				for (int i = 0; i < iwebServiceUrls.size(); i++) {
					System.out.print(iwebServiceUrls.get(i));	
				}
				System.out.println();
				
				// Parameter form: parentCategory may be null when the key is absent.
				rslt = IBPworker.addWebServicesToCategory(iwebServiceUrls, category, parentCategory);
			}
		} catch (Exception e) {
			logger.severe("addWebServicesToCategory exception: "+e.toString());
			e.printStackTrace();
		}
		
		return rslt;

	}
	
	/**
	 * Defines a business process message either from "msgName" plus "fieldN" parameters or from
	 * JSON under "messageDefinition", and returns the worker's request result or null on failure.
	 */
	public Object addMessageDefinition(Map argumentMap) {
		BusinessProcessMessageRequest rslt = null;
		
		HashMap fieldMap = new HashMap();
		String fldStr = "field";
		
		String fieldsSummary = "";
		String jsonStr = null;
		
		BusinessProcessMessage messageDefinition = new BusinessProcessMessage();
		
		logger.info("addMessageDefinition called");
		messageDefinition.setName((String) argumentMap.get("msgName"));
		
		// gather the fields to add for this message definition
		if (isValidString(messageDefinition.getName())) {
			// Field parameters are gathered only when msgName is non-blank, so in the JSON form
			// any "field" keys are ignored.
			Iterator iter = argumentMap.keySet().iterator();
			while (iter.hasNext()) {
				String keyName = (String)iter.next();
				// The prefix test ignores case but the substring keeps the rest of the key as
				// sent, so "Field0" and "field0" both become index key "0". fieldsSummary only
				// feeds the console line.
				if (keyName.toLowerCase().startsWith(fldStr)) {
					fieldMap.put(keyName.substring(fldStr.length()), argumentMap.get(keyName));
					fieldsSummary = fieldsSummary  
						+ keyName.substring(fldStr.length())
						+ ": " + argumentMap.get(keyName) + " ;  ";
				}
			}
			
			// false selects plain base arguments carrying only a name and a type per field.
			buildMessageFields(messageDefinition, fieldMap, false);
		}

		IBusinessProcessWorker IBPworker= null;
		
		try {
			// The JSON object replaces the one built above entirely, and backslashes are doubled
			// before parsing.
			if (!isValidString(messageDefinition.getName())) {
				jsonStr = (String) argumentMap.get("messageDefinition");
				jsonStr = fixTheString(jsonStr);
			    JSONObject json = JSONObject.parse(jsonStr);
				messageDefinition= (BusinessProcessMessage) 
						JsonToJava.deserialize(json, BusinessProcessMessage.class);				
			}
			
			IBPworker= getWorker();
			
			// A non-null jsonStr means the JSON form was used and selects which console line is
			// printed.
			if (jsonStr != null) {
				System.out.println("Input for addMessageDefinition: " + jsonStr);
			} else {
				System.out.println("Input for addMessageDefinition Name: " + messageDefinition.getName()
						+ " fields: " + fieldsSummary);
			}
			
			rslt = IBPworker.addMessageDefinition(messageDefinition);
		} catch (Exception e) {
			logger.severe("addMessageDefinition exception: "+e.toString());
			e.printStackTrace();
		}
		
		return rslt;

	}
	
	/**
	 * Deletes a business process message identified by "msgName" or "id", with the same field
	 * gathering as addMessageDefinition, or by JSON under "messageDefinition"; returns the
	 * worker's request result or null.
	 */
	public Object deleteMessageDefinition(Map argumentMap) {
		BusinessProcessMessageRequest rslt = null;
		
		HashMap fieldMap = new HashMap();
		String fldStr = "field";
		
		String fieldsSummary = "";
		String jsonStr = null;
		
		BusinessProcessMessage messageDefinition = new BusinessProcessMessage();
		
		logger.info("deleteMessageDefinition called");
		messageDefinition.setName((String) argumentMap.get("msgName"));
		// The id is stored before field gathering, so a request with only "id" skips the field
		// loop and still avoids the JSON form.
		messageDefinition.setId((String) argumentMap.get("id"));
		
		// gather the fields to add for this message definition
		if (isValidString(messageDefinition.getName())) {
			Iterator iter = argumentMap.keySet().iterator();
			while (iter.hasNext()) {
				String keyName = (String)iter.next();
				if (keyName.toLowerCase().startsWith(fldStr)) {
					fieldMap.put(keyName.substring(fldStr.length()), argumentMap.get(keyName));
					fieldsSummary = fieldsSummary  
						+ keyName.substring(fldStr.length())
						+ ": " + argumentMap.get(keyName) + " ;  ";
				}
			}
			
			buildMessageFields(messageDefinition, fieldMap, false);
		}
		
		
		IBusinessProcessWorker IBPworker= null;
		
		try {
			// The worker is looked up before JSON parsing here, so a lookup failure returns null
			// without reading the JSON key.
			IBPworker= getWorker();
			
			// JSON is read only when both name and id are blank, so either one alone is enough to
			// identify the message.
			if (!isValidString(messageDefinition.getName())
					&& !isValidString(messageDefinition.getId())) {
				jsonStr = (String) argumentMap.get("messageDefinition");
				jsonStr = fixTheString(jsonStr);
			    JSONObject json = JSONObject.parse(jsonStr);
				messageDefinition= (BusinessProcessMessage) 
						JsonToJava.deserialize(json, BusinessProcessMessage.class);				
			}
			
			if (jsonStr != null) {
				System.out.println("Input for deleteMessageDefinition: " + jsonStr);
			} else {
				System.out.println("Input for deleteMessageDefinition Name: " + messageDefinition.getName()
						+ " fields: " + fieldsSummary);
			}
			
			rslt = IBPworker.deleteMessageDefinition(messageDefinition);
		} catch (Exception e) {
			logger.severe("deleteMessageDefinition exception: "+e.toString());
			e.printStackTrace();
		}
		
		return rslt;

	}
	
	/**
	 * Turns the "fieldN" map built by the callers into the argument array of the message: keys are
	 * array indexes and values are semicolon-separated parts. isAsbo true targets an EventMessage
	 * with full arguments; false targets a BusinessProcessMessage with base arguments.
	 */
	private void buildMessageFields(Object messageDefinition, HashMap fieldMap, boolean isAsbo) {
		
		BusinessProcessBaseArgument[] arguments;
		
		
		// The array length is the number of field entries, so indexes 0 to size minus 1 are
		// usable.
		if (isAsbo)	{
			arguments = new BusinessProcessArgument[fieldMap.size()];
			((EventMessage)messageDefinition).setArguments((BusinessProcessArgument[])arguments);
		} else {
			arguments = new BusinessProcessBaseArgument[fieldMap.size()];
			((BusinessProcessMessage) messageDefinition).setArguments(arguments);
		}
		
		// Every slot is filled with an empty argument first, so a slot whose entry fails to parse,
		// or whose index is never supplied, still holds an empty argument rather than null.
		for (int i = 0; i < fieldMap.size(); i++) {
			if (isAsbo) {
				((EventMessage)messageDefinition).getArguments()[i] = new BusinessProcessArgument();
			} else {
				((BusinessProcessMessage) messageDefinition).getArguments()[i] = new BusinessProcessBaseArgument();
			}
		}
		
		// get list of key/value pairs
		Iterator iter = fieldMap.keySet().iterator();
		while (iter.hasNext()) {
			String keyName = (String)iter.next();
			try {
				// Keys must be integer text, trimmed first. Only the upper bound is checked: with
				// three fields keyed 0, 1 and 5, key 5 is skipped and slot 2 stays empty. A
				// negative index throws ArrayIndexOutOfBoundsException, which the catch below
				// absorbs.
				int index = Integer.parseInt(keyName.trim());
				if (index < fieldMap.size()) {
					String dataValue = (String)fieldMap.get(keyName);
					
					// The value is split on semicolons, e.g. "temp;float" sets name temp and type
					// float. A value with fewer than two parts throws NoSuchElementException after
					// part of the slot may already be set, and a null value throws when the
					// tokenizer is built.
					StringTokenizer tokens = new StringTokenizer(dataValue, ";");
					if (isAsbo) {
						((EventMessage)messageDefinition).getArguments()[index].setName(tokens.nextToken());
						((EventMessage)messageDefinition).getArguments()[index].setType(tokens.nextToken());
					} else {
						((BusinessProcessMessage) messageDefinition).getArguments()[index].setName(tokens.nextToken());
						((BusinessProcessMessage) messageDefinition).getArguments()[index].setType(tokens.nextToken());
					}
					// Event fields also need a third part as the value and may carry an integer
					// fourth part as the field length, e.g. "temp;float;0;8" sets value "0" and
					// length 8. A non-numeric fourth part throws NumberFormatException.
					if (isAsbo) {
						((EventMessage)messageDefinition).getArguments()[index].setValue(tokens.nextToken());
						if (tokens.hasMoreTokens()) {
							((EventMessage)messageDefinition).getArguments()[index].setFldLength(
									Integer.parseInt(tokens.nextToken()));
						}
					}
				}
				
			} catch (Exception nfe) {
				// Any failure for one key is printed and the loop moves on to the next key;
				// nothing is reported to the calling handler, and the message is still sent to the
				// worker.
				System.out.println("Exception reading key/value: " + keyName + " Value: " + (String)fieldMap.get(keyName));
			}
			
		}
	
	}
	
	/**
	 * Same two input forms as addMessageDefinition but builds an EventMessage, with isAsbo true,
	 * so each field value needs name;type;value and an optional length; returns the worker's event
	 * request result or null.
	 */
	public Object addEventDefinition(Map argumentMap) {
		EventMessageRequest rslt = null;
		
		HashMap fieldMap = new HashMap();
		String fldStr = "field";
		
		String fieldsSummary = "";
		String jsonStr = null;
		
		EventMessage messageDefinition = new EventMessage();
		
		logger.info("addEventDefinition called");
		messageDefinition.setName((String) argumentMap.get("msgName"));
		
		// gather the fields to add for this message definition
		if (isValidString(messageDefinition.getName())) {
			Iterator iter = argumentMap.keySet().iterator();
			while (iter.hasNext()) {
				String keyName = (String)iter.next();
				if (keyName.toLowerCase().startsWith(fldStr)) {
					fieldMap.put(keyName.substring(fldStr.length()), argumentMap.get(keyName));
					fieldsSummary = fieldsSummary  
						+ keyName.substring(fldStr.length())
						+ ": " + argumentMap.get(keyName) + " ;  ";
				}
			}
			
			buildMessageFields(messageDefinition, fieldMap, true);
		}

		IBusinessProcessWorker IBPworker= null;
		
		try {
			if (!isValidString(messageDefinition.getName())) {
				jsonStr = (String) argumentMap.get("messageDefinition");
				jsonStr = fixTheString(jsonStr);
			    JSONObject json = JSONObject.parse(jsonStr);
				messageDefinition= (EventMessage) 
						JsonToJava.deserialize(json, EventMessage.class);				
			}
			
			IBPworker= getWorker();
			
			if (jsonStr != null) {
				System.out.println("Input for addEventDefinition: " + jsonStr);
			} else {
				System.out.println("Input for addEventDefinition Name: " + messageDefinition.getName()
						+ " fields: " + fieldsSummary);
			}
			
			rslt = IBPworker.addEventDefinition(messageDefinition);
		} catch (Exception e) {
			logger.severe("addEventDefinition exception: "+e.toString());
			e.printStackTrace();
		}
		
		return rslt;

	}

	/**
	 * Deletes an event definition identified by "msgName" or "id", or by JSON under
	 * "messageDefinition" when both are blank; fields are parsed as in addEventDefinition, and the
	 * result is null on any failure.
	 */
	public Object deleteEventDefinition(Map argumentMap) {
		EventMessageRequest rslt = null;
		
		HashMap fieldMap = new HashMap();
		String fldStr = "field";
		
		String fieldsSummary = "";
		String jsonStr = null;
		
		EventMessage messageDefinition = new EventMessage();
		
		logger.info("deleteEventDefinition called");
		messageDefinition.setName((String) argumentMap.get("msgName"));
		messageDefinition.setId((String) argumentMap.get("id"));
		
		// gather the fields to add for this message definition
		if (isValidString(messageDefinition.getName())) {
			Iterator iter = argumentMap.keySet().iterator();
			while (iter.hasNext()) {
				String keyName = (String)iter.next();
				if (keyName.toLowerCase().startsWith(fldStr)) {
					fieldMap.put(keyName.substring(fldStr.length()), argumentMap.get(keyName));
					fieldsSummary = fieldsSummary  
						+ keyName.substring(fldStr.length())
						+ ": " + argumentMap.get(keyName) + " ;  ";
				}
			}
			
			buildMessageFields(messageDefinition, fieldMap, true);
		}
		
		
		IBusinessProcessWorker IBPworker= null;
		
		try {
			if (!isValidString(messageDefinition.getName())
					&& !isValidString(messageDefinition.getId())) {
				jsonStr = (String) argumentMap.get("messageDefinition");
				jsonStr = fixTheString(jsonStr);
			    JSONObject json = JSONObject.parse(jsonStr);
				messageDefinition= (EventMessage) 
						JsonToJava.deserialize(json, EventMessage.class);				
			}
			
			IBPworker= getWorker();
			
			// The console line for the parameter form includes the id, since a delete may be
			// identified by id alone.
			if (jsonStr != null) {
				System.out.println("Input for deleteEventDefinition: " + jsonStr);
			} else {
				System.out.println("Input for deleteEventDefinition Name: " + messageDefinition.getName()
						+ " id: " + messageDefinition.getId() + " fields: " + fieldsSummary);
			}
			
			rslt = IBPworker.deleteEventDefinition(messageDefinition);
		} catch (Exception e) {
			logger.severe("addEventDefinition exception: "+e.toString());
			e.printStackTrace();
		}
		
		return rslt;

	}

	/**
	 * Ignores the argument map. The result starts as an empty array, so a failed lookup or call
	 * returns an empty array rather than null, while a null from the worker is returned as is.
	 */
	public Object getMediationTypes(Map argumentMap) {
		String[] rslt = new String[0];
		logger.info("getMediationTypes called");
				
		IBusinessProcessWorker IBPworker= null;
		
		try {
			IBPworker= getWorker();
			rslt = IBPworker.getMediationTypes();
		} catch (Exception e) {
			logger.severe("getMediationTypes exception: "+e.toString());
			e.printStackTrace();
		}
		
		return rslt;
	}
	
	// doubles every "\" character in the input
	private String fixTheString(String inputStr) {
		// Doubling makes JSONObject.parse read each backslash of the incoming definition as a
		// literal character instead of the start of a JSON escape. Already doubled pairs are
		// doubled again. A null input throws NullPointerException at the first indexOf, which the
		// calling handler catches and logs.
		String rsltStr = "";
		String wrkStr = inputStr;
		
		// Each pass copies the text up to and including the next backslash, appends one more, then
		// continues after it; for the input a, backslash, b, backslash, c, two passes yield a, two
		// backslashes, b, two backslashes, c.
		int idx = wrkStr.indexOf("\\");
	    while(idx > -1 ) {
	        // we have encountered a "\" character
	    	rsltStr = rsltStr + wrkStr.substring(0, idx + 1) + "\\";
	        wrkStr =  wrkStr.substring(idx + 1);
	    	
	        idx = wrkStr.indexOf("\\");
	    }
	    // get the remaining characters that appear after the last "\" character
	    rsltStr = rsltStr + wrkStr;

	    // With no backslash the loop never runs and the input comes back unchanged.
	    return rsltStr;
	}

	/**
	 * Adds an event processing rule from seven separate parameters or from JSON under
	 * "eventProcessingRuleDefinition". The worker's returned definition is the result; on any
	 * failure the definition as built or parsed is returned rather than null.
	 */
	public Object addEventProcessingRule(Map argumentMap) {
		String eprdStr = null;
		EventProcessingRuleDefinition eprd = new EventProcessingRuleDefinition();
		IBusinessProcessWorker IBPworker = null;
		
		logger.info("addEventToProcessMapping called");
		eprd.setEnterpriseAreaID((String) argumentMap.get("enterpriseAreaID"));
		eprd.setName((String)argumentMap.get("name"));
		eprd.setProcessID((String)argumentMap.get("processID"));
		eprd.setInEventID((String)argumentMap.get("inEventID"));
		eprd.setOutEventID((String)argumentMap.get("outEventID"));
		eprd.setInFormatType((String)argumentMap.get("inFormatType"));
		eprd.setOutFormatType((String)argumentMap.get("outFormatType"));
		
		try {
			// enterpriseAreaID, processID and name are the only required parameters; if any is
			// blank the JSON definition replaces every parameter value, including the event and
			// format fields.
			if (!isValidString(eprd.getEnterpriseAreaID())
					|| !isValidString(eprd.getProcessID())
					|| !isValidString(eprd.getName())) {
				eprdStr = (String) argumentMap.get("eventProcessingRuleDefinition");
				eprdStr = fixTheString(eprdStr);
			    JSONObject json = JSONObject.parse(eprdStr);
				eprd= (EventProcessingRuleDefinition) 
						JsonToJava.deserialize(json, EventProcessingRuleDefinition.class);				
			}
			
			IBPworker= getWorker();
			
			if (eprdStr != null) {
				System.out.println("Input for addEventProcessingRule: " + eprdStr);
			} else {
				System.out.println("Input for addEventProcessingRule Name: " + eprd.toString());
			}
			
			// The worker's answer overwrites eprd, so a null from the worker yields a null result.
			eprd = IBPworker.addEventProcessingRule(eprd);
		} catch (Exception e) {
			logger.severe("addEventProcessingRule exception: "+e.toString());
			e.printStackTrace();
		}
		
		return eprd;
	}

	/**
	 * Changes a rule's incoming event. "id" and "enterpriseAreaID" identify the rule and must both
	 * be non-blank to skip the JSON form; "inEventID" itself is not checked.
	 */
	public Object changeEventProcessingRuleInEvent(Map argumentMap) {
		String eprdStr = null;
		EventProcessingRuleDefinition eprd = new EventProcessingRuleDefinition();
		
		logger.info("changeEventProcessingRuleInEvent called");
		eprd.setId((String)argumentMap.get("id"));
		eprd.setEnterpriseAreaID((String) argumentMap.get("enterpriseAreaID"));
		eprd.setInEventID((String)argumentMap.get("inEventID"));
		
		IBusinessProcessWorker IBPworker= null;
		
		try {
			// The worker is looked up first, so a lookup failure returns the parameter-built
			// definition and never reads the JSON key.
			IBPworker= getWorker();
			
			if (!isValidString(eprd.getId())
					|| !isValidString(eprd.getEnterpriseAreaID())) {
				eprdStr = (String) argumentMap.get("eventProcessingRuleDefinition");
				eprdStr = fixTheString(eprdStr);
			    JSONObject json = JSONObject.parse(eprdStr);
				eprd= (EventProcessingRuleDefinition) 
						JsonToJava.deserialize(json, EventProcessingRuleDefinition.class);				
			}
			
			
			if (eprdStr != null) {
				System.out.println("Input for changeEventProcessingRuleInEvent: " + eprdStr);
			} else {
				System.out.println("Input for changeEventProcessingRuleInEvent Name: " + eprd.toString());
			}
			
			eprd = IBPworker.changeEventProcessingRuleInEvent(eprd);
		} catch (Exception e) {
			logger.severe("changeEventProcessingRuleInEvent exception: "+e.toString());
			e.printStackTrace();
		}
		
		return eprd;
	}

	/**
	 * Changes a rule's outgoing event from "id", "enterpriseAreaID", "processID" and "outEventID".
	 * Only id and area decide whether JSON is read, and on failure the definition as built or
	 * parsed is returned.
	 */
	public Object changeEventProcessingRuleOutEvent(Map argumentMap) {
		String eprdStr = null;
		EventProcessingRuleDefinition eprd = new EventProcessingRuleDefinition();
		
		logger.info("changeEventProcessingRuleOutEvent called");
		eprd.setId((String)argumentMap.get("id"));
		eprd.setEnterpriseAreaID((String) argumentMap.get("enterpriseAreaID"));
		eprd.setProcessID((String)argumentMap.get("processID"));
		eprd.setOutEventID((String)argumentMap.get("outEventID"));
		
		IBusinessProcessWorker IBPworker= null;
		
		try {
			IBPworker= getWorker();
			
			if (!isValidString(eprd.getId())
					|| !isValidString(eprd.getEnterpriseAreaID())) {
				eprdStr = (String) argumentMap.get("eventProcessingRuleDefinition");
				eprdStr = fixTheString(eprdStr);
			    JSONObject json = JSONObject.parse(eprdStr);
				eprd= (EventProcessingRuleDefinition) 
						JsonToJava.deserialize(json, EventProcessingRuleDefinition.class);				
			}
			
			
			if (eprdStr != null) {
				System.out.println("Input for changeEventProcessingRuleOutEvent: " + eprdStr);
			} else {
				System.out.println("Input for changeEventProcessingRuleOutEvent Name: " + eprd.toString());
			}
			
			eprd = IBPworker.changeEventProcessingRuleOutEvent(eprd);
		} catch (Exception e) {
			logger.severe("changeEventProcessingRuleOutEvent exception: "+e.toString());
			e.printStackTrace();
		}
		
		return eprd;
	}

	/**
	 * Changes a rule's input format from "id", "enterpriseAreaID" and "inFormatType", with the
	 * same id-and-area test for the JSON form and the same failure result as the other rule
	 * changes.
	 */
	public Object changeEventProcessingRuleInFormat(Map argumentMap) {
		String eprdStr = null;
		EventProcessingRuleDefinition eprd = new EventProcessingRuleDefinition();
		
		logger.info("changeEventProcessingRuleInFormat called");
		eprd.setId((String)argumentMap.get("id"));
		eprd.setEnterpriseAreaID((String) argumentMap.get("enterpriseAreaID"));
		eprd.setInFormatType((String)argumentMap.get("inFormatType"));
		
		IBusinessProcessWorker IBPworker= null;
		
		try {
			IBPworker= getWorker();
			
			if (!isValidString(eprd.getId())
					|| !isValidString(eprd.getEnterpriseAreaID())) {
				eprdStr = (String) argumentMap.get("eventProcessingRuleDefinition");
				eprdStr = fixTheString(eprdStr);
			    JSONObject json = JSONObject.parse(eprdStr);
				eprd= (EventProcessingRuleDefinition) 
						JsonToJava.deserialize(json, EventProcessingRuleDefinition.class);				
			}
			
			
			if (eprdStr != null) {
				System.out.println("Input for changeEventProcessingRuleInFormat: " + eprdStr);
			} else {
				System.out.println("Input for changeEventProcessingRuleInFormat Name: " + eprd.toString());
			}
			
			eprd = IBPworker.changeEventProcessingRuleInFormat(eprd);
		} catch (Exception e) {
			logger.severe("changeEventProcessingRuleInFormat exception: "+e.toString());
			e.printStackTrace();
		}
		
		return eprd;
	}

	/**
	 * Changes a rule's output format from "id", "enterpriseAreaID", "processID" and
	 * "outFormatType"; JSON under "eventProcessingRuleDefinition" is used when id or area is
	 * blank.
	 */
	public Object changeEventProcessingRuleOutFormat(Map argumentMap) {
		String eprdStr = null;
		EventProcessingRuleDefinition eprd = new EventProcessingRuleDefinition();
		logger.info("changeEventProcessingRuleOutFormat called");
		eprd.setId((String)argumentMap.get("id"));
		eprd.setEnterpriseAreaID((String) argumentMap.get("enterpriseAreaID"));
		eprd.setProcessID((String)argumentMap.get("processID"));
		eprd.setOutFormatType((String)argumentMap.get("outFormatType"));
		
		IBusinessProcessWorker IBPworker= null;
		
		try {
			IBPworker= getWorker();
			
			if (!isValidString(eprd.getId())
					|| !isValidString(eprd.getEnterpriseAreaID())) {
				eprdStr = (String) argumentMap.get("eventProcessingRuleDefinition");
				eprdStr = fixTheString(eprdStr);
			    JSONObject json = JSONObject.parse((String) argumentMap.get("eventProcessingRuleDefinition"));
				eprd= (EventProcessingRuleDefinition) 
						JsonToJava.deserialize(json, EventProcessingRuleDefinition.class);				
			}
			
			
			if (eprdStr != null) {
				System.out.println("Input for changeEventProcessingRuleOutFormat: " + eprdStr);
			} else {
				System.out.println("Input for changeEventProcessingRuleOutFormat Name: " + eprd.toString());
			}
			
			eprd = IBPworker.changeEventProcessingRuleOutFormat(eprd);
		} catch (Exception e) {
			logger.severe("changeEventProcessingRuleOutFormat exception: "+e.toString());
			e.printStackTrace();
		}
		
		return eprd;
	}

	/**
	 * Removes a rule identified by "id" and "enterpriseAreaID", or by the JSON definition when
	 * either is blank; returns the worker's definition, or the input definition on failure.
	 */
	public Object removeEventProcessingRule(Map argumentMap) {
		String eprdStr = null;
		EventProcessingRuleDefinition eprd = new EventProcessingRuleDefinition();
		
		logger.info("removeEventToActionMapping called");
		eprd.setId((String) argumentMap.get("id"));
		eprd.setEnterpriseAreaID((String) argumentMap.get("enterpriseAreaID"));
		
		IBusinessProcessWorker IBPworker= null;
		
		try {
			IBPworker= getWorker();
			
			if (!isValidString(eprd.getId())
					|| !isValidString(eprd.getEnterpriseAreaID())) {
				eprdStr = (String) argumentMap.get("eventProcessingRuleDefinition");
				eprdStr = fixTheString(eprdStr);
			    JSONObject json = JSONObject.parse(eprdStr);
				eprd= (EventProcessingRuleDefinition) 
						JsonToJava.deserialize(json, EventProcessingRuleDefinition.class);				
			}
			

			if (eprdStr != null) {
				System.out.println("Input for removeEventProcessingRule: " + eprdStr);
			} else {
				System.out.println("Input for removeEventProcessingRule Name: " + eprd.toString());
			}
			
			eprd = IBPworker.removeEventProcessingRule(eprd);
		} catch (Exception e) {
			logger.severe("removeEventProcessingRule exception: "+e.toString());
			e.printStackTrace();
		}
		
		return eprd;
	}

	/**
	 * Removes a rule by "name" alone, falling back to the JSON definition when the name is blank;
	 * the result follows the other rule handlers.
	 */
	public Object removeEventProcessingRuleByName(Map argumentMap) {
		String eprdStr = null;
		EventProcessingRuleDefinition eprd = new EventProcessingRuleDefinition();
		
		logger.info("removeEventProcessingRuleByName called");
		eprd.setName((String) argumentMap.get("name"));
		
		IBusinessProcessWorker IBPworker= null;
		
		try {
			IBPworker= getWorker();
			
			if (!isValidString(eprd.getName())) {
				eprdStr = (String) argumentMap.get("eventProcessingRuleDefinition");
				eprdStr = fixTheString(eprdStr);
			    JSONObject json = JSONObject.parse(eprdStr);
				eprd= (EventProcessingRuleDefinition) 
						JsonToJava.deserialize(json, EventProcessingRuleDefinition.class);				
			}
			

			if (eprdStr != null) {
				System.out.println("Input for removeEventProcessingRuleByName: " + eprdStr);
			} else {
				System.out.println("Input for removeEventProcessingRuleByName Name: " + eprd.toString());
			}
			
			eprd = IBPworker.removeEventProcessingRuleByName(eprd);
		} catch (Exception e) {
			logger.severe("removeEventProcessingRule exception: "+e.toString());
			e.printStackTrace();
		}
		
		return eprd;
	}

	/**
	 * Passes "wsdlURI" unchecked to the worker and returns its WSDL data. Only TransientException
	 * is caught, so other exceptions propagate.
	 */
	public Object getWsdlData(Map argumentMap) {
		WsdlData rslt = null;
		logger.info("getWsdlData called");		
				
		String wsdlURI = (String) argumentMap.get("wsdlURI");
		
		IBusinessProcessWorker IBPworker= null;

		try {
			IBPworker= getWorker();
			System.out.println("Input for getWsdlData Name: " + wsdlURI);
			
			rslt = IBPworker.getWsdlData(wsdlURI);
		} catch (TransientException e) {
			logger.severe("getWsdlData exception: "+e.toString());
			e.printStackTrace();
		}
		
		return rslt;
	}

	/**
	 * Ignores the argument map and returns the worker's list of web service operations; only
	 * TransientException is caught.
	 */
	public Object getWebServices(Map argumentMap) {
		ArrayList <WebServiceOperationData>  rslt = null;
		logger.info("getWsdlData called");		
				
		IBusinessProcessWorker IBPworker= null;

		try {
			IBPworker= getWorker();
			rslt = IBPworker.getWebServices();
		} catch (TransientException e) {
			logger.severe("getWebServices exception: "+e.toString());
			e.printStackTrace();
		}
		
		return rslt;
	}

	/**
	 * Has no parameter form: the mapping always comes from JSON under
	 * "eventToBusinessProcessFieldDefinition", with backslashes doubled. A missing key fails
	 * inside fixTheString, so null is returned without any worker lookup.
	 */
	public Object eventToProcessMessageMappings(Map argumentMap) {
		EventProcessingRuleDefinition rslt = null;
		IBusinessProcessWorker IBPworker = null;
		String eprdStr = null;
		
		logger.info("eventToProcessMessageMappings called");
		
		try {
			EventToBusinessProcessMessageMappingDefinition e2bpmm = null;
			
			eprdStr = (String) argumentMap.get("eventToBusinessProcessFieldDefinition");
			eprdStr = fixTheString(eprdStr);
		    JSONObject json = JSONObject.parse(eprdStr);
			e2bpmm= (EventToBusinessProcessMessageMappingDefinition) 
					JsonToJava.deserialize(json, EventToBusinessProcessMessageMappingDefinition.class);				
			IBPworker= getWorker();
		
			System.out.println("Input for eventToProcessMessageMappings: " + eprdStr);
			
			rslt = IBPworker.eventToProcessMessageMappings(e2bpmm);
		} catch (Exception e) {
			logger.severe("eventToProcessMessageMappings exception: "+e.toString());
			e.printStackTrace();
		}
		
		return rslt;
		
	}

	/**
	 * Same JSON input and failure handling as eventToProcessMessageMappings; it differs only in
	 * calling the worker's eventToProcessMessageMappingsNoFlushCache.
	 */
	public Object eventToProcessMessageMappingsNoFlushCache(Map argumentMap) {
		EventProcessingRuleDefinition rslt = null;
		IBusinessProcessWorker IBPworker = null;
		String eprdStr = null;
		
		logger.info("eventToProcessMessageMappingsNoFlushCache called");
		
		try {
			EventToBusinessProcessMessageMappingDefinition e2bpmm = null;
			
			eprdStr = (String) argumentMap.get("eventToBusinessProcessFieldDefinition");
			eprdStr = fixTheString(eprdStr);
		    JSONObject json = JSONObject.parse(eprdStr);
			e2bpmm= (EventToBusinessProcessMessageMappingDefinition) 
					JsonToJava.deserialize(json, EventToBusinessProcessMessageMappingDefinition.class);				
			IBPworker= getWorker();
		
			System.out.println("Input for eventToProcessMessageMappingsNoFlushCache: " + eprdStr);
			
			rslt = IBPworker.eventToProcessMessageMappingsNoFlushCache(e2bpmm);
		} catch (Exception e) {
			logger.severe("eventToProcessMessageMappingsNoFlushCache exception: "+e.toString());
			e.printStackTrace();
		}
		
		return rslt;
	}

	/**
	 * Creates a business process from "name", "isEnabled", "isTransactional", "inMsgId" and
	 * "outMsgId", or from JSON under "processDefinition" when the name is blank. The result starts
	 * as an empty BusinessProcessResult, so any failure returns that object rather than null.
	 */
	public Object createBusinessProcess(Map argumentMap) {
		BusinessProcessResult rslt = new BusinessProcessResult();
		String bpStr = null;
		BusinessProcess bp = new BusinessProcess();
		IBusinessProcessWorker IBPworker = null;
		
		logger.info("createBusinessProcess called");
		bp.setName((String) argumentMap.get("name"));
		// parseBoolean gives true only for "true" in any letter case; a missing key, "yes" or "1"
		// all give false.
		bp.setEnabled(Boolean.parseBoolean((String)argumentMap.get("isEnabled")));
		bp.setTransactional(Boolean.parseBoolean((String)argumentMap.get("isTransactional")));
		String inMsgId = (String)argumentMap.get("inMsgId"); 
		String outMsgId = (String)argumentMap.get("outMsgId");
		// The message objects carry only an id and are created only for non-blank ids, so a
		// missing id leaves that message unset.
		if (isValidString(inMsgId)) {
			bp.setInmessage(new BusinessProcessMessage());
			bp.getInmessage().setId(inMsgId);
		}
		if (isValidString(outMsgId)) {
			bp.setOutmessage(new BusinessProcessMessage());
			bp.getOutmessage().setId(outMsgId);
		}
		
		try {
			IBPworker= getWorker();
			
			// The JSON form is parsed without backslash doubling and replaces the whole object,
			// including the flags and message ids set above.
			if (!isValidString(bp.getName()) ) {
				bpStr = (String) argumentMap.get("processDefinition");
			    JSONObject json = JSONObject.parse(bpStr);
			    bp= (BusinessProcess) 
					JsonToJava.deserialize(json, BusinessProcess.class);				
			}
			
			if (bpStr != null) {
				System.out.println("Input for createBusinessProcess: " + bpStr);
			} else {
				System.out.println("Input for createBusinessProcess: " + bp.toString());
			}
			
			rslt = IBPworker.createBusinessProcess(bp);
		} catch (Exception e) {
			logger.severe("createBusinessProcess exception: "+e.toString());
			e.printStackTrace();
		}
		
		return rslt;
	}

	/**
	 * Deletes the process given by "id", or by JSON under "processDefinition" when the id is
	 * blank; any failure returns an empty BusinessProcessResult.
	 */
	public Object deleteBusinessProcess(Map argumentMap) {
		BusinessProcessResult rslt = new BusinessProcessResult();
		String bpStr = null;
		BusinessProcess bp = new BusinessProcess();
		IBusinessProcessWorker IBPworker = null;
		
		logger.info("deleteBusinessProcess called");
		bp.setId((String) argumentMap.get("id"));
		
		try {
			IBPworker= getWorker();
			
			if (!isValidString(bp.getId()) ) {
				bpStr = (String) argumentMap.get("processDefinition");
			    JSONObject json = JSONObject.parse(bpStr);
			    bp= (BusinessProcess) 
					JsonToJava.deserialize(json, BusinessProcess.class);				
			}
			
			if (bpStr != null) {
				System.out.println("Input for deleteBusinessProcess: " + bpStr);
			} else {
				System.out.println("Input for deleteBusinessProcess: " + bp.toString());
			}
			
			rslt = IBPworker.deleteBusinessProcess(bp);
		} catch (Exception e) {
			logger.severe("deleteBusinessProcess exception: "+e.toString());
			e.printStackTrace();
		}
		
		return rslt;
	}

	/**
	 * Adds a web service operation to a process. The "webserviceURL" parameter is stored as the
	 * operation's web service id, and JSON under "processOperationDefinition" replaces all
	 * parameters when the name or that id is blank. On failure the operation as built or parsed is
	 * returned.
	 */
	public Object addOperationToBusinessProcess(Map argumentMap) {
		String bpStr = null;
		BusinessProcessWebServiceOperation bpo = new BusinessProcessWebServiceOperation();
		IBusinessProcessWorker IBPworker = null;
		
		logger.info("addOperationToBusinessProcess called");
		bpo.setWebServiceId((String) argumentMap.get("webserviceURL"));
		bpo.setName((String) argumentMap.get("name"));
		bpo.setPreviousOperationId((String) argumentMap.get("previousWebServiceId"));
		bpo.setParentContainerId((String) argumentMap.get("parentId"));
		bpo.setParentContainerId((String) argumentMap.get("businessProcessId"));
		
		try {
			IBPworker= getWorker();
			
			if (!isValidString(bpo.getName()) 
					|| !isValidString(bpo.getWebServiceId())) {
				bpStr = (String) argumentMap.get("processOperationDefinition");
			    JSONObject json = JSONObject.parse(bpStr);
			    bpo= (BusinessProcessWebServiceOperation) 
					JsonToJava.deserialize(json, BusinessProcessWebServiceOperation.class);				
			}
			

			if (bpStr != null) {
				System.out.println("Input for addOperationToBusinessProcess: " + bpStr);
			} else {
				System.out.println("Input for addOperationToBusinessProcess: " + bpo.toString());
			}
			
			bpo = IBPworker.addOperationToBusinessProcess(bpo);
		} catch (Exception e) {
			logger.severe("addOperationToBusinessProcess exception: "+e.toString());
			e.printStackTrace();
		}
		
		return bpo;
	}

	/**
	 * Removes an operation from a process, identified by "id" with previous-operation and parent
	 * values; returns the worker's operation, or the input operation when anything fails.
	 */
	public Object deleteOperationFromBusinessProcess(Map argumentMap) {
		String bpStr = null;
		BusinessProcessWebServiceOperation bpo = new BusinessProcessWebServiceOperation();
		IBusinessProcessWorker IBPworker = null;
		
		logger.info("deleteOperationFromBusinessProcess called");
		bpo.setId((String) argumentMap.get("id"));
		bpo.setPreviousOperationId((String) argumentMap.get("previousWebServiceId"));
		bpo.setParentContainerId((String) argumentMap.get("parentId"));
		bpo.setParentContainerId((String) argumentMap.get("businessProcessId"));
		
		try {
			IBPworker= getWorker();
			
			// The JSON definition is read only when no id was passed as a parameter.
			if (!isValidString(bpo.getId())) {
				bpStr = (String) argumentMap.get("processOperationDefinition");
			    JSONObject json = JSONObject.parse(bpStr);
			    bpo= (BusinessProcessWebServiceOperation) 
					JsonToJava.deserialize(json, BusinessProcessWebServiceOperation.class);				
			}
			

			if (bpStr != null) {
				System.out.println("Input for deleteOperationFromBusinessProcess: " + bpStr);
			} else {
				System.out.println("Input for deleteOperationFromBusinessProcess: " + bpo.toString());
			}
			
			bpo = IBPworker.deleteOperationFromBusinessProcess(bpo);
		} catch (Exception e) {
			logger.severe("deleteOperationFromBusinessProcess exception: "+e.toString());
			e.printStackTrace();
		}
		
		return bpo;
	}

	/**
	 * Looks up the activities of the process given by "id", or by JSON under "processDefinition"
	 * when the id is blank. The result starts as an empty detailed definition, which is what a
	 * failure returns.
	 */
	public Object getActivitiesOfBusinessProcess(Map argumentMap) {
		String bpStr = null;
		BusinessProcessDetailedDefinition bpdd = new BusinessProcessDetailedDefinition();
		BusinessProcess bp = new BusinessProcess();
		IBusinessProcessWorker IBPworker = null;
		
		logger.info("getActivitiesOfBusinessProcess called");
		bp.setId((String) argumentMap.get("id"));
		
		try {
			IBPworker= getWorker();
			
			if (!isValidString(bp.getId()) ) {
				bpStr = (String) argumentMap.get("processDefinition");
			    JSONObject json = JSONObject.parse(bpStr);
			    bp= (BusinessProcess) 
					JsonToJava.deserialize(json, BusinessProcess.class);				
			}

			if (bpStr != null) {
				System.out.println("Input for getActivitiesOfBusinessProcess: " + bpStr);
			} else {
				System.out.println("Input for getActivitiesOfBusinessProcess: " + bpdd.toString());
			}
			
			bpdd = IBPworker.getActivitiesOfBusinessProcess(bp);
		} catch (Exception e) {
			logger.severe("getActivitiesOfBusinessProcess exception: "+e.toString());
			e.printStackTrace();
		}
		
		return bpdd;
	}

	/**
	 * Ignores the argument map; returns the worker's assignment macro names, or null on failure.
	 */
	public Object getAssignmentMacros(Map argumentMap) {
		ArrayList<String>  rslt = null;
		logger.info("getAssignmentMacros called");		
				
		IBusinessProcessWorker IBPworker= null;

		try {
			IBPworker= getWorker();
			rslt = IBPworker.getAssignmentMacros();
		} catch (Exception e) {
			logger.severe("getAssignmentMacros exception: "+e.toString());
			e.printStackTrace();
		}
		
		return rslt;
	}

	/**
	 * Ignores the argument map; returns the worker's conditional macro names, or null on failure.
	 */
	public Object getConditionalMacros(Map argumentMap) {
		ArrayList<String>  rslt = null;
		logger.info("getConditionalMacros called");		
				
		IBusinessProcessWorker IBPworker= null;

		try {
			IBPworker= getWorker();
			rslt = IBPworker.getConditionalMacros();
		} catch (Exception e) {
			logger.severe("getAssignmentMacros exception: "+e.toString());
			e.printStackTrace();
		}
		
		return rslt;
	}	
	
	/**
	 * Takes the mapping only as JSON under "mappingDefinition", parsed without backslash doubling.
	 * Any exception, including a missing key, returns null.
	 */
	public Object addFieldMappingToFlowNode(Map argumentMap) {
		BusinessProcessWebServiceOperation bpwso = null;
		JSONObject json;
		String bpwsoStr = null;
		
		IBusinessProcessWorker IBPworker= null;
		
		logger.info("addFieldMappingToFlowNode called");
		
		try {
			IBPworker= getWorker();
	
			json = JSONObject.parse((String) argumentMap.get("mappingDefinition"));
			bpwsoStr = (String) argumentMap.get("mappingDefinition");
			bpwso = (BusinessProcessWebServiceOperation) JsonToJava.deserialize(json,
							BusinessProcessWebServiceOperation.class);
			System.out.println("Input for addFieldMappingToFlowNode: " + bpwsoStr);
			// If deserialization yields null, the worker is not called and an operation object
			// with return code -1 and an error status is returned instead.
			if (bpwso != null) {
				bpwso = IBPworker.addFieldMappingToFlowNode(bpwso);
			} else {
				bpwso = new BusinessProcessWebServiceOperation();
				bpwso.setReturnCode(-1);
				bpwso.setOperationStatus("Error Occurred: Invalid input parameters passed.");
			}
			
		} catch (Exception e) {
			logger.severe("addFieldMappingToFlowNode exception: " + e.toString());
			e.printStackTrace();
		}

		return bpwso;
	}	
	
	/**
	 * Ignores the argument map; returns the worker's operation status, or null on failure.
	 */
	public Object activateNewConfiguration(Map argumentMap) {
		OperationStatus rslt = null;
		logger.info("activateNewConfiguration called");		
				
		IBusinessProcessWorker IBPworker= null;

		try {
			IBPworker= getWorker();
			rslt = IBPworker.activateNewConfiguration();
		} catch (Exception e) {
			logger.severe("activateNewConfiguration exception: "+e.toString());
			e.printStackTrace();
		}
		
		return rslt;
	}	
	
	/**
	 * Ignores the argument map; returns the worker's installed application names, or null on
	 * failure.
	 */
	public Object getInstalledApplicationNames(Map argumentMap) {
		InstalledApplications rslt = null;
		logger.info("getInstalledApplicationNames called");		
				
		IBusinessProcessWorker IBPworker= null;

		try {
			IBPworker= getWorker();
			rslt = IBPworker.getInstalledApplicationNames();
		} catch (Exception e) {
			logger.severe("getInstalledApplicationNames exception: "+e.toString());
			e.printStackTrace();
		}
		
		return rslt;
	}	
	
	/**
	 * Installs the process given by "id", or by JSON under "processDefinition" when the id is
	 * blank; any failure returns an empty BusinessProcessResult.
	 */
	public Object installAProcess(Map argumentMap) {
		BusinessProcessResult rslt = new BusinessProcessResult();
		String bpStr = null;
		BusinessProcess bp = new BusinessProcess();
		IBusinessProcessWorker IBPworker = null;
		
		logger.info("installAProcess called");
		bp.setId((String) argumentMap.get("id"));
		
		try {
			IBPworker= getWorker();
			
			if (!isValidString(bp.getId()) ) {
				bpStr = (String) argumentMap.get("processDefinition");
			    JSONObject json = JSONObject.parse(bpStr);
				bp= (BusinessProcess) 
						JsonToJava.deserialize(json, BusinessProcess.class);				
			}

			System.out.println("Input for installAProcess: " + bpStr);
			
			rslt = IBPworker.installAProcess(bp);
		} catch (Exception e) {
			logger.severe("installAProcess exception: "+e.toString());
			e.printStackTrace();
		}
		
		return rslt;
	}

	/**
	 * Looks up one message by "id" or "name", or by JSON under "messageDefinition" when both are
	 * blank; the worker receives a single lookup string, and on failure the message object as
	 * built or parsed is returned.
	 */
	public Object listAnEventMessage(Map argumentMap) {
		String bpStr = null;
		BusinessProcessMessage bpm = new BusinessProcessMessage();
		IBusinessProcessWorker IBPworker = null;
		
		logger.info("listAnEventMessage called");
		bpm.setId((String) argumentMap.get("id"));
		bpm.setName((String) argumentMap.get("name"));

		try {
			IBPworker= getWorker();
			
			if (!isValidString(bpm.getId())
					&& !isValidString(bpm.getName())) {
				bpStr = (String) argumentMap.get("messageDefinition");
				JSONObject json = JSONObject.parse(bpStr);
				bpm = (BusinessProcessMessage) JsonToJava.deserialize(json,
						BusinessProcessMessage.class);
			}

			if (bpStr != null) {
				System.out.println("Input for listAnEventMessage: " + bpStr);
			} else {
				System.out.println("Input for listAnEventMessage: " + bpm.toString());
			}
			
			// The id wins over the name, e.g. id "42" with name "temp" sends "42"; the name is
			// sent only when the id is blank, and may itself be blank after the JSON form.
			if (isValidString(bpm.getId())) {
				bpStr = bpm.getId();
			} else {
				bpStr = bpm.getName();
			}
			
			bpm = IBPworker.listAnEventMessage(bpStr);
		} catch (Exception e) {
			logger.severe("listAnEventMessage exception: "+e.toString());
			e.printStackTrace();
		}
		
		return bpm;
	}
	
	/**
	 * Imports a configuration from "name", "number" and "url", which all must be non-blank, or
	 * else from JSON under "configurationDefinition"; returns the worker's configuration, or the
	 * input one on failure.
	 */
	public Object importTheConfiguration(Map argumentMap) {
		String bpStr = null;
		ModelConfiguration mc = new ModelConfiguration();
		IBusinessProcessWorker IBPworker = null;
		
		logger.info("importTheConfiguration called");
		mc.setVersionName((String) argumentMap.get("name"));
		mc.setVersionNumber((String) argumentMap.get("number"));
		mc.setUrlStr((String) argumentMap.get("url"));
		
		try {
			IBPworker= getWorker();
			
			if (!isValidString(mc.getVersionName())
				|| !isValidString(mc.getVersionNumber())
				|| !isValidString(mc.getUrlStr())) {
			bpStr = (String) argumentMap.get("configurationDefinition");
		    JSONObject json = JSONObject.parse(bpStr);
			mc= (ModelConfiguration) 
					JsonToJava.deserialize(json, ModelConfiguration.class);				
			}
			

			if (bpStr != null) {
				System.out.println("Input for importTheConfiguration: " + bpStr);
			} else {
				System.out.println("Input for importTheConfiguration: " + mc.toString());
			}
			
			mc = IBPworker.importTheConfiguration(mc);
		} catch (Exception e) {
			logger.severe("importTheConfiguration exception: "+e.toString());
			e.printStackTrace();
		}
		
		return mc;
	}

	/**
	 * Ignores the argument map; returns the worker's status after it flushes its cache, or null on
	 * failure.
	 */
	public Object flushCache(Map argumentMap) {
		OperationStatus rslt = null;
		logger.info("flushCache called");		
				
		IBusinessProcessWorker IBPworker= null;

		try {
			IBPworker= getWorker();
			rslt = IBPworker.flushCache();
		} catch (Exception e) {
			logger.severe("flushCache exception: "+e.toString());
			e.printStackTrace();
		}
		
		return rslt;
	}		
	
	/**
	 * Sets the return class name of a web service operation from "id" and "className", which must
	 * both be non-blank, or else from JSON under "webServiceDefinition"; returns the worker's
	 * data, or the input object on failure.
	 */
	public Object changeWSOperReturnClassName(Map argumentMap) {
		String bpStr = null;
		WebServiceOperationClassNameData bpm = new WebServiceOperationClassNameData();
		IBusinessProcessWorker IBPworker = null;
		
		logger.info("changeWSOperReturnClassName called");
		bpm.setClassName((String) argumentMap.get("className"));
		bpm.setId((String) argumentMap.get("id"));

		try {
			IBPworker= getWorker();
			
			if (!isValidString(bpm.getId())
					|| !isValidString(bpm.getClassName())) {
				bpStr = (String) argumentMap.get("webServiceDefinition");
				JSONObject json = JSONObject.parse(bpStr);
				bpm = (WebServiceOperationClassNameData) JsonToJava.deserialize(json,
						WebServiceOperationClassNameData.class);
			}

			if (bpStr != null) {
				System.out.println("Input for changeWSOperReturnClassName: " + bpStr);
			} else {
				System.out.println("Input for changeWSOperReturnClassName: " + bpm.toString());
			}
			
			bpm = IBPworker.changeWSOperReturnClassName(bpm);
		} catch (Exception e) {
			logger.severe("changeWSOperReturnClassName exception: "+e.toString());
			e.printStackTrace();
		}
		
		return bpm;
	}	
	
}
