package com.ibm.frameworks.industrial.eam;

import java.util.Map;

/**
 * Local logging view; the source class is passed as a name String, not a Class.
 */
public interface EventLoggerFacadeLocal extends javax.ejb.EJBLocalObject {
	/**
	 * Interface fields are implicitly public static final, so implementors inherit this constant.
	 */
	String copyWriteStmt = "/** \n\t * (C)Copyright Northwind Systems 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";

	/**
	 * logInfo
	 *
	 * @param 	aClass
	 * @param 	msg
	 */
	public void logInfo(String aClass,Map msg);

	/**
	 * logError
	 *
	 * @param aClass
	 * @param msg
	 */
	public void logError(String aClass,Map msg);


}
