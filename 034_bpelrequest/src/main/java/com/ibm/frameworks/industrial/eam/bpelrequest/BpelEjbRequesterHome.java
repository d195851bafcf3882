/*
 * Remote home interface that clients use to create a BpelEjbRequester session bean before calling
 * bpelEjbRequestResponse.
 */
package com.ibm.frameworks.industrial.eam.bpelrequest;

import javax.ejb.CreateException;

public interface BpelEjbRequesterHome extends javax.ejb.EJBHome {
	public final static String copyWriteStmt = "/** \n" +
	"\t " +
	"* (C)Copyright Sample Vendor Ltd. 2004, 2003 \n" +
	"\t " +
	"* ALL RIGHTS RESERVED \n" +
	"\t " +
	"*/";
	/**
	 * Declares RemoteException, unlike the local home, because calls pass through the remote
	 * interface.
	 */
	public com.ibm.frameworks.industrial.eam.bpelrequest.BpelEjbRequester create() throws CreateException, java.rmi.RemoteException;

}
