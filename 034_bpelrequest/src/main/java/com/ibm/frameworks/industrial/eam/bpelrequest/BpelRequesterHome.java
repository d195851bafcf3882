/*
 * Remote home that clients look up to get BpelRequester stubs; create() must be called before any
 * business method.
 */
package com.ibm.frameworks.industrial.eam.bpelrequest;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * <p>Remote home interface of the BpelRequester bean.
 * @see com.ibm.frameworks.industrial.eam.bpelrequest.BpelRequester
 */
public interface BpelRequesterHome extends EJBHome {
	public static final String copyWriteStmt = "/** \n\t * (C)Copyright IBM Corp. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";

	/**
	 * Throws CreateException when the container cannot make the session bean instance.
	 */
	public BpelRequester create()
		throws CreateException, RemoteException;
}
