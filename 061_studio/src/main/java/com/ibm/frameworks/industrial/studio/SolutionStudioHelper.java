/*
 * Gives the studio front end one shared entry point to several server-side facades and to
 * real-time measurement subscriptions. Each facade call looks up its home interface through JNDI,
 * creates a facade and forwards the request. Facade wrappers catch every exception and return
 * either a result or an error string. The subscription methods keep live RTAccessSession objects
 * in a map keyed by session handle, which is shared across calls and guarded by synchronizing on
 * the map. A subscribe call with handle -1 or an unknown handle opens a new session and returns
 * its handle, which later heartbeat and unsubscribe calls must pass back.
 */
package com.ibm.frameworks.industrial.studio;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.message.helper.ServerSideMessageHelper;
import com.ibm.frameworks.industrial.pnid.IIFPnidFacadeLocal;
import com.ibm.frameworks.industrial.pnid.IIFPnidFacadeLocalHome;
import com.ibm.frameworks.industrial.preferences.IIFPerferencesFacadeLocal;
import com.ibm.frameworks.industrial.preferences.IIFPerferencesFacadeLocalHome;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.rsm.RSMServiceFacadeLocal;
import com.ibm.frameworks.industrial.rsm.RSMServiceFacadeLocalHome;
import com.ibm.frameworks.industrial.rtaccess.RTAccessTestLocal;
import com.ibm.frameworks.industrial.rtaccess.RTAccessTestLocalHome;
import com.ibm.iif.ims.adapt.config.RsmConfig;
import com.ibm.iif.ims.adapt.rt.dto.CurrentValueRequestDto;
import com.ibm.iif.ims.adapt.rt.dto.CurrentValueRequestDtoList;
import com.ibm.frameworks.industrial.rtaccess.adapter.RTAccessSession;
import com.ibm.frameworks.industrial.rtaccess.adapter.RTAccessUtil;

import java.util.HashMap;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class SolutionStudioHelper {

	public final static String invalidInput = "Invalid Input: ";
	public final static String duplicateName = "Duplicate Process Point Name";

	/**
	 * Single shared instance, built and filled on the first getDefault call.
	 */
	private static SolutionStudioHelper idefault = null;

	public final static String flushDataRequest = "flushData";
	public final static String getDataRequest = "getData";
	public final static String getSubNodeDataRequest = "getSubNodeData";
	/**
	 * Result string the wrapper methods return when a call succeeds, so callers compare against it
	 * rather than catching exceptions.
	 */
	public final static String sucessfulResponse = "Successful";

	public final static String subscribeRequest = "subscribeData";
	public final static String unsubscribeRequest = "unsubscribeData";
	public final static String unsubscribeAllRequest = "unsubscribeAllData";
	public final static String sendHeartbeatRequest = "sendHeartbeat";
	public final static String createSessionRequest = "createSession";
	public final static String aboutIIFRequest = "aboutIIF";
	public final static String deleteAllCDRequest = "deleteAllCD";
	public final static String forceParmRefresh = "refreshParameters";

	/**
	 * Maps each session handle to its live RTAccessSession. Entries are added by
	 * getSubscriptionSession and removed by unsubscribeAll. Its writes and lookupSession lock on
	 * this map object, so getDefault must create it before any session method runs.
	 */
	private HashMap<Long, RTAccessSession> hm;

	private RTAccessUtil rtAccess = null;

	/**
	 * Gates deleteAllConnectivityDiagrams and findRSMTreeData, which act only while it is false;
	 * flushRSMTreeData sets it back to false after a successful flush.
	 */
	private boolean hasRequestedData = false;

	/**
	 * Private so that instances come only from getDefault.
	 */
	private SolutionStudioHelper() {

	}

	/**
	 * The first call creates the instance and sets rtAccess and hm before returning it. Every
	 * later call returns that same object.
	 */
	public static SolutionStudioHelper getDefault() {
		if (idefault == null) {
			idefault = new SolutionStudioHelper();
			idefault.rtAccess = new RTAccessUtil();
			idefault.hm = new HashMap<Long, RTAccessSession>();
		}
		return idefault;
	}

	/**
	 * Makes a new InitialContext on each call and narrows the looked-up object to the home
	 * interface. A NamingException is logged and rethrown as CommandExtendException with code
	 * "103" and a message naming the JNDI reference that failed.
	 */
	private RTAccessTestLocalHome getRTAccessFacadeHome() throws CommandException {
		// get the RTAccess Facade
		// this method is not as efficient as using a ServiceLocator
		// this can be improved
		RTAccessTestLocalHome rtaHome = null;
		InitialContext initCtx = null;
		try {
			initCtx = new InitialContext();
			Object o = initCtx.lookup("java:comp/env/ejb/RTAccessTest");
			rtaHome = (RTAccessTestLocalHome) javax.rmi.PortableRemoteObject.narrow(o, RTAccessTestLocalHome.class);
		}
		catch (NamingException ne) {
			System.out.println("Naming exception getting RTAccessTestLocalHome." + ne.toString());
			String str = ServerSideMessageHelper.getFormattedMessage(ServerSideMessageHelper.serverSideFacade, "103", new String[] { "java:comp/env/ejb/RTAccessTest" });
			throw new CommandExtendException(ne.getMessage(), "103", str, ne);
		}
		return rtaHome;
	}

	/**
	 * Same lookup and error handling as getRTAccessFacadeHome, applied to the preferences facade
	 * reference.
	 */
	private IIFPerferencesFacadeLocalHome getPreferencesFacadeHome() throws CommandException {

		// this method is not as efficient as using a ServiceLocator
		// this can be improved
		IIFPerferencesFacadeLocalHome pfHome = null;
		InitialContext initCtx = null;
		try {
			initCtx = new InitialContext();
			Object o = initCtx.lookup("java:comp/env/ejb/IIFPerferencesFacade");
			pfHome = (IIFPerferencesFacadeLocalHome) javax.rmi.PortableRemoteObject.narrow(o, IIFPerferencesFacadeLocalHome.class);
		}
		catch (NamingException ne) {
			System.out.println("Naming exception getting RTAccessTestLocalHome." + ne.toString());
			String str = ServerSideMessageHelper.getFormattedMessage(ServerSideMessageHelper.serverSideFacade, "103", new String[] { "java:comp/env/ejb/IIFPerferencesFacade" });
			throw new CommandExtendException(ne.getMessage(), "103", str, ne);
		}
		return pfHome;
	}

	/**
	 * Same lookup pattern, applied to the P&ID facade reference.
	 */
	private IIFPnidFacadeLocalHome getPnidFacadeHome() throws CommandException {
		// get the Pnid Facade
		// this method is not as efficient as using a ServiceLocator
		// this can be improved
		IIFPnidFacadeLocalHome pnidHome = null;
		InitialContext initCtx = null;
		try {
			initCtx = new InitialContext();
			Object o = initCtx.lookup("java:comp/env/ejb/IIFPnidFacade");
			pnidHome = (IIFPnidFacadeLocalHome) javax.rmi.PortableRemoteObject.narrow(o, IIFPnidFacadeLocalHome.class);
		}
		catch (NamingException ne) {
			System.out.println("Naming exception getting IIFPnidFacadeLocalHome." + ne.toString());
			String str = ServerSideMessageHelper.getFormattedMessage(ServerSideMessageHelper.serverSideFacade, "103", new String[] { "java:comp/env/ejb/IIFPnidFacade" });
			throw new CommandExtendException(ne.getMessage(), "103", str, ne);
		}
		return pnidHome;
	}

	/**
	 * Same lookup pattern, applied to the RSM service facade reference.
	 */
	private RSMServiceFacadeLocalHome getRSMFacadeHome() throws CommandException {
		// get the RSM Facade
		// this method is not as efficient as using a ServiceLocator
		// this needs to be improved
		RSMServiceFacadeLocalHome rsmHome = null;
		InitialContext initCtx = null;
		try {
			initCtx = new InitialContext();
			Object o = initCtx.lookup("java:comp/env/ejb/RSMServiceFacade");
			rsmHome = (RSMServiceFacadeLocalHome) javax.rmi.PortableRemoteObject.narrow(o, RSMServiceFacadeLocalHome.class);
		}
		catch (NamingException ne) {
			System.out.println("Naming exception getting DeploymentFacadeLocalHome." + ne.toString());
			String str = ServerSideMessageHelper.getFormattedMessage(ServerSideMessageHelper.serverSideFacade, "103", new String[] { "java:comp/env/ejb/RSMServiceFacade" });
			throw new CommandExtendException(ne.getMessage(), "103", str, ne);
		}
		return rsmHome;
	}

	/**
	 * Returns the facade's own result string when the call runs. It returns sucessfulResponse
	 * unchanged when hasRequestedData is true, and error text on any failure; it never throws.
	 */
	public String deleteAllConnectivityDiagrams() {

		String rslt = sucessfulResponse;
		try {
			if (!hasRequestedData) {
				// get the service home
				IIFPnidFacadeLocalHome home = getPnidFacadeHome();
				// create the session
				IIFPnidFacadeLocal facade = home.create();
				rslt = facade.deleteAllConnectivityDiagrams();
			}
		}
		catch (Exception e1) {
			// Any lookup, create or delete failure becomes this returned text instead of an
			// exception.
			rslt = "Exception caught is SolutionStudioHelper.deleteAllConnectivityDiagrams()  " + e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);
		}
		return rslt;
	}

	/**
	 * Asks the RSM facade to find the tree definition for the user. It returns nothing, and a
	 * failure is only printed, so the caller gets no signal when the call fails.
	 */
	public void findRSMTreeData(String userName) {

		try {
			if (!hasRequestedData) {
				// get the service home
				RSMServiceFacadeLocalHome home = getRSMFacadeHome();
				// create the session
				RSMServiceFacadeLocal facade = home.create();
				facade.findRSMTreeDefinition(userName);
			}
		}
		catch (Exception e1) {
			String rslt = "Exception caught is SolutionStudioHelper.findRSMTreeData()  " + e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);
		}
	}

	/**
	 * Returns the facade's tree for the user. It returns null when the lookup, create or call
	 * throws, so a null result can mean either a failure or an empty answer from the facade.
	 */
	public ListNodeElement getRSMTreeData(String userName) {

		ListNodeElement nodeElement = null;
		try {
			// get the service home
			RSMServiceFacadeLocalHome home = getRSMFacadeHome();
			// create the session
			RSMServiceFacadeLocal facade = home.create();
			nodeElement = facade.getRSMTreeDefinition(userName);
		}
		catch (Exception e1) {
			String rslt = "Exception caught is SolutionStudioHelper.getRSMTreeData()  " + e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);
		}
		return nodeElement;
	}

	/**
	 * Same as getRSMTreeData, but fetches only the subtree below the given RSM id; it returns null
	 * on failure.
	 */
	public ListNodeElement getRSMTreeSubNodeData(String rsmid) {

		ListNodeElement nodeElement = null;
		try {
			// get the service home
			RSMServiceFacadeLocalHome home = getRSMFacadeHome();
			// create the session
			RSMServiceFacadeLocal facade = home.create();
			nodeElement = facade.getSubTreeDefinition(rsmid);
		}
		catch (Exception e1) {
			String rslt = "Exception caught is SolutionStudioHelper.getRSMTreeSubNodeData(rsmid)  " + e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);
		}
		return nodeElement;
	}

	/**
	 * flush the contents of the RSM nodes
	 * 
	 */
	public String flushRSMTreeData() {
		String rslt = sucessfulResponse;
		try {
			// get the service home
			RSMServiceFacadeLocalHome home = getRSMFacadeHome();
			// create the session
			RSMServiceFacadeLocal facade = home.create();
			facade.flushRSMTreeDefinition();
			// Runs only after the flush returns normally. If the flush throws, the flag keeps its
			// previous value and the error text is returned.
			hasRequestedData = false;
		}
		catch (Exception e1) {
			rslt = "Exception caught is SolutionStudioHelper.flushRSMTreeData()  " + e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);
		}
		return rslt;
	}

	/**
	 * Fetches the property data from the preferences facade on every call, even when it will not
	 * be installed. A facade failure is therefore reported although nothing would change. Example:
	 * forceRefresh false with properties already loaded means the data is fetched, thrown away,
	 * and "Successful" is returned.
	 */
	public String populateMessageBundle(boolean forceRefresh) {

		String rslt = sucessfulResponse;

		try {
			// get the service home
			IIFPerferencesFacadeLocalHome home = getPreferencesFacadeHome();
			// create the session
			IIFPerferencesFacadeLocal facade = home.create();
			Object[][] data = facade.findPropertyData();
			// Installs the data only when the caller forces it or no properties are loaded yet.
			if (forceRefresh || MessageHelper.getProperties() == null) {
				MessageHelper.setProperties(data);
			}

		}
		catch (Exception e1) {
			rslt = "Exception caught is SolutionStudioHelper.populateMessageBundle()  " + e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);
		}

		return rslt;
	}

	/**
	 * An unknown handle or -1 yields the text "Invalid sessionID: n" rather than an exception.
	 * Example: 42 not in the map returns "Invalid sessionID: 42". A failure in the heartbeat
	 * itself is rethrown as CommandException carrying the original exception text.
	 */
	public String sendHeartbeat(long sessionID) throws CommandException {

		try {

			RTAccessSession sess = lookupSession(sessionID);
			if ((sessionID == -1) || (sess == null)) {
				return "Invalid sessionID: " + sessionID;
			}
			sess.sendHeartBeat();

		}
		catch (Exception e1) {
			System.out.println("Exception sending heartbeat: " + sessionID + " error: " + e1.toString());
			throw new CommandException(e1.toString());
		}

		return sucessfulResponse;

	}

	public String unsubscribeAll(long sessionID) throws CommandException {

		try {

			// Checks the handle against the map before any work is done. -1 or an unknown handle
			// returns the "Invalid sessionID" text.
			if ((sessionID == -1) || (this.getHm().get(new Long(sessionID)) == null)) {
				return "Invalid sessionID: " + sessionID;
			}
			RTAccessSession sess = this.getHm().get(new Long(sessionID));
			// Unsubscribes before removing the entry. If unSubscribe throws, the session stays in
			// the map and the caller gets a CommandException.
			sess.unSubscribe();
			synchronized (hm) {
				this.getHm().remove(new Long(sessionID));
			}

		}
		catch (Exception e1) {
			System.out.println("Exception unsubscribing all measurements. id: " + sessionID + " error: " + e1.toString());
			throw new CommandException(e1.toString());
		}

		return sucessfulResponse;

	}

	/**
	 * Builds one request per id and removes only those items from the session. The session stays
	 * registered in the map, so it can be reused or fully closed later with unsubscribeAll.
	 */
	public String unsubscribeFromMeasurements(long sessionID, String[] measurementIDs) throws CommandException {

		try {

			if ((sessionID == -1) || (this.getHm().get(new Long(sessionID)) == null)) {
				return "Invalid sessionID: " + sessionID;
			}

			RTAccessSession sess = this.getHm().get(new Long(sessionID));

			CurrentValueRequestDtoList requestList = new CurrentValueRequestDtoList();
			CurrentValueRequestDto request1;

			for (int i = 0; i < measurementIDs.length; i++) {
				request1 = new CurrentValueRequestDto();
				// Every request uses the configured "measurementValue" property as its property
				// and the measurement id as its instance. The subscribe methods build requests the
				// same way, so removal can match what was added.
				request1.setProperty(RsmConfig.getRsmProperty("measurementValue"));
				request1.setInstance(measurementIDs[i]);
				requestList.addCurrentValueRequestDto(request1);
			}

			sess.deleteSubscribedItems(requestList);

		}
		catch (Exception e1) {
			// Collects the ids for the log line only. Example: {"a","b"} becomes " [a],  [b], ".
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < measurementIDs.length; i++) {
				sb.append(" [" + measurementIDs[i] + "], ");
			}
			System.out.println("Exception unsubscribing from measurements: " + sb.toString() + " id: " + sessionID + " error: " + e1.toString());
			throw new CommandException(e1.toString());
		}

		return sucessfulResponse;

	}

	public String unsubscribeFromMeasurement(long sessionID, String measurementID) throws CommandException {

		try {

			if ((sessionID == -1) || (this.getHm().get(new Long(sessionID)) == null)) {
				return "Invalid sessionID: " + sessionID;
			}

			RTAccessSession sess = this.getHm().get(new Long(sessionID));

			CurrentValueRequestDtoList requestList = new CurrentValueRequestDtoList();
			CurrentValueRequestDto request1;

			request1 = new CurrentValueRequestDto();
			request1.setProperty(RsmConfig.getRsmProperty("measurementValue"));
			request1.setInstance(measurementID);
			requestList.addCurrentValueRequestDto(request1);

			sess.deleteSubscribedItems(requestList);

		}
		catch (Exception e1) {
			System.out.println("Exception unsubscribing from measurement: " + measurementID + " id: " + sessionID + " error: " + e1.toString());
			throw new CommandException(e1.toString());
		}

		return sucessfulResponse;

	}

	/**
	 * If the handle is -1 or not registered, a new session is opened with the prefix, and its
	 * handle replaces sessionID. Example: a call with -1 creates handle 7, subscribes under 7 and
	 * returns 7. The caller must keep the returned value, not the one it passed in.
	 */
	public long subscribeToMeasurements(long sessionID, String[] measurementIDs, String prefix) throws CommandException {
		try {
			RTAccessSession sess = lookupSession(sessionID);
			if ((sessionID == -1) || (sess == null)) {
				sessionID = getSubscriptionSession(prefix);
				sess = lookupSession(sessionID);
			}

			// Reached when getSubscriptionSession returned -1 and no session is stored under -1.
			// The CommandException thrown here is caught just below and rethrown with its text.
			if (sess == null) {
				throw new CommandException("Unable to create RTAccess Session");
			}

			CurrentValueRequestDtoList requestList = new CurrentValueRequestDtoList();
			CurrentValueRequestDto request1;

			for (int i = 0; i < measurementIDs.length; i++) {
				request1 = new CurrentValueRequestDto();
				request1.setProperty(RsmConfig.getRsmProperty("measurementValue"));
				request1.setInstance(measurementIDs[i]);
				requestList.addCurrentValueRequestDto(request1);
			}

			sess.subscribe(requestList);

		}
		catch (Exception e1) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < measurementIDs.length; i++) {
				sb.append(" [" + measurementIDs[i] + "], ");
			}
			System.out.println("Exception subscribing to measurements: " + sb.toString() + " id: " + sessionID + " error: " + e1.toString());
			throw new CommandException(e1.toString());
		}

		return sessionID;
	}

	/**
	 * Single-id form of subscribeToMeasurements, following the same create-if-missing flow and
	 * returning the handle actually used.
	 */
	public long subscribeToMeasurement(long sessionID, String measurementID, String prefix) throws CommandException {
		try {
			RTAccessSession sess = lookupSession(sessionID);
			if ((sessionID == -1) || (sess == null)) {
				sessionID = getSubscriptionSession(prefix);
				sess = lookupSession(sessionID);
			}

			if (sess == null) {
				throw new CommandException("Unable to create RTAccess Session");
			}

			CurrentValueRequestDtoList requestList = new CurrentValueRequestDtoList();
			CurrentValueRequestDto request1;

			request1 = new CurrentValueRequestDto();
			request1.setProperty(RsmConfig.getRsmProperty("measurementValue"));
			request1.setInstance(measurementID);
			requestList.addCurrentValueRequestDto(request1);

			sess.subscribe(requestList);

		}
		catch (Exception e1) {
			System.out.println("Exception subscribing to measurement: " + measurementID + " id: " + sessionID + " error: " + e1.toString());
			throw new CommandException(e1.toString());
		}

		return sessionID;
	}

	/**
	 * 
	 * @param prefix - the prefix passed to the new RTAccess session, "Sol_Studio" when empty.
	 * 
	 * @return the session handle, or -1 if no session was created
	 */
	public long getSubscriptionSession(String prefix) {

		// rslt stays -1 unless a session is created and registered.
		RTAccessSession sess = null;
		long rslt = -1;

		try {
			// A null, empty or whitespace-only prefix such as "   " trims to length 0 and is
			// replaced with the default. A non-empty prefix is passed on untrimmed.
			prefix = (prefix == null || prefix.trim().length() < 1) ? "Sol_Studio" : prefix;

			// create a session with a 10 minute timeout
			sess = rtAccess.createRTAccessSession(600000, "SolutionStudio", prefix, new InitialContext(), true);
			// The session is stored under its handle before the handle is returned, so the
			// lookupSession calls that follow in the subscribe methods find it. A null session or
			// any exception leaves the result at -1; exceptions are only printed.
			if (sess != null) {
				synchronized (hm) {
					this.getHm().put(new Long(sess.getSessionHandle()), sess);
				}
				rslt = sess.getSessionHandle();
			}
		}
		catch (Exception e1) {
			System.out.println("Exception getting RTAccess session. prefix: " + prefix + " error: " + e1.toString());
		}
		return rslt;
	}

	/**
	 * Reads under the map's lock and returns null for an unknown handle, including -1.
	 */
	private RTAccessSession lookupSession(long sessionID) {
		synchronized (hm) {
			return this.getHm().get(new Long(sessionID));
		}
	}

	/**
	 * @return the hm
	 */
	public HashMap<Long, RTAccessSession> getHm() {
		// Creates the map if it is absent. Otherwise it returns the live map object that the
		// session methods read and change.
		if (hm == null) {
			hm = new HashMap<Long, RTAccessSession>();
		}
		return hm;
	}

	/**
	 * Asks the test facade for a new user session and returns its handle string, or error text if
	 * anything fails. This handle is not stored in hm; the sendTest methods take it directly as a
	 * string.
	 */
	public String getTestSubscriptionSession() {

		String rslt = null;

		try {
			// get the service home
			RTAccessTestLocalHome home = getRTAccessFacadeHome();
			// create the session
			RTAccessTestLocal facade = home.create();
			rslt = facade.createNewUserSession();

		}
		catch (Exception e1) {
			rslt = "Exception caught is SolutionStudioHelper.getTestSubscriptionSession()  " + e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);
		}
		return rslt;
	}

	/**
	 * Forwards a heartbeat for a test-facade handle. Like every sendTest method, it looks up and
	 * creates the facade anew, and returns "Successful" or error text instead of throwing.
	 */
	public String sendTestHeartbeatRequest(String handle) {

		String rslt = sucessfulResponse;
		try {
			// get the service home
			RTAccessTestLocalHome home = getRTAccessFacadeHome();
			// create the session
			RTAccessTestLocal facade = home.create();
			facade.sendHeartbeat(handle);

		}
		catch (Exception e1) {
			rslt = "Exception caught is SolutionStudioHelper.sendTestHeartbeatRequest()  " + e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);
		}
		return rslt;
	}

	/**
	 * Passes the handle to the test facade's unsubscribeAll. The hm map is not touched, because
	 * test handles are never registered there.
	 */
	public String sendTestUnsubscribeAll(String handle) {

		String rslt = sucessfulResponse;
		try {
			// get the service home
			RTAccessTestLocalHome home = getRTAccessFacadeHome();
			// create the session
			RTAccessTestLocal facade = home.create();
			facade.unsubscribeAll(handle);

		}
		catch (Exception e1) {
			rslt = "Exception caught is SolutionStudioHelper.sendUnsubscribeAll()  " + e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);
		}
		return rslt;
	}

	/**
	 * Adds one variable to the test session named by the handle.
	 */
	public String sendTestSubscribeVariable(String handle, String variableID) {

		String rslt = sucessfulResponse;
		try {
			// get the service home
			RTAccessTestLocalHome home = getRTAccessFacadeHome();
			// create the session
			RTAccessTestLocal facade = home.create();
			facade.addSubsciption(handle, variableID);

		}
		catch (Exception e1) {
			rslt = "Exception caught is SolutionStudioHelper.sendTestSubscribeVariable()  " + e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);
		}
		return rslt;
	}
	
	/**
	 * Removes one variable from the test session named by the handle.
	 */
	public String sendTestUnSubscribeVariable(String handle, String variableID) {

		String rslt = sucessfulResponse;
		try {
			// get the service home
			RTAccessTestLocalHome home = getRTAccessFacadeHome();
			// create the session
			RTAccessTestLocal facade = home.create();
			facade.removeSubsciption(handle, variableID);

		}
		catch (Exception e1) {
			rslt = "Exception caught is SolutionStudioHelper.sendTestUnSubscribeVariable()  " + e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);
		}
		return rslt;
	}
	
	/**
	 * Adds a batch of variables in a single facade call rather than one call per id.
	 */
	public String sendTestSubscribeVariables(String handle, String [] variableIDs) {

		String rslt = sucessfulResponse;
		try {
			// get the service home
			RTAccessTestLocalHome home = getRTAccessFacadeHome();
			// create the session
			RTAccessTestLocal facade = home.create();
			facade.addSubsciptions(handle, variableIDs);

		}
		catch (Exception e1) {
			rslt = "Exception caught is SolutionStudioHelper.sendTestSubscribeVariables()  " + e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);
		}
		return rslt;
	}

	/**
	 * Removes a batch of variables in a single facade call, the counterpart of
	 * sendTestSubscribeVariables.
	 */
	public String sendTestUnSubscribeVariables(String handle, String [] variableIDs) {

		String rslt = sucessfulResponse;
		try {
			// get the service home
			RTAccessTestLocalHome home = getRTAccessFacadeHome();
			// create the session
			RTAccessTestLocal facade = home.create();
			facade.removeSubsciptions(handle, variableIDs);

		}
		catch (Exception e1) {
			rslt = "Exception caught is SolutionStudioHelper.sendTestUnSubscribeVariables()  " + e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);
		}
		return rslt;
	}

}
