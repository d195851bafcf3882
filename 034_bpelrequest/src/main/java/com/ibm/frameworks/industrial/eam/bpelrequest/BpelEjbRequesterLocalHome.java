/*
 * Local home interface that creates BpelEjbRequesterLocal references for in-process callers, so no
 * remote exceptions are involved.
 */
package com.ibm.frameworks.industrial.eam.bpelrequest;

import javax.ejb.CreateException;

public interface BpelEjbRequesterLocalHome extends javax.ejb.EJBLocalHome {
		public final static String copyWriteStmt = "/** \n" +
		"\t " +
		"* (C)Copyright Sample Vendor Ltd. 2004, 2003 \n" +
		"\t " +
		"* ALL RIGHTS RESERVED \n" +
		"\t " +
		"*/";
	/**
	 * Returns the local view, whose request method throws only CommandException.
	 */
	public com.ibm.frameworks.industrial.eam.bpelrequest.BpelEjbRequesterLocal create() throws CreateException;

}
