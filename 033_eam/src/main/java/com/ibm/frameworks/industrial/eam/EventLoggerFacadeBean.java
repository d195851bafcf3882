/*
 * Session bean that hands each info or error log map, tagged with a class name string, straight to
 * the static EventLogger. Its lifecycle callbacks are empty, and the session context it stores is
 * only read back through its getter.
 */
package com.ibm.frameworks.industrial.eam;

import com.ibm.frameworks.industrial.solmgr.EventLogger;

import java.util.Map;

/**
 * Bean implementation class for Enterprise Bean: EventLoggerFacade
 */
public class EventLoggerFacadeBean implements javax.ejb.SessionBean {

    static final long serialVersionUID = -1L;
	
	private final static String copyWriteStmt = "/** \n\t * (C)Copyright Northwind Systems 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";

	private javax.ejb.SessionContext mySessionCtx;

	/**
	 * getSessionContext
	 */
	public javax.ejb.SessionContext getSessionContext() {
		return mySessionCtx;
	}
	/**
	 * setSessionContext
	 */
	public void setSessionContext(javax.ejb.SessionContext ctx) {
		mySessionCtx = ctx;
	}
	/**
	 * ejbCreate
	 */
	public void ejbCreate() throws javax.ejb.CreateException {
	}
	/**
	 * ejbActivate
	 */
	public void ejbActivate() {
	}
	/**
	 * ejbPassivate
	 */
	public void ejbPassivate() {
	}
	/**
	 * ejbRemove
	 */
	public void ejbRemove() {
	}

	/**
	 * logInfo
	 *
	 * @param 	aClass
	 * @param 	msg
	 */
	public void logInfo(String aClass,Map msg) {
		// Pure delegation: the class name and map reach EventLogger unchanged, with no checks for
		// null in this bean.
		EventLogger.logInfo(aClass,msg);
	}

	/**
	 * logError
	 *
	 * @param aClass
	 * @param msg
	 */
	public void logError(String aClass,Map msg) {
		// Same delegation as logInfo, routed to the error level.
		EventLogger.logError(aClass,msg);
	}

	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}

}
