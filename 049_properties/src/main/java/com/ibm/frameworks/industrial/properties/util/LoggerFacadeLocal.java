package com.ibm.frameworks.industrial.properties.util;

import java.io.Serializable;
import java.util.Map;

import javax.ejb.EJBLocalObject;

/**
* Utility session EJB that can be called to log items to the Logging service.
*/

public interface LoggerFacadeLocal extends EJBLocalObject
{
    /**
     * logError : Calls the FI Logging service
     *
     * @param callerClass Class making a call
     * @param category Logging category
     * @param thisClass object making the call to the facade
     * @param error error message to display
     * @param thrown Exception to log
     * @param keyMap key/value pairs as extended properties
     * 
     * @ejb.interface-method                    
     *                  view-type = "local"                    
     */  
    public void logError( Class callerClass, String category, String thisClass, String error, Throwable thrown, Map<String,Serializable> keyMap );
    
    /**
     * logError : Calls the FI Logging service
     * 
     * @param callerClass Class making a call
     * @param error error message to display 
     * @param thrown Thrown Exception to log
     * 
     * @ejb.interface-method                    
     *                  view-type = "local"                    
     */
    public void logError( Class callerClass, String error, Throwable thrown );
    
    /**
     * logError : Calls the FI Logging service
     *
     * @param callerClass Class making a call
     * @param category Logging category
     * @param thisClass object making the call to the facade
     * @param error error message to display
     * @param thrown Exception to log 
     * 
     * @ejb.interface-method                    
     *                  view-type = "local"                    
     */  
    public void logError( Class callerClass, String category, String thisClass, String error, Throwable thrown );
    
    
	/**
	  * log : Calls the FI Logging service to log minimal information.
	  *
	  * @param caller Class calling this service
	  * @param msg -  message to log
	  * 
	  * @ejb.interface-method                    
	  *                  view-type = "local"                    
	  */  
    public void log( Class caller, String msg ) ;
	    
	    
   /**
    * logDebug : Calls the FI Logging service
    *
    * @param caller Class calling this service
    * @param category Logging category
    * @param actionPerformed action being performed
    * @param msg message to display
    * @param thrown Exception to log
    * 
    * @ejb.interface-method                    
    *                  view-type = "local"                    
    */  
    public void logDebug(Class caller, String category, String actionPerformed, String msg, Throwable thrown ) ;
    
    
    /**
     * logDebug : Calls the FI Logging service
     *
     * @param caller Class calling this service
     * @param category Logging category
     * @param actionPerformed action being performed
     * @param msg message to display
     * @param thrown Exception to log
     * @param keyMap key/value pairs as extended properties
     * 
     * @ejb.interface-method                    
     *                  view-type = "local"                    
     */  
    public void logDebug(Class caller, String category, String actionPerformed, String msg, Throwable thrown, Map<String,Serializable> keyMap ) ;
}
