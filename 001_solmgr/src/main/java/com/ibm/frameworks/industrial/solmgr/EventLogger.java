/*
 * Routes application log calls to log4j loggers named by the caller's class name, after
 * configuring log4j once from the EventLog4j resource bundle. getDefault holds a lazily created
 * singleton whose jobs are that configuration and handing out loggers, so each static method goes
 * through it first. Object overloads pass the message on as given. Map overloads first wrap the
 * map in an EventHistVO carrying a level name, the form CEIAppender can turn into a Common Base
 * Event.
 */
package com.ibm.frameworks.industrial.solmgr;

import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public class EventLogger {

	private static EventLogger logger = null;

	private EventLogger() {

	}

	/**
	 * The first call creates the singleton and configures log4j from every key of the EventLog4j
	 * bundle; later calls return the same instance without reconfiguring. A missing bundle throws
	 * MissingResourceException, which the log methods catch but isDebugEnabled does not.
	 */
	public static EventLogger getDefault() {
		if (logger == null) {
			logger = new EventLogger();
			//read the log4j config
			ResourceBundle log4j = ResourceBundle.getBundle("EventLog4j");
			PropertyConfigurator.configure(logger.getPropertiesFromResourceBundle(log4j));
		}

		return logger;
	}

	/**
	 * Every log method catches Throwable and prints it to standard output, so logging never throws
	 * into the caller.
	 */
	public static void logInfo(String aClassName, Object aMsg) {
		try {
			getDefault().getLogger(aClassName).info(aMsg);
		} catch (Throwable t) {
			System.out.println("Exception caught in EventLogger.logInfo(String, Object) -> " + t.getLocalizedMessage());			
		}
	}

	public static void logWarn(String aClassName, Object aMsg) {
		try {
			getDefault().getLogger(aClassName).warn(aMsg);
		} catch (Throwable t) {
			System.out.println("Exception caught in EventLogger.logWarn(String, Object) -> " + t.getLocalizedMessage());			
		}
	}

	public static void logDebug(String aClassName, Object aMsg) {
		try {
			getDefault().getLogger(aClassName).debug(aMsg);
		} catch (Throwable t) {
			System.out.println("Exception caught in EventLogger.logDebug(String, Object) -> " + t.getLocalizedMessage());			
		}
	}

	public static void logError(String aClassName, Object aMsg) {
		try {
			getDefault().getLogger(aClassName).error(aMsg);
		} catch (Throwable t) {
			System.out.println("Exception caught in EventLogger.logError(String, Object) -> " + t.getLocalizedMessage());			
		}
	}

	public static void logFatal(String aClassName, Object aMsg) {
		try {
			getDefault().getLogger(aClassName).fatal(aMsg);
		} catch (Throwable t) {
			System.out.println("Exception caught in EventLogger.logFatal(String, Object) -> " + t.getLocalizedMessage());			
		}
	}
	
	/**
	 * Map overloads wrap the data in an EventHistVO tagged with a level string, so a CEIAppender
	 * receiving it maps it as an Event.
	 */
	public static void logInfo(String aClassName, Map data) {
		try {
			EventHistVO aEProdEventHistVO = new EventHistVO(data, "INFO");
			logInfo(aClassName, aEProdEventHistVO);
		} catch (Throwable t) {
			System.out.println("Exception caught in EventLogger.logInfo(String, Map) -> " + t.getLocalizedMessage());			
		}
	}

	public static void logWarn(String aClassName, Map data) {
		try {
			EventHistVO aEProdEventHistVO = new EventHistVO(data, "WARN");
			logInfo(aClassName, aEProdEventHistVO);
		} catch (Throwable t) {
			System.out.println("Exception caught in EventLogger.logWarn(String, Map) -> " + t.getLocalizedMessage());			
		}
	}

	public static void logDebug(String aClassName, Map data) {
		try {
			EventHistVO aEProdEventHistVO = new EventHistVO(data, "DEBUG");
			logInfo(aClassName, aEProdEventHistVO);
		} catch (Throwable t) {
			System.out.println("Exception caught in EventLogger.logDebug(String, Map) -> " + t.getLocalizedMessage());			
		}
	}

	public static void logError(String aClassName, Map data) {		
		try {
			EventHistVO aEProdEventHistVO = new EventHistVO(data, "ERROR");
			logInfo(aClassName, aEProdEventHistVO);
		} catch (Throwable t) {
			System.out.println("Exception caught in EventLogger.logError(String, Map) -> " + t.getLocalizedMessage());			
		}
	}

	public static void logFatal(String aClassName, Map data) {
		try {
			EventHistVO aEProdEventHistVO = new EventHistVO(data, "FATAL");
			logInfo(aClassName, aEProdEventHistVO);
		} catch (Throwable t) {
			System.out.println("Exception caught in EventLogger.logFatal(String, Map) -> " + t.getLocalizedMessage());			
		}
	}
	
	public static boolean isDebugEnabled(String aClassName){
		return getDefault().getLogger(aClassName).isDebugEnabled();
	}
	
	/**
	 * Copies each bundle key and its string value into Properties, since PropertyConfigurator
	 * takes Properties rather than a ResourceBundle.
	 */
	private Properties getPropertiesFromResourceBundle(ResourceBundle rb) {
		Properties p = new Properties();
		
		Enumeration theKeys = rb.getKeys();
		while(theKeys.hasMoreElements()) {
			String aKey = (String) theKeys.nextElement();
			p.setProperty(aKey, rb.getString(aKey));
		}
		
		return p;
	}
	
	/**
	 * Returns log4j's logger for the given name, and log4j hands back the same logger for the same
	 * name.
	 */
	protected Logger getLogger(String aClassName) {
		return Logger.getLogger(aClassName);
	}
}
