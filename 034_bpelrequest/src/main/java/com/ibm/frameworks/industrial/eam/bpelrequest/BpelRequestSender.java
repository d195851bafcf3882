/*
 * Remote EJB interface that declares a single call, sendObjectData.
 */
package com.ibm.frameworks.industrial.eam.bpelrequest;

public interface BpelRequestSender extends javax.ejb.EJBObject {
		public final static String copyWriteStmt = "/** \n" +
		"\t " +
		"* (C)Copyright Sample Vendor Ltd. 2004, 2003 \n" +
		"\t " +
		"* ALL RIGHTS RESERVED \n" +
		"\t " +
		"*/";
	/**
	 * Takes three strings and returns one, and any call can fail with RemoteException.
	 */
	public java.lang.String sendObjectData(java.lang.String param1, java.lang.String param2, java.lang.String param3) throws java.rmi.RemoteException;

}
