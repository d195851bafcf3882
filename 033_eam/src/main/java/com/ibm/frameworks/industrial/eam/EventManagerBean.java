/*
 * Receives event messages that arrive over JMS, runs the configured process for each one, and
 * sends the outcome back over JMS. submitEvent looks up the process point in the cached
 * configuration map and builds typed inputs from the message's hashtable. It then calls a BPEL
 * process (through its EJB or as a web service) or a web service operation, reads the framework
 * error code and reason from the response, shapes the reply to match the original message type and
 * mediation setting, and hands it to the JMS service for a reply or error destination.
 * submitAdminEvent reloads the cache on request. Both paths write ENTRY, EXIT or ERROR records
 * through the event logger. Home references are looked up lazily and kept in instance fields,
 * while the debug and performance flags are re-read from configuration at the start of each submit
 * call and must be set before generateEventID runs.
 */
package com.ibm.frameworks.industrial.eam;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.DeploymentFacade;
import com.ibm.frameworks.industrial.DeploymentFacadeHome;
import com.ibm.frameworks.industrial.ejb.ExtendedModelUpdater;
import com.ibm.frameworks.industrial.ExtendedModelUpdaterHome;
import com.ibm.frameworks.industrial.eam.bpelrequest.BpelEjbRequester;
import com.ibm.frameworks.industrial.eam.bpelrequest.BpelEjbRequesterHome;
import com.ibm.frameworks.industrial.eam.utils.EAMCache;
import com.ibm.frameworks.industrial.eam.utils.EAMEventConfig;
import com.ibm.frameworks.industrial.eam.utils.MediationHelper;
import com.ibm.frameworks.industrial.eam.vo.BpelEventInputVO;
import com.ibm.frameworks.industrial.field.vo.FieldDefinitionVO;
import com.ibm.frameworks.industrial.jms.JmsService;
import com.ibm.frameworks.industrial.jms.JmsServiceHome;
import com.ibm.frameworks.industrial.jmsservice.vo.JmsResult;
import com.ibm.frameworks.industrial.jmsservice.vo.JmsServiceIOVO;
import com.ibm.frameworks.industrial.macro.mediation.data.ByteDataWrapper;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.message.vo.EAMMessageDefinitionVO;
import com.ibm.frameworks.industrial.message.vo.EAMOutputMessageDefinitionVO;
import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessActivitiesVO;
import com.ibm.frameworks.industrial.serverside.util.ServerSideUtilities;
import com.ibm.frameworks.industrial.serverside.util.ServerSideUtilitiesHome;
import com.ibm.frameworks.industrial.solmgr.SMLogger;
import com.ibm.frameworks.industrial.tree.ProcessPointVO;
import com.ibm.frameworks.industrial.vo.CallParameters;
import com.ibm.frameworks.industrial.vo.ServiceParameter;
import com.ibm.websphere.asynchbeans.WorkManager;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.TextMessage;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * Session bean whose instance fields hold lookup results that persist between calls, plus per-call
 * flags and the performance file stream. Each submit call re-reads its flags, so these flags carry
 * no state from one event to the next except where a method leaves one unrefreshed.
 */
public class EventManagerBean implements SessionBean {

	static final long serialVersionUID = -1L;
	
	/**
	 * Returned only through getCopyWriteStmt; no logic in this class reads it.
	 */
	private static final String copyWriteStmt = "/** \n"
	+ "\t * (C)Copyright Example Works 2004, 2003 \n"
	+ "\t * ALL RIGHTS RESERVED \n"
	+ "\t */";

	
	/**
	 * Stored by the container through setSessionContext; nothing else in this class reads it
	 * besides getSessionContext.
	 */
	private SessionContext mySessionCtx;
	/**
	 * Cached home references stay null until their first successful lookup. A failed lookup leaves
	 * the field null, so the next call to the matching getter tries the lookup again.
	 */
	private LoggerFacadeLocalHome loggerHome = null;
	private EventLoggerFacadeLocalHome eventLoggerHome = null;
	private Class thisClass = EventManagerBean.class;
	private DeploymentFacadeHome deploymentHome = null;
	private ExtendedModelUpdaterHome	extendedModelHome = null;
	private ServerSideUtilitiesHome deployHome = null;
	private BpelEjbRequesterHome bpelEjbReqHome = null;
	private JmsServiceHome jmsServiceHome = null;
	/**
	 * Lazily resolved by getWorkManager and used only for the asynchronous cache reload in
	 * submitAdminEvent.
	 */
	private WorkManager workManager = null;

	/**
	 * Set from the "EAMDebug" configuration entry at the start of both submit methods; gates every
	 * "*****EAMDebug*****" line printed to stdout.
	 */
	private boolean eamDebugOn = false;
	/**
	 * Set only by submitEvent from "WritePerfFile". submitAdminEvent does not refresh it, so on
	 * the same instance it keeps the value from the last submitEvent, and that value decides the
	 * separator used by generateEventID.
	 */
	private boolean writePerfFile = false;
	/**
	 * Set from "ProcActionDebug"; prepareSpecialInputs turns it into the 0/1 value of the
	 * IndFrwksDebugProc input.
	 */
	private boolean procActionDebugOn = false;

	/**
	 * Per-event performance file opened by submitEvent when writePerfFile is on. The normal end of
	 * submitEvent closes it and sets it back to null.
	 */
	FileOutputStream fos = null;

	/**
	 * Returns the session context.
	 *  
	 */
	public SessionContext getSessionContext() {
		return mySessionCtx;
	}

	/**
	 * Called by the container before any business method, so mySessionCtx is set before
	 * submitEvent or submitAdminEvent can run.
	 */
	public void setSessionContext(SessionContext ctx) {
		mySessionCtx = ctx;
	}

	/**
	 * Constructs an instance.
	 *  
	 */
	public void ejbCreate() throws javax.ejb.CreateException {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}
	
	/**
	 * Looks up the local logger home in the component environment on first use. On a
	 * NamingException it prints to stdout and returns null; log and logError then fail inside
	 * their own try block and fall back to stdout.
	 */
	private LoggerFacadeLocalHome getLoggerFacadeHome() {
		InitialContext initContext = null;
		if (loggerHome == null) {
			try {
				initContext = new InitialContext();
				loggerHome = (LoggerFacadeLocalHome) initContext
				.lookup("java:comp/env/ejb/LoggerFacade");
			} catch (NamingException e1) {
				System.out.println("Naming exception getting LoggerFacadeLocalHome." + e1.toString());
			}
		}

		return loggerHome;
	}
	
	/**
	 * Same lazy lookup pattern for the event logger home used by logInfo and logError(String,
	 * Map); a null result is absorbed by those callers' catch blocks.
	 */
	private EventLoggerFacadeLocalHome getEventLoggerFacadeHome() {
		InitialContext initContext = null;
		if (eventLoggerHome == null) {
			try {
				initContext = new InitialContext();
				eventLoggerHome = (EventLoggerFacadeLocalHome) initContext
				.lookup("java:comp/env/ejb/EventLoggerFacade");
			} catch (NamingException e1) {
				System.out.println("Naming exception getting EventLoggerFacadeLocalHome." + e1.toString());
			}
		}

		return eventLoggerHome;
	}
	
	/**
	 * Lazy lookup of the server-side utilities home. It returns null on failure, and submitEvent
	 * calls create() on the result without a null check, so a failed lookup surfaces there as an
	 * exception caught by submitEvent's Throwable handler.
	 */
	private ServerSideUtilitiesHome getServerUtilHome() {
		InitialContext initCtx = null;
		if (deployHome == null) {
			try {
				initCtx = new InitialContext();
				deployHome = (ServerSideUtilitiesHome) initCtx
														.lookup("java:comp/env/ejb/ServerSideUtilities");
			} catch (NamingException e1) {
				System.out.println("Naming exception getting ServerSideUtilities." + e1.toString());
			}
		}
		return deployHome;
	}

	/**
	 * Remote lookup rather than a component-environment lookup: builds a context with the
	 * WebSphere initial context factory and a provider URL taken from the "PPWProvider"
	 * configuration entry. PortableRemoteObject.narrow is required because the home arrives over
	 * RMI-IIOP. It returns null if the lookup fails.
	 */
	private DeploymentFacadeHome getDeploymentHome() {
		Hashtable env = new Hashtable();
		InitialContext defaultCtx = null;
		InitialContext envCtx = null;
		
		if (deploymentHome == null) {
			try {
				defaultCtx = new InitialContext();
				env.put(Context.INITIAL_CONTEXT_FACTORY,
				"com.ibm.websphere.naming.WsnInitialContextFactory");
				env.put(Context.PROVIDER_URL, MessageHelper.getFormattedMessage(MessageHelper.eventManager,"PPWProvider", null));
				envCtx = new InitialContext(env);
				Object homeObj = envCtx.lookup("ejb/com/ibm/frameworks/industrial/DeploymentFacadeHome");
				deploymentHome = (DeploymentFacadeHome)
				PortableRemoteObject.narrow(homeObj, DeploymentFacadeHome.class);
			} catch (NamingException e1) {
				System.out.println("Naming exception getting DeploymentFacadeHome." + e1.toString());
			}
		}
		return deploymentHome;
	}

	/**
	 * Same remote lookup as getDeploymentHome but for the extended model updater, which holds the
	 * process point and event map. Callers check the result for null and report CDIEV5114.
	 */
	private ExtendedModelUpdaterHome getExtendedModelHome() {
		Hashtable env = new Hashtable();
		InitialContext defaultCtx = null;
		InitialContext envCtx = null;
		
		if (extendedModelHome == null) {
			try {
				defaultCtx = new InitialContext();
				env.put(Context.INITIAL_CONTEXT_FACTORY,
				"com.ibm.websphere.naming.WsnInitialContextFactory");
				env.put(Context.PROVIDER_URL, MessageHelper.getFormattedMessage(MessageHelper.eventManager,"PPWProvider", null));
				envCtx = new InitialContext(env);
				Object homeObj = envCtx.lookup("ejb/com/ibm/frameworks/industrial/ExtendedModelUpdaterHome");
				extendedModelHome = (ExtendedModelUpdaterHome)
				PortableRemoteObject.narrow(homeObj, ExtendedModelUpdaterHome.class);
			} catch (NamingException e1) {
				System.out.println("Naming exception getting ExtendedModelUpdaterHome in EAM." + e1.toString());
			}
		}
		return extendedModelHome;
	}
	
	/**
	 * Component-environment lookup of the BPEL EJB requester home, narrowed for RMI-IIOP.
	 * submitEvent turns a null result into CDIEV5112.
	 */
	private BpelEjbRequesterHome getBpelEjbRequesterHome() {
		InitialContext initContext = null;
		if (bpelEjbReqHome == null) {
			try {
				initContext = new InitialContext();
				Object o = initContext
				.lookup("java:comp/env/ejb/BpelEjbRequester");
				bpelEjbReqHome = (BpelEjbRequesterHome) PortableRemoteObject
				.narrow(o, BpelEjbRequesterHome.class);
			} catch (NamingException e1) {
				System.out.println("Naming exception getting BpelEjbRequesterHome." + e1.toString());
			}
		}
		return bpelEjbReqHome;
	}
	
	/**
	 * Component-environment lookup of the JMS service home; putResponseToJMSDestination turns a
	 * null result into CDIEV5113.
	 */
	private JmsServiceHome getJmsServiceHome() {
		InitialContext initContext = null;
		if (jmsServiceHome == null) {
			try {
				initContext = new InitialContext();
				Object o = initContext
				.lookup("java:comp/env/ejb/JmsService");
				jmsServiceHome = (JmsServiceHome) PortableRemoteObject
				.narrow(o, JmsServiceHome.class);
			} catch (NamingException e1) {
				System.out.println("Naming exception getting JmsServiceHome." + e1.toString());
			}
		}
		return jmsServiceHome;
	}

	/**
	 * Unlike the home getters, a failed lookup here is not swallowed: it throws
	 * CommandExtendException carrying the CDIIC103 message, formatted with the JNDI name that
	 * failed.
	 */
	private WorkManager getWorkManager() throws CommandException {
		InitialContext initContext = null;
		String errorMsg;
		if (workManager == null) {
			try {
				initContext = new InitialContext();
				workManager = (WorkManager) initContext
								.lookup("java:comp/env/wm/workManager");
			} catch (NamingException ne) {
				System.out.println("Naming exception getting WorkManager." + ne.toString());
				errorMsg = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,
						"CDIIC103", new String[] { "java:comp/env/wm/workManager" });
				throw new CommandExtendException(ne.getMessage(),"CDIIC103", errorMsg, ne);
			}
		}
		return workManager;
	}

	/**
	 * Debug-level logging through the logger facade. Any failure, including a null home or a
	 * failing create(), is reduced to one stdout line, so logging never throws into the caller.
	 */
	private void log(final String aMethodName, final String aDescription, final String userID,
			final Map variables) {
		LoggerFacadeLocalHome home = getLoggerFacadeHome();
		try {
			LoggerFacadeLocal lf = home.create();
			lf.logDebug(thisClass, userID, aMethodName, aDescription, null, variables);
		} catch (Exception e1) {
			System.out.println("Failed to log: " + aDescription + " Method:" + aMethodName);
		}
	}

	/**
	 * logs the message using debug format
	 * @param aMethodName
	 * @param aDescription
	 * @param variables
	 */
	private void log(final String aMethodName, final String aDescription, final Map variables) {
		// Delegates with "n/a" as the user ID, which is how every call in this class logs.
		log(aMethodName, aDescription, "n/a", variables);
	}
	
	/**
	 * Error-level logging through the logger facade with the throwable attached. The stdout
	 * fallback calls aThrowable.toString(), so callers must pass a non-null throwable for the
	 * fallback to work.
	 */
	private void logError(String aMethodName, final String aDescription, final Throwable aThrowable,
			 final String userID,final Map variables) {
		LoggerFacadeLocalHome home = getLoggerFacadeHome();
		try {
			LoggerFacadeLocal lf = home.create();
			lf.logError(thisClass, userID, aMethodName, aDescription, aThrowable, variables);
		} catch (Exception e1) {
			System.out.println("Failed to log: " + aDescription + " Method:" + aMethodName
					+ " Threw:" + aThrowable.toString());
		}
	}
	
	/**
	 * Delegates with "n/a" as the user ID.
	 */
	private void logError(String aMethodName, final String aDescription, final Throwable aThrowable,
			final Map variables) {
		logError(aMethodName, aDescription, aThrowable, "n/a",variables);
	}
	
	/**
	 * Writes one event-log record. logEventInfo and logEventError both call it with "EVENTLOG" and
	 * a map of column-like keys; a failure only prints a line.
	 */
	private void logInfo(final String aClass, final Map variables) {
		EventLoggerFacadeLocalHome home = getEventLoggerFacadeHome();
		try {
			EventLoggerFacadeLocal lf = home.create();
			lf.logInfo(aClass, variables);
		} catch (Exception e1) {
			System.out.println("Failed to log event information!");
		}
	}
	
	/**
	 * Error-channel counterpart of logInfo for event records; failures are printed and not thrown.
	 */
	private void logError(final String aClass,final Map variables) {
		EventLoggerFacadeLocalHome home = getEventLoggerFacadeHome();
		try {
			EventLoggerFacadeLocal lf = home.create();
			lf.logError(aClass, variables);
		} catch (Exception e1) {
			System.out.println("Failed to log event error!");
		}
	}

	/**
	 * Reads the process point map from the shared EAMCache. The map is keyed by process point name
	 * with ProcessPointVO values, as getProcessPointVO reads it.
	 */
	private HashMap getProcessPointEventMap() throws CommandException {
		HashMap hm = null;
		//
		// Get mapping data from cache...
		//
		hm = EAMCache.getDefault().getConfigData();
		// An empty cache is reported as CDIEV5012 here rather than reloaded; the cache is filled
		// again through submitAdminEvent's Admin_RefreshCache path.
		if (hm == null) {
			CommandException eprodCE = new CommandException(MessageHelper.getFormattedMessage(MessageHelper.eventManager,
																"CDIEV5012", null));
		 	throw eprodCE;
		}
		//
		// Load mapping data from the extended model...
		//
		if (hm == null) {
			try {
				ExtendedModelUpdaterHome home = getExtendedModelHome();
				if (home == null) {
					CommandException eprodCE = new CommandException(MessageHelper.getFormattedMessage(MessageHelper.eventManager,
				 							"CDIEV5114", null));
					throw eprodCE;
				}
				ExtendedModelUpdater extendedModel = home.create();
				//
				// Get process mapping info...
				//
				hm = extendedModel.getProcessPointAndEventMap();
				EAMCache.getDefault().setConfigData(hm);
			} catch (Exception e1) {
				System.out.println("Exception in getProcessPointEventMap()." + e1.toString());
				throw new CommandException(e1.getLocalizedMessage());
			}
		}
		return hm;
	}
	
	/**
	 * Return the process point event mapping
	 * 
	 * @param processPointName
	 */
	private ProcessPointVO getProcessPointVO(String processPointName)
			throws CommandException {

		// Returns null when the name is not a key in the map; submitEvent turns that null into
		// CDIEV5101. The key is the process point name exactly as it arrived in the message, with
		// no trimming.
		ProcessPointVO vo = null;
		HashMap hm = null;

		hm = this.getProcessPointEventMap();

		if (hm != null) {
			vo = (ProcessPointVO) hm.get(processPointName);
		}

		return vo;
	}

	/**
	 * Appends one BpelEventInputVO for sp and then recurses along getNextOne, so a chained
	 * parameter list is flattened in chain order. For example, A(int) followed by B(string) yields
	 * [A, B]. Recursion depth equals the chain length, and sp.getType() must be non-null.
	 */
	private void copyOutputValues(ServiceParameter sp, ArrayList outputList){
	
	BpelEventInputVO beiVO = new BpelEventInputVO();
	Object obj = null;
	
	// The VO is added before it is filled in; because the list holds a reference, the values set
	// below still appear in outputList.
	outputList.add(beiVO);
	beiVO.setName(sp.getName());
	beiVO.setType(sp.getType());
	//
	// Pick the value property that matches the declared type and store it...
	//
	if (sp.getType().toLowerCase().equals("string"))
		obj = sp.getStringValue();
	else if (sp.getType().toLowerCase().equals("integer")) {
		obj = sp.getIntValue();
	}
	else if (sp.getType().toLowerCase().equals("int")) {
		obj = sp.getIntValue();
	}
	else if (sp.getType().toLowerCase().equals("long")) {
		obj = sp.getLongValue();
	}
	else if (sp.getType().toLowerCase().equals("short")) {
		obj = sp.getShortValue();
	}
	else if (sp.getType().toLowerCase().equals("float")) {
		obj = sp.getFloatValue();
	}
	else if (sp.getType().toLowerCase().equals("double")) {
		obj = sp.getDoubleValue();
	}
	else if (sp.getType().toLowerCase().equals("decimal")) {
		obj = sp.getDecimalValue();
	}
	else if (sp.getType().toLowerCase().equals("datetime")) {
		obj = sp.getDateValue();
	}
	else if (sp.getType().toLowerCase().equals("byte")) {
		obj = sp.getByteValue();
	}
	else if (sp.getType().toLowerCase().equals("boolean")) {
		obj = sp.getBooleanValue();
	}
	else if (sp.getType().toLowerCase().equals("hexbinary")) {
		obj = sp.getStringValue();
	}
	else if (sp.getType().toLowerCase().equals("base64")) {
		obj = sp.getStringValue();
	}
	else {
		// The hexbinary and base64 branches, and any type name not listed, all take the string
		// value.
		obj = sp.getStringValue();
	}

	// The type comparison lowercases the declared type, so "Integer", "INT" and "int" all select
	// getIntValue.
	beiVO.setValue(obj);
	//
	// If more parameters exist, then process them too...
	//
	if (sp.getNextOne() != null)
		this.copyOutputValues(sp.getNextOne(), outputList);

}
	
	/**
	 * Flattens every output parameter chain of a web service call into one array. For example, two
	 * output parameters each chained to one more give four entries, in list order and then chain
	 * order.
	 */
	private BpelEventInputVO[] getBpelResponse(CallParameters cp){
		
		ArrayList outputList = new ArrayList();
		ServiceParameter sp = null;
		BpelEventInputVO[] bpelResponse = null;
		
		for (int i = 0; i < cp.getOutputParms().size(); i++) {
			sp = (ServiceParameter)cp.getOutputParms().get(i);
			this.copyOutputValues(sp, outputList);
		}
		bpelResponse = (BpelEventInputVO[])
					outputList.toArray(new BpelEventInputVO[outputList.size()]);
		return bpelResponse;
	}
	
	/**
	 * Name-to-value map for web service calls. If two inputs share a name, the later one in the
	 * array overwrites the earlier, so the order built by submitEvent (special inputs, event ID,
	 * then message fields) decides which value wins.
	 */
	private HashMap getWebServiceInputs(BpelEventInputVO[] inputs){
		
		HashMap hm = new HashMap();
		for (int i = 0; i < inputs.length; i++) {
			hm.put(inputs[i].getName(), inputs[i].getValue());
		}
		return hm;
	}
	
	/**
	 * submitEvent is invoked by external entities (from either MQ or SIB) to
	 * kick off a BPEL process.  The message is routed to the EAM by the adapters
	 * that process external events for business applications.  The bus types supported
	 * are MQ Manager Queues and SIB Service Integration Bus Destinations.
	 * 
	 * @param eamVO
	 *            The event message with the process point name and inputs
	 * @param origBusMsg
	 *            The original JMS message the event arrived in
	 * @param qcfType
	 *            The queue connection factory type of the originating bus
	 */

	public void submitEvent(final EAMMessageDefinitionVO eamVO, final javax.jms.Message origBusMsg,
				String qcfType) 
		throws CommandException{

		// This block only refreshes the three flags from configuration. Boolean.valueOf yields
		// true only for "true" ignoring case, so a missing or misspelled entry means false.
		InitialContext initCtx = null;

		try {
			initCtx = new InitialContext();			
			
			Boolean tempBool = new Boolean("false");
			String configValue = MessageHelper.getFormattedMessage(MessageHelper.eventManager,"EAMDebug", null);
			tempBool = Boolean.valueOf(configValue);
			this.setEamDebugOn(tempBool.booleanValue());
	
			tempBool = new Boolean("false");
			configValue = MessageHelper.getFormattedMessage(MessageHelper.eventManager,"WritePerfFile", null);
			tempBool = Boolean.valueOf(configValue);
			this.setWritePerfFile(tempBool.booleanValue());
			
			tempBool = new Boolean("false");
			configValue = MessageHelper.getFormattedMessage(MessageHelper.eventManager,"ProcActionDebug", null);
			tempBool = Boolean.valueOf(configValue);
			this.setProcActionDebugOn(tempBool.booleanValue());
		} catch (NamingException ne) {
			throw new CommandException(ne.getLocalizedMessage());
		}
		 
		BpelEventInputVO[] inputs = null;
		BpelEventInputVO[] outputs = null;
		BpelEventInputVO[] bpelResponse = null;
		// eventID starts empty so that the failure handlers have a value to log if an exception
		// occurs before generateEventID runs.
		String eventID = new String();
		Long eventTime = null;
		Long eventStartTime = null;
		Long eventEndTime = null;
		// Cleared below when the message has no JMSReplyTo; on the success path that skips sending
		// any reply.
		boolean replyToQueueSpecified = true;
		Object meadiatedResults = null;
		// Starts at -1, so a response that lacks an IndFrwksErrorCode entry is treated as a
		// failure and goes down the error branch.
		Integer errorCode = new Integer(-1);
		String errorReason = null;
		ServerSideUtilities serverUtilFacade = null;
		
		//
		//debug
		//
		final String methodName = "submitEvent(EAMMessageDefinitionVO eamVO, javax.jms.Message origBusMsg)";

		// Debug entry record with the process point name, tracking and sequence numbers, and a
		// dump of the message hashtable built by printInputHashMap.
		if (SMLogger.isDebugEnabled(thisClass)) {
			Map variables = new HashMap();			
			variables.put("PPName:", eamVO.getProcessPointName());
			variables.put("TrackingNum", eamVO.getTrackingNumber());
			variables.put("SeqNum",new Integer(eamVO.getSequenceNumber()));
			variables.put("Inputs:", this.printInputHashMap(eamVO.getHt()));			
			
			String msg = MessageHelper.getFormattedDebugMessage(MessageHelper.eventManager, "CDIIC100", null);
			this.log(methodName, msg, variables);
		}

		try {
			if (origBusMsg.getJMSReplyTo() == null)
				replyToQueueSpecified = false;

			// JMS timestamp of the original message in milliseconds; logEventInfo converts it to a
			// Timestamp for the ENTRY record.
			eventTime = new Long(origBusMsg.getJMSTimestamp());

			//
			// Create a BpelEventInputVO for the event ID
			//
			BpelEventInputVO eventIDInput = new BpelEventInputVO();
			eventIDInput.setName("IndFrwksEventId");
			eventIDInput.setType("string");
			// Must come after the flags are read above, because generateEventID picks its
			// separator from writePerfFile.
			eventID = generateEventID(eamVO.getProcessPointName());
			eventIDInput.setValue(eventID);
			
			if (this.isEamDebugOn())
				System.out.println("*****EAMDebug***** (" + eventID + ") - submitEvent(JMS) ENTER...");

			// The file name is the configured PerfFileLocation prefix, the current time in
			// milliseconds, "_", the event ID and ".out". The first line holds the start time in
			// milliseconds, which is later subtracted from the end time.
			if (this.isWritePerfFile()) {
				final String tempStr = 
					MessageHelper.getFormattedMessage(MessageHelper.eventManager,"PerfFileLocation", null);
				fos = new FileOutputStream(tempStr
					+ new String(new Long(new Date().getTime()).toString()) +
					"_" + eventID + ".out");				
				eventStartTime = new Long(new Date().getTime());
				fos.write(new String(eventStartTime.toString()).getBytes());
				fos.write(new String(",*****EAMDebug***** (" + eventID + ") - submitEvent(JMS) ENTER...\n").getBytes());
			}
	
			//
			// Log event information
			//
			this.logEventInfo(eamVO, eventTime, eventID, inputs, origBusMsg,
					null, "ENTRY");

			//
			// Look up the process point configuration...
			//
			ProcessPointVO ppVO = this.getProcessPointVO(eamVO.getProcessPointName());

			// An unknown process point (CDIEV5101) and a disabled one (CDIEV5102) both raise
			// CommandException. That lands in the CommandException handler below, which sends an
			// error reply and rethrows.
			if (ppVO == null) {
				CommandException eprodCE = new CommandException(MessageHelper.getFormattedMessage(MessageHelper.eventManager,
							"CDIEV5101", null));
				throw eprodCE;
			}
			
			if (ppVO.isEnabled() == false) {
				CommandException eprodCE = new CommandException(MessageHelper.getFormattedMessage(MessageHelper.eventManager,
							"CDIEV5102", null));
				throw eprodCE;
			}

			MessageDefinitionVO inMsgDefVO = null;
			
			// The input message definition comes from the BPEL process definition when there is
			// one. Otherwise it is fetched from server-side utilities for the web service
			// operation's URL, port, binding and operation. The facade created here is reused
			// later instead of being created again.
			if (ppVO.getProcessDefinition() != null)
				inMsgDefVO = ppVO.getProcessDefinition().getInputMessage();
			else if (ppVO.getWebServiceOperation() != null)
			{
				ServerSideUtilitiesHome serverUtilHome = this.getServerUtilHome();
				serverUtilFacade = serverUtilHome.create();	
				inMsgDefVO = serverUtilFacade.getMessageDefinition(
						ppVO.getWebServiceOperation().getServiceURL(),
						ppVO.getWebServiceOperation().getPort(),
						ppVO.getWebServiceOperation().getBinding(),
						ppVO.getWebServiceOperation().getOperation(),
						true);
			}
				
			// With neither a process definition nor a web service operation, an empty definition
			// is used so that field processing below runs zero times.
			if (inMsgDefVO == null) {
				inMsgDefVO = new MessageDefinitionVO();
			}
			
			int inputMsgFieldCount = inMsgDefVO.getFields().length;
			
			// Input order is fixed: the two special inputs, then IndFrwksEventId, then one entry
			// per message field. With two fields, for example, inputs holds five entries.
			Collection bpelInputsColl = this.prepareSpecialInputs(ppVO, eventID);
			//
			// Add the eventIDInput
			//
			bpelInputsColl.add(eventIDInput);
			//
			// Process to create input fields for the BPEL process.
			//
			FieldDefinitionVO[] inMsgFields = inMsgDefVO.getFields();
			// Each defined field must be present in the message hashtable and convertible to its
			// type. Otherwise processInputElement throws, and the whole event becomes an error
			// reply.
			for (int i = 0; i < inputMsgFieldCount; i++) {

				FieldDefinitionVO aField = (FieldDefinitionVO) inMsgFields[i];
				BpelEventInputVO eventInput = processInputElement(eamVO.getHt(), aField,
						eventID);
				bpelInputsColl.add(eventInput);
			}
			
			//
			//Add the output fields for the BPEL process (WS defn or framework defn)
			//
			MessageDefinitionVO outMsgDefVO = null;
			
			// For a web service operation the output definition is left null and replaced with an
			// empty one, so only the two framework output fields are declared.
			if (ppVO.getProcessDefinition() != null)
				//
				//If we have a classic BPEL process, see if the output definition
				//has been retrieved from the XML.
				//
				outMsgDefVO = ppVO.getProcessDefinition().getOutputMessage();
			else if (ppVO.getWebServiceOperation() != null)
				//
				//If we have a Webservice call, always set it to null.
				//
				outMsgDefVO = null;
				
			if (outMsgDefVO == null) {
				outMsgDefVO = new MessageDefinitionVO();
			}
			
			// Output placeholders carry names and types only. prepareOutputMessage always appends
			// IndFrwksErrorCode and IndFrwksErrorReason, which the response scan below relies on.
			Collection bpelOutputsColl = prepareOutputMessage(outMsgDefVO);
			
			//
			// Build the input and output arrays for the call...
			//
			inputs = (BpelEventInputVO[]) bpelInputsColl
					.toArray(new BpelEventInputVO[0]);
			// outputs is passed only on the BPEL EJB route; the web service routes take just the
			// name-to-value map of inputs.
			outputs = (BpelEventInputVO[]) bpelOutputsColl
					.toArray(new BpelEventInputVO[0]);

			if (this.isEamDebugOn()) {
				System.out.println("*****EAMDebug***** (" + eventID + ") - ALL OK...Calling into BPEL engine...");
				for (int k = 0; k < inputs.length; k++) {
					System.out.println("*****EAMDebug***** (" + eventID + ") - Input[" + k + "]:" + inputs[k].toString());
				}
			}

			// Three routes: a BPEL process definition (called as a web service or through its EJB,
			// chosen by the CallBpelAsService entry), a web service operation, or neither, which
			// produces a synthetic error response.
			if (ppVO.getProcessDefinition() != null) {
				//
				//A BPEL process is defined for the process point
				//
				final String tempStr = 
					MessageHelper.getFormattedMessage(MessageHelper.eventManager,"CallBpelAsService", null);
				
				// Boolean.parseBoolean returns false for null or anything other than "true"
				// ignoring case, so the EJB route is the default.
				if (Boolean.parseBoolean(tempStr)) {
					//
					// Call the BPEL process as a Webservice
					//
					if (serverUtilFacade == null) {
						ServerSideUtilitiesHome serverUtilHome = this.getServerUtilHome();
						serverUtilFacade = serverUtilHome.create();
					}
					
					// The event ID is passed both as its own argument and inside the inputs map
					// under IndFrwksEventId.
					CallParameters cp = serverUtilFacade.invokeBpelAsWebService(ppVO,(String)eventIDInput.getValue(),
													this.getWebServiceInputs(inputs));
					
					bpelResponse = this.getBpelResponse(cp);	
				}						
				else {
					//
					//Call BPEL through its EJB interface
					//
					BpelEjbRequesterHome bpelEjbRequesterHome = this.getBpelEjbRequesterHome();
	
					if (bpelEjbRequesterHome == null) {
						CommandException eprodCE = new CommandException(
								MessageHelper.getFormattedMessage(MessageHelper.eventManager,"CDIEV5112", null));
						throw eprodCE;
					}
	
					BpelEjbRequester bpelEjbRequesterInst = bpelEjbRequesterHome.create();
					
					// The engine receives the process name with its first letter uppercased; for
					// example, "orderFlow" becomes "OrderFlow".
					String procTempName = changeFirstLetterCase(ppVO.getProcessDefinition().getName(),true);
					
					if (this.isEamDebugOn())
						System.out.println("*****EAMDebug***** (" + eventID + ") - Process Template Name for BPEL Engine is: " + procTempName);
					//
					// Call the BPEL engine and pass in the BPEL inputs and 
					// outputs the BPEL object expects
					//
					bpelResponse = bpelEjbRequesterInst.bpelEjbRequestResponse(inputs,
							outputs, procTempName);
	
					if (this.isEamDebugOn())
						System.out.println("*****EAMDebug***** (" + eventID + ") - BPEL Output is: ");
				}
			}
			else if (ppVO.getWebServiceOperation() != null) {
				//
				//Webservice call is defined
				//
				if (serverUtilFacade == null) {
					ServerSideUtilitiesHome serverUtilHome = this.getServerUtilHome();
					serverUtilFacade = serverUtilHome.create();
				}
				
				// The web service result comes back as CallParameters and is flattened by
				// getBpelResponse into the same array shape as a BPEL response.
				CallParameters cp = serverUtilFacade.invokeWebService(ppVO.getWebServiceOperation(),
													this.getWebServiceInputs(inputs));
				
				bpelResponse = this.getBpelResponse(cp);							
			}
			else {
				//
				//Neither BPEL nor Webservice is defined, return an error response
				//
				bpelResponse = new BpelEventInputVO[2];
				//
				//Error code
				//
				bpelResponse[0] = new BpelEventInputVO();
				// The -1 code makes the scan below choose the error branch, so this configuration
				// case produces an error reply rather than an exception.
				bpelResponse[0].setName("IndFrwksErrorCode");
				bpelResponse[0].setType("integer");
				bpelResponse[0].setValue(new Integer(-1));
				//
				//Error reason
				//
				bpelResponse[1] = new BpelEventInputVO();
				bpelResponse[1].setName("IndFrwksErrorReason");
				bpelResponse[1].setType("string");
				bpelResponse[1].setValue("Exception occurred. Neither a proper BPEL nor Webservice operation is defined for the process point.");
			}
				
			// The names are trimmed before comparison, and if a name repeats, the last occurrence
			// wins. The code value goes through toString and new Integer, so it must be numeric
			// text; a non-numeric or null value throws and is handled by the Throwable handler.
			for (int j = 0; j < bpelResponse.length; j++){
				//
				//retrieve the error code...
				//
				if (bpelResponse[j].getName().trim().equals("IndFrwksErrorCode"))
					errorCode = new Integer(bpelResponse[j].getValue().toString());
				//
				//retrieve the error reason...
				//
				if (bpelResponse[j].getName().trim().equals("IndFrwksErrorReason"))
					errorReason = bpelResponse[j].getValue().toString();
			}

			// Only a code of exactly 0 counts as success; every other value, including the default
			// -1, takes the error branch.
			if (errorCode.intValue() == 0) {

				if (this.isEamDebugOn()) {
					System.out.println("*****EAMDebug***** BPEL Successful - Putting BPEL response to JMS destination...");
					for (int i = 0; i < bpelResponse.length; i++) {
						System.out.println("*****EAMDebug***** (" + eventID + ") - Output["+ i + "] - Name: " + bpelResponse[i].getName());
						System.out.println("*****EAMDebug***** (" + eventID + ") - Output["+ i + "] - Type: " + bpelResponse[i].getType());
						System.out.println("*****EAMDebug***** (" + eventID + ") - Output["+ i + "] - Value: " + bpelResponse[i].getValue());		
					}
				}
				//
				// Put the BPEL response to the output queue
				//

				//
				// If Object message, no mediation allowed...
				//
				if (origBusMsg instanceof ObjectMessage) {
					// Reply shaping order: an ObjectMessage is never mediated, even when the
					// process point mediates output. Next comes mediation, unless the message's
					// "mediate" property is "no" (trimmed, ignoring case). Then a MapMessage gets
					// a list, and a BytesMessage gets a serialized EAMOutputMessageDefinitionVO.
					// For a TextMessage with mediation off, none of these branches assigns
					// meadiatedResults, so it stays null.
					if (this.isEamDebugOn()) {
						System.out.println("*****EAMDebug***** Object message processed no mediation required...");
						System.out.println("*****EAMDebug***** Preparing GBO object (EAMOutputMessageDefinitionVO) message of BPEL output...");
					}	
					meadiatedResults = this.prepareEAMOutputObject(bpelResponse, eventID);
				}
				//
				// Next, check for mediation
				//
				else if (ppVO.isMediateOutput() &&
					(origBusMsg.getStringProperty("mediate") == null || !origBusMsg.getStringProperty("mediate").trim().equalsIgnoreCase("no")))	 {
		
					meadiatedResults = MediationHelper.getASBOResponse(bpelResponse, origBusMsg, eamVO.getProcessPointName());
				}
				//
				// Now check to see if we need to send back a map message
				//
				else if (origBusMsg instanceof MapMessage) {
					if (this.isEamDebugOn()) {
						System.out.println("*****EAMDebug***** Map message processed no mediation required...");
						System.out.println("*****EAMDebug***** Preparing GBO map message of BPEL output...");
					}						
					meadiatedResults = this.prepareOutputForMapMsg(bpelResponse, eventID);
				}
				else if (origBusMsg instanceof BytesMessage) {
					if (this.isEamDebugOn()) {
						System.out.println("*****EAMDebug***** Bytes message processed no mediation required...");
						System.out.println("*****EAMDebug***** Preparing GBO Bytes message with serialized object (EAMOutputMessageDefinitionVO) of BPEL output...");
					}	
					meadiatedResults = this.prepareEAMOutputObject(bpelResponse, eventID);
				}
		
				JmsResult rslt = null;
				// The reply goes to the message's reply-to destination only when one exists.
				// Otherwise rslt stays null, and the EXIT record and debug output report that no
				// reply-to queue was given.
				if (replyToQueueSpecified) {

					rslt = this.putResponseToJMSDestination(meadiatedResults, origBusMsg,
							eamVO.getProcessPointName(), eventID, qcfType, true, errorCode, errorReason);
				}
				//
				// Log event success information
				//
				this.logEventInfo(eamVO, new Long(new Date().getTime()), eventID, inputs,
						origBusMsg, rslt, "EXIT");
				//
				// Check the response and out a message to the stdout
				//
				if (rslt != null && rslt.isSuccessful()) {
					
					if (this.isEamDebugOn()) {						
						System.out.println("*****EAMDebug***** (" + eventID + ") - BPEL successful, response put to queue.");
					}

					// eventStartTime was set at entry under the same flag, which does not change
					// in between, so it is non-null here. The total is end minus start in
					// milliseconds; for example, 1000 and 1250 give "Event Total Time: 250".
					if (this.isWritePerfFile()) {
						eventEndTime = new Long(new Date().getTime());
						fos.write(new String(eventEndTime.toString()).getBytes());
						fos.write(new String(",*****EAMDebug***** (" + eventID + ") - BPEL successful, response put to queue.\n").getBytes());
						Long eventTotalTime = new Long(eventEndTime.longValue() - eventStartTime.longValue());
						String eventTotalTimeStr = new String("Event Total Time: " + 
								eventTotalTime.toString());
						fos.write(eventTotalTimeStr.getBytes());						
					}
				}
				else if (rslt == null) {
					
					if (this.isEamDebugOn()) {
						System.out.println("*****EAMDebug***** (" + eventID + ") - BPEL successful, no reply to queue specified.");
					}
					if (this.isWritePerfFile()) {
						eventEndTime = new Long(new Date().getTime());
						fos.write(new String(eventEndTime.toString()).getBytes());
						fos.write(new String(",*****EAMDebug***** (" + eventID + ") - BPEL successful, no reply to queue specified.\n").getBytes());
						Long eventTotalTime = new Long(eventEndTime.longValue() - eventStartTime.longValue());
						String eventTotalTimeStr = new String("Event Total Time: " + 
								eventTotalTime.toString());
						fos.write(eventTotalTimeStr.getBytes());						
					}
				}
				else {
					// Reached when the JMS service returned a result that is not successful; the
					// event still counts as processed and no exception is thrown.
					System.out.println("\nProblem putting BPEL repsonse to queue -> " + rslt.getErrorCode());
				}
			} 
			else {

				// The error branch shapes the reply the same way as the success branch, but always
				// sends it with isSuccessful false, which routes it to the configured error
				// destination whether or not a reply-to was given.
				if (this.isEamDebugOn()) {
					System.out.println("*****EAMDebug***** BPEL Error - Putting BPEL error response to JMS destination...");
					for (int i = 0; i < bpelResponse.length; i++) {
						System.out.println("*****EAMDebug***** (" + eventID + ") - Output["+ i + "] - Name: " + bpelResponse[i].getName());
						System.out.println("*****EAMDebug***** (" + eventID + ") - Output["+ i + "] - Type: " + bpelResponse[i].getType());
						System.out.println("*****EAMDebug***** (" + eventID + ") - Output["+ i + "] - Value: " + bpelResponse[i].getValue());		
					}
				}

				//
				// If Object message, no mediation allowed...
				//
				if (origBusMsg instanceof ObjectMessage) {
					if (this.isEamDebugOn()) {
						System.out.println("*****EAMDebug***** Object message processed no mediation required...");
						System.out.println("*****EAMDebug***** Preparing GBO object (EAMOutputMessageDefinitionVO) message of BPEL output...");
					}	
					meadiatedResults = this.prepareEAMOutputObject(bpelResponse, eventID);
				}
				//
				// Next, check for mediation
				//
				else if (ppVO.isMediateOutput() &&
						(origBusMsg.getStringProperty("mediate") == null || !origBusMsg.getStringProperty("mediate").trim().equalsIgnoreCase("no")))	 {
				
					meadiatedResults = MediationHelper.getASBOResponse(bpelResponse, origBusMsg, eamVO.getProcessPointName());
				}
				//
				// Now check to see if we need to send back a map message
				//
				else if (origBusMsg instanceof MapMessage) {
					if (this.isEamDebugOn()) {
						System.out.println("*****EAMDebug***** Map message processed no mediation required...");
						System.out.println("*****EAMDebug***** Preparing GBO map message of BPEL output...");
					}						
					meadiatedResults = this.prepareOutputForMapMsg(bpelResponse, eventID);
				}
				else if (origBusMsg instanceof BytesMessage) {
					if (this.isEamDebugOn()) {
						System.out.println("*****EAMDebug***** Bytes message processed no mediation required...");
						System.out.println("*****EAMDebug***** Preparing GBO Bytes message with serialized object (EAMOutputMessageDefinitionVO) of BPEL output...");
					}	
					meadiatedResults = this.prepareEAMOutputObject(bpelResponse, eventID);
				}
		
				// errorCode and errorReason here are the values read from the response, and they
				// travel as message properties next to the reply body.
				JmsResult rslt = this.putResponseToJMSDestination(meadiatedResults, origBusMsg,
						eamVO.getProcessPointName(), eventID, qcfType, false, errorCode, errorReason);
				//
				// Create an exception object for logging...
				//
				this.logEventError(eamVO, new Long(new Date().getTime()), eventID, inputs, origBusMsg, null, 
						new CommandException("Error in BPEL process, check logs for details"));

				// rslt is used without a null check here; putResponseToJMSDestination returns null
				// when meadiatedResults is neither a ByteDataWrapper nor an ArrayList.
				if (rslt.isSuccessful()) {
					
					if (this.isEamDebugOn()) {						
						System.out.println("*****EAMDebug***** (" + eventID + ") - BPEL error, response put to queue.");
					}
				}
				else {
					System.out.println("\nProblem putting BPEL repsonse to queue -> " + rslt.getErrorCode());
				}
			}

			// Closing and clearing the stream only happens on this normal path.
			if (fos != null)
				fos.close();

			fos = null;
		} 
		catch (RemoteException re) {
			// Each failure handler follows the same steps: log the error, write an ERROR event
			// record, build an exception reply (a list for a MapMessage, a serialized array
			// otherwise), send it to the error destination, and rethrow as CommandException. If
			// sending the reply itself throws, that exception propagates instead of eprodCE.
			String msg = MessageHelper.getFormattedMessage(MessageHelper.eventManager, "CDIIC104", null);
			this.logError(methodName, msg, re, null);	
			re.printStackTrace(System.out);
			//
			// Grab exception and process it.
			//
			CommandException eprodCE = new CommandException(re.getLocalizedMessage());			
			this.logEventError(eamVO, new Long(new Date().getTime()), eventID, inputs, origBusMsg, null, eprodCE);			
			//
			// Wrap the exception for the reply.
			//
			if (origBusMsg instanceof MapMessage)
				meadiatedResults = this.prepareExceptionOutputForMapMsg(eprodCE.getMessage());
			else
				meadiatedResults = this.prepareExceptionOutput(eprodCE.getMessage());

			// errorCode and errorReason are whatever was last assigned, which is -1 and null when
			// the failure came before the response scan.
			this.putResponseToJMSDestination(meadiatedResults, origBusMsg,
					eamVO.getProcessPointName(), eventID, qcfType,false, errorCode, errorReason);
			throw eprodCE;			
		} 
		catch (CreateException ce) {
			// A failing create() on any home lands here, with the CDIIC112 message.
			String msg = MessageHelper.getFormattedMessage(MessageHelper.eventManager, "CDIIC112", null);
			this.logError(methodName, msg, ce, null);
			ce.printStackTrace(System.out);
			//
			// Grab exception and process it.
			//
			CommandException eprodCE = new CommandException(ce.getLocalizedMessage());			
			this.logEventError(eamVO, new Long(new Date().getTime()), eventID, inputs, origBusMsg, null, eprodCE);			
			//
			// Wrap the exception for the reply.
			//
			if (origBusMsg instanceof MapMessage)
				meadiatedResults = this.prepareExceptionOutputForMapMsg(eprodCE.getMessage());
			else
				meadiatedResults = this.prepareExceptionOutput(eprodCE.getMessage());

			this.putResponseToJMSDestination(meadiatedResults, origBusMsg,
					eamVO.getProcessPointName(), eventID, qcfType,false, errorCode, errorReason);
			throw eprodCE;	
		} 
		catch (CommandException eprodCE) {
			// Catches the CommandExceptions raised deliberately above (unknown or disabled process
			// point, a missing home, input conversion) as well as those from helper methods.
			String msg = MessageHelper.getFormattedMessage(MessageHelper.eventManager, "CDIIC112", null);
			this.logError(methodName, msg, eprodCE, null);	
			//
			// Grab exception and process it.
			//
			this.logEventError(eamVO, new Long(new Date().getTime()), eventID, inputs, origBusMsg, null, eprodCE);			
			//
			// Wrap the exception for the reply.
			//
			if (origBusMsg instanceof MapMessage)
				meadiatedResults = this.prepareExceptionOutputForMapMsg(eprodCE.getMessage());
			else
				meadiatedResults = this.prepareExceptionOutput(eprodCE.getMessage());

			this.putResponseToJMSDestination(meadiatedResults, origBusMsg,
					eamVO.getProcessPointName(), eventID, qcfType,false, errorCode, errorReason);
			throw eprodCE;			
		}
		catch (Throwable t) {
			// Catches everything else, including runtime exceptions such as a NullPointerException
			// from a null home and JMSException from message accessors; the exception's localized
			// message becomes the reply text.
			String msg = MessageHelper.getFormattedMessage(MessageHelper.eventManager, "CDIIC112", null);
			this.logError(methodName, msg, t, null);	
			
			CommandException eprodCE = new CommandException(t.getLocalizedMessage());			
			this.logEventError(eamVO, new Long(new Date().getTime()), eventID, inputs, origBusMsg, null, eprodCE);			
			//
			// Wrap the exception for the reply.
			//
			if (origBusMsg instanceof MapMessage)
				meadiatedResults = this.prepareExceptionOutputForMapMsg(eprodCE.getMessage());
			else
				meadiatedResults = this.prepareExceptionOutput(eprodCE.getMessage());

			this.putResponseToJMSDestination(meadiatedResults, origBusMsg,
					eamVO.getProcessPointName(), eventID, qcfType,false, errorCode, errorReason);
			throw eprodCE;		
		}

		//
		//debug
		//
		if (SMLogger.isDebugEnabled(thisClass)) {
			// Reached only when no exception escaped; every handler above rethrows.
			final String msg = MessageHelper.getFormattedDebugMessage(MessageHelper.eventManager, "CDIIC101", null);
			this.log(methodName, msg, null);
		}
	}
	

	/**
	 * submitAdminEvent is invoked by external entities (from either MQ or SIB) to
	 * kick off an internal IF (SM) process. The message is routed to the EAM by the adapters
	 * that process external events for business applications. The bus types supported
	 * are MQ Manager Queues and SIB Service Integration Bus Destinations.
	 * 
	 * @param eamVO
	 *            The admin event message with the process point name and inputs
	 * @param origBusMsg
	 *            The original JMS message the event arrived in
	 * @param qcfType
	 *            The queue connection factory type of the originating bus
	 */
	
	public void submitAdminEvent(final EAMMessageDefinitionVO eamVO, final javax.jms.Message origBusMsg,
		String qcfType) 
		throws CommandException{

		// These fixed values are passed as the reply's error-code and error-reason properties on
		// every path here, including the failure replies below, whose bodies carry -1 and the
		// exception text.
		InitialContext initCtx = null;
		String eventID = new String();
		Long eventTime = null;
		final Integer errorCode = new Integer(0);
		final String errorReason = new String("Admin event successful");

		try {
			initCtx = new InitialContext();
			
			// Only EAMDebug and ProcActionDebug are refreshed here; writePerfFile keeps its last
			// value on this instance.
			Boolean tempBool = new Boolean("false");
			String configValue = MessageHelper.getFormattedMessage(MessageHelper.eventManager,"EAMDebug", null);
			tempBool = Boolean.valueOf(configValue);
			this.setEamDebugOn(tempBool.booleanValue());
			
			tempBool = new Boolean("false");
			configValue = MessageHelper.getFormattedMessage(MessageHelper.eventManager,"ProcActionDebug", null);
			tempBool = Boolean.valueOf(configValue);
			this.setProcActionDebugOn(tempBool.booleanValue());
		} catch (NamingException ne) {
			throw new CommandException(ne.getLocalizedMessage());
		}
		
		//
		//debug
		//
		final String methodName = "submitAdminEvent(EAMMessageDefinitionVO eamVO, javax.jms.Message origBusMsg)";

		if (SMLogger.isDebugEnabled(thisClass)) {
			Map variables = new HashMap();
						
			variables.put("PPName:", eamVO.getProcessPointName());
			variables.put("TrackingNum", eamVO.getTrackingNumber());
			variables.put("SeqNum",new Integer(eamVO.getSequenceNumber()));
			variables.put("Inputs:", this.printInputHashMap(eamVO.getHt()));			
			
			final String msg = MessageHelper.getFormattedDebugMessage(MessageHelper.eventManager, "CDIIC100", null);
			this.log(methodName, msg, variables);
		}
		
		try {
			// JMS timestamp of the triggering message, used for the ENTRY record.
			eventTime = new Long(origBusMsg.getJMSTimestamp());
			//
			// Create a BpelEventInputVO for the event ID
			//
			BpelEventInputVO eventIDInput = new BpelEventInputVO();
			eventIDInput.setName("IndFrwksEventId");
			eventIDInput.setType("string");
			eventID = generateEventID(eamVO.getProcessPointName());
			eventIDInput.setValue(eventID);
			
			//
			// Log event information
			//
			this.logEventInfo(eamVO, eventTime, eventID, null, origBusMsg, null, "ENTRY");
			
			if (this.isEamDebugOn())
				System.out.println("*****EAMDebug***** (" + eventID + ") - submitAdminEvent(JMS) ENTER...");
			//
			// This is an ADMIN step request to refresh the cache!
			//
			final String tempStr = eamVO.getProcessPointName().trim();
			
			// Only the trimmed name "Admin_RefreshCache" is acted on. Any other name gets an ENTRY
			// record but no EXIT record and no reply, and the method returns normally.
			if (tempStr.equals("Admin_RefreshCache"))	{
				//
				// Clear the local EAM cache...
				//
				EAMCache.getDefault().clearCache();
				
				// Right after clearCache, getConfigData is expected to be null, which drives the
				// reload below.
				if (this.isEamDebugOn())
					System.out.println("*****EAMDebug***** (" + eventID + ") - EAM Cache Cleared...");
				//
				// Next, re-load the cache with fresh PP/Event data...
				//
				HashMap hm = null;
				//
				// Get mapping data from the cache.
				//
				hm = EAMCache.getDefault().getConfigData();
				//
				// Go out to the DB if the cache does not have the data!
				//
				if (hm == null) {
					// Every failure here, including a null home or a remote error, is reported
					// with the same CDIEV5114 message, and the original cause is not kept in the
					// exception.
					try {
						ExtendedModelUpdaterHome extendedModelHome = this.getExtendedModelHome();
						if (extendedModelHome == null) {
							CommandException eprodCE = new CommandException(MessageHelper.getFormattedMessage(MessageHelper.eventManager,
						 						"CDIEV5114", null));
							throw eprodCE;
						}
						ExtendedModelUpdater extendedModel = extendedModelHome.create();
						//
						// Get process mapping info...
						//
						hm = extendedModel.getProcessPointAndEventMap();
						EAMCache.getDefault().setConfigData(hm);
						
						if (this.isEamDebugOn())
							System.out.println("*****EAMDebug***** (" + eventID + ") - EAM Cache Re-Loaded...");
					} catch (Exception e1) {
						
						CommandException eprodCE = new CommandException(MessageHelper.getFormattedMessage(MessageHelper.eventManager,
												"CDIEV5114", null));
						throw eprodCE;
					}

					// After the cache is set, MediationHelper gets a reference to the same map, so
					// mediation and process point lookups work from one copy.
					if (this.isEamDebugOn())
						System.out.println("*****EAMDebug***** (" + eventID + ") - EAM Mediation Cache Re-Loaded...");
					//
					// Refresh the mediation helper's copy of the configuration data.
					//
					MediationHelper.setHm(EAMCache.getDefault().getConfigData());
					//
					// Grab a work manager and process the load cache data asynchronously!
					//
					try {
						// The freshly loaded map is handed to AsyncLoadEAMCache, which the work
						// manager runs on another thread. A failure to obtain the work manager or
						// start the work raises CommandExtendException, which is caught by one of
						// the handlers below.
						WorkManager wm = (WorkManager) getWorkManager();
						wm.startWork(new AsyncLoadEAMCache(hm));
						
					} catch (Exception e1) {
						System.out.println("handleAsyncRequest exception" + e1.getLocalizedMessage());
						System.out.println(e1.toString());
						e1.printStackTrace(System.out);
						throw new CommandExtendException(e1.getLocalizedMessage());
					}
				}
				//
				// Log event success information
				//
				this.logEventInfo(eamVO, new Long(new Date().getTime()), eventID, null, origBusMsg, null, "EXIT");
				
				// Returning here skips the final debug log; the EXIT record is written just above.
				return;
			}
		}
		catch (CommandException eprodCE) {
			// Builds an exception reply in the same shape as submitEvent's handlers and sends it
			// to the error destination before rethrowing.
			String msg = MessageHelper.getFormattedMessage(MessageHelper.eventManager, "CDIIC112", null);
			this.logError(methodName, msg, eprodCE, null);	
			//
			// Grab exception and process it.
			//
			this.logEventError(eamVO, new Long(new Date().getTime()), eventID, null, origBusMsg, null, eprodCE);			
			//
			// Wrap the exception for the reply.
			//
			Object meadiatedResults;
			if (origBusMsg instanceof MapMessage)
				meadiatedResults = this.prepareExceptionOutputForMapMsg(eprodCE.getMessage());
			else
				meadiatedResults = this.prepareExceptionOutput(eprodCE.getMessage());

			this.putResponseToJMSDestination(meadiatedResults, origBusMsg,
					eamVO.getProcessPointName(), eventID, qcfType,false, errorCode, errorReason);
			throw eprodCE;			
		}
		catch (Throwable t) {
			// Any other throwable is wrapped in CommandException so that callers see only that
			// type.
			String msg = MessageHelper.getFormattedMessage(MessageHelper.eventManager, "CDIIC112", null);
			this.logError(methodName, msg, t, null);	
			
			CommandException eprodCE = new CommandException(t.getLocalizedMessage());			
			this.logEventError(eamVO, new Long(new Date().getTime()), eventID, null, origBusMsg, null, eprodCE);			
			//
			// Wrap the exception for the reply.
			//
			Object meadiatedResults;
			if (origBusMsg instanceof MapMessage)
				meadiatedResults = this.prepareExceptionOutputForMapMsg(eprodCE.getMessage());
			else
				meadiatedResults = this.prepareExceptionOutput(eprodCE.getMessage());

			this.putResponseToJMSDestination(meadiatedResults, origBusMsg,
					eamVO.getProcessPointName(), eventID, qcfType,false, errorCode, errorReason);
			throw eprodCE;		
		}
		
		//
		//debug
		//
		if (SMLogger.isDebugEnabled(thisClass)) {
			final String msg = MessageHelper.getFormattedDebugMessage(MessageHelper.eventManager, "CDIIC101", null);
			this.log(methodName, msg, null);
		}
	}	
	
	/**
	 * Renders the map as one "Key: k - Value: v" line per entry, with null values shown as "NULL";
	 * for example, {Qty=5} gives "Key: Qty - Value: 5\n". Order follows HashMap iteration, and
	 * inputs must be non-null.
	 */
	private String printInputHashMap(final HashMap inputs) {
		
		String rtrStr = new String();
		Iterator iter = null;
		
		inputs.entrySet();
		Set entries = inputs.entrySet();
		iter = entries.iterator();
		
		while(iter.hasNext()) { 
			Map.Entry entry = (Map.Entry)iter.next(); 
			rtrStr = rtrStr + "Key: " + entry.getKey() + " - Value: " +
				((entry.getValue() == null)?"NULL":entry.getValue().toString()) + "\n";
		}
		return rtrStr;
	}
	
	/**
	 * Builds the two framework inputs that precede the message fields. Activities come from the
	 * process definition or are empty for a web service, and invoke activities are collected from
	 * them. The enable/disable value is a fixed string, and IndFrwksDebugProc is 1 only when
	 * ProcActionDebug was true.
	 */
	private Collection prepareSpecialInputs(final ProcessPointVO procPtVO, final String eventID)
		throws CommandException{
		
		Collection invokeActs = null;
		String enableDisableStr = null;
		Collection bpelInputs = new ArrayList();

		try {
			
			ProcessActivitiesVO[] procActs = 
				procPtVO.getProcessDefinition() != null
				?procPtVO.getProcessDefinition().getActivities()
				:new ProcessActivitiesVO[0];			
			
			int numOfActivities = procActs.length;
			invokeActs = new ArrayList();
			
			if (this.isEamDebugOn())
				System.out.println("*****EAMDebug***** (" + eventID + ") - Number of activities found is: " + numOfActivities);
			//
			// start by visiting all of the process activities and
			// select all the invoke (i.e. state changing) operations
			//
			for (int i = 0; i < numOfActivities; i++) {
				// getOperationType must be non-null for every activity; a null would throw and be
				// wrapped as a CommandException below.
				if (procActs[i].getOperationType().equals("invoke"))
					invokeActs.add(procActs[i]);
			}
			//
			// Set the enable/disable string to all ones.
			//
			enableDisableStr = "1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;1";
			
			if (this.isEamDebugOn())
				System.out.println("*****EAMDebug***** (" + eventID + ") - enableDisableStr is: " + enableDisableStr);

			BpelEventInputVO specialInput = new BpelEventInputVO();
			specialInput.setName("IndFrwksEnableDisableStr");
			specialInput.setType("string");
			specialInput.setValue(enableDisableStr);
			bpelInputs.add(specialInput);
			//
			// Pass in a 0/1 flag to determine if we should switch
			// on verbose execution logging (for debugging purposes)
			//
			specialInput = new BpelEventInputVO();
			specialInput.setName("IndFrwksDebugProc");
			specialInput.setType("int");
			int procActionDebug = 0;
			
			// The flag is stored as an Integer because the input is declared with type "int".
			if (this.isProcActionDebug())
				procActionDebug = 1;
			
			specialInput.setValue(new Integer(procActionDebug));
			bpelInputs.add(specialInput);
		} catch (Throwable t) {
			throw new CommandException("*****EventInterface.prepareSpecialInputs() -> "
					+ t.getLocalizedMessage());
		}
		
		return bpelInputs;
	}
	
	/**
	 * Produces name-and-type placeholders for the expected outputs, followed by the two framework
	 * fields. A definition with one field gives three entries, and a null definition gives just
	 * the two framework fields, which prepareExceptionOutput relies on.
	 */
	private Collection prepareOutputMessage(MessageDefinitionVO outMsgDef)
		throws CommandException{
		try {					
			
			Collection bpelOutputs = new ArrayList();
			
			if (outMsgDef != null) {	
				FieldDefinitionVO[] outMsgFields = outMsgDef.getFields();
	
				for (int i = 0; i < outMsgFields.length; i++) {
					FieldDefinitionVO aField = (FieldDefinitionVO) outMsgFields[i];
					BpelEventInputVO eventOutput = new BpelEventInputVO();
					eventOutput.setName(aField.getName());
					eventOutput.setType(aField.getType());
					bpelOutputs.add(eventOutput);
				}
			}
			
			//
			// Always return the error code and reason regardless of user defined
			// output parms.
			//
			BpelEventInputVO eventOutput = new BpelEventInputVO();	
			eventOutput.setName("IndFrwksErrorCode");
			eventOutput.setType("int");
			bpelOutputs.add(eventOutput);
			//
			// Always return the error code and reason regardless of user defined
			// output parms.
			//
			eventOutput = new BpelEventInputVO();
			eventOutput.setName("IndFrwksErrorReason");
			eventOutput.setType("string");
			bpelOutputs.add(eventOutput);
			
			return bpelOutputs;
		} catch (Throwable t) {
			throw new CommandException("*****EventInterface.prepareOutputMessage() -> "
					+ t.getLocalizedMessage());
		}
	}
	
	/**
	 * Converts one message value to the field's declared type. The value is looked up by field
	 * name, converted with toString and trimmed; for example, " 42 " for an int field becomes
	 * Integer 42, while "4.5" for an int field fails with CDIEV5106 plus the field name. Type
	 * names must match exactly in lowercase.
	 */
	private BpelEventInputVO processInputElement(final HashMap inputs, final FieldDefinitionVO fieldVO,
			final String eventID) throws CommandException {

		
		try {
			
			BpelEventInputVO eventInput = new BpelEventInputVO();
			eventInput.setName(fieldVO.getName());
			String msgValue = null;
			
			if (this.isEamDebugOn())
				System.out.println("*****EAMDebug***** (" + eventID + ") - Processing input field: " + fieldVO.toString());			
		
			// A null hashtable and a missing key are treated alike: msgValue stays null and the
			// CDIEV5104 error below names the field.
			if (inputs != null) {
				Object rawValue = inputs.get(fieldVO.getName());
				if (rawValue != null)
					msgValue = rawValue.toString().trim();
			}
	
			if (this.isEamDebugOn())
				System.out.println("*****EAMDebug***** (" + eventID + ") - msgValue is: " + msgValue);
			//
			// First check if the input was passed in
			//
			if (msgValue == null) {

				if (this.isEamDebugOn())
					System.out.println("*****EAMDebug***** (" + eventID + ") - Input key: " +
						fieldVO.getName() + "not found in event message hashmap ...");

				throw new CommandException(MessageHelper.getFormattedMessage(MessageHelper.eventManager,
									"CDIEV5104", null) + fieldVO.getName());
			}

			if (fieldVO.getType().equals("string")) {
				eventInput.setType("string");
				eventInput.setValue(msgValue);
			} else if (fieldVO.getType().equals("int")) {

				eventInput.setType("int");

				Integer msgIntValue = null;

				try {
					msgIntValue = new Integer(msgValue);
				} catch (NumberFormatException nfe) {

					throw new CommandException(MessageHelper.getFormattedMessage(MessageHelper.eventManager,
										"CDIEV5106", null) + fieldVO.getName());
				}

				eventInput.setValue(msgIntValue);
			} else if (fieldVO.getType().equals("float")) {
				eventInput.setType("float");
				Float msgFloatValue = null;

				try {
					msgFloatValue = new Float(msgValue);
				} catch (NumberFormatException nfe) {

					throw new CommandException(MessageHelper.getFormattedMessage(MessageHelper.eventManager,
										"CDIEV5107", null) + fieldVO.getName());
				}

				eventInput.setValue(msgFloatValue);
			} else if (fieldVO.getType().equals("boolean")) {
				eventInput.setType("boolean");
				// No error case for booleans: any text other than "true" ignoring case becomes
				// false.
				Boolean msgBoolValue = new Boolean(msgValue);
				eventInput.setValue(msgBoolValue);
			} else if (fieldVO.getType().equals("double")) {
				eventInput.setType("double");
				Double msgDoubleValue = null;

				try {
					msgDoubleValue = new Double(msgValue);
				} catch (NumberFormatException nfe) {

					throw new CommandException(MessageHelper.getFormattedMessage(MessageHelper.eventManager,
										"CDIEV5108", null) + fieldVO.getName());
				}

				eventInput.setValue(msgDoubleValue);
			} else if (fieldVO.getType().equals("long")) {
				eventInput.setType("long");
				Long msgLongValue = null;

				try {
					msgLongValue = new Long(msgValue);
				} catch (NumberFormatException nfe) {

					throw new CommandException(MessageHelper.getFormattedMessage(MessageHelper.eventManager,
										"CDIEV5109", null) + fieldVO.getName());
				}
				eventInput.setValue(msgLongValue);
			} else if (fieldVO.getType().equals("short")) {
				eventInput.setType("short");
				Short msgShortValue = null;

				try {
					msgShortValue = new Short(msgValue);
				} catch (NumberFormatException nfe) {

					throw new CommandException(MessageHelper.getFormattedMessage(MessageHelper.eventManager,
										"CDIEV5110", null) + fieldVO.getName());
				}
				eventInput.setValue(msgShortValue);
			} else if (fieldVO.getType().equals("byte")) {
				eventInput.setType("byte");
				Byte msgByteValue = null;

				try {
					msgByteValue = new Byte(msgValue);
				} catch (NumberFormatException nfe) {

					throw new CommandException(MessageHelper.getFormattedMessage(MessageHelper.eventManager,
										"CDIEV5111", null) + fieldVO.getName());
				}
				eventInput.setValue(msgByteValue);
			} else if (fieldVO.getType().equals("char")) {
				eventInput.setType("char");
				// Only the first character is kept; an empty string throws
				// StringIndexOutOfBoundsException, which is wrapped below.
				Character msgCharValue = new Character(msgValue.charAt(0));
				eventInput.setValue(msgCharValue);
			} else {
				throw new CommandException("Field Type: " + fieldVO.getType()
						+ " not supported.");
			}

			return eventInput;
		} catch (Throwable t) {
			throw new CommandException("*****EventInterface.processInputElement() -> " + t.getLocalizedMessage());
		}
	}

	/**
	 * Asks the remote deployment facade for the process point's enable/disable string. A null home
	 * or a remote failure is wrapped into a CommandException with a fixed prefix.
	 */
	private String deriveEnableDisableStr(final String ppName) 
		throws CommandException {
		
		String enabledDisabledStr = null;
		
		try {
			DeploymentFacadeHome home = this.getDeploymentHome();
			DeploymentFacade deployfacade = home.create();

			enabledDisabledStr = deployfacade.getProcessEnableDisableString(ppName);
			
			return enabledDisabledStr;
			
		} catch (Exception e) {
			throw new CommandException("*****EventInterface.deriveEnableDisableStr() -> " + e.getLocalizedMessage());
		}
	}

	/**
	 * Sends one reply through the JMS service and returns its result, or null when no send branch
	 * matched. The connection factory is chosen by comparing busType with the EAMMQQCF entry.
	 * isSuccessful chooses between the reply-to queue and the error destination, and the payload's
	 * class together with the original message type picks the p2p method.
	 */
	private JmsResult putResponseToJMSDestination(Object mediatedOutput,
			final Message origMsg, final String ppName, final String eventID, String busType, final boolean isSuccessful, 
			final Integer errorCode, final String errorReason)
			throws CommandException {

		ArrayList theProperties = new ArrayList();
		JmsResult jmsResult = null;
		String eamMQOutputQueue = null;

		try {
			//
			//Retrieve correlation ID
			//
			String correlationID = origMsg.getJMSMessageID();
			
			InitialContext initContext = new InitialContext();
			//
			// Set the correlation ID
			//
			JmsServiceIOVO aVO = new JmsServiceIOVO();
			aVO.setName("jmscorrelationid");
			aVO.setValue(correlationID);
			aVO.setPrimitive(false);
			theProperties.add(aVO);
			//
			//Set the reply message expiration
			//
			aVO = new JmsServiceIOVO();
			// replyMsgExpiration must be numeric text; new Long throws otherwise, and the catch
			// below wraps it.
			Long msgExpiration = new Long(MessageHelper.getFormattedMessage(MessageHelper.eventManager,
					"replyMsgExpiration", null));
			aVO.setName("jmsexpiration");
			aVO.setValue(msgExpiration.toString());
			aVO.setPrimitive(false);
			theProperties.add(aVO);
			//
			// Set the process point name so that
			// the mediation engine will know what mapping to use.
			//
			aVO = new JmsServiceIOVO();
			// The property name comes from configuration and its value is the process point name;
			// the mediation engine reads it to choose a mapping.
			String ppMsgProp = 
				MessageHelper.getFormattedMessage(MessageHelper.eventManager,"ProcessPointMsgProperty", null);
			
			aVO.setName(ppMsgProp);
			aVO.setValue(ppName);
			aVO.setPrimitive(false);
			theProperties.add(aVO);
			//
			// Set error code and reason
			//
			aVO = new JmsServiceIOVO();
			// The error code and reason always travel as properties, even when the body is a
			// serialized object or a map.
			aVO.setName("IndFrwksErrorCode");
			aVO.setValue(errorCode);
			aVO.setPrimitive(false);
			theProperties.add(aVO);
			//
			// Set error code and reason
			//
			aVO = new JmsServiceIOVO();
			aVO.setName("IndFrwksErrorReason");
			aVO.setValue(errorReason);
			aVO.setPrimitive(false);
			theProperties.add(aVO);

			JmsServiceHome aServiceHome = this.getJmsServiceHome();

			if (aServiceHome == null) {
				CommandException eprodCE = new CommandException(MessageHelper.getFormattedMessage(MessageHelper.eventManager,
											"CDIEV5113", null));
				throw eprodCE;
			}

			JmsService serviceInst = aServiceHome.create();

			// A reply-to destination, when present, must be a Queue. It is read on both the success
			// path and the error path, and is null when the message names none.
			String replyToQueue = (origMsg.getJMSReplyTo() == null) ? null
					: ((Queue) origMsg.getJMSReplyTo()).getQueueName();

			// replyToQueue is null when the original message has no reply-to; on the success path
			// the caller only sends when one exists.
			if (this.isEamDebugOn())
				System.out.println("*****EAMDebug***** Original Message reply to queue is: " + replyToQueue);

			if (replyToQueue != null && busType.equals
				(MessageHelper.getFormattedMessage(MessageHelper.eventManager,"EAMMQQCF", null)))	{
				eamMQOutputQueue = this.getQueueName(MessageHelper.getFormattedMessage(MessageHelper.eventManager,
																"EAMMQEventOut", null));
				//
				//Extract queue manager name from eamMQoutputqueue string / see if ? present
				//				
				int cnt = eamMQOutputQueue.indexOf('?');
				String eamQMgrName;
				
				if (cnt > -1)
					eamQMgrName = eamMQOutputQueue.substring(0,cnt);
				else
					eamQMgrName = eamMQOutputQueue;
				//
				//Extract queue manager name from eamMQoutputqueue string
				//
				cnt = eamQMgrName.lastIndexOf('/');
				
				if (cnt > -1)
					eamQMgrName = eamQMgrName.substring(0,cnt);
			
				//
				//Pull queue manager name out of the reply to queue
				//				
				cnt = replyToQueue.indexOf('?');
				String replyToQMgrName;
				if (cnt > -1)
					replyToQMgrName = replyToQueue.substring(0,cnt);
				else
					replyToQMgrName = replyToQueue;
					
				cnt = replyToQMgrName.lastIndexOf('/');
				
				if (cnt > -1)
					replyToQMgrName = replyToQMgrName.substring(0,cnt);

				if (this.isEamDebugOn()) {
					System.out.println("*****EAMDebug***** Original Message reply to queue manager is: " + replyToQMgrName);
					System.out.println("*****EAMDebug***** EAM queue manager is: " + eamQMgrName);
					System.out.println("*****EAMDebug***** EAM default output MQ queue is: " + eamMQOutputQueue);
				}
				
				if (!replyToQMgrName.equals(eamQMgrName))
					replyToQueue = replyToQueue.replaceFirst(replyToQMgrName, eamQMgrName);
			}
			
			if (this.isEamDebugOn())
				System.out.println("*****EAMDebug***** Event output message queue is: " + replyToQueue);
			
			// On MQ, jmsclienttype "MQ" is added only when the original correlation ID bytes, read
			// as a trimmed string, equal the process point name; otherwise no client type is set.
			// On any other bus it is always "jms".
			if (busType.equals
					(MessageHelper.getFormattedMessage(MessageHelper.eventManager,"EAMMQQCF", null))){
				String trimCorrPP = new String(origMsg.getJMSCorrelationIDAsBytes());
				if (ppName.equals(trimCorrPP.trim())){
					aVO = new JmsServiceIOVO();
					aVO.setName("jmsclienttype");
					aVO.setValue("MQ");
					aVO.setPrimitive(false);
					theProperties.add(aVO);
				}
			}
			else {
				aVO = new JmsServiceIOVO();
				aVO.setName("jmsclienttype");
				aVO.setValue("jms");
				aVO.setPrimitive(false);
				theProperties.add(aVO);
			}
			
			// Success replies go to replyToQueue, with the configured output destination
			// (EAMMQEventOut for MQ, MPSSOutputDest otherwise) passed next to it.
			if (isSuccessful) {				

				if (busType.equals
						(MessageHelper.getFormattedMessage(MessageHelper.eventManager,"EAMMQQCF", null)))	{
					//
					// Put the successful response to an MQ queue
					//
					if (mediatedOutput instanceof ByteDataWrapper) {
						
						// Bytes go out as bytes, while text and object originals receive the
						// wrapped bytes decoded with the platform charset.
						if (origMsg instanceof BytesMessage) {
							jmsResult = serviceInst.p2pBytesDatagram(
								MessageHelper.getFormattedMessage(MessageHelper.eventManager,
												"EAMMQQCF", null), replyToQueue, MessageHelper.getFormattedMessage(MessageHelper.eventManager,
														"EAMMQEventOut", null),
								((ByteDataWrapper) mediatedOutput).getData(), theProperties, false);
						}
						else if (origMsg instanceof TextMessage) {
							jmsResult = serviceInst.p2pTextDatagramResponse(
								MessageHelper.getFormattedMessage(MessageHelper.eventManager,
												"EAMMQQCF", null), replyToQueue, MessageHelper.getFormattedMessage(MessageHelper.eventManager,
														"EAMMQEventOut", null),
								new String(((ByteDataWrapper) mediatedOutput).getData()),
								theProperties);
						}
						else if (origMsg instanceof ObjectMessage) {
							jmsResult = serviceInst.p2pObjectDatagramResponse(
									MessageHelper.getFormattedMessage(MessageHelper.eventManager,
													"EAMMQQCF", null), replyToQueue, MessageHelper.getFormattedMessage(MessageHelper.eventManager,
															"EAMMQEventOut", null),
									new String(((ByteDataWrapper) mediatedOutput).getData()),
									theProperties);
						}
					}
					else if (mediatedOutput instanceof ArrayList) {
						// An ArrayList payload comes from prepareOutputForMapMsg or
						// prepareExceptionOutputForMapMsg and is sent as a map message.
						jmsResult = serviceInst.p2pMapDatagramResponse(
							MessageHelper.getFormattedMessage(MessageHelper.eventManager,
									"EAMMQQCF", null), replyToQueue, MessageHelper.getFormattedMessage(MessageHelper.eventManager,
											"EAMMQEventOut", null),
							(ArrayList) mediatedOutput, theProperties);
					}				
					
					if (this.isEamDebugOn())
						System.out.println("*****EAMDebug***** (" + eventID + ") - Event output put to MQ destination: " + MessageHelper.getFormattedMessage(MessageHelper.eventManager, "EAMMQEventOut", null));
				}
				else {
					//
					// Put the successful response to a bus queue
					//
					if (mediatedOutput instanceof ByteDataWrapper) {
						
						if (origMsg instanceof BytesMessage) {
							jmsResult = serviceInst.p2pBytesDatagram(
								MessageHelper.getFormattedMessage(MessageHelper.eventManager,
											"EAMSIBQCF", null), replyToQueue,
								MessageHelper.getFormattedMessage(MessageHelper.eventManager,
											"MPSSOutputDest", null),
								((ByteDataWrapper) mediatedOutput).getData(), theProperties, false);
						}
						else if (origMsg instanceof TextMessage) {
							jmsResult = serviceInst.p2pTextDatagramResponse(
								MessageHelper.getFormattedMessage(MessageHelper.eventManager, "EAMSIBQCF", null),
								replyToQueue, MessageHelper.getFormattedMessage(
									MessageHelper.eventManager, "MPSSOutputDest", null),
								new String(((ByteDataWrapper) mediatedOutput).getData()),
								theProperties);
						}
						else if (origMsg instanceof ObjectMessage) {
							jmsResult = serviceInst.p2pObjectDatagramResponse(
									MessageHelper.getFormattedMessage(MessageHelper.eventManager, "EAMSIBQCF", null),
									replyToQueue, MessageHelper.getFormattedMessage(
										MessageHelper.eventManager, "MPSSOutputDest", null),
									new String(((ByteDataWrapper) mediatedOutput).getData()),
									theProperties);
						}					
					}
					else if (mediatedOutput instanceof ArrayList) {
						jmsResult = serviceInst.p2pMapDatagramResponse(
							MessageHelper.getFormattedMessage(MessageHelper.eventManager, "EAMSIBQCF", null),
							replyToQueue, MessageHelper.getFormattedMessage(
								MessageHelper.eventManager, "MPSSOutputDest", null),
							(ArrayList) mediatedOutput, theProperties);
					}					
					
					if (this.isEamDebugOn())
						System.out.println("*****EAMDebug***** (" + eventID + ") - Event output put to bus destination: " + MessageHelper.getFormattedMessage(MessageHelper.eventManager, "EAMSIBQCF", null));					
				}				
					 
			} else {

				// Error replies ignore replyToQueue. MQ passes EAMMQErrorDest in both destination
				// positions, while SIB uses EAMSIBErrorDest with MPSSOutputDest.
				if (busType.equals
						(MessageHelper.getFormattedMessage(MessageHelper.eventManager,"EAMMQQCF", null)))	{
					//
					// Put the exception response to an MQ queue
					//
					if (mediatedOutput instanceof ByteDataWrapper) {
						
						// Same payload dispatch as the success path, but text and object replies
						// use the plain datagram methods rather than the Response variants.
						if (origMsg instanceof BytesMessage) {
							jmsResult = serviceInst.p2pBytesDatagram(
								MessageHelper.getFormattedMessage(MessageHelper.eventManager,
											"EAMMQQCF", null),
								MessageHelper.getFormattedMessage(MessageHelper.eventManager,
											"EAMMQErrorDest", null),
											MessageHelper.getFormattedMessage(MessageHelper.eventManager,
													"EAMMQErrorDest", null),
								((ByteDataWrapper) mediatedOutput).getData(), theProperties, true);
						}
						else if (origMsg instanceof TextMessage) {
							jmsResult = serviceInst.p2pTextDatagram(
								MessageHelper.getFormattedMessage(MessageHelper.eventManager,
												"EAMMQQCF", null),
								MessageHelper.getFormattedMessage(MessageHelper.eventManager,
												"EAMMQErrorDest", null),
												MessageHelper.getFormattedMessage(MessageHelper.eventManager,
														"EAMMQErrorDest", null),
								new String(((ByteDataWrapper) mediatedOutput).getData()),
								theProperties);
						}
						else if (origMsg instanceof ObjectMessage) {
							jmsResult = serviceInst.p2pObjectDatagram(
									MessageHelper.getFormattedMessage(MessageHelper.eventManager,
													"EAMMQQCF", null),
									MessageHelper.getFormattedMessage(MessageHelper.eventManager,
													"EAMMQErrorDest", null),
													MessageHelper.getFormattedMessage(MessageHelper.eventManager,
															"EAMMQErrorDest", null),
									new String(((ByteDataWrapper) mediatedOutput).getData()),
									theProperties);
						}
					}
					else
						if (mediatedOutput instanceof ArrayList) {
							jmsResult = serviceInst.p2pMapDatagram(
									MessageHelper.getFormattedMessage(MessageHelper.eventManager,
											"EAMMQQCF", null),
									MessageHelper.getFormattedMessage(MessageHelper.eventManager,
											"EAMMQErrorDest", null),
											MessageHelper.getFormattedMessage(MessageHelper.eventManager,
													"EAMMQErrorDest", null),
									(ArrayList) mediatedOutput, theProperties);
						}									

					if (this.isEamDebugOn())
						System.out.println("*****EAMDebug***** (" + eventID + ") - Event exception put to MQ destination: " + MessageHelper.getFormattedMessage(MessageHelper.eventManager, "EAMMQErrorDest", null));
				}
				else {				
					//
					// Wrap up the exception and send it to an exception queue
					//
					if (mediatedOutput instanceof ByteDataWrapper) {
						
						if (origMsg instanceof BytesMessage) {
							jmsResult = serviceInst.p2pBytesDatagram(
								MessageHelper.getFormattedMessage(MessageHelper.eventManager,
												"EAMSIBQCF", null),
								MessageHelper.getFormattedMessage(MessageHelper.eventManager,
												"EAMSIBErrorDest", null),
								MessageHelper.getFormattedMessage(MessageHelper.eventManager,
												"MPSSOutputDest", null),
								((ByteDataWrapper) mediatedOutput).getData(), theProperties, true);
						}
						else if (origMsg instanceof TextMessage) {
							jmsResult = serviceInst.p2pTextDatagram(
								MessageHelper.getFormattedMessage(MessageHelper.eventManager,
												"EAMSIBQCF", null),
								MessageHelper.getFormattedMessage(MessageHelper.eventManager,
												"EAMSIBErrorDest", null),
								MessageHelper.getFormattedMessage(MessageHelper.eventManager,
												"MPSSOutputDest", null),
								new String(((ByteDataWrapper) mediatedOutput).getData()), theProperties);
						}
						else if (origMsg instanceof ObjectMessage) {
							jmsResult = serviceInst.p2pObjectDatagram(
									MessageHelper.getFormattedMessage(MessageHelper.eventManager,
													"EAMSIBQCF", null),
									MessageHelper.getFormattedMessage(MessageHelper.eventManager,
													"EAMSIBErrorDest", null),
									MessageHelper.getFormattedMessage(MessageHelper.eventManager,
													"MPSSOutputDest", null),
									new String(((ByteDataWrapper) mediatedOutput).getData()), theProperties);
						}						
					}
					else
						if (mediatedOutput instanceof ArrayList) {
							jmsResult = serviceInst.p2pMapDatagram(
									MessageHelper.getFormattedMessage(MessageHelper.eventManager,
											"EAMSIBQCF", null),
									MessageHelper.getFormattedMessage(MessageHelper.eventManager,
											"EAMSIBErrorDest", null),
									MessageHelper.getFormattedMessage(MessageHelper.eventManager,
											"MPSSOutputDest", null),
									(ArrayList) mediatedOutput, theProperties);
						}												
				
					if (this.isEamDebugOn())
						System.out.println("*****EAMDebug***** (" + eventID + ") - Event exception put to SIB destination: " + MessageHelper.getFormattedMessage(MessageHelper.eventManager, "EAMSIBErrorDest", null));				
				}				
			}

			// Null when mediatedOutput was neither a ByteDataWrapper nor an ArrayList, or when a
			// ByteDataWrapper met an original message of another type.
			return jmsResult;
		} catch (Exception e) {
			e.printStackTrace();
			throw new CommandException("*****EventInterface.putResponseToJMSDestination() -> "
					+ e.getLocalizedMessage());
		}
	}
	
	/**
	 * Renders each output as "name;value"; for example, name Qty with value 5 gives "Qty;5". Any
	 * failure is wrapped as a CommandException.
	 */
	private String[] constructOutputArray(final BpelEventInputVO[] bpelOutputs)
		throws CommandException{

		try{
		
			String[] outStrArray = null;
			ArrayList outArray = new ArrayList();
			String outputElement = null;
			
			for(int i = 0; i < bpelOutputs.length; i++){
				
				outputElement = new String();
				outputElement = bpelOutputs[i].getName() + ";" + bpelOutputs[i].getValue();
				outArray.add(outputElement);				
			}
		
			outStrArray = (String[])
				outArray.toArray(new String[0]);		
					
			return outStrArray;
		}catch(Throwable t){
			throw new CommandException("*****EventInterface.constructOutputArray() -> "
				+ t.getLocalizedMessage());
		}
	}
	
	/**
	 * Builds and writes one event-log record for ENTRY or EXIT. If anything throws while the map
	 * is being filled, the exception is printed and the partly filled map is still written, so
	 * this method does not fail because of bad input.
	 */
	private void logEventInfo(final EAMMessageDefinitionVO eamVO, final Long eventTime,
			final String eventid, final BpelEventInputVO[] inputs, final Message origMsg, 
			final JmsResult respMsgResult, final String logType) throws CommandException {
		
		if (this.isEamDebugOn()) {
			System.out.println("*****EAMDebug***** LOGGING...Event Info - ENTER");
		}
		
		HashMap hm = new HashMap();
		
		try {

			InitialContext initContext = null;

			hm.put("eventid", eventid);
			// The process point name fills the ppname, name and source columns alike.
			hm.put("eventppname", eamVO.getProcessPointName());
			hm.put("eventname", eamVO.getProcessPointName());
			hm.put("eventsource", eamVO.getProcessPointName());
			hm.put("eventsequencenumber", new Integer(eamVO.getSequenceNumber()));
			hm.put("eventtrackingnumber", eamVO.getTrackingNumber());
			// logtype is written as "EXIT" for every call; the ENTRY versus EXIT distinction is
			// carried only by eventstate.
			hm.put("logtype", "EXIT");
			hm.put("eventtype", "EventType");
			// eventTime must be non-null; a null would throw here, leaving the record without the
			// timestamp and later keys.
			hm.put("eventtimestamp", new Timestamp(eventTime.longValue()));
			hm.put("referenceid", "0");
			hm.put("logtimestamp", new Timestamp(new Date().getTime()));

			if (logType.equals("ENTRY"))
				hm.put("eventstate", "InProgress");
			else if (logType.equals("EXIT"))
				hm.put("eventstate", "Success");
	
			// The event data is the message hashtable rendered by printInputHashMap, not the
			// converted BPEL inputs.
			hm.put("eventdata", this.printInputHashMap(eamVO.getHt()));
 
			initContext = new InitialContext();

			//
			// Without an original message, use the configured WS reply to queue.
			//
			if (origMsg != null){
				
				try{
					if (this.isEamDebugOn())
						System.out.println("*****EAMDebug***** Checking for reply to queue in logEventInfo(...)");
			
					// The reply-to destination is cast to Queue, so a non-queue destination throws
					// ClassCastException, which is caught by the outer Throwable handler rather
					// than the JMSException handler.
					if (origMsg.getJMSReplyTo() != null) {
						String replyToQueue = ((Queue) origMsg.getJMSReplyTo()).getQueueName();
						if (this.isEamDebugOn())
							System.out.println("*****EAMDebug***** JMS reply to queue is: " + replyToQueue);
						hm.put("eventReplyToQueue", replyToQueue);
					}
					else {	
						if (this.isEamDebugOn())
							System.out.println("*****EAMDebug***** JMS reply to queue is null...setting to \"NONE\"");
						hm.put("eventReplyToQueue", "NONE");
					}
				} 
				catch (JMSException jmse) {
					System.out.println("Exception finding replytoQueue in event interface logging -> " + jmse.getLocalizedMessage());				
				}
			}
			else{
				// With no original message, the configured wsReplyToQueue stands in, and
				// parenteventid is set to "NONE".
				String replyToQueue = MessageHelper.getFormattedMessage(MessageHelper.eventManager,
										"wsReplyToQueue", null);
				hm.put("eventReplyToQueue", replyToQueue);
				hm.put("parenteventid", "NONE");
			}
	
			// Records the JMS message ID of the sent reply, or "NONE" when no reply result exists.
			if (respMsgResult != null)
				hm.put("eventRespMsgID", respMsgResult.getMessageID());
			else
				hm.put("eventRespMsgID", "NONE");
		} catch (Throwable t) {
			System.out.println("*****EAMDebug***** Exception during event info logging -> " + t.getLocalizedMessage());
		}
		
		this.logInfo("EVENTLOG", hm);

		if (this.isEamDebugOn()) {
			System.out.println("*****EAMDebug***** LOGGING...Event Info - EXIT");
		}
			
	}
	
	/**
	 * Builds and writes an ERROR event record. The event data is assembled from the converted
	 * inputs rather than the message hashtable, and any failure while building is printed and the
	 * partial map is still written.
	 */
	private void logEventError(final EAMMessageDefinitionVO eamVO, final Long eventTime,
			final String eventid, final BpelEventInputVO[] inputs, final Message origMapMsg, 
			final JmsResult respMsgResult, final CommandException eprodCE) throws CommandException {

		if (this.isEamDebugOn()) {
			System.out.println("*****EAMDebug***** LOGGING...Event Error - ENTER");
		}
		
		HashMap hm = new HashMap();

		try {
			
			InitialContext initContext = null;
			String eventData = new String();
			int inputCount = 0;

			// Inputs named "eventId" are skipped, and three names are copied to their own columns.
			// All others are concatenated as "Parameter[n]: " plus toString with n counting from 1
			// and no separator; for example, two other inputs give "Parameter[1]: ...Parameter[2]:
			// ...". A null inputs array leaves eventData empty.
			if (inputs != null){
				
				for(int j=0; j<inputs.length; j++){
					
					BpelEventInputVO tempVO = new BpelEventInputVO();
					tempVO = inputs[j];
					
					if (!tempVO.getName().equals("eventId"))
					{
						if (tempVO.getName().equals("restartStepNumber"))
						{
							hm.put("startactionseqno", tempVO.getValue());
						}
						else if (tempVO.getName().equals("enableDisableStr"))
						{
							hm.put("enabledisablestr", tempVO.getValue());
						}
						else if (tempVO.getName().equals("recoverRestartData"))
						{
							hm.put("recoverrestartdata", tempVO.getValue());
						}
						else
						{
							inputCount++;
							eventData = eventData + "Parameter[" + inputCount + "]: " + tempVO.toString();
						}
					}
				}
			}

			hm.put("eventid", eventid);
			hm.put("eventppname", eamVO.getProcessPointName());
			hm.put("eventname", eamVO.getProcessPointName());
			hm.put("eventsource", eamVO.getProcessPointName());
			hm.put("eventsequencenumber", new Integer(eamVO.getSequenceNumber()));
			hm.put("eventtrackingnumber", eamVO.getTrackingNumber());
			// Written with eventstate "Error" but sent through logInfo under "EVENTLOG" like the
			// other records.
			hm.put("logtype", "ERROR");
			hm.put("eventtype", "EventType");
			hm.put("eventtimestamp", new Timestamp(eventTime.longValue()));
			hm.put("referenceid", "0");
			hm.put("logtimestamp", new Timestamp(new Date().getTime()));
			hm.put("eventstate", "Error");
			hm.put("eventdata", eventData);

			initContext = new InitialContext();
			//
			// Without an original message, use the configured WS reply to queue.
			//
			if (origMapMsg != null){
				
				try{
					if (this.isEamDebugOn())
						System.out.println("*****EAMDebug***** Checking for reply to queue in logEventError(...)");
			
					if (origMapMsg.getJMSReplyTo() != null) {
						String replyToQueue = ((Queue) origMapMsg.getJMSReplyTo()).getQueueName();
						if (this.isEamDebugOn())
							System.out.println("*****EAMDebug***** JMS reply to queue is: " + replyToQueue);
						hm.put("eventReplyToQueue", replyToQueue);
					}
					else {
						if (this.isEamDebugOn())
							System.out.println("*****EAMDebug***** JMS reply to queue is null...setting to \"NONE\"");
						hm.put("eventReplyToQueue", "NONE");	
					}
				} 
				catch (JMSException jmse) {
					System.out.println("Exception finding replytoQueue in event interface logging -> " + jmse.getLocalizedMessage());				
				}
			}
			else{
				String replyToQueue = MessageHelper.getFormattedMessage(MessageHelper.eventManager,
										"wsReplyToQueue", null);
				hm.put("eventReplyToQueue", replyToQueue);
				hm.put("parenteventid", "NONE");
			}
	
			if (respMsgResult != null)
				hm.put("eventRespMsgID", respMsgResult.getMessageID());
			else
				hm.put("eventRespMsgID", "NONE");
	
			// eprodCE must be non-null; its localized message becomes the eventException column.
			hm.put("eventException", eprodCE.getLocalizedMessage());
		} catch (Throwable t) {
			System.out.println("*****EAMDebug***** Exception during event error logging -> " + t.getLocalizedMessage());
		}
		
		this.logInfo("EVENTLOG", hm);
		
		if (this.isEamDebugOn()) {
			System.out.println("*****EAMDebug***** LOGGING...Event Exit - EXIT");
		}
			
	}	
	
	/**
	 * Returns null and "" unchanged; otherwise only the first character's case changes. For
	 * example, ("orderFlow", true) gives "OrderFlow" and ("OrderFlow", false) gives "orderFlow".
	 */
	private String changeFirstLetterCase(String str, final boolean firstCharIsCaps){
		
		if (str == null || str.length() < 1)
			return str;
		//
		// Get the first character
		//
		String rslt = str.substring(0,1);
		//
		// Change to upper or lower case...
		//
		rslt = (firstCharIsCaps)?rslt.toUpperCase():rslt.toLowerCase();
		//
		// Now concatenate the first letter with the rest of the string
		//
		rslt = rslt + str.substring(1);
		
		return rslt;
		
	}
	
	/**
	 * Builds the non-map exception reply. It reuses prepareOutputMessage(null) to get exactly the
	 * IndFrwksErrorCode and IndFrwksErrorReason entries, sets them to -1 and the message, and
	 * Java-serializes the two-element array into a ByteDataWrapper.
	 */
	private ByteDataWrapper prepareExceptionOutput(String exceptionMsg) throws CommandException {
		
		try{
			
			ByteDataWrapper dataWrapper = new ByteDataWrapper();
			
			Collection bpelExceptionOutputsColl = this.prepareOutputMessage(null);
			
		
			BpelEventInputVO[] exceptionOutputs = (BpelEventInputVO[]) bpelExceptionOutputsColl
					.toArray(new BpelEventInputVO[0]);
			
			for (int i = 0; i < exceptionOutputs.length; i++) {
				if (exceptionOutputs[i].getName().equals("IndFrwksErrorCode")) {
					exceptionOutputs[i].setValue(new Integer(-1));
				}
				else if (exceptionOutputs[i].getName().equals("IndFrwksErrorReason")) {
					exceptionOutputs[i].setValue(exceptionMsg);
				}
			}

			//
			// Serialize the BpelEventInputVO objects into a byte array...
			//
			ByteArrayOutputStream bOut	= new ByteArrayOutputStream();
			// Serialization needs BpelEventInputVO and its values to be Serializable; a failure
			// here is wrapped as a CommandException.
			ObjectOutputStream	  oos	= new ObjectOutputStream(bOut);
			oos.writeObject(exceptionOutputs);
			oos.flush();
			oos.close();
			bOut.close();
			//
			//Set the byte array as the response...
			//
			dataWrapper.setData(bOut.toByteArray());
			//
			//Return the byte data wrapper
			//
			return dataWrapper;
		}
		catch(Throwable t){
			throw new CommandException("*****EventInterface.prepareExceptionOutput() -> "
					+ t.getLocalizedMessage());
		}
	}
	
	/**
	 * Map-message form of the exception reply: two primitive entries, the code -1 and the reason
	 * text. Each item is added to the list before it is filled, which works because the list holds
	 * references.
	 */
	private ArrayList prepareExceptionOutputForMapMsg(String exceptionMsg) throws CommandException {
		
		ArrayList list = new ArrayList();
		JmsServiceIOVO ioVO = new JmsServiceIOVO();
		//	Set error code and reason...
		list.add(ioVO);
		ioVO.setName("IndFrwksErrorCode");
		ioVO.setValue(new Integer(-1));
		ioVO.setPrimitive(true);
		
		ioVO = new JmsServiceIOVO();
		list.add(ioVO);
		ioVO.setName("IndFrwksErrorReason");
		ioVO.setValue(exceptionMsg);
		ioVO.setPrimitive(true);
		
		return list;
	}
	
	/**
	 * Turns each output into a primitive name/value item in the same order; a null array gives an
	 * empty list.
	 */
	private ArrayList prepareOutputForMapMsg(BpelEventInputVO[] outputMsgFields, final String eventID) 
		throws CommandException {
		
		//Iterating over the output...
		ArrayList resultList = new ArrayList();
		
		if (outputMsgFields != null) {

			JmsServiceIOVO ioVO;

			for (int i = 0; i < outputMsgFields.length; i++) {
				//
				//Add a new item to the result list
				//
				ioVO = new JmsServiceIOVO();
				resultList.add(ioVO);
				ioVO.setName(outputMsgFields[i].getName());
				ioVO.setValue(outputMsgFields[i].getValue());
				ioVO.setPrimitive(true);
			}

			return resultList;
		}
		else {
			return resultList;
		}
	}
	
	/**
	 * Packs a response into one serialized EAMOutputMessageDefinitionVO. The two framework fields
	 * go to dedicated setters, and every other output goes into its hashtable by name. The error
	 * code value must be an Integer and the reason a String, or the cast throws and is wrapped as
	 * a CommandException.
	 */
	private ByteDataWrapper prepareEAMOutputObject(final BpelEventInputVO[] outputMsgFields, final String eventID) 
	throws CommandException {
		
		try{
			
			EAMOutputMessageDefinitionVO eamOutVO = new EAMOutputMessageDefinitionVO();
			ByteDataWrapper dataWrapper = new ByteDataWrapper();
			
			for (int i = 0; i < outputMsgFields.length; i++) {
				//
				// Handle special case for error code, and reason!
				//
				if (outputMsgFields[i].getName().equals("IndFrwksErrorCode")){
					Integer tempInt = (Integer)outputMsgFields[i].getValue();
					eamOutVO.setErrorCode(tempInt);
				}
				else if (outputMsgFields[i].getName().equals("IndFrwksErrorReason")){
					String tempStr = (String)outputMsgFields[i].getValue();
					eamOutVO.setErrorReason(tempStr);					
				}
				else {
					eamOutVO.getHt().put(outputMsgFields[i].getName(), outputMsgFields[i].getValue());
				}
				
				if (this.isEamDebugOn()) {				
					
					System.out.println("*****EAMDebug***** (" + eventID + ") - Output[" + i + "] - Name: " + outputMsgFields[i].getName());
					System.out.println("*****EAMDebug***** (" + eventID + ") - Output[" + i + "] - Type: " + outputMsgFields[i].getType());
					System.out.println("*****EAMDebug***** (" + eventID + ") - Output[" + i + "] - Value: " + outputMsgFields[i].getValue());
				}					
			}
		
			//
			// Serialize the EAMOutputMessageDefinitionVO object into a byte array...
			//
			ByteArrayOutputStream bOut	= new ByteArrayOutputStream();
			// The serialized object becomes the bytes of a BytesMessage, or is decoded to a String
			// for text and object originals in putResponseToJMSDestination.
			ObjectOutputStream	  oos	= new ObjectOutputStream(bOut);
			oos.writeObject(eamOutVO);
			oos.flush();
			oos.close();
			bOut.close();
			//
			//Set the byte array as the response...
			//
			dataWrapper.setData(bOut.toByteArray());
			//
			//Return the byte data wrapper
			//
			return dataWrapper;
		}
		catch(Throwable t){
			throw new CommandException("*****EventInterface.prepareEAMOutputObject() -> "
					+ t.getLocalizedMessage());
		}		
	}
	
	/**
	 * Utility routine that builds an event ID from the process point name and
	 * an ID generated by EAMEventConfig.
	 * 
	 * @return String eventID
	 */
	public String generateEventID(String ppName) {
		// Joins the process point name and a generated ID with "." when writePerfFile is on and
		// "|" otherwise; for example, "PP1" gives "PP1|" followed by the ID. The event ID is also
		// embedded in the performance file name.
		String eventID = null;
		if (this.isWritePerfFile())
			eventID = ppName + "." + EAMEventConfig.generateEventId();
		else
			eventID = ppName + "|" + EAMEventConfig.generateEventId();
		return eventID;
	}	

	/**
	 * Called by getQueueName Utility routine to lookup queue and return the queue
	 * object based on the given JNDI name
	 * 
	 * @return Queue
	 */
	private Queue getQueue(final String queueName)throws NamingException {
		
		// Looks up the JNDI name and narrows the result to a JMS Queue. A NamingException is
		// printed and rethrown, and getQueueName absorbs it.
		Queue queue = null;

		try {
			InitialContext inicontext = new InitialContext();
			Object o = inicontext.lookup(queueName);
			queue = (Queue) PortableRemoteObject.narrow(o, Queue.class);
			return queue;
		} catch (NamingException e1) {
			System.out.println("Naming exception getting Queue." + e1.toString());
			throw e1;
		}
	}

	/**
	 * Utility routine that brokers a call to the getQueue(String) method, and then pulls
	 * the queue name from the queue object.  This method just returns null if any
	 * bad conditions occur.
	 * 
	 * @return String queueName
	 */
	private String getQueueName(String jndiName) {
		// Returns null on any failure, including lookup errors and JMSException from getQueueName,
		// so callers must handle null.
		String rslt = null;
		try {
			Queue aQueue = getQueue(jndiName);
			if (aQueue != null){
				rslt = aQueue.getQueueName();
			}				
		} catch (Exception e1) {
			System.out.println("Exception getting Queue Name." + e1.toString());
		}
		
		return rslt;
	}
	
	/**
	 * Accessors for the per-call flags; the submit methods set them from configuration, and the
	 * rest of the class reads them through these methods.
	 */
	public boolean isEamDebugOn() {
		return eamDebugOn;
	}
	
	public boolean isProcActionDebug() {
		return procActionDebugOn;
	}

	public void setEamDebugOn(boolean eamDebugOn) {
		this.eamDebugOn = eamDebugOn;
	}

	public void setProcActionDebugOn(boolean procActionDebugOn) {
		this.procActionDebugOn = procActionDebugOn;
	}
	
	public boolean isWritePerfFile() {
		return writePerfFile;
	}

	public void setWritePerfFile(boolean writePerfFile) {
		this.writePerfFile = writePerfFile;
	}
	
	/**
	 * Static accessor for the constant string; it does not depend on any instance state.
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}
}
