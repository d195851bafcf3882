package com.ibm.frameworks.industrial.eam.bpelrequest;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * <p>A local client interface to a local enterprise bean. <br>
 * @see com.ibm.frameworks.industrial.eam.bpelrequest.BpelRequestSenderLocal
 */
public interface BpelRequestSenderLocalHome extends EJBLocalHome {

	/**
	 * BpelRequesterBean looks this home up as java:comp/env/ejb/BpelRequestSender and creates a
	 * new sender for every request.
	 */
	public static final String copyWriteStmt = "/** \n\t * (C)Copyright IBM Corp. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";
	/** 
	 * <p>Creates an instance from nothing for Session Beans<br>
	 */
	BpelRequestSenderLocal create() throws CreateException;

}
