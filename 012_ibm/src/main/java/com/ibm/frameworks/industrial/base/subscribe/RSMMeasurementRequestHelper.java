package com.ibm.frameworks.industrial.base.subscribe;

import com.ibm.frameworks.industrial.base.util.IIFBaseRequestHelper;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Issues HTTP requests to the measurement service, or to the test servlet when useTestMethod is
 * set, and keeps the session alive with a heartbeat thread.
 */
public class RSMMeasurementRequestHelper extends IIFBaseRequestHelper {

	private final static Logger logger = Logger.getLogger(RSMMeasurementRequestHelper.class.getCanonicalName(), "com.ibm.frameworks.industrial.base.log_IndFrwksVizServicesBase");
	private static RSMMeasurementRequestHelper defaultInstance = null;

	public static final String connectToMeasurements = "/iic_rtaccess_service/RTAccess?rqstType=createSession&source={0}&clientInfo={1}";
	public static final String ackSubscriptions = "/iic_rtaccess_service/RTAccess?rqstType=sendHeartbeat&sessionID={0}";
	public static final String disconnectFromMeasurements = "/iic_rtaccess_service/RTAccess?rqstType=unsubscribeAllData&sessionID={0}";
	public static final String unsubscribeFromVariable = "/iic_rtaccess_service/RTAccess?rqstType=unsubscribeData&sessionID={0}&measurements={1}";
	public static final String subscribeToVariable = "/iic_rtaccess_service/RTAccess?rqstType=subscribeData&sessionID={0}&measurements={1}";
	public static final String prefixSubscription = "Sol_Studio";
	public static final String initializeCache = "/iic_rtaccess_service/RTAccess?rqstType=flushCache";
	
	public static final String connectToTestMeasurements = "/IndFrwksSolutionStudioWeb/RTAccessTest?rqstType=createSession&prefix={0}";
	public static final String ackTestSubscriptions = "/IndFrwksSolutionStudioWeb/RTAccessTest?rqstType=sendHeartbeat&sessionID={0}";
	public static final String disconnectFromTestMeasurements = "/IndFrwksSolutionStudioWeb/RTAccessTest?rqstType=unsubscribeAllData&sessionID={0}";
	public static final String unsubscribeFromTestVariable = "/IndFrwksSolutionStudioWeb/RTAccessTest?rqstType=unsubscribeData&sessionID={0}&measurements={1}";
	public static final String subscribeToTestVariable = "/IndFrwksSolutionStudioWeb/RTAccessTest?rqstType=subscribeData&sessionID={0}&measurements={1}&prefix={2}";
	/**
	 * Static and shared by every caller; it switches all URL templates and the JMS selector field
	 * between the test and normal service.
	 */
	public boolean useNewSubscriptionMethod = true;
	
	/**
	 * Flag to determine if we are using the HttpServletRequest from the HTTP API or 
	 * the TestServletRequest from the "/IndFrwksSolutionStudioWeb/RTAccessTest"
	 */ 
	public static boolean useTestMethod = false;
	
	private String connectionHandle = null;
	
	private boolean continueRunning = false;
	private Thread ackThread = null;

	/**
	 * Private constructor; use {@link #getInstance()}.
	 */
	private RSMMeasurementRequestHelper() {	;	}
	
	/**
	 * This method creates a singleton instance of RSMMeasurementRequestHelper class.
	 * 
	 * @return RSMMeasurementRequestHelper
	 */
	public static RSMMeasurementRequestHelper getInstance() {
		if(defaultInstance == null) {
			defaultInstance = new RSMMeasurementRequestHelper();
		}
		
		return defaultInstance;
	}
	
	
	/**
	 * This method creates a thread to send hearbeat to measurement server of connection to indicate that connection is still alive.
	 */
	private void startAckSender() {
		// At most one heartbeat thread runs; it exits after continueRunning turns false or a newer
		// sender replaces it, and it finishes its current 30 second sleep first.
		if(ackThread!=null) {return;}
		Runnable work = new Runnable() {
			@Override
			public void run() {				
				while(continueRunning && ackThread == Thread.currentThread()) {					
					if(connectionHandle!=null) {
						 acksubscribtions();
					}
					// A heartbeat goes out roughly every 30 seconds, plus however long the call
					// itself takes.
					try {Thread.sleep(30000);} catch (InterruptedException e) {logger.log(Level.SEVERE, "RSMMeasurementRequestHelper-->startAckSender Error during thread sleep Error: " + e.toString()); e.printStackTrace();}
				}	
				// The thread clears its own reference, so a later connect can start a new sender.
				if(ackThread == Thread.currentThread()) {ackThread = null;}
			}
		};
		ackThread = new Thread(work,"RSMMeasurementRequestHelper_StartAckSender_Thread");
		ackThread.start();
		logger.log(Level.INFO, "CDIST0854I");  
	}
	
    private boolean isLong(String value) {
        try {
            Long.parseLong(value);
            return true;
        }
        catch(Exception e) {
            return false;
        }
    }
	
	/**
	 * This method connects to measurement server. Receives handle and uom prefs information.
	 * 
	 * @param uomPref A String object.
	 * @return String
	 */
	public String connectToMeasurements(String uomPref) {	
		String rslt = null;
				
		if(useTestMethod){
			String aURL = MessageFormat.format(getBasehostURL() + connectToTestMeasurements, uomPref);	
			rslt = (String) makeObjectURLCall(aURL);
		}else{
	        String clientInfo = "Call_from_Applet(host:" + getCurrentEnvironmentNetworkIp() + ")";		
			String aURL = MessageFormat.format(getBasehostURL() + connectToMeasurements, prefixSubscription, clientInfo);	
			rslt = (String) makeObjectURLCall(aURL);
		}			
		// A reply counts as a session handle only if it parses as a long. Quote stripping follows,
		// but a reply that contains quotes cannot pass the parse, so it never changes the value.
		if(rslt!=null && rslt instanceof String && isLong(rslt)) {
            int cnt = -1;
            cnt = rslt.indexOf("'");
            rslt = cnt>-1 ? rslt.substring(cnt + 1) : rslt;
            cnt = rslt.lastIndexOf("'");
            rslt = cnt>-1 ? rslt.substring(0, cnt) : rslt;
            this.continueRunning = true;
            this.startAckSender();			
		}
         else {
 			// Any reply that is not numeric, including null, is logged and turned into a null
 			// handle.
 			logger.log(Level.SEVERE, "CDIST0855E",  (rslt==null?"null":rslt.toString()) + "\\ uomPref: " + uomPref); 
			rslt = null;			
		}
		
		// The handle is stored even when null, which pauses heartbeats without stopping the
		// thread.
		this.connectionHandle = rslt;
		return rslt;
	}
	
	/**
	 * This method sends hearbeat to measurement server to indicate that connection is still alive.
	 * The method check if Heartbeat is sent and if it fails it recreates the session
	 * @return String
	 */
	private String acksubscribtions() {
		String rslt = null;
		String aURL = null;
		
		try {
			if(useTestMethod){
				aURL = getBasehostURL() + MessageFormat.format(ackTestSubscriptions, this.connectionHandle);	
				rslt = (String) makeObjectURLCall(aURL);		
			}else{
				aURL = getBasehostURL() + MessageFormat.format(ackSubscriptions, this.connectionHandle);	
				rslt = (String)  makeObjectURLCall(aURL);
			}
		} catch (Exception e1) {
			logger.log(Level.SEVERE,MessageFormat.format("Error acknowledging subscription to measurement server during URL encode:{0} handle:{1} variableName:{2}",rslt==null?"null":rslt.toString(),this.connectionHandle,"null"));
			rslt = "Exception:" + e1.getMessage();
		}
		if(useTestMethod){
			if(rslt==null || !(rslt instanceof String)) {
				logger.log(Level.SEVERE, "CDIST0856E",  (rslt==null?"null ":rslt.toString()) + " \\ handle: " + this.connectionHandle);			
			}
			else{
				logger.log(Level.INFO, "CDIST0857I", this.connectionHandle);
			}		
		}
		else{
			// Normal mode treats null or an "Exception:" prefix as failure. Only a session timeout
			// triggers recreation, which then blocks this heartbeat thread, retrying every 10
			// seconds until it succeeds.
			if( (rslt==null) || (rslt.startsWith("Exception:"))){
				   logger.log(Level.SEVERE,"Heartbeat send has failed with following Error:" + rslt);
				    if(rslt != null && rslt.contains("com.ibm.exception.SessionTimeoutException")) {
				     logger.log(Level.INFO,"Session Recreate process started...");
				     while (false == recreateSessionDueToSessionTimeout()) {
				    	 logger.severe("recreateSessionDueToSessionTimeout has failed. Retry will happen after 10 secs");
				    	 try {
							Thread.sleep(10000);
						} catch (Exception e) {}
				     }		    
				    }		
			}else{ 
				logger.log(Level.INFO,"Heartbeat send succesfully for session:" + this.connectionHandle);				
			}
		}
		return rslt;
	}
	
	
	
	/**
	 * The method will try to recreate session in case hearbeat in previous session has faield.
	 * @return boolean
	 */

	private boolean recreateSessionDueToSessionTimeout() {
		String result;
		logger.log(Level.INFO,"Recreate Session invoked");
		//try to connect to measurements again after heartbeat failure
		this.connectionHandle = connectToMeasurements("SI");
		if(this.connectionHandle==null) {//failed to initialize or reinitialize session
			logger.log(Level.SEVERE,"Failed to get the session handle");
		     return false;
		}
		 try {
			 // The JMS subscriber is rebuilt with the new handle because incoming map messages are
			 // matched against it by channel.
			 JMSVariableSubscribeHelper.getInstance().createSubscriber(this.connectionHandle);
			 //Give the subscriber time to connect before resubscribing
			 Thread.sleep(10000);
			 			 
			// Every URI that currently has listeners is subscribed again under the new session.
			// Individual failures are only logged and do not make recreation fail.
			Enumeration  vals  = RSMVariableSubscribe.getDefault().getHm().keys();		  
			logger.log(Level.INFO,"Start resubscribe for existing measurements");
			 while( vals.hasMoreElements() ){
				    String variableData = (String) vals.nextElement();
					result = subscribeToMeasurements( variableData );
					// A null reply is logged as a failed resubscribe for that measurement.
					if(result==null || result.startsWith("Exception") || (result.startsWith("Error")) ) {
						logger.log(Level.SEVERE,"Failed to resubscribe for " + variableData);
					}else{
						logger.log(Level.INFO,"Resubscribed for " + variableData);
					}
			 }
		} catch (Exception e1) {
			logger.log(Level.WARNING,"Create subscriber error " + e1.toString());
		     return false;					
		}
		 return true;
	}
	
	/**
	 * This method subscribes to measurements. Process takes variable name and then subscribes to it.
	 * 
	 * @param variableName A String object.
	 * @return String
	 */
	public String subscribeToMeasurements(String variableName) {
		String rslt = null;
		String aURL = null;
		try {
			if(useTestMethod){
				// The variable name is URL encoded, as for unsubscribe calls.
				aURL = getBasehostURL() + MessageFormat.format(subscribeToTestVariable, this.connectionHandle, URLEncoder.encode(variableName,"UTF-8"), prefixSubscription);	
				rslt = (String)  makeObjectURLCall(aURL);			
			}else{
				aURL = getBasehostURL() + MessageFormat.format(subscribeToVariable, this.connectionHandle, URLEncoder.encode(variableName,"UTF-8"));	
				rslt = (String)  makeObjectURLCall(aURL);				
			}
		} catch (Exception e1) {
			logger.log(Level.SEVERE,MessageFormat.format("Error acknowledging subscription to measurement server during URL encode:{0} handle:{1} variableName:{2}",rslt==null?"null":rslt.toString(),this.connectionHandle,variableName));
			rslt = "Exception:" + e1.getMessage();
		}
		// Outside test mode, any reply other than "Successful" (case ignored) is logged as a
		// failure, but it is still returned to the caller.
		if(useTestMethod && (rslt==null || !(rslt instanceof String))) {
			logger.log(Level.SEVERE, "CDIST0856E",  (rslt==null?" null ":rslt.toString()) + " \\ handle: " + this.connectionHandle + " \\ variableName: " + variableName);			
		}else if(rslt==null || (rslt instanceof String && !rslt.equalsIgnoreCase("Successful")) ) {
			logger.severe("Subscription has failed for " + rslt);
		}
		return rslt;
	}
	
	/**
	 * This method un-subscribes from measurements. Process takes variable name and then un-subscribes it.
	 * 
	 * @param variableName A String object.
	 * @return String
	 */
	public String unsubscribeFromMeasurements(String variableName) {		
		String rslt = null;	
		try {
			if(useTestMethod){
				String aURL = MessageFormat.format(getBasehostURL() + unsubscribeFromTestVariable, this.connectionHandle, URLEncoder.encode(variableName,"UTF-8"));
				rslt = (String)  makeObjectURLCall(aURL);
			}else{
				String aURL = MessageFormat.format(getBasehostURL() + unsubscribeFromVariable, this.connectionHandle, URLEncoder.encode(variableName,"UTF-8"));
				rslt = (String) makeObjectURLCall(aURL);
			}
		} catch (Exception e1) {
			logger.severe("Exception:" + e1.getMessage());
			rslt = "Exception:" + e1.getMessage();
		}		
		if(rslt==null || !(rslt instanceof String)) {
			logger.log(Level.SEVERE, "CDIST0858E",  (rslt==null?"null":rslt.toString()) + " \\ handle: " + this.connectionHandle + " \\ variableName:" + variableName); 
		}
		else{
			logger.log(Level.INFO, "CDIST0859I",  variableName + " : " + rslt); 
		}
		
		
		return rslt;
	}

	/**
	 * This method disconnects from measurements.
	 * 
	 * @return String
	 */
	public String disconnectFromMeasurements() {		
		String rslt = null;
		if(useTestMethod){		
			String aURL = MessageFormat.format(getBasehostURL() + disconnectFromTestMeasurements, this.connectionHandle);
			rslt = (String)  makeObjectURLCall(aURL);
		}else{
			String aURL = MessageFormat.format(getBasehostURL() + disconnectFromMeasurements, this.connectionHandle);
			rslt = makeURLCall(aURL);			
		}
		if(rslt==null || !(rslt instanceof String)) {
			logger.log(Level.SEVERE, "CDIST0860E",  (rslt==null?" null ":rslt.toString()) + " \\ handle: " + this.connectionHandle);			
		}
		
		// The handle and the run flag are cleared whatever the server replied. The running thread
		// sees the flag only after its current sleep ends.
		this.connectionHandle = null;
		
		continueRunning = false;
		ackThread = null;
		
		return rslt;
	}

	/**
	 * This method determines if its a useTestMethod. 
	 * 
	 * @return boolean.
	 */
	public static boolean isUseTestMethod() {
		return useTestMethod;
	}

	/**
	 * This method sets a test method property. 
	 * 
	 * @param useTest A boolean object.
	 */
	public static void setUseTestMethod(boolean useTest) {
		RSMMeasurementRequestHelper.useTestMethod = useTest;
	}

	
	/**
	 * Builds a client description from site-local IPv4 addresses that are not loopback, followed
	 * by the local host name and address, with spaces turned into underscores. If the local host
	 * lookup fails, the collected addresses are thrown away and "unknown" is returned.
	 */
	private static String getCurrentEnvironmentNetworkIp() {
        String retIp = "";
        Enumeration<NetworkInterface> EnumerationNi =null;        
        try {
        	EnumerationNi = NetworkInterface.getNetworkInterfaces();
		} catch (SocketException e) {
			logger.log(Level.SEVERE,"Get network IP error " + e.toString());
		}

        while(EnumerationNi != null && EnumerationNi.hasMoreElements()) {
            NetworkInterface ni = EnumerationNi.nextElement();
            Enumeration<InetAddress> address = ni.getInetAddresses();       
            while(address.hasMoreElements()) {
                InetAddress addr = address.nextElement();                
                if(!addr.isLoopbackAddress() && addr.isSiteLocalAddress() && addr.getHostAddress().indexOf(":") <= -1) {
                    retIp = retIp + " " + addr.getHostAddress();
                }     
            }
        }
        try {
			retIp = retIp + " " + InetAddress.getLocalHost().toString();
		} catch (UnknownHostException e) {			
		    retIp="unknown";
		}
        
        return retIp.replaceAll(" ", "_");
    }
	
	/**
	 * This method initializes Cache.
	 * 
	 * @return String.
	 */
	public String initializeCache() {		
		String rslt = null;	
		// The cache flush exists only on the normal service; in test mode this returns null
		// without making a call.
		if(!useTestMethod){
			String aURL = getBasehostURL() + initializeCache;
			rslt = makeURLCall(aURL);
		}
		return rslt;		
	}
	
	
	/**
	 * This method obtains handle.
	 * 
	 * @return String.
	 */
	public String getHandle() { return this.connectionHandle; }
	
	/**
	 * This method sets handle.
	 * 
	 * @param handle A String object.
	 */
	public void setHandle(String handle) { this.connectionHandle = handle; }
	
	/**
	 * getDefault static method.
	 * 
	 * 
	 *
	 * @return RSMMeasurementRequestHelper
	 */
	public static RSMMeasurementRequestHelper getDefault() {		
		return getInstance();
	}
}
