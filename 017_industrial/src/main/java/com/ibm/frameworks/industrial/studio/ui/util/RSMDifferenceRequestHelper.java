/*
 * Reads and updates human tasks and model-difference files over HTTP. Each public method adds a
 * REST path to a host prefix, fills any {0} slot with a task id or file name, and sends the
 * request through an inherited helper call. It prints the raw response to the console and returns
 * it. The two task-list methods parse the response into BPTaskInfo records, keeping only tasks
 * named bpelProcessName whose state is in BPTaskInfo.validStates. A single instance, reached
 * through getDefault_2 or getDefault, is shared by all callers.
 */
package com.ibm.frameworks.industrial.studio.ui.util;

import com.ibm.frameworks.industrial.bpm.BPTaskInfo;

import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.logging.Logger;

public class RSMDifferenceRequestHelper extends RSMVisualRequestHelper{

	private static Logger logger = Logger.getLogger(RSMPNIDRequestHelper.class.getName());
	/**
	 * Created on the first call to getDefault_2; the private constructor leaves that method as the
	 * only way to get an instance.
	 */
	private static RSMDifferenceRequestHelper idefault = null;
	/**
	 * Copies the value of rsmhostURL when the class is initialised, so later changes to rsmhostURL
	 * do not reach it; assign this field directly to use another host.
	 */
	public static String bpmhostURL = rsmhostURL;
	public static String modelDifferenceshostURL = rsmhostURL;
	/**
	 * Used in two places: getTaskInfo filters on it client side, and the whereClause below filters
	 * on it server side.
	 */
	public static final String bpelProcessName = "CreateAndLoadModelInstance$ApproveChanges";
	private final static String getHumanTasksToClaimData = "/rest/bpm/htm/v1/tasks/filter";
	private final static String getHumanTasksToClaimFilterData2 = "/rest/bpm/htm/v1/tasks/filter?whereClause=TASK.STATE=TASK.STATE.STATE_READY OR TASK.STATE=TASK.STATE.STATE_CLAIMED";
	private final static String getHumanTasksToClaimFilterData = "/rest/bpm/htm/v1/tasks/filter?whereClause= (TASK.NAME='" + bpelProcessName + "' and TASK.STATE=TASK.STATE.STATE_READY) ";
	private final static String getHumanTasksQueryTableData = "/rest/bpm/htm/v1/tasks/queryTables";
	private final static String getHumanTasksQueryTableAttributesData = "/rest/bpm/htm/v1/tasks/queryTable/TASK/attributes";
	/**
	 * Each {0} in these task paths is replaced with the task's getTkiid() by MessageFormat.format.
	 */
	private final static String getHumanTasksInputData = "/rest/bpm/htm/v1/task/{0}/input";
	private final static String setHumanTasksOutputData = "/rest/bpm/htm/v1/task/{0}/output";
	private final static String getHumanTasksOutputData = "/rest/bpm/htm/v1/task/{0}/output?new=false";
	private final static String completeHumanTasksOutputData = "/rest/bpm/htm/v1/task/{0}?action=complete";
	private final static String claimHumanTasksOutputData = "/rest/bpm/htm/v1/task/{0}?action=claim";
	private final static String getHumanTasksRoleData = "/rest/bpm/htm/v1/task/{0}/role/UNAUTHENTICATED";
	public final static String readModelDifferencesFile = "/IndFrwksSolutionStudioWeb/SolutionStudio?rqstType=readModelDifferenceFile&fileName={0}";

	/**
	 * Slots {0}, {1} and {2} take comments, approved and bulkLoad, in that order, after escapeXml;
	 * a null value stays null there and MessageFormat writes it as the text null.
	 */
	private static String responseData = "<?xml version=\"1.0\" encoding=\"UTF-8\"?> <p:reviewAndAcceptChangesResponse "
			+ "xsi:type=\"p:reviewAndAcceptChangesResponse_._type\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" "
			+ "xmlns:p=\"http://www.ibm.com/xmlns/prod/frameworks/industrial/mm/ReviewAndAcceptChanges\"> \n\t  "
			+ "<comments>{0}</comments> \n\t <approved>{1}</approved> \n\t <bulkLoad>{2}</bulkLoad> \n </p:reviewAndAcceptChangesResponse>";

	/**
	 * Lists the matching tasks, then fetches the input of each one in turn.
	 */
	public static void main(String[] args) {
		ArrayList<BPTaskInfo> taskList = RSMDifferenceRequestHelper.getDefault_2().findBPHumanTasksToClaimDataRequest();
		for (int i = 0; i < taskList.size(); i++) {
			RSMDifferenceRequestHelper.getDefault_2().findBPHumanTasksInputData(taskList.get(i));
		}
	}

	private RSMDifferenceRequestHelper() {
		
	}
	
	/**
	 * Creates the instance on the first call; every later call returns that same object.
	 */
	public static RSMDifferenceRequestHelper getDefault_2() {
		if (idefault == null) {
			idefault = new RSMDifferenceRequestHelper();
		}
		return idefault;
	}
	
	/**
	 * Form-encodes the file name as UTF-8 so it can be passed as a query value; for example "a
	 * b.xml" becomes "a+b.xml". If encoding throws, the raw name is used.
	 */
	public String readModelDifferencesFileData(String fileName) {
		String rslt = null;
		try {
			fileName = URLEncoder.encode(fileName,"UTF-8");
		} catch (Exception e) {
			//Ignore exception and use name as is.
		}
		String aURL = modelDifferenceshostURL +  MessageFormat.format(readModelDifferencesFile,fileName);
		// The inherited object call returns an object, and toString turns it into the returned
		// text.
		rslt = makeObjectURLCall(aURL).toString();
		if ((rslt == null)||(!(rslt instanceof String))) {
			System.out.println("readModelDifferencesFileData Error: ");
		} else{
			System.out.println("Result: " + rslt);
		}
		return rslt;
	}

		
	public String getBPHumanTasksRoleData(BPTaskInfo task) {
		String rslt = null;
		String aURL = bpmhostURL + MessageFormat.format(getHumanTasksRoleData,task.getTkiid());
		rslt = makeHTTPCall(aURL,"GET",null);
		if ((rslt == null)||(!(rslt instanceof String))) {
			System.out.println("getBPHumanTasksRoleData Error: ");
		} else{
			System.out.println("Result: " + rslt);
		}
		return rslt;
	}
	
	/**
	 * Sends a PUT with the claim action and no body; the complete method below follows the same
	 * pattern.
	 */
	public String claimBPHumanTasksOutputData(BPTaskInfo task) {
		String rslt = null;
		String aURL = bpmhostURL + MessageFormat.format(claimHumanTasksOutputData,task.getTkiid());
		rslt = makeHTTPCall(aURL,"PUT",null);
		if ((rslt == null)||(!(rslt instanceof String))) {
			System.out.println("claimBPHumanTasksOutputData Error: ");
		} else{
			System.out.println("Result: " + rslt);
		}
		return rslt;
	}
	
	public String completeBPHumanTasksOutputData(BPTaskInfo task) {
		String rslt = null;
		String aURL = bpmhostURL + MessageFormat.format(completeHumanTasksOutputData,task.getTkiid());
		rslt = makeHTTPCall(aURL,"PUT",null);
		if ((rslt == null)||(!(rslt instanceof String))) {
			System.out.println("completeBPHumanTasksOutputData Error: ");
		} else{
			System.out.println("Result: " + rslt);
		}
		return rslt;
	}
	
	/**
	 * Reads the output already stored for the task, as the new=false query asks, rather than a new
	 * one.
	 */
	public String getBPHumanTasksOutputData(BPTaskInfo task) {
		String rslt = null;
		String aURL = bpmhostURL + MessageFormat.format(getHumanTasksOutputData,task.getTkiid());
		rslt = makeHTTPCall(aURL,"GET",null);
		if ((rslt == null)||(!(rslt instanceof String))) {
			System.out.println("getBPHumanTasksOutputData Error: ");
		} else{
			System.out.println("Result: " + rslt);
		}
		return rslt;
	}
	
	/**
	 * Builds the response XML from escaped values and sends it as the body of a PUT; for example
	 * comments "a<b" are written as <comments>a&lt;b</comments>.
	 */
	public String setBPHumanTasksOutputData(BPTaskInfo task, String comments, String approved, String bulkLoad) {
		String rslt = null;
		String data = MessageFormat.format(responseData, escapeXml(comments), escapeXml(approved), escapeXml(bulkLoad));
		System.out.println("response Data: " + data);
		String aURL = bpmhostURL + MessageFormat.format(setHumanTasksOutputData,task.getTkiid());
		rslt = makeHTTPCall(aURL,"PUT",data);
		if ((rslt == null)||(!(rslt instanceof String))) {
			System.out.println("setBPHumanTasksOutputData Error: ");
		} else{
			System.out.println("Result: " + rslt);
		}
		return rslt;
	}
	
	// Escapes XML markup characters so values cannot alter the response document.
	private static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		// The '&' must be replaced first. Otherwise the '&' added by the later replacements would
		// be escaped a second time; for example "<" would end up as "&amp;lt;".
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
	
	/**
	 * Unlike the role, claim and output methods, this one uses makeURLCall with no HTTP method or
	 * body.
	 */
	public String findBPHumanTasksInputData(BPTaskInfo task) {
		String rslt = null;
		String aURL = bpmhostURL + MessageFormat.format(getHumanTasksInputData,task.getTkiid());
		rslt = makeURLCall(aURL);
		if ((rslt == null)||(!(rslt instanceof String))) {
			System.out.println("findBPHumanTasksInputData Error: ");
		} else{
			System.out.println("Result: " + rslt);
		}
		return rslt;
	}
	
		
	/**
	 * Returns null when the call gives no result; otherwise it returns the tasks kept by
	 * getTaskInfo, which may be an empty list.
	 */
	public ArrayList<BPTaskInfo> findBPHumanTasksToClaimDataRequest() {
		ArrayList<BPTaskInfo> taskList = null;
		String rslt = null;
		String aURL = bpmhostURL + getHumanTasksToClaimData;
		rslt = makeURLCall(aURL);
		if ((rslt == null)||(!(rslt instanceof String))) {
			System.out.println("getHumanTasksToClaimData Error: ");
		} else{
			System.out.println("Result: " + rslt);
			taskList = getTaskInfo(rslt);
		}
		return taskList;
	}
	
	/**
	 * Same as findBPHumanTasksToClaimDataRequest, but the server first filters by name and ready
	 * state; getTaskInfo still applies its own filter.
	 */
	public ArrayList<BPTaskInfo> findBPHumanTasksToClaimDataRequestFilter() {
		ArrayList<BPTaskInfo> taskList = null;
		String rslt = null;
		String aURL = bpmhostURL + getHumanTasksToClaimFilterData;
		rslt = makeURLCall(aURL);
		if ((rslt == null)||(!(rslt instanceof String))) {
			System.out.println("getHumanTasksToClaimFilterData Error: ");
		} else{
			System.out.println("Result: " + rslt);
			taskList = getTaskInfo(rslt);
		}
		return taskList;
	}
	
	/**
	 * Splits the response text on '{' instead of fully parsing it. Parsing starts at the first
	 * "[{", so text with no such pair gives an empty list.
	 */
	private ArrayList<BPTaskInfo> getTaskInfo(String data) {
		ArrayList<BPTaskInfo> taskList = new ArrayList<BPTaskInfo>();
		String startStr = "[{";
		int cnt = data.indexOf(startStr);
		if (cnt > -1) {
			// Starting one character past the match keeps the '{' as the first delimiter. For
			// example, [{"a":1},{"b":2}] yields the tokens "a":1}, and "b":2}], and each token
			// becomes one BPTaskInfo.
			StringTokenizer st = new StringTokenizer(data.substring(cnt+1),"{");
			while (st.hasMoreTokens()) {
				BPTaskInfo bpTskInfo = new BPTaskInfo(st. nextToken());
				// only add task we are interested in...
				if (bpTskInfo.getName().equalsIgnoreCase(bpelProcessName)) {
					// The name and state checks ignore case; the break stops a task from being
					// added twice when more than one validStates entry matches its state.
					for (int i = 0; i < BPTaskInfo.validStates.length; i++) {
						if (bpTskInfo.getState().equalsIgnoreCase(BPTaskInfo.validStates[i])) {
							taskList.add(bpTskInfo);
							break;
						}
					}
				}
			}
		}
		return taskList;
	}
	
	/**
	 * Runs a GET through makeURLCall on the query-table path, with no task id to fill in; the
	 * attributes method below works the same way.
	 */
	public String findBPHumanTaskQueryTables() {
		String rslt = null;
		String aURL = bpmhostURL + getHumanTasksQueryTableData;
		rslt = makeURLCall(aURL);
		if ((rslt == null)||(!(rslt instanceof String))) {
			System.out.println("findBPHumanTaskQueryTables Error: ");
		} else{
			System.out.println("Result: " + rslt);
		}
		return rslt;
	}
	
	public String findHumanTasksQueryTableAttributes() {
		String rslt = null;
		String aURL = bpmhostURL + getHumanTasksQueryTableAttributesData;
		rslt = makeURLCall(aURL);
		if ((rslt == null)||(!(rslt instanceof String))) {
			System.out.println("findBPHumanTaskQueryTables Error: ");
		} else{
			System.out.println("Result: " + rslt);
		}
		return rslt;
	}

	/**
	 * Returns the same shared instance as getDefault_2, typed as the base class.
	 */
	public static RSMVisualRequestHelper getDefault() {
		return getDefault_2();
	}
	
}
