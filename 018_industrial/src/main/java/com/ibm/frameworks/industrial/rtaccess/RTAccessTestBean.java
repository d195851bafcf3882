/*
 * Session bean behind the remote wrapper. Creation installs JNDI resources on the shared
 * RTAccessTestHelper returned by getDefault, and each business method delegates to that same
 * helper. Subscribers and subscriptions therefore live in the helper, keyed by handle strings, and
 * are shared by every bean instance.
 */
package com.ibm.frameworks.industrial.rtaccess;

import com.ibm.websphere.asynchbeans.WorkManager;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.jms.Topic;
import javax.jms.TopicConnectionFactory;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class RTAccessTestBean implements SessionBean {
	static final long serialVersionUID = 3206093459760846163L;
	private SessionContext mySessionCtx;
	
	
	public SessionContext getSessionContext() {
		
		return mySessionCtx;
	}

	public void setSessionContext(SessionContext ctx) {
		mySessionCtx = ctx;
	}

	/**
	 * Every instance creation looks up the work manager, topic connection factory and topic again
	 * and overwrites them on the shared helper. A missing name becomes a CreateException with the
	 * naming error's text, and setters that already ran keep their new values.
	 */
	public void ejbCreate() throws CreateException {
		// the shared helper publishes with the resources its user gives it (as RTAccessTestFacade does)
		try {
			InitialContext ic = new InitialContext();
			RTAccessTestHelper.getDefault().setWorkManager((WorkManager) ic.lookup("java:comp/env/wm/workManager"));
			RTAccessTestHelper.getDefault().setConnFactory((TopicConnectionFactory) ic.lookup("java:comp/env/jms/TCF"));
			RTAccessTestHelper.getDefault().setRtAccessTopic((Topic) ic.lookup("java:comp/env/jms/pubTopic"));
		} catch (NamingException e) {
			throw new CreateException(e.toString());
		}
	}

	public void ejbActivate() {
		//Do nothing
	}

	public void ejbPassivate() {
		//Do nothing
	}

	public void ejbRemove() {
		//Do nothing
	}
	
	/**
	 * The handle is the helper's next number written in decimal, for example 17 becomes "17", and
	 * it is registered as a subscriber before being returned.
	 */
	public String createNewUserSession() {
		String handle = Long.toString(RTAccessTestHelper.getDefault().getNextHandle());
		RTAccessTestHelper.getDefault().addNewSubscriber(handle);
		return handle;
	}
	
	public void addSubsciption(String handle, String variableID){
		RTAccessTestHelper.getDefault().addSubsciption(handle, variableID);
	}

	public void removeSubsciption(String handle, String variableID){
		RTAccessTestHelper.getDefault().removeSubsciption(handle, variableID);
	}

	/**
	 * Adds one ID at a time, so an empty array changes nothing and a null array fails with
	 * NullPointerException on length.
	 */
	public void addSubsciptions(String handle, String[] variableIDs){
		for(int i = 0 ; i<variableIDs.length ;i++ )
			RTAccessTestHelper.getDefault().addSubsciption(handle, variableIDs[i]);
		
	}

	public void removeSubsciptions(String handle, String[] variableIDs){
		for(int i = 0 ; i<variableIDs.length ;i++ )
			RTAccessTestHelper.getDefault().removeSubsciption(handle, variableIDs[i]);
		
	}

	/**
	 * Removes the subscriber itself through the helper rather than looping over its variables.
	 */
	public void unsubscribeAll(String handle){
		RTAccessTestHelper.getDefault().removeSubscriber(handle);
	}

	/**
	 * A heartbeat is reported to the helper as an acknowledgement for the handle.
	 */
	public void sendHeartbeat(String handle){
		RTAccessTestHelper.getDefault().handleAcknowledged(handle);
	}


	
	
}
