package com.ibm.frameworks.industrial.adapters;

import com.ibm.frameworks.industrial.dataServer.dto.ServiceFault;
import com.ibm.frameworks.industrial.dataServer.hsda.dto.IRetrieveCurrentDataRequest;

/**
 * Sessions are kept alive by heartbeats, and subscriptions belong to a session.
 */
public interface ISubscriptionService {
	
	
	public static final String COPYRIGHT = "\n\n" + "Licensed Materials - Property of IBM\n" 
									+ "\n" + "IBM Integrated Information Core PID 5724-Y59IB\n" + "\n" 
									+ "(C) Copyright IBM Corp. 2011, All Rights Reserved\n" + "\n" 
									+ "US Government Users Restricted Rights - Use, duplication or\n" + "disclosure restricted by GSA ADP Schedule Contract with\n"
									+ "IBM Corp.\n" + "\n";


	/**
	 * Creates a session with the given client id and the heartbeat interval.
	 * 
	 * @param clientId
	 * @param heartbeatInterval the heartbeat interval in Milliseconds to be monitored for the removal of the session
	 * @return the session id
	 * @throws ServiceFault
	 */
	public abstract long createSession(String clientId, long heartbeatInterval)
		throws ServiceFault;


	/**
	 * Creates a session with the given client id, timeout and heartbeat interval.
	 * 
	 * @param clientId
	 * @param timeout the timeout interval in Milliseconds to be monitored for the removal of the session
	 * @param heartBeatInterval the heartbeat interval in Milliseconds
	 * @return boolean
	 * @throws ServiceFault
	 */
	public abstract boolean createSession(String clientId, long timeout, long heartBeatInterval)
		throws ServiceFault;


	/**
	 * Removes a session with the given sessionId.
	 * 
	 * @param sessionId
	 * @return boolean
	 * @throws ServiceFault
	 */
	public abstract boolean removeSession(long sessionId)
		throws ServiceFault;


	/**
	 * Affect a heartbeat of an existing session with the given sessionId.
	 * 
	 * @param sessionId
	 * @throws ServiceFault
	 */
	public abstract void heartbeat(long sessionId)
		throws ServiceFault;


	
	/**
	 * Creates a subscription with the given sessionId and the subscribeRequest.
	 * 
	 * @param sessionId
	 * @param subscribeRequest
	 * @param period - task period
	 * @return the subscription id created.
	 * @exception ServiceFault
	 */
	public abstract long subscribe(long sessionId, IRetrieveCurrentDataRequest subscribeRequest,
                              long period)
		throws ServiceFault;
	
	
	/**
	 * Takes the same arguments as the three-argument overload, but in swapped order and without a
	 * period, so the two calls are easy to confuse.
	 */
	public abstract long subscribe( IRetrieveCurrentDataRequest subscribeRequest, 
                       long sessionId)
		throws ServiceFault;


	/**
	 * Modifies a subscription with the given subscribeRequest.
	 * 
	 * @param sessionId
	 * @param subscribeRequest
	 * @return boolean
	 * @exception ServiceFault
	 */
	public abstract boolean modifySubscription(long sessionId, 
			IRetrieveCurrentDataRequest subscribeRequest)
		throws ServiceFault;


	/**
	 * Modifies a subscription with the given subscribeRequest.
	 * 
	 * @param sessionId
	 * @param activate
	 * @param subscribeRequest
	 * @return boolean
	 * @exception ServiceFault
	 */
	public abstract boolean modifySubscription(long sessionId, boolean activate,
			IRetrieveCurrentDataRequest subscribeRequest)
		throws ServiceFault;

	
	/**
	 * Takes only the subscription id, not a session id.
	 */
	public abstract boolean unSubscribe(long subscriptionId)
		throws ServiceFault;
	
	
}
