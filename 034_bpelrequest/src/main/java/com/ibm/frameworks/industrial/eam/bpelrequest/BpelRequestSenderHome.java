package com.ibm.frameworks.industrial.eam.bpelrequest;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * <p>Remote home interface of the BpelRequestSender bean.
 */
public interface BpelRequestSenderHome extends EJBHome {
	/**
	 * Remote clients obtain a sender through create(); the bean keeps no per-client state, so all
	 * instances behave alike.
	 */
	public static final String copyWriteStmt = "/** \n\t * (C)Copyright IBM Corp. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";
	/**
	 * Creates an instance from nothing for Session Beans
	 */
	public BpelRequestSender create()
		throws CreateException, RemoteException;
}
