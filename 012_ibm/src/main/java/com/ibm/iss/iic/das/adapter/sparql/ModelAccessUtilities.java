package com.ibm.iss.iic.das.adapter.sparql;

import com.ibm.iss.iic.das.locator.ResourceLocator;
import com.ibm.iss.iic.model.server.ejb.ModelAccess;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ModelAccessUtilities {

	/**
	 * The copyright notice.
	 */

	public static final String COPYRIGHT = "\n" + //$NON-NLS-1$
			"\n" + //$NON-NLS-1$
			"Licensed Materials - Property of IBM\n" + //$NON-NLS-1$
			"\n" + //$NON-NLS-1$
			"IBM Integrated Information Core PID 5724-Y59IB\n" + //$NON-NLS-1$
			"\n" + //$NON-NLS-1$
			"(C) Copyright IBM Corp. 2011, All Rights Reserved\n" + //$NON-NLS-1$
			"\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or\n" + //$NON-NLS-1$
			"disclosure restricted by GSA ADP Schedule Contract with\n" + //$NON-NLS-1$
			"IBM Corp.\n" + //$NON-NLS-1$
			"\n"; //$NON-NLS-1$

	/**
	 * The class name for logging
	 */
	private static final String CLASS_NAME = ModelAccessUtilities.class
			.getName();

	/**
	 * The logger
	 */
	protected static Logger logger = Logger.getLogger(CLASS_NAME);

	/**
	 * The default JNDI name
	 */
	public static final String MODEL_ACCESS_REF_JNDI = "java:comp/env/ejb/modelAccess";


	/**
	 * The jndi of model access, used when the ejb reference lookup fails
	 */
	public static final String MODEL_ACCESS_JNDI = "com.ibm.iss.iic.model.server.ejb.ModelAccess";

	/**
	 * Get ModelAccess instance
	 * 
	 * @return ModelAccess
	 * @throws Exception
	 */
	public static ModelAccess getModelAccess() throws Exception {

		String methodName = "getModelAccess";

		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}

		ModelAccess modelAccess = null;

		try {

			// First tries the component-local EJB reference, then falls back to the global JNDI
			// name. An exception from the fallback propagates to the caller.
			modelAccess = (ModelAccess) ResourceLocator.singleton().getEJBRemoteInterface(
					MODEL_ACCESS_REF_JNDI, ModelAccess.class);

		} catch (Exception e) {
			// Fall back to the plain JNDI name

			if (logger.isLoggable(Level.FINE)) {
				logger.fine("Fail to look up model access bean using ejb reference, try with JNDI name " + MODEL_ACCESS_JNDI);
			}

			modelAccess = (ModelAccess) ResourceLocator.singleton().getEJBRemoteInterface(
					MODEL_ACCESS_JNDI, ModelAccess.class);
		}

		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}

		return modelAccess;
	}
}
