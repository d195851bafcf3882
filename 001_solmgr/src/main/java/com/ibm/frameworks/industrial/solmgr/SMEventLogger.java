package com.ibm.frameworks.industrial.solmgr;

import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * Static facade over log4j for Solution Manager events, configured once from the "SMEventLog4j"
 * resource bundle. Logging failures are printed and never rethrown to callers.
 */
public class SMEventLogger {

	private static SMEventLogger logger = null;

	private SMEventLogger() {
	}

	/**
	 * The first call creates the instance and configures log4j from every key of the
	 * "SMEventLog4j" bundle; later calls reuse it and do not reconfigure.
	 */
	public static SMEventLogger getDefault() {
		if (logger == null) {
			logger = new SMEventLogger();
			ResourceBundle log4j = ResourceBundle.getBundle("SMEventLog4j");
			PropertyConfigurator.configure(logger.getPropertiesFromResourceBundle(log4j));
		}
		return logger;
	}

	public static void logInfo(String aClassName, Object aMsg) {
		try {
			getDefault().getLogger(aClassName).info(aMsg);
		} catch (Throwable t) {
			System.out.println("Exception caught in SMEventLogger.logInfo(String, Object) -> " + t.getLocalizedMessage());
		}
	}

	/**
	 * Wraps the data in an SMEventVO at level INFO.
	 */
	public static void logInfo(String aClassName, Map data) {
		try {
			// The inner call has its own catch, so this one only sees failures from building the
			// SMEventVO.
			logInfo(aClassName, new SMEventVO(data, "INFO"));
		} catch (Throwable t) {
			System.out.println("Exception caught in SMEventLogger.logInfo(String, Map) -> " + t.getLocalizedMessage());
		}
	}

	private Properties getPropertiesFromResourceBundle(ResourceBundle rb) {
		Properties p = new Properties();
		Enumeration theKeys = rb.getKeys();
		while (theKeys.hasMoreElements()) {
			String aKey = (String) theKeys.nextElement();
			p.setProperty(aKey, rb.getString(aKey));
		}
		return p;
	}

	protected Logger getLogger(String aClassName) {
		return Logger.getLogger(aClassName);
	}
}
