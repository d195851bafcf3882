/*
 * Local-only EJB logging contract keyed by the calling class. Its overloads add a method name, an
 * error code, parameter text, a Throwable and, optionally, a map of Serializable context details.
 * No method declares a checked exception, so callers need no try blocks around logging.
 */
package com.ibm.frameworks.industrial.pnid;

import java.io.Serializable;
import java.util.Map;

import javax.ejb.EJBLocalObject;

public interface LoggerFacadeLocal extends EJBLocalObject {

	public void log(Class clazz, String message) ;
	
    public void logError(Class clazz, String message, Throwable throwable);
    
    public void logDebug(Class clazz, String methodName, String errorCode, String parameters, Throwable throwable);
    
    public void logError(Class clazz, String methodName, String errorCode, String parameters, Throwable throwable);
    
    /**
     * The six-argument logDebug and logError differ from the five-argument forms only by the
     * contextDetails map.
     */
    public void logDebug(Class clazz, String methodName, String errorCode, String parameters, Throwable throwable, Map<String,Serializable> contextDetails);
    
    public void logError(Class clazz, String methodName, String errorCode, String parameters, Throwable throwable, Map<String,Serializable> contextDetails);

}
