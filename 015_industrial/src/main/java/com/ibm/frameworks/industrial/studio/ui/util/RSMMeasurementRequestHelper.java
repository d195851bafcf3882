/*
 * Drives a session-based HTTP protocol for live measurement subscriptions. connectToMeasurements
 * creates a session and stores its numeric id in connectionHandle, and the subscribe, unsubscribe,
 * heartbeat and disconnect calls put that id into query strings built from MessageFormat patterns.
 * The static useTestMethod flag chooses between two sets of servlet paths. A successful connect
 * starts a background thread that sends a heartbeat every 30 seconds while continueRunning is set,
 * and disconnectFromMeasurements clears the handle, the flag and the thread reference so that
 * thread exits. One lazily created instance is shared through getDefault_2 and getDefault.
 */
package com.ibm.frameworks.industrial.studio.ui.util;

import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RSMMeasurementRequestHelper extends RSMVisualRequestHelper {

	private static Logger logger = Logger.getLogger(RSMMeasurementRequestHelper.class.getName());

	/**
	 * Created on the first call to getDefault_2 and kept for the life of the class, so every
	 * caller shares one session and one heartbeat thread.
	 */
	private static RSMMeasurementRequestHelper defaultInstance = null;

	/**
	 * Query patterns for the live servlet: {0} is the session id or prefix, {1} the URL-encoded
	 * measurement list or client info, {2} the prefix.
	 */
	public static final String connectToMeasurements = "/RTAccessServlet/RTAccess?rqstType=createSession&prefix={0}&clientInfo={1}";
	public static final String ackSubscriptions = "/RTAccessServlet/RTAccess?rqstType=sendHeartbeat&sessionID={0}";
	public static final String disconnectFromMeasurements = "/RTAccessServlet/RTAccess?rqstType=unsubscribeAllData&sessionID={0}";
	public static final String unsubscribeFromVariable = "/RTAccessServlet/RTAccess?rqstType=unsubscribeData&sessionID={0}&measurements={1}";
	public static final String subscribeToVariable = "/RTAccessServlet/RTAccess?rqstType=subscribeData&sessionID={0}&measurements={1}&prefix={2}";

	// Fixed prefix used when creating a session
	public static final String prefixSubscription = "Sol_Studio";
			
	/**
	 * Test servlet variants of the same requests; the session-creation pattern here takes only the
	 * prefix and sends no client info.
	 */
	public static final String connectToTestMeasurements = "/IndFrwksSolutionStudioWeb/RTAccessTest?rqstType=createSession&prefix={0}";
	public static final String ackTestSubscriptions = "/IndFrwksSolutionStudioWeb/RTAccessTest?rqstType=sendHeartbeat&sessionID={0}";
	public static final String disconnectFromTestMeasurements = "/IndFrwksSolutionStudioWeb/RTAccessTest?rqstType=unsubscribeAllData&sessionID={0}";
	public static final String unsubscribeFromTestVariable = "/IndFrwksSolutionStudioWeb/RTAccessTest?rqstType=unsubscribeData&sessionID={0}&measurements={1}";
	public static final String subscribeToTestVariable = "/IndFrwksSolutionStudioWeb/RTAccessTest?rqstType=subscribeData&sessionID={0}&measurements={1}&prefix={2}";
	
	public boolean useNewSubscriptionMethod = true;

	public static boolean useTestMethod = false;
	/**
	 * Session id returned by the server; null means no session, and the heartbeat thread skips
	 * sending while it is null.
	 */
	private String connectionHandle = null;
	private boolean continueRunning = false;
	/**
	 * Also acts as an identity token: the heartbeat thread keeps running only while this field
	 * still points to it.
	 */
	private Thread ackSenderThread = null;

	public static RSMMeasurementRequestHelper getDefault_2(){
		if(defaultInstance==null){
			defaultInstance = new RSMMeasurementRequestHelper();


		}
		return defaultInstance;
	}

	private RSMMeasurementRequestHelper (){
	}

	private void startAckSender(){

		// A second connect while a heartbeat thread exists reuses it rather than starting another.
		if(ackSenderThread!=null) return;
		Runnable ackRunnable = new Runnable() {
			public void run() {
				// Clearing continueRunning or replacing ackSenderThread stops the loop, but only
				// at the next check, so an old thread may linger for up to one 30 second sleep.
				while(continueRunning && ackSenderThread == Thread.currentThread()){
					if(connectionHandle!=null){
						acksubscribtions();
					}
					try {
						Thread.sleep(30*1000);
					} catch (InterruptedException e) {
						logger.log(Level.SEVERE,LogMessages.getMessage("START_ACK_SENDER_ERROR") );
						e.printStackTrace();
					}
				}
				// Clears the field only if no newer thread has taken its place, so a thread
				// started by a later connect is not orphaned.
				if(ackSenderThread == Thread.currentThread()) ackSenderThread = null;
			}
		};

		ackSenderThread = new Thread(ackRunnable, Messages.getMessage("RSMMeasurementRequestHelper.11"));
		ackSenderThread.start();
		System.out.println(Messages.getMessage("RSMMeasurementRequestHelper.12"));
	}

	/**
	 * Accepts only text that parses whole as a long, for example "12345" but not "'12345'" or
	 * "12345 ".
	 */
	private boolean isLong(String str) {  
		try {  
			long l1 = Long.parseLong(str);  
			return true;
		}
		catch(Exception e)  
		{  
			return false;   
		}  
	}

	
	
	@Override
	public String connectToMeasurements(String prefix){

		String rc = null;
		Object resultObj = null;
		if(useTestMethod){
			resultObj = (String)makeObjectURLCall(MessageFormat.format(subscribehostTestURL + connectToTestMeasurements, prefix)); 
		} else {
			/*
			 *  Client info sent along for debugging, e.g.
			 *  Call_from_Applet(host:_<site local ip>_<local host>)
			 */
			String sessionInfo = "Call_from_Applet(host:" + getCurrentEnvironmentNetworkIp() + ")";
			
			resultObj = (String)makeObjectURLCall(MessageFormat.format(subscribehostURL + connectToMeasurements, prefixSubscription,sessionInfo)); 
		}
		// A session counts as created only when the server answers with a plain number; anything
		// else is printed, and connectionHandle becomes null.
		if(resultObj!=null && resultObj instanceof String && isLong((String)resultObj)){
			String temp = (String)resultObj;
			int start = temp.indexOf("\'");
			if(start>-1) temp=temp.substring(start+1);
			int end = temp.lastIndexOf("\'");
			if(end>-1) temp=temp.substring(0,end);
			rc=temp;
			continueRunning = true;
			startAckSender();
		}else{
			System.out.println(Messages.getMessage("RSMMeasurementRequestHelper.15") + (resultObj==null ?Messages.getMessage("RSMMeasurementRequestHelper.16"):resultObj.toString()) + Messages.getMessage("RSMMeasurementRequestHelper.17") + prefix);	
		}
		// Set on both paths, so a failed connect also drops any earlier handle.
		connectionHandle = rc;
		return rc;
	}

	/**
	 * Sends one heartbeat for the current handle and returns the raw reply, or "Exception:" plus
	 * the message if the call threw.
	 */
	public String acksubscribtions(){
		String resultObj = null;

		try{
			if(useTestMethod){
				resultObj = (String)makeObjectURLCall(subscribehostTestURL + MessageFormat.format(ackTestSubscriptions, connectionHandle)); 
			} else {
				resultObj = (String)makeObjectURLCall(subscribehostURL + MessageFormat.format(ackSubscriptions, connectionHandle));
			}
		} catch(Exception e) {
			// The reply is logged as "null" here because the assignment in the try block had not
			// taken effect when the call threw.
			logger.log(Level.SEVERE,MessageFormat.format(LogMessages.getMessage("ACK_SUBSCRIPTION_ERROR"), resultObj == null?"null":resultObj.toString(),connectionHandle,"null"));

			resultObj = "Exception:" + e.getMessage();
		}
		if (useTestMethod) {
			if(resultObj == null || !(resultObj instanceof String)){
				System.out.println(Messages.getMessage("RSMMeasurementRequestHelper.22") + (resultObj == null?Messages.getMessage("RSMMeasurementRequestHelper.23"):resultObj.toString()) + Messages.getMessage("RSMMeasurementRequestHelper.24") + connectionHandle);
			}else{
				System.out.println(Messages.getMessage("RSMMeasurementRequestHelper.25") + connectionHandle);

			}
		} else {
			if (resultObj == null || resultObj.startsWith("Exception:")) {
				/*
				 * log error
				 */
				logger.log(Level.SEVERE,"Heartbeat send has failed with following Error:" + resultObj);
				// On a session timeout this call blocks, retrying the session recreation every 10
				// seconds until it reports success; when called from the heartbeat thread, no
				// heartbeats are sent meanwhile.
				if(resultObj!=null && resultObj.contains("com.ibm.swservices.exception.SessionTimeoutException")){
					logger.log(Level.INFO,"Session Recreate process started...");
					while(!RSMVariableSubscribe.getDefault().recreateSessionDueToSessionTimeout()){
						logger.severe("recreateSessionDueToSessionTimeout has failed. Retry will happen after 10 secs");
						try{
							Thread.sleep(10000);
						}catch(Exception e){
						}
					}
				}
			}else{
				logger.log(Level.INFO,"Heartbeat send succesfully for session:" + connectionHandle);
				
			}
		}
		return resultObj;
	}

	@Override
	public String subscribeToMeasurements(String measurementIds){

		String resultObj = null;
		Object stringObj=null;

		try{
			if (useTestMethod) {
				// The measurement list is URL-encoded before formatting, for example ids "a,b"
				// with handle "12345" give sessionID=12345&measurements=a%2Cb&prefix=Sol_Studio.
				stringObj = makeObjectURLCall(subscribehostTestURL + MessageFormat.format(subscribeToTestVariable, connectionHandle, URLEncoder.encode(measurementIds, "UTF-8"), prefixSubscription)); 

			} else {
				stringObj = (String)makeObjectURLCall(subscribehostURL + MessageFormat.format(subscribeToVariable, connectionHandle, URLEncoder.encode(measurementIds, "UTF-8"), prefixSubscription));
			}

			resultObj=(String) stringObj;
		}catch(Exception e){
			logger.log(Level.SEVERE,MessageFormat.format(LogMessages.getMessage("ACK_SUBSCRIPTION_ERROR"), resultObj == null?"null":resultObj.toString(),connectionHandle,measurementIds));
			resultObj = "Exception:" + e.getMessage();
		}
		// A non-null String is always an instance of String, so this branch is taken only for a
		// null reply; other test replies fall through to the check below.
		if (useTestMethod && (resultObj == null || !(resultObj instanceof String))) {
			System.out.println(Messages.getMessage("RSMMeasurementRequestHelper.29") + (resultObj == null?Messages.getMessage("RSMMeasurementRequestHelper.30"):resultObj.toString()) + Messages.getMessage("RSMMeasurementRequestHelper.31") + connectionHandle + Messages.getMessage("RSMMeasurementRequestHelper.32") + measurementIds);
		} else if(resultObj==null || (resultObj instanceof String && !resultObj.equalsIgnoreCase("Successful"))){
			/*
			 * log error
			 */
			logger.severe("Subscription has failed for " + resultObj);
		}

		return resultObj;
	}

	@Override
	public String unsubscribeFromMeasurements(String measurementIds){

		String resultObj = null;
		Object object=null;
		try{
			if (useTestMethod) {
				object = makeObjectURLCall(MessageFormat.format(subscribehostTestURL + unsubscribeFromTestVariable, connectionHandle, URLEncoder.encode(measurementIds, "UTF-8"))); 
			} else {
				object = makeObjectURLCall(MessageFormat.format(subscribehostURL + unsubscribeFromVariable, connectionHandle, URLEncoder.encode(measurementIds, "UTF-8"))); 
			}
			resultObj=(String)object;
		}catch(Exception e){
			logger.severe("Exception:" + e.getMessage());
			resultObj = "Exception:" + e.getMessage();

		}
		// Prints a diagnostic only when the reply is null; error text from the catch block is
		// returned to the caller instead.
		if(resultObj == null || !(resultObj instanceof String)){
			System.out.println(Messages.getMessage("RSMMeasurementRequestHelper.33") + (resultObj == null?Messages.getMessage("RSMMeasurementRequestHelper.34"):resultObj.toString()) + Messages.getMessage("RSMMeasurementRequestHelper.35") + connectionHandle + Messages.getMessage("RSMMeasurementRequestHelper.36") + measurementIds);
		}
		return resultObj;
	}

	@Override
	public String disconnectFromMeasurements(){

		Object resultObj = null;

		if (useTestMethod) {
			resultObj = (String)makeObjectURLCall(MessageFormat.format(subscribehostTestURL + disconnectFromTestMeasurements, connectionHandle)); 
		} else {
			// The live path uses makeURLCall rather than makeObjectURLCall, so its reply is
			// checked for type before being returned as a String.
			resultObj = makeURLCall(MessageFormat.format(subscribehostURL + disconnectFromMeasurements, connectionHandle)); 
		}
		if(resultObj==null || !(resultObj instanceof String)){
			System.out.println(Messages.getMessage("RSMMeasurementRequestHelper.37") + (resultObj == null?Messages.getMessage("RSMMeasurementRequestHelper.38"):resultObj.toString()) + Messages.getMessage("RSMMeasurementRequestHelper.39") + connectionHandle);
		}

		// State is reset whatever the server answered; nulling ackSenderThread makes the heartbeat
		// thread leave its loop.
		connectionHandle = null;
		continueRunning = false;
		ackSenderThread = null;

		return (String)resultObj;
	}

	public static boolean isUseTestMethod() {
		return useTestMethod;
	}

	/**
	 * Static, so switching affects every later call on the shared instance, including one made
	 * with a handle from the other endpoint.
	 */
	public static void setUseTestMethod(boolean useTestMethod) {
		RSMMeasurementRequestHelper.useTestMethod = useTestMethod;
	}

	

	
	
	private static String getCurrentEnvironmentNetworkIp() {
		/**
		 * Collects the site-local IPv4 addresses of this machine followed by
		 * the local host, with spaces replaced by underscores.
		 */
		Enumeration<NetworkInterface> netInterfaces = null;
		// Example: site-local addresses A and B and local host H/A yield " A B H/A", which becomes
		// "_A_B_H/A" after the space replacement.
		Enumeration<InetAddress> inetAddress = null;
		InetAddress hostAddress = null;
		String ipAddress = "";
		try {
			netInterfaces = NetworkInterface.getNetworkInterfaces();
		} catch (SocketException e) {
			logger.log(Level.SEVERE,LogMessages.getMessage("GET_NETWORK_IP_ERROR") + e.toString());
		}
	
		while (netInterfaces != null && netInterfaces.hasMoreElements()) {
			NetworkInterface netInterface = netInterfaces.nextElement();

			inetAddress = netInterface.getInetAddresses();
			while (inetAddress.hasMoreElements()) {
				hostAddress = inetAddress.nextElement();

				// Loopback and public addresses are skipped, and any address text with a colon,
				// that is IPv6, is left out.
				if (!hostAddress.isLoopbackAddress() && hostAddress.isSiteLocalAddress()) {
					if(hostAddress.getHostAddress().indexOf(":")<= -1)
						ipAddress = ipAddress + " " + hostAddress.getHostAddress();
				}
			}
		}

		try {
			ipAddress= ipAddress + " "+InetAddress.getLocalHost().toString();
		} catch (UnknownHostException e) {
			// If the local host cannot be resolved, the addresses collected so far are discarded
			// and only "unknown" is sent.
			ipAddress="unknown";
		}
		ipAddress = ipAddress.replaceAll(" ", "_");
		return ipAddress;
	}
	/**
	 * Returns the same singleton as getDefault_2, typed as the base helper.
	 */
	public static RSMVisualRequestHelper getDefault() {
		return getDefault_2();
	}
	
	
	
	
	
	
}
