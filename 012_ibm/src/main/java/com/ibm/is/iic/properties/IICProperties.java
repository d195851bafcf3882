/*
 * Fills a Properties map from a PropertyResource bound in JNDI: load looks up the given name
 * through one InitialContext and copies every attribute into this map. A NamingException from the
 * lookup is logged at SEVERE and not rethrown, so the map keeps its prior entries.
 */
package com.ibm.is.iic.properties;

import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class IICProperties extends Properties {
	/**
	 * Static, so it is created on the first load by any instance and then reused by all of them.
	 */
	private static InitialContext ic = null;
	private final static String CLASS_NAME = IICProperties.class.getCanonicalName();
	private static Logger logger = Logger.getLogger(CLASS_NAME);
	private static final long serialVersionUID = 1L;

	public IICProperties() {
		super();
	}

	public void load(String JNDIResource) {
		final String methodName = "load";

		try {
			InitialContext ic = getInitialContext();

			PropertyResource configProps = (PropertyResource) ic.lookup(JNDIResource);

			if (configProps != null) {
				// Adds on top of existing entries; a key that is already present gets the
				// resource's value.
				this.putAll(configProps.getAllAttributes());
			}
		} catch (NamingException e) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		}
	}

	private InitialContext getInitialContext() {

		final String methodName = "getInitialContext";

		try {
			if (ic == null) {
				ic = new InitialContext();
			}

		} catch (NamingException e) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		}
		return ic;
	}

}
