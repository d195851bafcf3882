package com.ibm.frameworks.industrial.eam.bpelrequest;

import javax.ejb.EJBLocalObject;

/**
 * <p>A local client view of a enterprise bean.<br>
 * @see com.ibm.frameworks.industrial.eam.bpelrequest.BpelRequestSenderLocalHome
 */
public interface BpelRequestSenderLocal extends EJBLocalObject {
	public static final String copyWriteStmt = "/** \n\t * (C)Copyright IBM Corp. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";

	/**
	 * Entries, their type tokens and property entries must each end with sep; the result is the
	 * message ID, or null on failure.
	 */
	public String sendObjectData(String theData, String theProperties, String sep);
}
