/*
 * Session bean that exposes logging as bean methods, handing each call with its arguments
 * unchanged to the SMLogger static method of the same level.
 */
package com.ibm.frameworks.industrial.viz;

import com.ibm.frameworks.industrial.solmgr.SMLogger;

import java.io.Serializable;
import java.util.Map;

public class LoggerFacadeBean implements javax.ejb.SessionBean {

	static final long serialVersionUID = 3206093459760846163L;
	/**
	 * Stored by setSessionContext and returned by getSessionContext; none of the logging methods
	 * read it.
	 */
	private javax.ejb.SessionContext mySessionCtx;
	private static final String copyWriteStmt = "/** \n\t * (C)Copyright Sample Vendor Ltd 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";


  public javax.ejb.SessionContext getSessionContext() {
    return mySessionCtx;
  }

  public void setSessionContext(javax.ejb.SessionContext ctx) {
    mySessionCtx = ctx;
  }

  /**
   * The lifecycle callbacks are empty because the bean holds no per-instance state beyond the
   * context.
   */
  public void ejbCreate() throws javax.ejb.CreateException {

  }
  
  public LoggerFacadeBean() 
  {
  }
  
  public void ejbActivate() {

  }

  public void ejbPassivate() {

  }

  public void ejbRemove() {

  }
  

	/**
	 * Despite its generic name, this method logs at debug level.
	 */
	public void log(Class clazz, String message){
		SMLogger.logDebug(clazz, message);
	}
	
	public void logError(Class clazz, String message, Throwable t){
		SMLogger.logError(clazz, message, t);
	}
	
	public void logDebug(Class clazz, String message, String recoveryMsg, String methodName, Throwable t){
		SMLogger.logDebug(clazz, message, recoveryMsg, methodName, t);
	}

	public void logError(Class clazz, String message, String recoveryMsg, String methodName, Throwable t){
		SMLogger.logError(clazz, message, recoveryMsg, methodName, t);
	}
	
	/**
	 * The map's values must be Serializable; the map itself is passed through as given.
	 */
	public void logDebug(Class clazz, String message, String recoveryMsg, String methodName, Throwable t, Map<String, Serializable> msgParameter){
		SMLogger.logDebug(clazz, message, recoveryMsg, methodName, t, msgParameter);
	}
	
	public void logError(Class clazz, String message, String recoveryMsg, String methodName, Throwable t, Map<String, Serializable> msgParameter){
		SMLogger.logError(clazz, message, recoveryMsg, methodName, t, msgParameter);
	}
	
	/**
	 * Static, so callers can read the notice without obtaining a bean instance.
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}
}
