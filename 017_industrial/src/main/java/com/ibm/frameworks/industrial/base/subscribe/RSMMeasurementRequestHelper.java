/*
 * Manages a client session with a measurement server over HTTP using URL templates.
 * connectToMeasurements obtains a numeric session handle and starts a background thread that sends
 * a heartbeat every 30 seconds. Subscribe, unsubscribe and disconnect calls all embed that handle.
 * If a heartbeat fails with a session timeout, the helper reconnects and recreates the JMS
 * subscriber. It then resubscribes every key held in the RSMVariableSubscribe map. The static
 * useTestMethod flag switches every call to a second set of templates and also changes the JMS
 * selector. connectionHandle, continueRunning and ackThread are shared between caller threads and
 * the heartbeat thread.
 */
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

public class RSMMeasurementRequestHelper extends IIFBaseRequestHelper {
	private static Logger logger = Logger.getLogger(RSMMeasurementRequestHelper.class.getName());
	private static RSMMeasurementRequestHelper defaultInstance = null;
    /**
     * MessageFormat templates: {0} is the session handle (or prefix for createSession), {1} the
     * encoded measurement name or client info.
     */
    public static final String connectToMeasurements = "/IndFrwksRTAccessServlet/RTAccess?rqstType=createSession&prefix={0}&clientInfo={1}";
    public static final String ackSubscriptions = "/IndFrwksRTAccessServlet/RTAccess?rqstType=sendHeartbeat&sessionID={0}";
    public static final String disconnectFromMeasurements = "/IndFrwksRTAccessServlet/RTAccess?rqstType=unsubscribeAllData&sessionID={0}";
    public static final String unsubscribeFromVariable = "/IndFrwksRTAccessServlet/RTAccess?rqstType=unsubscribeData&sessionID={0}&measurements={1}";
    public static final String subscribeToVariable = "/IndFrwksRTAccessServlet/RTAccess?rqstType=subscribeData&sessionID={0}&measurements={1}";
    /**
     * Fixed prefix sent on the non-test createSession and on the test subscribe request.
     */
    public static final String prefixSubscription = "Sol_Studio";
    public static final String initializeCache = "/IndFrwksRTAccessServlet/RTAccess?rqstType=flushCache";
    
    public static final String connectToTestMeasurements = "/IndFrwksSolutionStudioWeb/RTAccessTest?rqstType=createSession&prefix={0}";
    public static final String ackTestSubscriptions = "/IndFrwksSolutionStudioWeb/RTAccessTest?rqstType=sendHeartbeat&sessionID={0}";
    public static final String disconnectFromTestMeasurements = "/IndFrwksSolutionStudioWeb/RTAccessTest?rqstType=unsubscribeAllData&sessionID={0}";
    public static final String unsubscribeFromTestVariable = "/IndFrwksSolutionStudioWeb/RTAccessTest?rqstType=unsubscribeData&sessionID={0}&measurements={1}";
    public static final String subscribeToTestVariable = "/IndFrwksSolutionStudioWeb/RTAccessTest?rqstType=subscribeData&sessionID={0}&measurements={1}&prefix={2}";

   
    
    public boolean useNewSubscriptionMethod = true;
    /**
     * Static, so one mode applies to the whole process, including the selector built by
     * JMSVariableSubscribeHelper.
     */
    public static boolean useTestMethod = false;
    private String connectionHandle = null;
	/**
	 * Heartbeat loop condition: set true after a successful connect and false on disconnect.
	 */
	private boolean continueRunning = false;
	/**
	 * Identifies the current heartbeat thread; a running loop exits once this no longer refers to
	 * it, e.g. after disconnect sets it to null.
	 */
	private Thread ackThread = null;
    private RSMMeasurementRequestHelper() {
    }
/**
 * getDefaultHelper for the RSMMeasurementRequestHelper
 * @return RSMMeasurementRequestHelper instance
 */
    public static RSMMeasurementRequestHelper getDefaultHelper(){
    	if (defaultInstance == null){
    		defaultInstance = new RSMMeasurementRequestHelper();
    	}
    	return defaultInstance;
    }
    /**
     * startAckSender - start the thread that sends a heartbeat every 30 seconds while connected
     */
	private void startAckSender() {
		// Also hit when a reconnect from inside the heartbeat thread calls connectToMeasurements,
		// since that thread is still registered.
		if (ackThread != null) {
			return; // there is one already running
		}
		
		Runnable work = new Runnable() {
			public void run() {
				// The loop checks continueRunning only between 30 second sleeps, so it can outlive
				// a disconnect by up to 30 seconds; it also ends once a newer sender replaces it.
				while (continueRunning && ackThread == Thread.currentThread()){
					// No heartbeat is sent while no handle is held, but the loop keeps sleeping
					// and checking.
					if (connectionHandle != null){
						acksubscribtions();
					}
					try {
						// An interrupt is only logged; the loop still continues while the
						// conditions hold.
						Thread.sleep(30000);
					} catch (InterruptedException e1) {
					    logger.log(Level.SEVERE,"RSMMeasurementRequestHelper-->startAckSender Error during thread sleep Error: " + e1.toString());
						e1.printStackTrace();
					}
				}
				if (ackThread == Thread.currentThread()) ackThread = null; // allow another ack sender to be created
				
			}
		};
		ackThread = new Thread(work, "RSMMeasurementRequestHelper_StartAckSender_Thread");
		ackThread.start();
	    System.out.println("Started RSMMeasurementRequestHelper_StartAckSender_Thread");
	}


	 /**
	  * True only if the whole string parses as a signed long: "12345" is true, while "'12345'", ""
	  * and null are false.
	  */
	 private  boolean isLong(String input)  
	 {  
	    try  
	    {  
	       Long.parseLong(input);  
	       return true;  
	    }  
	    catch(Exception e)  
	    {  
	       return false;  
	    }  
	 }
	

    
    /**
     * connectToMeasurements - get the connection handle from server by providing the filter prefix 
     * @param uomPref
     * @return
     */
    public String connectToMeasurements(String uomPref) {
    	String rslt = null;
    	if (useTestMethod){
    		// Only test mode sends uomPref to the server; the normal path uses the fixed prefix
    		// plus client info and shows uomPref only in the error message.
    		String aURL = MessageFormat.format(this.getBasehostURL()+ RSMMeasurementRequestHelper.connectToTestMeasurements,uomPref);
    		rslt = (String) this.makeObjectURLCall(aURL);
    		
    	}else{
    		String clientInfo = "Call_from_Applet(host:"+RSMMeasurementRequestHelper.getCurrentEnvironmentNetworkIp()+")";
   		    String aURL = MessageFormat.format(this.getBasehostURL()+ RSMMeasurementRequestHelper.connectToMeasurements,RSMMeasurementRequestHelper.prefixSubscription,clientInfo);
    		rslt = (String) this.makeObjectURLCall(aURL);

    	}
		// Only a numeric reply is accepted. The trims cut text up to the first and from the last
		// apostrophe; a value accepted by isLong has none, so "42" passes through unchanged.
		if (rslt != null && rslt instanceof String && this.isLong(rslt)){
			int cnt = rslt.indexOf("'");
			rslt = (cnt > -1) ? rslt.substring(cnt+1):rslt;
			cnt = rslt.lastIndexOf("'");
		    rslt = (cnt > -1) ? rslt.substring(0,cnt):rslt;
		    // The flag must be true before the thread starts, because the loop checks it on entry.
		    continueRunning = true;
			startAckSender();
		}else{
			System.out.println("Error connecting to measurement server "+((rslt == null)?"null":rslt.toString())+"\\ uomPref: "+uomPref);
			rslt = null;
		}
   		// Stored even when null, so a failed connect also drops any previous handle.
   		connectionHandle = rslt;
  	return rslt;
    }
    
    /**
     * acksubscribtions - send a heartbeat to the measurement server in order to keep the session alive
     * @return
     */
    private String acksubscribtions() {
    	String rslt = null;
    	String aURL = null;
    	try{
           
   		    if (useTestMethod){
   			    aURL = this.getBasehostURL()+MessageFormat.format(RSMMeasurementRequestHelper.ackTestSubscriptions,connectionHandle);
 			    rslt = (String) this.makeObjectURLCall(aURL);
   		    }else{		
   			    aURL = this.getBasehostURL()+ MessageFormat.format(RSMMeasurementRequestHelper.ackSubscriptions,connectionHandle);  
   			    rslt = (String) this.makeObjectURLCall(aURL);
   		    }


		}catch (Exception e1){
			logger.log(Level.SEVERE,MessageFormat.format("Error acknowledging subscription to measurement server during URL encode:{0} handle:{1} variableName:{2}",rslt == null ? "null" : rslt.toString(),connectionHandle,"null"));
            // The "Exception:" prefix is what the later checks use to recognise a failed request.
            rslt = "Exception:" + e1.getMessage(); 
		}
	   	// In test mode the outcome is only printed; the normal path also handles failures.
	   	if (useTestMethod){
	   		if (rslt != null && rslt instanceof String){
	   		  System.out.println("acksubscribtions heartbeat send for " +  connectionHandle);
	   		}else{
	   			System.out.println("Error subscribing to measurement server "+((rslt == null)?"null ":rslt.toString())+" \\ handle: "+connectionHandle);
	   		}
	   	}else {
	   		
	   		if (rslt != null && !rslt.startsWith("Exception:")){
	   			  logger.log(Level.INFO,"Heartbeat send succesfully for session:"+connectionHandle);
	   		}else {
	   		    logger.log(Level.SEVERE,"Heartbeat send has failed with following Error:"+rslt);
	   		    
	   		    // Only a session-timeout failure triggers a reconnect. It retries every 10 seconds
	   		    // until success, and this blocks the heartbeat thread, so no heartbeat is sent
	   		    // meanwhile.
	   		    if (rslt != null && rslt.contains("com.ibm.exception.SessionTimeoutException")){
	              logger.log(Level.INFO,"Session Recreate process started...");	  	   		    	
		   		    while (!recreateSessionDueToSessionTimeout()){
		   		    	logger.severe("recreateSessionDueToSessionTimeout has failed. Retry will happen after 10 secs");
		   		        try{Thread.sleep(10000);}catch (Exception e){}
		   		    }
	   		    }
	   		}
	   	}
		return rslt;
	}
    
    /**
     * recreateSessionDueToSessionTimeout - open a new session, recreate the subscriber and resubscribe the registered measurements
     * @return true if the session and subscriber were recreated
     */
    private boolean recreateSessionDueToSessionTimeout(){
    	boolean retval = true;
        logger.log(Level.INFO,"Recreate Session invoked");
        // The "SI" prefix reaches the server only in test mode; it sets the new handle used by
        // every later call.
        connectionHandle = connectToMeasurements("SI");
        if (connectionHandle != null){
        	try {
        	   // The subscriber is rebuilt because its selector embeds the handle, which has just
        	   // changed.
        	   JMSVariableSubscribeHelper.getDefaultHelper().createSubscriber(connectionHandle);
            //wait until subscriber is fully active and not missing data
       	       Thread.sleep(10000);
        	   //resubscribe the previously registered measurements
        	    String variableData = null;
        	    // Every registered key is resubscribed under the new handle; a single failure is
        	    // logged and does not stop the loop.
        	    Enumeration vals = RSMVariableSubscribe.getDefault().getHm().keys();
        	    logger.log(Level.INFO,"Start resubscribe for existing measurements");
        	    while (vals.hasMoreElements()){
        	    	variableData = (String) vals.nextElement();
        	    	
        	    	String result = subscribeToMeasurements(variableData);
        	    	// A null result is logged as a failed resubscribe for that measurement.
        	    	if (result != null && !result.startsWith("Exception") && !result.startsWith("Error")){
        	    		logger.log(Level.INFO,"Resubscribed for "+variableData);
        	    	}else{
        	    		logger.log(Level.SEVERE,"Failed to resubscribe for "+ variableData);
        	    	}
        	    }	
        	
        	}catch (Exception e1){
        	  retval = false;
        	  logger.log(Level.WARNING,"Create subscriber error "+e1.toString());
        	}
        }else {
        	retval = false;
        	logger.log(Level.SEVERE,"Failed to get the session handle");
        }	
    	return retval;
    }

    /**
     * subscribeToMeasurements - subscribe measurement name to session handler 
     * @param variableName
     * @return
     */
    public String subscribeToMeasurements(String variableName){
    	String rslt = null;
    	String aURL = null;
    	try{
    		    
	   		    // The test template takes the subscription prefix as a third argument.
	   		    if (useTestMethod){
	   			    // The name is URL encoded here as in unsubscribe.
	   			    aURL = this.getBasehostURL()+MessageFormat.format(RSMMeasurementRequestHelper.subscribeToTestVariable,connectionHandle,URLEncoder.encode(variableName, "UTF-8"),RSMMeasurementRequestHelper.prefixSubscription);
	 			    rslt = (String) this.makeObjectURLCall(aURL);
	   		    }else{		
	   			    aURL = this.getBasehostURL()+ MessageFormat.format(RSMMeasurementRequestHelper.subscribeToVariable,connectionHandle,URLEncoder.encode(variableName, "UTF-8"));  
	   			    rslt = (String) this.makeObjectURLCall(aURL);
	   		    }


		}catch (Exception e1){
			logger.log(Level.SEVERE,MessageFormat.format("Error acknowledging subscription to measurement server during URL encode:{0} handle:{1} variableName:{2}",rslt == null ? "null" : rslt.toString(),connectionHandle,variableName));
            rslt = "Exception:" + e1.getMessage(); 
		}
	   	// The first branch fires only in test mode with a null result. Otherwise, in either mode,
	   	// any reply other than "Successful" (ignoring case) is logged as a failure, including
	   	// "Exception:" results.
	   	if (useTestMethod && (rslt == null || !(rslt instanceof String))){
	   	      System.out.println("Error subscribing to measurement server "+((rslt == null)?" null ":rslt.toString())+" \\ handle: "+connectionHandle+" \\ variableName: "+variableName);
	   	} else if (rslt == null || (rslt instanceof String && !rslt.equalsIgnoreCase("Successful"))) {
		   		 logger.severe("Subscription has failed for " + rslt);
	   	}
		return rslt;
    }
    
    /**
     * unsubscribeFromMeasurements -  unscribe measurement name from the session handler 
     * @param variableName
     * @return
     */
    public String unsubscribeFromMeasurements(String variableName){
    	String rslt = null;
	   	try {
	   		if (useTestMethod){
	   			String aURL = MessageFormat.format(this.getBasehostURL()+ RSMMeasurementRequestHelper.unsubscribeFromTestVariable,connectionHandle,URLEncoder.encode(variableName, "UTF-8"));
	   			rslt = (String) this.makeObjectURLCall(aURL);
	   		}else{
	   			String aURL = MessageFormat.format(this.getBasehostURL()+ RSMMeasurementRequestHelper.unsubscribeFromVariable,connectionHandle,URLEncoder.encode(variableName, "UTF-8"));
	   			rslt = (String) this.makeObjectURLCall(aURL);
	   			
	   		}
		 	


		}catch (Exception e1){
			logger.severe("Exception:" + e1.getMessage());
            rslt = "Exception:" + e1.getMessage(); 
		}
	   	// Only null is reported as an error; an "Exception:" result is printed like any other
	   	// reply.
	   	if (rslt == null || !(rslt instanceof String)){
		   		System.out.println("Error unsubscribing from measurement server "+((rslt == null)?"null":rslt.toString())+" \\ handle: "+connectionHandle+" \\ variableName:"+variableName);
		  	}else{
		  		System.out.println("Unsubscribing from measurement server for measurement ID: "+variableName +" : " +rslt);
		  		
		  	}
		return rslt;
    }

    /**
     * disconnectFromMeasurements - disconnect from the measurement server based on the session handler 
     * @return
     */
    public String disconnectFromMeasurements(){
    	String rslt = null;
    	if (useTestMethod){
    		String aURL = MessageFormat.format(this.getBasehostURL()+ RSMMeasurementRequestHelper.disconnectFromTestMeasurements,connectionHandle);
    		rslt = (String) this.makeObjectURLCall(aURL);
		 		
    	}else{
    		String aURL = MessageFormat.format(this.getBasehostURL()+ RSMMeasurementRequestHelper.disconnectFromMeasurements,connectionHandle);
    		// The normal path uses makeURLCall, while test mode uses makeObjectURLCall with a
    		// cast.
    		rslt = this.makeURLCall(aURL);
    		
    	} 
		if (rslt == null || !(rslt instanceof String)){
		   	         System.out.println("Error disconnecting from measurement server "+((rslt == null)?" null ":rslt.toString())+" \\ handle: "+connectionHandle);
		}
	    // State is cleared whatever the reply. Nulling ackThread makes the running loop exit at
	    // its next check, up to 30 seconds later, and lets a later connect start a new sender.
	    connectionHandle = null;
	    continueRunning = false;
		ackThread = null;
		return rslt;
    }
	public static boolean isUseTestMethod() {
		return useTestMethod;
	}
	public static void setUseTestMethod(boolean useTest) {
		RSMMeasurementRequestHelper.useTestMethod = useTest;
	}
	

	private static String getCurrentEnvironmentNetworkIp() {
		 
		 String retIp = "";
		 
		 Enumeration<NetworkInterface> netInterfaces = null;
		 try {
		  netInterfaces = NetworkInterface.getNetworkInterfaces();
		 } catch (SocketException e) {
			 logger.log(Level.SEVERE,"Get network IP error "+ e.toString());
		 }
		 
		 while (netInterfaces != null && netInterfaces.hasMoreElements()) {
		  NetworkInterface ni = netInterfaces.nextElement();
		  Enumeration<InetAddress> address = ni.getInetAddresses();
		  while (address.hasMoreElements()) {
			   InetAddress addr = address.nextElement();
		   if (!addr.isLoopbackAddress()) {
		    if (addr.isSiteLocalAddress()
		      && addr.getHostAddress().indexOf(":") > -1 == false) {
		    	retIp += " " + addr.getHostAddress();
		    }
		   }
		  }
		 }
		 try {
			retIp += " " + InetAddress.getLocalHost().toString();
		 } catch (UnknownHostException e) {
			retIp = "unknown";
		 }
		 return retIp.replaceAll(" ", "_");
		}
    
    public String initializeCache(){
    	String rslt = null;
    	// In test mode no request is made and null is returned.
    	if (!useTestMethod){
    	   	rslt = this.makeURLCall(this.getBasehostURL()+ RSMMeasurementRequestHelper.initializeCache);
    	}
    	return rslt;
    }
    
    public String getHandle(){
    	return connectionHandle;
    }
    /**
     * Only replaces the handle; it neither starts the heartbeat nor sets continueRunning.
     */
    public void setHandle(String handle){
    	connectionHandle = handle;
    }
/**
 * getDefault - get the instance of the RSMMeasurementRequestHelper
 */
	public static IIFBaseRequestHelper getDefault() {

		// Hides the base class's static getDefault so callers get this class's singleton.
		return getDefaultHelper();
	}
	

}
