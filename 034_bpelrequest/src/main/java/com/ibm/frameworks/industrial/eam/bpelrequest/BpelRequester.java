/*
 * Declares the remote business view of the bean, implemented by the container, so clients reach it
 * through a stub returned by the home's create().
 */
package com.ibm.frameworks.industrial.eam.bpelrequest;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * <p>A remote client view of a enterprise bean.
 * @see com.ibm.frameworks.industrial.eam.bpelrequest.BpelRequesterHome
 */
public interface BpelRequester extends EJBObject {
	public static final String copyWriteStmt = "/** \n\t * (C)Copyright IBM Corp. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";

	/**
	 * Remote call: arguments and the result pass by value, and transport failures surface as
	 * RemoteException.
	 */
	public String p2pMapRequestResponse(String theData, String theProperties, String odata, String sep, long mtimeOut)
		throws RemoteException;
}
