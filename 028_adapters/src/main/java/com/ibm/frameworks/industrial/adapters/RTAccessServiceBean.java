package com.ibm.frameworks.industrial.adapters;

import com.ibm.exception.EventPropagatorException;
import com.ibm.exception.InvalidInactiveTimeIntervalException;
import com.ibm.exception.InvalidRequestException;
import com.ibm.exception.SessionTimeoutException;
import com.ibm.exception.TransientException;
import com.ibm.iif.ims.adapt.config.RsmConfig;
import com.ibm.iif.ims.adapt.rt.RTAccess;
import com.ibm.util.UserCredentials;
import com.ibm.iif.ims.adapt.rt.dto.ClientHandleDtoList;
import com.ibm.iif.ims.adapt.rt.dto.CurrentValueRequestDtoList;
import com.ibm.iif.ims.adpat.rt.events.jms.JMSEventPropagatorContext;
import com.ibm.iif.ldap.IIFLDAPHelper;

import java.rmi.RemoteException;
import java.security.Principal;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.servlet.ServletException;

/**
 * RTAccess Services FOR IBM Solution Studio
 * 
 * The RTAccessService supports the accessing of uncompressed real-time data by 
 * user roles (as defined within the ISS LDAP)..
 * 
 * Authorization filtering is managed by performing an LDAP lookup using the user/role name
 * passed in to the services via the ISS LoginModule. For every measurement in a request,
 * the accessible Equipment for each area within the users areas of responsibility in the LDAP
 * is checked to ensure that the hierarchical path in the Asset Hierarchy contains
 * an authorized piece of equipment for the measurement in question.
 */

public class RTAccessServiceBean implements SessionBean {
	
        /**
         * Gates the console tracing in this bean; it starts true and nothing in this class changes
         * it.
         */
        private boolean isTestMode = true;
	static final long serialVersionUID = 3206093459760846163L;
	private SessionContext mySessionCtx;
	
	public RTAccessServiceBean() {
	}
	
	public SessionContext getSessionContext() {
		return mySessionCtx;
	}
	
	public void setSessionContext(SessionContext ctx) {
		mySessionCtx = ctx;
	}
	
	/**
	 * Nothing to initialise; the home's create calls this between preEjbCreate and postCreate.
	 */
	public void ejbCreate() throws CreateException {
	}
	
	public void ejbActivate() {
	}
	
	public void ejbPassivate() {
	}
	
	public void ejbRemove() {
	}
	
	/**
	 * Creates an instance of RSMRTAccess on the server and uses the mallable HeardBeatInterval parameter to generate a clientHandle that is returned
	 * to the webclient. This clientHandle is required to be passed back into the RSMRTAccess to call all the operations.
	 * @param heartBeatInterval: is the duration in miliseconds,within which the client should notify the server that it is alive.
	 * If the client does not send the Heartbeat, the server drops the client connection.
	 * @return a clientHandle fo an active session
	 * @throws RemoteException
	 * @throws TransientException
	 */
	public long createSession(long heartBeatInterval,String clientInfo) throws java.rmi.RemoteException,TransientException,SessionTimeoutException,EventPropagatorException,InvalidInactiveTimeIntervalException {
				
		RTAccess rtAccess = new RTAccess();
	
		Principal p = mySessionCtx.getCallerPrincipal();
		if (isTestMode){
		   // Tracing prints "null" when there is no caller principal rather than failing.
		   String pname = "null"; 
		   if (p != null){
		      pname = p.getName(); 
		   }   
		   System.out.println("RTAccessServiceBean createSession Principal: "+ pname);
		   System.out.println("About to get groups in EJB");
		}

		String[] grps;
		try {
                	// Get the LDAP helper instance.
                	IIFLDAPHelper helper =  IIFLDAPHelper.getDefault();
			grps = helper.getGroups();
		} catch (ServletException e) {
			// The LDAP failure is rethrown as TransientException carrying only the message text;
			// the original exception is not attached.
			throw new TransientException(e.getMessage());
		}
		if (isTestMode){
		   System.out.println("We got groups in EJB successfully!!!!!");
		}
		UserCredentials userCredentials = new UserCredentials();
		userCredentials.setGrps(grps);
		// From here on a caller principal is required, since its name is read directly.
		userCredentials.setClientUserName(p.getName());
		long sessionId;
		sessionId = rtAccess.createSession(userCredentials,heartBeatInterval,clientInfo);
		
		long maxHeartBeatInterval = RsmConfig.getMaxHSDAInactiveInterval();
		// The interval may equal the configured maximum but not exceed it; with a maximum of
		// 60000, 60000 is accepted and 60001 throws.
		if (heartBeatInterval > maxHeartBeatInterval)
		{
			throw new InvalidInactiveTimeIntervalException("HeartBeatInterval is greater than the MaxHSDAInactiveInterval:"+maxHeartBeatInterval+" sepcified in the RSMConfig");
		}	
				
		JMSEventPropagatorContext epCtx = new JMSEventPropagatorContext();
		epCtx.setAttribute("CONNECTION_FACTORY_JNDI_NAME", RsmConfig.getHSDATopicConnectionFactoryJndiName());
		epCtx.setAttribute("TOPIC_JNDI_NAME", RsmConfig.getHSDATopicJndiName());		
		return sessionId;
	}
	
	/**
	 * Same steps as the two-argument overload, with pubPrefix passed on to RTAccess.createSession.
	 */
	public long createSession(long heartBeatInterval,String clientInfo, String pubPrefix) throws java.rmi.RemoteException,InvalidInactiveTimeIntervalException,TransientException,EventPropagatorException, SessionTimeoutException {
		
		RTAccess rtAccess = new RTAccess();
	
		Principal p = mySessionCtx.getCallerPrincipal();
		if (isTestMode){
		   String pname = "null"; 
		   if (p != null){
		      pname = p.getName(); 
		   }   
		   System.out.println("RTAccessServiceBean createSession Principal: "+ pname);
		   System.out.println("About to get groups in EJB");
		}

		String[] grps;
		try {
                	// Get the LDAP helper instance.
                	IIFLDAPHelper helper =  IIFLDAPHelper.getDefault();
			grps = helper.getGroups();
		} catch (ServletException e) {
			throw new TransientException(e.getMessage());
		}
		if (isTestMode){
		   System.out.println("We got groups in EJB successfully!!!!!");
		}
		UserCredentials userCredentials = new UserCredentials();
		userCredentials.setGrps(grps);
		userCredentials.setClientUserName(p.getName());
		long sessionId;
		sessionId = rtAccess.createSession(userCredentials,heartBeatInterval,clientInfo,pubPrefix);
		
		long maxHeartBeatInterval = RsmConfig.getMaxHSDAInactiveInterval();
		if (heartBeatInterval > maxHeartBeatInterval)
		{
			throw new InvalidInactiveTimeIntervalException("HeartBeatInterval is greater than the MaxHSDAInactiveInterval:"+maxHeartBeatInterval+" sepcified in the RSMConfig");
		}	
				
		JMSEventPropagatorContext epCtx = new JMSEventPropagatorContext();
		epCtx.setAttribute("CONNECTION_FACTORY_JNDI_NAME", RsmConfig.getHSDATopicConnectionFactoryJndiName());
		epCtx.setAttribute("TOPIC_JNDI_NAME", RsmConfig.getHSDATopicJndiName());		
		return sessionId;
	}
	
	/**
	 * Subscribes measurements sent as CurrentValueRequestDtoList by the client to get measurement values compressed values or events pushed back to consumer 
	 * if they meet the compression,aggregation or timer criteria
	 * the clientRequestId in the CurrentValueRequestDto is a client maintained Id for the subscribed measurement, so in case the client has to unsubscribe a measurement in the list it can send 
	 * the entire CurrentValueRequestDto to be removed  
	 * @param sessionHandle - the id of a session created earlier
	 * @param request - the request must define either a set of measurementUri's, or define a clientRequestId, several property values and intervals
	 * @return true if no errors encountered
	 * @throws RemoteException
	 * @throws TransientException
	 * @throws InvalidRequestException
	 */
	public boolean subscribe(long sessionHandle, CurrentValueRequestDtoList request)
			throws RemoteException, TransientException, InvalidRequestException,SessionTimeoutException {
		
		// This bean keeps no RTAccess between calls; each call reaches the session only through
		// sessionHandle.
		RTAccess rtAccess = new RTAccess();
		// When we check auth we return a list of measurements that will
		// be processed further, Any remaining entries in the errList either have no auth or are not found
		// Auth failures are NOT returned to the caller for security reasons.
		CurrentValueRequestDtoList errList = new CurrentValueRequestDtoList();
		
		// Rejected entries land in errList, which this method discards, so the boolean result does
		// not say which measurements were dropped.
		CurrentValueRequestDtoList checkedList = checkRequest(request, errList);
		
		// Nothing authorised, or an empty request, returns false without touching the session.
		if (checkedList.size() > 0){	
			// The first subscription on a handle goes through subscribe; later calls add to the
			// existing subscription.
			if (rtAccess.isSessionInitialized(sessionHandle))
				return rtAccess.addToSubscription(sessionHandle, checkedList);
			else{
				return rtAccess.subscribe(sessionHandle, checkedList);			
			}
		}else{
			return false;
		}
	}
			
	/**
	 * This method checks to see if the callers identity is authorized to subscribe to the measurement..
	 * 
	 * @param request
	 * @param errList receives the measurements that are not authorized
	 * @return checkedRequest which is a list of authenticated measurements
	 */
	private CurrentValueRequestDtoList checkRequest(CurrentValueRequestDtoList request, CurrentValueRequestDtoList errList){
		
		CurrentValueRequestDtoList checkedRequestList = new CurrentValueRequestDtoList();

		// Tracing skips a null request, but the authorisation loop below reads request without
		// that check.
		if (isTestMode && request != null){
		   for (int i = 0; i < request.size(); i++){
		      System.out.println("Subscribe instance: "+ request.getCurrentValueRequestDto(i).getInstance() + " === " +
		         " property: " +request.getCurrentValueRequestDto(i).getProperty());
		   }
		}


		Principal p = mySessionCtx.getCallerPrincipal();
		if (isTestMode){
		   String pname = "null"; 
		   if (p != null){
		      pname = p.getName(); 
		   }   
		   System.out.println("RTAccessServiceBean subscribe Principal: "+ pname);
		   System.out.println("About to get rolenames in EJB");
		}

                // Get the LDAP helper instance.
                IIFLDAPHelper helper =  IIFLDAPHelper.getDefault();

		// Get the RoleNames that the user has
		String roleNames[] = helper.findRoleNames();

		if (isTestMode){
		   System.out.println("We got rolenames in EJB successfully!!!!!");
		}

		// Filtering only happens when at least one role name is found; with null or no roles the
		// request passes through unchecked and errList stays empty.
		if (roleNames != null && roleNames.length > 0){

			// Each entry goes to exactly one of the two lists, keeping its original order.
			for (int i = 0; i < request.size(); i++){
				boolean isAuth = RTAccessServiceHelper.getDefault().isRoleAuthorizedForMeasurement(
					roleNames, request.getCurrentValueRequestDto(i).getInstance());
				if (isTestMode){
				   System.out.println("Subscribe instance: "+ request.getCurrentValueRequestDto(i).getInstance() + " === " + 
				      " is Authorized: " + isAuth );
				}
				if (isAuth){
					// This is now an authenticated measurement.
					checkedRequestList.addCurrentValueRequestDto(request.getCurrentValueRequestDto(i));
				}else{
					// These entries are not returned by subscribe and are returned by
					// subscribeRetErrs.
					errList.addCurrentValueRequestDto(request.getCurrentValueRequestDto(i));
				}
			}
		}else{
		     // Can't perform auth so just pass the request on unchecked 
		     checkedRequestList = request;
		}
		
		if (isTestMode)
		   System.out.println("RTAccessServiceBean==>checkRequest finish request list size: "+ checkedRequestList.size()+"  errList size: "+ errList.size());
		
		return checkedRequestList;
	}
	/**
	 * Subscribes measurements sent as CurrentValueRequestDtoList by the client to get measurement values compressed values or events pushed back to consumer 
	 * if they meet the compression,aggregation or timer criteria
	 * the clientRequestId in the CurrentValueRequestDto is a client maintained Id for the subscribed measurement, so in case the client has to unsubscribe a measurement in the list it can send 
	 * the entire CurrentValueRequestDto to be removed  
	 * @param sessionHandle - the id of a session created earlier
	 * @param request - the request must define either a set of measurementUri's, or define a clientRequestId, several property values and intervals
	 * @return errList, a list of invalid(errored) measurements in the same format as the request. The error code will be set if an error occured. 
	 * @throws RemoteException
	 * @throws TransientException
	 * @throws InvalidRequestException
	 */
	public CurrentValueRequestDtoList subscribeRetErrs(long sessionHandle, CurrentValueRequestDtoList request)
			throws RemoteException, InvalidRequestException, TransientException,SessionTimeoutException {
		RTAccess rtAccess = new RTAccess();
		// When we check auth we return a list of measurements that will
		// be processed further, Any remaining entries in the errList either have no auth or are not found
		// Auth failures are NOT returned to the caller for security reasons.
		CurrentValueRequestDtoList errList = new CurrentValueRequestDtoList();
		
		// The same errList is later passed to RTAccess, so the result can hold both role
		// rejections and entries RTAccess puts there.
		CurrentValueRequestDtoList checkedList = checkRequest(request, errList);
		
		// If nothing is authorised the session is left untouched and only the rejected entries
		// come back.
		if (checkedList.size() > 0){	
			if (rtAccess.isSessionInitialized(sessionHandle))
				rtAccess.addToSubscription(sessionHandle, checkedList,errList);
			else{
				rtAccess.subscribe(sessionHandle, checkedList,errList);			
			}
		}
		return errList;
	}

	/**
	 * Unsubscribes a session from all measurements that are in the subscription
	 * @param sessionHandle
	 * @return true if successfully unsubscribed, false if error encountered  
	 * @throws RemoteException
	 * @throws TransientException
	 */
	public boolean unSubscribe(long sessionHandle) throws RemoteException, TransientException, SessionTimeoutException {
		RTAccess rtAccess = new RTAccess();
		return rtAccess.unSubscribe(sessionHandle);
	}
	/**
	 * Deletes only those measurements as specified in the request from the already subscribed measurements in the current session 
	 * @param sessionHandle - the id of a session created earlier
	 * @param request - the request must define either a set of measurementUri's, or define a clientRequestId, several property values and intervals
	 * @throws RemoteException
	 * @throws TransientException
	 */
	public void deleteSubscribedItems(long sessionHandle,CurrentValueRequestDtoList request) throws RemoteException, TransientException, SessionTimeoutException{
		RTAccess rtAccess = new RTAccess();
		// Unlike subscribe, the request goes to RTAccess without the role check.
		rtAccess.deleteSubscribedItems(sessionHandle,request);
		
	}
	
	/**
	 * The HeartBeat method is sent by the client to the server. Internally it just sets the "lastReadTime" for the session to the current system time.
	 * It is expected that the client sends the heartBeat to the server at a rate faster than the time out interval defined by the HearBeat interval 
	 * @param sessionHandle - a unique id for a session created earlier
	 * @throws RemoteException
	 * @throws TransientException
	 */
	public void sendHeartBeat(long sessionHandle) throws RemoteException, TransientException, SessionTimeoutException {
		RTAccess rtAccess = new RTAccess();
		rtAccess.sendHeartBeat(sessionHandle);
		
	}

	/**
	 * This returns with the latest updates for a session stored in a ClientHandleDtoList
	 * @param sessionHandle
	 * @return ClientHandleDto which contains an array of all measurements currently in the queue
	 * @throws RemoteException
	 * @throws TransientException
	 */
	public ClientHandleDtoList getLatestUpdates(long sessionHandle) throws RemoteException, TransientException, SessionTimeoutException {
		RTAccess rtAccess = new RTAccess();
		return rtAccess.getLatestUpdates(sessionHandle);
	}
	
	/**
	 * Retrieves current data for a list of measurements
	 * @param measurementsUri: the requested measurements
	 * @return ClientHandleDtoList which contains an array of all measurements currently in the queue that belong to requested entities
	 */
	public ClientHandleDtoList getLatestUpdates(long sessionHandle,String [] measurementsUri) throws RemoteException, TransientException, SessionTimeoutException{
		RTAccess rtAccess = new RTAccess();	
		return rtAccess.getLatestUpdates(sessionHandle,measurementsUri);
	}	
	
	/**
	 * Registers measurements for synchronous data xfer, if not already subscribedTo in this session
	 * @param sessionHandle - the id associated with the activeSession
	 * @param request - the request must define either a set of measurementUri's, or define a clientRequestId, several property values and intervals
	 * @return true if there are no errors
	 * @throws RemoteException
	 * @throws InvalidRequestException
	 * @throws TransientException
	 */
	public boolean registerSynchronouseRead(long sessionHandle, CurrentValueRequestDtoList request)
			throws RemoteException, SessionTimeoutException, InvalidRequestException, TransientException{

		RTAccess rtAccess = new RTAccess();
		// No role check is applied to the registered measurements here, unlike subscribe.
		return rtAccess.registerSynchronouseRead(sessionHandle,request);
	}
	
	/**
	 * An Existing synchronous read has to be modified to add items to the current list
	 * @param sessionHandle - the id associated with the activeSession
	 * @param request - the request must define either a set of measurementUri's, or define a clientRequestId, several property values and intervals
	 * @return true if there are no errors
	 * @throws RemoteException
	 * @throws SessionTimeoutException
	 * @throws InvalidRequestException
	 * @throws TransientException
	 */
	public boolean addToSynchronousRead(long sessionHandle, CurrentValueRequestDtoList request)
			throws RemoteException, SessionTimeoutException, InvalidRequestException, TransientException{
		RTAccess rtAccess = new RTAccess();
		// Passed through without the role check, like registerSynchronouseRead.
		return rtAccess.addToSynchronousRead(sessionHandle,request);
	}
	
	/**
	 * Performs a one time read from the cache for all measurements in the measurementUri list returning the data in ClientHandleDtoList. It is expected that the measurements are registered before this method is called.
	 * @param sessionHandle - the id associated with the activeSession
	 * @return ClientHandleDtoList with all measurement values  
	 * @throws RemoteException
	 * @throws SessionTimeoutException
	 * @throws TransientException
	 */
	public ClientHandleDtoList synchronousReadData(long sessionHandle) throws RemoteException, SessionTimeoutException, TransientException{
		RTAccess rtAccess = new RTAccess();
		return rtAccess.synchronousReadData(sessionHandle);
	}
	
	/**
	 * Performs a one time read from the cache for a list of measurements in the measurementUri , returning the data in ClientHandleDtoList. It is expected that the measurements are registered before this method is called.
	 * @param sessionHandle - the id associated with the activeSession
	 * @param measurementsUri
	 * @return ClientHandleDtoList with all measurements values
	 * @throws RemoteException
	 * @throws SessionTimeoutException
	 * @throws TransientException
	 */
	public ClientHandleDtoList synchronousReadData(long sessionHandle, String[] measurementsUri)  throws RemoteException, SessionTimeoutException, TransientException{
		RTAccess rtAccess = new RTAccess();
		return rtAccess.synchronousReadData(sessionHandle, measurementsUri);
	}

	public String reportSessionStatus(int detailLevel,final String cr) throws RemoteException,TransientException{
		RTAccess rtAccess = new RTAccess();
		return rtAccess.reportSessionStatus(detailLevel,cr);
	}	
	

    	/**
    	 * Drops both caches used by authorisation: the LDAP helper's data and the measurement
    	 * hierarchy map, so later checks fetch hierarchy data again.
    	 */
    	public void initializeCache(){
	        // Initialize cache for commonly used resources
                // LDAP data
                IIFLDAPHelper helper =  IIFLDAPHelper.getDefault();
	        helper.initializeHash();

		// measurementID hierarchy data
	        RTAccessServiceHelper.getDefault().resetHashMap();

        }	 
}
