package com.ibm.iif.event.action;

import java.util.Map;

// a user needs to implement this interface to customize the event action
public interface EventAction extends javax.ejb.EJBObject {
	/**
	 * This is the action that needs to be executed
	 * @param parameters PUB:Data as the execution context of the event action. PUB:Data is actually a data bag, with type as Map<String, Object>.
	 */	
	public void execute(Map<String, Object> parameters) throws java.rmi.RemoteException;
}
