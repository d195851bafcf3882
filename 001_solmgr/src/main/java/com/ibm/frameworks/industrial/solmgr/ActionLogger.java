package com.ibm.frameworks.industrial.solmgr;

import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public class ActionLogger{
	
	/**
	 * Lazily created shared instance; log4j is configured once, the first time getDefault()
	 * creates it.
	 */
	private static ActionLogger logger = null;
	
    /**
     * Private no args constructor to avoid multiple Logger instance creation
     *
     */
	private ActionLogger()
	{
		
	}

	/**
	 * Returns the ActionLogger instance
	 * 
	 * @return the shared ActionLogger, configured from the ActionLog4j bundle on first use
	 */
	public static ActionLogger getDefault(){
		if(logger == null ){
			logger = new ActionLogger();
			// The ActionLog4j bundle must be on the classpath. If it is missing, getBundle throws,
			// and the log methods catch this and print it to stdout.
			ResourceBundle log4j = ResourceBundle.getBundle("ActionLog4j");
			// Configuration is applied to the global log4j repository, so it affects every log4j
			// logger in the JVM, not just this class's loggers.
			PropertyConfigurator.configure(logger.getPropertiesFromResourceBundle(log4j));// Configure logger
		}		
		return logger;
	}
	
	

    /**
     * Log a info level message.
     * The class name is used to name the logger.
     * @param aClassName
     * @param aMsg
     */
    public static void logInfo(String aClassName, Object aMsg) {
    	try {
    	// This echoes the whole message to stdout on every call, before log4j is involved.
    	System.out.println("In ActionLogger.logInfo"+aMsg);
    		// Log4j renders a message object through toString(). In the logger's output, an
    		// ActionHistVO therefore appears as its toString() text unless a renderer or layout
    		// handles it.
    		ActionLogger.getDefault().getLogger(aClassName).info(aMsg);
    	} catch(Throwable t) {
    		System.out.println("Exception caught in ActionLogger.logInfo(Class, Object) -> "+
    				t.getLocalizedMessage());
    	}
    }
	 
	/**
	 * Log a warning level message. 
	 * The class name is used to name the logger.
	 * @param aClassName
	 * @param aMsg
	 */
	public static void logWarn(String aClassName, Object aMsg) {
	    try {
	        ActionLogger.getDefault().getLogger(aClassName).warn(aMsg);
	    } catch(Throwable t) {
			System.out.println("Exception caught in ActionLogger.logWarn(Class, Object) -> "+
					t.getLocalizedMessage());
	    }
	}
	
	/**
	 * Log debug level message.
	 * The class name is used to name the logger.
	 * @param aClassName
	 * @param aMsg
	 */
	public static void logDebug(String aClassName, Object aMsg) {
	    try {
			ActionLogger.getDefault().getLogger(aClassName).debug(aMsg);
	    } catch(Throwable t) {
			System.out.println("Exception caught in ActionLogger.logDebug(Class, Object) -> "+
					t.getLocalizedMessage());
	    }
	}
	
	/**
	 * Log error level message.
	 * The class name is used to name the logger.
	 * @param aClassName
	 * @param aMsg
	 */
	public static void logError(String aClassName, Object aMsg) {
	    try {
	        ActionLogger.getDefault().getLogger(aClassName).error(aMsg);
	    } catch(Throwable t) {
			System.out.println("Exception caught in ActionLogger.logError(Class, Object) -> "+
					t.getLocalizedMessage());
	    }
	}
	
	/**
	 * Log fatal level message.
	 * The class name is used to name the logger.
	 * @param aClassName
	 * @param aMsg
	 */
	public static void logFatal(String aClassName, Object aMsg) {
	    try {
	        ActionLogger.getDefault().getLogger(aClassName).fatal(aMsg);
	    } catch(Throwable t) {
			System.out.println("Exception caught in ActionLogger.logFatal(Class, Object) -> "+
					t.getLocalizedMessage());
	    }
	}

	/**
	 * Log map data as an action history entry with INFO level.
	 * The class name is used to name the logger.
	 * @param aClassName
	 * @param data
	 */
    public static void logInfo(String aClassName, Map data) {
            try {


        	// Every Map overload routes through logInfo(String, Object). The log4j event is
        	// therefore always at INFO, and the level name is carried only inside the value
        	// object.
        	final ActionHistVO aEProdActionHistVO = new ActionHistVO(data, "INFO");
			ActionLogger.logInfo(aClassName, aEProdActionHistVO);

            } catch(Throwable t) {
            System.out.println("Exception caught in ActionLogger.logInfo(String, Map) -> "+
                            t.getLocalizedMessage());
            }
    }

    
	 
    /**
     * Log map data as an action history entry with WARN level.
     * The class name is used to name the logger.
     * @param aClassName
     * @param data
     */
    public static void logWarn(String aClassName, Map data) {
            try {

        	// Although this is a warning, the event is still emitted at INFO, with "WARN" recorded
        	// in the value object.
        	final ActionHistVO aEProdActionHistVO = new ActionHistVO(data, "WARN");
			ActionLogger.logInfo(aClassName, aEProdActionHistVO);

            } catch(Throwable t) {
            System.out.println("Exception caught in ActionLogger.logWarn(String, Map) -> "+
                            t.getLocalizedMessage());
            }
    }
	
    /**
     * Log map data as an action history entry with DEBUG level.
     * The class name is used to name the logger.
     * @param aClassName
     * @param data
     */
    public static void logDebug(String aClassName, Map data) {
            try {

        	// Emitted at INFO; whether it appears does not depend on the logger's debug setting.
        	final ActionHistVO aEProdActionHistVO = new ActionHistVO(data, "DEBUG");
			ActionLogger.logInfo(aClassName, aEProdActionHistVO);

            } catch(Throwable t) {
            System.out.println("Exception caught in ActionLogger.logDebug(String, Map) -> "+
                            t.getLocalizedMessage());
            }
    }
	
    /**
     * Log map data as an action history entry with ERROR level.
     * The class name is used to name the logger.
     * @param aClassName
     * @param data
     */
    public static void logError(String aClassName, Map data) {
            try {

        	// Emitted at INFO, with "ERROR" recorded in the value object.
        	final ActionHistVO aEProdActionHistVO = new ActionHistVO(data, "ERROR");
			ActionLogger.logInfo(aClassName, aEProdActionHistVO);

            } catch(Throwable t) {
            System.out.println("Exception caught in ActionLogger.logError(String, Map) -> "+
                            t.getLocalizedMessage());
            }
    }
	
    /**
     * Log map data as an action history entry with FATAL level.
     * The class name is used to name the logger.
     * @param aClassName
     * @param data
     */
    public static void logFatal(String aClassName, Map data) {
            try {

        	// Emitted at INFO, with "FATAL" recorded in the value object.
        	final ActionHistVO aEProdActionHistVO = new ActionHistVO(data, "FATAL");
			ActionLogger.logInfo(aClassName, aEProdActionHistVO);

            } catch(Throwable t) {
            System.out.println("Exception caught in ActionLogger.logFatal(String, Map) -> "+
                            t.getLocalizedMessage());
            }
    }
    
    /**
     * Are debug messages logged?
     * 
     * @return true if the named logger has debug enabled
     */
    public static boolean isDebugEnabled(String aClassName) {
    	// Unlike the log methods, this has no catch, so a missing ActionLog4j bundle throws to the
    	// caller.
    	return ActionLogger.getDefault().getLogger(aClassName).isDebugEnabled();
    }
    
    /**
     * Copy a resource bundle into a Properties object
     * 
     * @param rb
     * @return the bundle's keys and values as properties
     */
    private Properties getPropertiesFromResourceBundle(ResourceBundle rb) {

    	Properties p = new Properties();
    	// getKeys() also returns keys inherited from parent bundles, so those keys end up in the
    	// properties too.
    	for (Enumeration theKeys = rb.getKeys(); theKeys.hasMoreElements();) {
    		final String aKey = (String) theKeys.nextElement();
    		p.setProperty(aKey, rb.getString(aKey));
	}
	return p;
    }

	

	/** 
	 * Gets a Logger from the logger repository.
	 * This is made protected for subclassing so that you can return various types of Loggers.
	 * 
	 * @param aClassName
	 * @return the Logger with the given name
	 */
   protected Logger getLogger(String aClassName) {
    // Log4j returns the same Logger instance for the same name, so repeated calls do not create
    // new loggers.
    return  Logger.getLogger(aClassName);
  }

}
