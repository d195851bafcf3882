/*
 * Binds BaseLogger to this class's component name and the data-access message bundle, with its own
 * lazily created shared instance; both static bundles load at class initialization, so a missing
 * bundle makes the class fail to initialize.
 */
package com.ibm.iss.iic.das.logger;

import java.util.Locale;
import java.util.ResourceBundle;

public class DASLogger extends BaseLogger {
	public static final String COMPONENT = DASLogger.class.getName();
	private static IBaseLogger mySingleton;

	static final String DATA_ACCESS_MESSAGE_BUNDLE = "com.ibm.iss.iic.das.resources.ResourcesBundle";

	static final ResourceBundle RESOURCE_BUNDLE_ENGLISH = ResourceBundle
			.getBundle(DATA_ACCESS_MESSAGE_BUNDLE, Locale.ENGLISH);
	static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(DATA_ACCESS_MESSAGE_BUNDLE);

	public DASLogger() {
		super(COMPONENT, DATA_ACCESS_MESSAGE_BUNDLE);
	}

	
	public static IBaseLogger singleton() {
		IBaseLogger logger = mySingleton;
		if (logger == null) {
			logger = new DASLogger();
			mySingleton = logger;

		}
		return logger;
	}
}
