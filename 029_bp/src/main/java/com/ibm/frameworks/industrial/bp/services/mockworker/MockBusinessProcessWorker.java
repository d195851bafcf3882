/*
 * Serves fixed sample data in place of a live business-process back end. A static initializer
 * builds, once per class load, two processes, their four in and out messages and one invocation
 * record, and stamps each with its own copy of the same version data. The list methods hand back
 * those shared static objects. Most create, change and delete methods build a result that echoes
 * the inputs, or return the caller's object, with only an operation name, and often a "successful"
 * status and return code 0, set. Nothing is stored between calls, except the rule name written
 * into the shared invocation record; exporting reads a WSDL file through the servlet context held
 * by the configuration helper.
 */
package com.ibm.frameworks.industrial.bp.services.mockworker;

import com.ibm.frameworks.industrial.bp.dto.BusinessInvocationInfo;
import com.ibm.frameworks.industrial.bp.dto.BusinessProcess;
import com.ibm.frameworks.industrial.bp.dto.BusinessProcessArgument;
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
import com.ibm.frameworks.industrial.bp.dto.EventProcessingRuleMessageDefinitions;
import com.ibm.frameworks.industrial.bp.dto.EventToBusinessProcessMessageMappingDefinition;
import com.ibm.frameworks.industrial.bp.dto.InstalledApplications;
import com.ibm.frameworks.industrial.bp.dto.ModelConfiguration;
import com.ibm.frameworks.industrial.bp.dto.ModelConfigurationData;
import com.ibm.frameworks.industrial.bp.dto.OperationStatus;
import com.ibm.frameworks.industrial.bp.dto.VersionData;
import com.ibm.frameworks.industrial.bp.dto.WebServiceData;
import com.ibm.frameworks.industrial.bp.dto.WebServiceOperationClassNameData;
import com.ibm.frameworks.industrial.bp.dto.WebServiceOperationData;
import com.ibm.frameworks.industrial.bp.helper.EAMConfigurationHelper;
import com.ibm.frameworks.industrial.bp.services.IBusinessProcessWorker;
import com.ibm.frameworks.industrial.wsdl.vo.WsdlData;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.servlet.ServletContext;

/**
 * This class does nothing except return mock-data.
 */
public class MockBusinessProcessWorker implements IBusinessProcessWorker {
	/**
	 * Used only to log entry into the list and start methods, at the FINER level that
	 * Logger.entering uses.
	 */
	private static Logger logger = Logger
			.getLogger(MockBusinessProcessWorker.class.getName());

	/**
	 * Holds the two sample processes; index 0 has id "0" and index 1 has id "1", and listProcess
	 * returns this very array.
	 */
	private static BusinessProcess[] bp = null;
	/**
	 * Holds the four message objects, ordered as in and out for the first process, then in and out
	 * for the second; they are the same objects the processes hold.
	 */
	private static BusinessProcessMessage[] bpm = null;
	/**
	 * The single invocation record shared by every caller of listEventProcessingRuleInfo.
	 */
	private static BusinessInvocationInfo bii = null;

	static {
		// The order matters: each message is built before it is put into bpm and bii, and the
		// version loops run last, once every array slot is filled.
		bp = new BusinessProcess[2];
		bii = new BusinessInvocationInfo();
		bp[0] = new BusinessProcess();
		bp[0].setName("Process1");
		bp[0].setId("0");
		bp[1] = new BusinessProcess();
		bp[1].setName("Process2");
		bp[1].setId("1");
		// Message pair for the first process: two input arguments, String then Boolean, and one
		// String result.
		BusinessProcessMessage bp1Message = new BusinessProcessMessage();
		bp1Message.setName("InMessage");
		BusinessProcessMessage bp2Message = new BusinessProcessMessage();
		bp2Message.setName("OutMessage");
		BusinessProcessArgument[] bp1Args = new BusinessProcessArgument[2];
		bp1Args[0] = new BusinessProcessArgument();
		bp1Args[0].setName("Process1Arg1");
		bp1Args[0].setType("String");
		bp1Args[1] = new BusinessProcessArgument();
		bp1Args[1].setName("Process1Arg2");
		bp1Args[1].setType("Boolean");
		bp1Message.setArguments(bp1Args);
		BusinessProcessArgument[] bp1OutArgs = new BusinessProcessArgument[1];
		bp1OutArgs[0] = new BusinessProcessArgument();
		bp1OutArgs[0].setName("Result");
		bp1OutArgs[0].setType("String");
		bp2Message.setArguments(bp1OutArgs);
		bp[0].setInmessage(bp1Message);
		bp[0].setOutmessage(bp2Message);

		// Same shape for the second process, with names suffixed "2" so the two processes can be
		// told apart.
		BusinessProcessMessage bp3Message = new BusinessProcessMessage();
		bp3Message.setName("InMessage2");
		BusinessProcessMessage bp4Message = new BusinessProcessMessage();
		bp4Message.setName("OutMessage2");
		BusinessProcessArgument[] bp2Args = new BusinessProcessArgument[2];
		bp2Args[0] = new BusinessProcessArgument();
		bp2Args[0].setName("Process2Arg1");
		bp2Args[0].setType("String");
		bp2Args[1] = new BusinessProcessArgument();
		bp2Args[1].setName("Process2Arg2");
		bp2Args[1].setType("Boolean");
		bp3Message.setArguments(bp2Args);
		BusinessProcessArgument[] bp2OutArgs = new BusinessProcessArgument[1];
		bp2OutArgs[0] = new BusinessProcessArgument();
		bp2OutArgs[0].setName("Result2");
		bp2OutArgs[0].setType("String");
		bp4Message.setArguments(bp2OutArgs);
		bp[1].setInmessage(bp3Message);
		bp[1].setOutmessage(bp4Message);

		// These are references to the messages already attached to the processes, so the version
		// set in the loop below is also seen through each process's in and out message.
		bpm = new BusinessProcessMessage[4];
		bpm[0] = bp1Message;
		bpm[1] = bp2Message;
		bpm[2] = bp3Message;
		bpm[3] = bp4Message;
		// The record points at the first process but carries the second process's messages as its
		// message definitions.
		bii.setProcess(bp[0]);
		bii.setMessgageDefinitions(new EventProcessingRuleMessageDefinitions());
		bii.getMessgageDefinitions().setInmessage(bp3Message);
		bii.getMessgageDefinitions().setOutmessage(bp4Message);

		// Each call passes a fresh VersionData, so no two objects share one version instance even
		// though the values are equal.
		bii.getMessgageDefinitions().setVersion(
				setVersionData(new VersionData()));
		bii.setVersion(setVersionData(new VersionData()));

		for (int i = 0; i < bpm.length; i++) {
			bpm[i].setVersion(setVersionData(new VersionData()));
		}
		for (int i = 0; i < bp.length; i++) {
			bp[i].setVersion(setVersionData(new VersionData()));
		}

	}

	/**
	 * Fills the fixed name, level "1.0" and config id 3, then returns the same object so it can be
	 * used inline in a setter call.
	 */
	private static VersionData setVersionData(VersionData verVO) {
		verVO.setVersionName("IIFConfiguration");
		verVO.setVersionLevel("1.0");
		verVO.setConfigid(3);
		return verVO;
	}

	/**
	 * Returns the static array itself, so a caller that replaces an element changes what every
	 * later call sees.
	 */
	public BusinessProcess[] listProcess() {
		logger.entering(this.getClass().toString(), "listProcess");
		return bp;
	}

	/**
	 * Returns the mock process whose name matches ignoring case, or an empty
	 * process if none matches.
	 */
	public BusinessProcess listAProcess(String processName) {
		// The loop does not stop at a match, so the last matching name wins; with the two distinct
		// names only one can match. A null processName matches nothing, because equalsIgnoreCase
		// returns false for null, and the caller gets an empty process.
		BusinessProcess rslt = null;
		for (int i = 0; i < bp.length; i++) {
			if (bp[i].getName().equalsIgnoreCase(processName)) {
				rslt = bp[i];
			}
		}
		// For example, "process2" matches "Process2" and returns bp[1], while "Process3" yields a
		// new, empty BusinessProcess rather than null.
		rslt = rslt == null ? new BusinessProcess() : rslt;
		return rslt;
	}

	/**
	 * @see com.ibm.frameworks.industrial.bp.services.IBusinessProcessWorker#listEventMessages()
	 */
	public BusinessProcessMessage[] listEventMessages() {
		logger.entering(this.getClass().toString(), "listEventMessages");
		return bpm;
	}

	/**
	 * Always returns the first message, "InMessage", whatever nameOrId holds.
	 */
	public BusinessProcessMessage listAnEventMessage(String nameOrId) {
		logger.entering(this.getClass().toString(), "listAnEventMessage");
		return bpm[0];
	}

	/**
	 * Returns the same array as listEventMessages.
	 */
	public BusinessProcessMessage[] listBusinessProcessMessages() {
		logger.entering(this.getClass().toString(), "listBusinessProcessMessages");
		return bpm;
	}


	/**
	 * Reports success without reading the handle or the arguments.
	 */
	public boolean startProcess(String processHandle, String[] arguments) {
		logger.entering(this.getClass().toString(), "startProcess");
		return true;
	}

	/**
	 * Writes the name into the one shared record, so every reference handed out earlier now shows
	 * the most recent rule name.
	 */
	public BusinessInvocationInfo listEventProcessingRuleInfo(
			String eventProcessingRuleName) {
		bii.setEventProcessingRuleName(eventProcessingRuleName);
		return bii;
	}

	/**
	 * Matching here is exact and case-sensitive, unlike listAProcess, and any other handle,
	 * including null, gives null.
	 */
	private BusinessProcess findBusinessProcess(String processHandle) {
		if ("Process1".equals(processHandle)) {
			return bp[0];
		}
		if ("Process2".equals(processHandle)) {
			return bp[1];
		}
		return null;
	}

	/**
	 * The attribute array is not read; the result only echoes the id, name and parent.
	 */
	public EnterpriseAreaData addEnterpriseArea(String newChildNode,
			String parentID, String newNodeID, String[][] theAttributes) {
		EnterpriseAreaData ead = new EnterpriseAreaData();
		ead.setId(newNodeID);
		ead.setName(newChildNode);
		ead.setParentid(parentID);
		ead.setOperationName("addEnterpriseArea");
		ead.setOperationStatus("successful");
		ead.setReturnCode(0);
		return ead;
	}

	public EnterpriseAreaData addEnterpriseAreaInfo(
			String newChildNode, String parentID, String newNodeID) {
		EnterpriseAreaData ead = new EnterpriseAreaData();
		ead.setId(newNodeID);
		ead.setName(newChildNode);
		ead.setParentid(parentID);
		ead.setOperationName("addEnterpriseAreaInfo");
		ead.setOperationStatus("successful");
		ead.setReturnCode(0);
		return ead;
	}

	/**
	 * @see com.ibm.frameworks.industrial.bp.services.IBusinessProcessWorker#removeEnterpriseArea(java.lang.String)
	 */
	public EnterpriseAreaData removeEnterpriseArea(String id) {
		// Only the id is echoed; name and parent stay unset.
		EnterpriseAreaData ead = new EnterpriseAreaData();
		ead.setId(id);
		ead.setOperationName("removeEnterpriseArea");
		ead.setOperationStatus("successful");
		ead.setReturnCode(0);
		return ead;
	}

	/**
	 * Builds new objects on each call; the root has no parent id and the child's parent id equals
	 * the root's id, giving a flat two-level list.
	 */
	public EnterpriseAreaData[] getEnterpriseAreaList() {
		EnterpriseAreaData[] eadList = { new EnterpriseAreaData(),
				new EnterpriseAreaData() };
		eadList[0].setId("0000000000000000001");
		eadList[0].setName("Root Node");
		eadList[0].setOperationName("getEnterpriseAreaList");
		eadList[0].setOperationStatus("successful");
		eadList[0].setReturnCode(0);

		eadList[1].setId("0000000000000000002");
		eadList[1].setParentid("0000000000000000001");
		eadList[1].setName("Child Node");
		eadList[1].setOperationName("getEnterpriseAreaList");
		eadList[1].setOperationStatus("successful");
		eadList[1].setReturnCode(0);
		return eadList;
	}

	/**
	 * The same two nodes as getEnterpriseAreaList, nested instead of flat: the child hangs under
	 * the root via addAChild, and both keep the list operation name.
	 */
	public EnterpriseAreaTreeData[] getEnterpriseAreaTree() {
		EnterpriseAreaTreeData[] eadList = { new EnterpriseAreaTreeData() };
		eadList[0].setId("0000000000000000001");
		eadList[0].setName("Root Node");
		eadList[0].setOperationName("getEnterpriseAreaList");
		eadList[0].setOperationStatus("successful");
		eadList[0].setReturnCode(0);
		EnterpriseAreaTreeData eatd = new EnterpriseAreaTreeData();
		eadList[0].addAChild(eatd);

		eatd.setId("0000000000000000002");
		eatd.setParentid("0000000000000000001");
		eatd.setName("Child Node");
		eatd.setOperationName("getEnterpriseAreaList");
		eatd.setOperationStatus("successful");
		eatd.setReturnCode(0);

		return eadList;
	}

	public EnterpriseAreaData updateEnterpriseArea(String name, String id) {
		EnterpriseAreaData ead = new EnterpriseAreaData();
		ead.setId(id);
		ead.setName(name);
		ead.setOperationName("updateEnterpriseArea");
		ead.setOperationStatus("successful");
		ead.setReturnCode(0);
		return ead;
	}

	/**
	 * toArray fills the array sized exactly to the list, so an empty list gives an empty URL
	 * array; a null list throws NullPointerException.
	 */
	public WebServiceData addWebServices(ArrayList<String> iwebServiceUrls) {
		WebServiceData wsd = new WebServiceData();
		wsd.setWsdlURLs(iwebServiceUrls.toArray(new String[iwebServiceUrls
				.size()]));
		wsd.setOperationName("addWebServices");
		wsd.setOperationStatus("successful");
		wsd.setReturnCode(0);
		return wsd;
	}

	public WebServiceData deleteWebServices(
			ArrayList<String> iwebServiceUrls) {
		WebServiceData wsd = new WebServiceData();
		wsd.setWsdlURLs(iwebServiceUrls.toArray(new String[iwebServiceUrls
				.size()]));
		wsd.setOperationName("deleteWebServices");
		wsd.setOperationStatus("successful");
		wsd.setReturnCode(0);
		return wsd;
	}

	/**
	 * Echoes the category and parent category along with the URLs; nothing is grouped or stored.
	 */
	public WebServiceData addWebServicesToCategory(
			ArrayList<String> iwebServiceUrls, String category, String parentCategory) {
		WebServiceData wsd = new WebServiceData();
		wsd.setCategoryName(category);
		wsd.setParentCategoryName(parentCategory);
		wsd.setWsdlURLs(iwebServiceUrls.toArray(new String[iwebServiceUrls
				.size()]));
		wsd.setOperationName("addWebServicesToCategory");
		wsd.setOperationStatus("successful");
		wsd.setReturnCode(0);
		return wsd;
	}

	/**
	 * Wraps the given definition unchanged in a new request object marked successful.
	 */
	public BusinessProcessMessageRequest addMessageDefinition(
			BusinessProcessMessage messageDefinition) {
		BusinessProcessMessageRequest bpmr = new BusinessProcessMessageRequest();
		bpmr.setMessage(messageDefinition);
		bpmr.setOperationName("addMessageDefinition");
		bpmr.setOperationStatus("successful");
		bpmr.setReturnCode(0);
		return bpmr;

	}

	public BusinessProcessMessageRequest deleteMessageDefinition(
			BusinessProcessMessage messageDefinition) {
		BusinessProcessMessageRequest bpmr = new BusinessProcessMessageRequest();
		bpmr.setMessage(messageDefinition);
		bpmr.setOperationName("deleteMessageDefinition");
		bpmr.setOperationStatus("successful");
		bpmr.setReturnCode(0);
		return bpmr;
	}

	/**
	 * Same echo pattern as the message-definition methods, but for event messages.
	 */
	public EventMessageRequest addEventDefinition(EventMessage messageDefinition) {
		EventMessageRequest emr = new EventMessageRequest();
		emr.setMessage(messageDefinition);
		emr.setOperationName("addEventDefinition");
		emr.setOperationStatus("successful");
		emr.setReturnCode(0);
		return emr;
	}

	public EventMessageRequest deleteEventDefinition(EventMessage messageDefinition) {
		EventMessageRequest emr = new EventMessageRequest();
		emr.setMessage(messageDefinition);
		emr.setOperationName("deleteEventDefinition");
		emr.setOperationStatus("successful");
		emr.setReturnCode(0);
		return emr;
	}

	/**
	 * A new array of the five fixed mediation names on every call, so callers may change it
	 * freely.
	 */
	public String[] getMediationTypes() {
		return new String[] { "xcoupler","crecord", "xmlstyle","nomediation", "jmsmapped" };
	}

	/**
	 * This method and the rule methods below change the caller's own object, setting only its
	 * operation name, and return that same object.
	 */
	public EventProcessingRuleDefinition changeEventProcessingRuleInEvent(
			EventProcessingRuleDefinition eprd) {
		eprd.setOperationName("changeEventProcessingRuleInEvent");
		return eprd;
	}

	public EventProcessingRuleDefinition changeEventProcessingRuleOutEvent(
			EventProcessingRuleDefinition eprd) {
		eprd.setOperationName("changeEventProcessingRuleOutEvent");
		return eprd;
	}

	public EventProcessingRuleDefinition changeEventProcessingRuleInFormat(
			EventProcessingRuleDefinition eprd) {
		eprd.setOperationName("changeEventProcessingRuleInFormat");
		return eprd;
	}

	public EventProcessingRuleDefinition changeEventProcessingRuleOutFormat(
			EventProcessingRuleDefinition eprd) {
		eprd.setOperationName("changeEventProcessingRuleOutFormat");
		return eprd;
	}

	/**
	 * The operation name recorded here differs from the method name.
	 */
	public EventProcessingRuleDefinition removeEventProcessingRule(
			EventProcessingRuleDefinition eprd) {
		eprd.setOperationName("removeEventToActionMapping");
		return eprd;
	}

	public EventProcessingRuleDefinition removeEventProcessingRuleByName(
			EventProcessingRuleDefinition eprd) {
		eprd.setOperationName("removeEventToActionMappingByName");
		return eprd;
	}

	/**
	 * Only the original URL is set on the returned WSDL data.
	 */
	public WsdlData getWsdlData(String wsdlURI) {
		WsdlData wd = new WsdlData();
		wd.setOriginalUrl(wsdlURI);
		return wd;
	}

	/**
	 * Unlike the enterprise-area methods, no status or return code is set on this result.
	 */
	public BusinessProcessResult createBusinessProcess(BusinessProcess bp) {
		BusinessProcessResult bpr = new BusinessProcessResult();
		bpr.setBp(bp);
		bpr.setOperationName("createBusinessProcess");
		return bpr;
	}

	public BusinessProcessResult deleteBusinessProcess(BusinessProcess bp) {
		BusinessProcessResult bpr = new BusinessProcessResult();
		bpr.setBp(bp);
		bpr.setOperationName("deleteBusinessProcess");
		return bpr;
	}

	public BusinessProcessWebServiceOperation addOperationToBusinessProcess(
			BusinessProcessWebServiceOperation bpo) {
		bpo.setOperationName("addOperationToBusinessProcess");
		return bpo;
	}

	public BusinessProcessWebServiceOperation deleteOperationFromBusinessProcess(
			BusinessProcessWebServiceOperation bpo) {
		bpo.setOperationName("deleteOperationFromBusinessProcess");
		return bpo;
	}

	/**
	 * Always a new, empty list.
	 */
	public ArrayList<WebServiceOperationData> getWebServices() {
		return new ArrayList<WebServiceOperationData>();
	}

	/**
	 * Records the name "addEventToProcessMapping" on the caller's object.
	 */
	public EventProcessingRuleDefinition addEventProcessingRule(
			EventProcessingRuleDefinition eprd) {
		eprd.setOperationName("addEventToProcessMapping");
		return eprd;
	}

	public BusinessProcessDetailedDefinition getActivitiesOfBusinessProcess(
			BusinessProcess bp) {
		BusinessProcessDetailedDefinition bpdd = new BusinessProcessDetailedDefinition();
		bpdd.setBusinessProcess(bp);
		bpdd.setOperationName("getActivitiesOfBusinessProcess");
		return bpdd;
	}

	/**
	 * Copies the in-event, out-event, enterprise-area, process and mapping ids into a new rule
	 * definition.
	 */
	public EventProcessingRuleDefinition eventToProcessMessageMappings(
			EventToBusinessProcessMessageMappingDefinition e2bpmm) {
		EventProcessingRuleDefinition ppd = new EventProcessingRuleDefinition();
		ppd.setInEventID(e2bpmm.getInEventID());
		ppd.setEnterpriseAreaID(e2bpmm.getEnterpriseAreaID());
		ppd.setOperationName("eventToProcessMessageMappings");
		ppd.setOutEventID(e2bpmm.getOutEventID());
		ppd.setProcessID(e2bpmm.getProcessID());
		ppd.setId(e2bpmm.getId());
		return ppd;
	}
	/**
	 * Identical to eventToProcessMessageMappings apart from the operation name it records.
	 */
	public EventProcessingRuleDefinition eventToProcessMessageMappingsNoFlushCache(EventToBusinessProcessMessageMappingDefinition e2bpmm) {
		EventProcessingRuleDefinition ppd = new EventProcessingRuleDefinition();
		ppd.setInEventID(e2bpmm.getInEventID());
		ppd.setEnterpriseAreaID(e2bpmm.getEnterpriseAreaID());
		ppd.setOperationName("eventToProcessMessageMappingsNoFlushCache");
		ppd.setOutEventID(e2bpmm.getOutEventID());
		ppd.setProcessID(e2bpmm.getProcessID());
		ppd.setId(e2bpmm.getId());
		return ppd;
	}

	/**
	 * Fixed macro names in slash-separated package form, rebuilt in a new list on every call.
	 */
	public ArrayList<String> getAssignmentMacros() {
		ArrayList<String> rslt = new ArrayList<String>();
		rslt
				.add("com/ibm/frameworks/industrial/macro/assignmacros/CopyBOToBO");
		rslt
				.add("com/ibm/frameworks/industrial/macro/assignmacros/GetSubString");
		rslt
				.add("com/ibm/frameworks/industrial/macro/assignmacros/ReplaceSubString");
		rslt
				.add("com/ibm/frameworks/industrial/macro/assignmacros/ChangeCaseSubString");
		rslt
				.add("com/ibm/frameworks/industrial/macro/assignmacros/GetCurrentTimestamp");
		rslt
				.add("com/ibm/frameworks/industrial/macro/assignmacros/RemoveQuoteFromString");
		rslt
				.add("com/ibm/frameworks/industrial/macro/assignmacros/StringConversionToArrayVariable");
		rslt
				.add("com/ibm/frameworks/industrial/macro/assignmacros/StringArrayConversionToArrayVariable");
		return rslt;
	}

	/**
	 * Eight fixed names; the last one comes from the macrointerface package, not conditionmacros.
	 */
	public ArrayList<String> getConditionalMacros() {
		ArrayList<String> rslt = new ArrayList<String>();
		rslt
				.add("com/ibm/frameworks/industrial/macro/conditionmacros/ObjectNotNull");
		rslt
				.add("com/ibm/frameworks/industrial/macro/conditionmacros/TrueStatement");
		rslt
				.add("com/ibm/frameworks/industrial/macro/conditionmacros/NumberGreaterThan");
		rslt
				.add("com/ibm/frameworks/industrial/macro/conditionmacros/BaseConditionalMacro");
		rslt
				.add("com/ibm/frameworks/industrial/macro/conditionmacros/IsEnabledActivity");
		rslt
				.add("com/ibm/frameworks/industrial/macro/conditionmacros/StringEqualIgnoreCase");
		rslt
				.add("com/ibm/frameworks/industrial/macro/conditionmacros/FalseStatement");
		rslt
				.add("com/ibm/frameworks/industrial/macro/macrointerface/ConditionalMacroInterface");
		return rslt;
	}

	public BusinessProcessWebServiceOperation addFieldMappingToFlowNode(
			BusinessProcessWebServiceOperation bpwso) {
		bpwso.setOperationName("addFieldMappingToFlowNode");
		return bpwso;
	}

	/**
	 * Returns a status with only its operation name set.
	 */
	public OperationStatus activateNewConfiguration() {
		OperationStatus os = new OperationStatus();
		os.setOperationName("activateNewConfiguration");
		return os;
	}

	/**
	 * Fills a three-slot array with fixed test application names.
	 */
	public InstalledApplications getInstalledApplicationNames() {
		InstalledApplications ia = new InstalledApplications();
		ia.setApplicationNames(new String[3]);
		ia.getApplicationNames()[0] = "TestApplication1";
		ia.getApplicationNames()[1] = "TestApplication2";
		ia.getApplicationNames()[2] = "TestApplication3";
		return ia;
	}

	public BusinessProcessResult installAProcess(BusinessProcess bp) {
		BusinessProcessResult bpr = new BusinessProcessResult();
		bpr.setBp(bp);
		bpr.setOperationName("installAProcess");
		return bpr;
	}

	/**
	 * Changes and returns the caller's configuration, setting only its operation name.
	 */
	public ModelConfiguration importTheConfiguration(ModelConfiguration mc) {
		mc.setOperationName("importTheConfiguration");
		return mc;
	}

	public OperationStatus flushCache() {
		OperationStatus os = new OperationStatus();
		os.setOperationName("flushCache");
		return os;
	}

	public WebServiceOperationClassNameData changeWSOperReturnClassName(
			WebServiceOperationClassNameData wsocn) {
		wsocn.setOperationName("changeWSOperReturnClassName");
		return wsocn;
	}

	/**
	 * The version name and number are fixed; the data field carries the full text read by
	 * getTheConfigurationData.
	 */
	public ModelConfigurationData exportConfigurationData() {
		ModelConfigurationData mcd = new ModelConfigurationData();
		mcd.setOperationName("exportConfigurationData");
		mcd.setVersionName("SuperFlow");
		mcd.setVersionNumber("1.0");
		mcd.setData(getTheConfigurationData());
		return mcd;
	}

	/**
	 * Gets the configuration information.
	 * 
	 * @return The configuration data
	 */
	private String getTheConfigurationData() {
		// Starts empty, so if reading fails at once the export carries an empty string.
		String configData = new String();
		// Reads in chunks of up to 1000 bytes; for example, a 2500-byte file may arrive as 1000,
		// 1000 and 500 bytes, after which read returns -1 and the loop ends.
		byte[] data = new byte[1000];

		// The resource path is resolved against the web application's root through the helper's
		// servlet context.
		ServletContext application = EAMConfigurationHelper.getDefault()
				.getServletContext();
		InputStream in = application
				.getResourceAsStream("/WEB-INF/SuperFlow.wsdl");

		int cnt = 0;
		try {
			while ((cnt = in.read(data)) > 0) {
				// Each chunk is decoded on its own with the platform default charset and appended
				// to the text so far.
				configData += new String(data, 0, cnt);
			}
		} catch (Exception e) {
			System.out
					.println("Exception in getTheConfigurationData(), reading configuration file: "
							+ e.toString());
		}
		return configData;
	}
}
