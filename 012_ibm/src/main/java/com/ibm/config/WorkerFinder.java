package com.ibm.config;

import com.ibm.exception.TransientException;
import com.ibm.locator.ServiceLocator;
import com.ibm.util.Constants;

import java.net.URL;
import java.util.logging.Logger;

/** Logic used to determine how a file is configured
 *
 */
public class WorkerFinder {
	/**
	 * Chooses between DB and file configuration per label, using the JNDI URL bound for it.
	 */
	static Logger m_log = Logger.getLogger(WorkerFinder.class.getName());

	/**
	 * Get a worker, the actual implementation class is determined by the file
	 * environement
	 * 
	 * @throws TransientException
	 */
	public static IConfigManager getWorker(String config) throws TransientException {

		Class workerClass = getInstanceName(config);

		m_log.info("Config worker " + workerClass.getName());

		try {
			// The chosen class needs a public no-argument constructor; any failure to create it
			// becomes TransientException.
			return (IConfigManager) workerClass.newInstance();
		} catch (Exception e) {
			m_log.severe("failed to load worker " + workerClass.getName() + ", " + e);
			throw new TransientException("Failed to load " + workerClass.getName());
		}
	}

	/** Determine the implementation to use, it will be db or file
	 */
	private static Class getInstanceName(String config) {

		ServiceLocator locator = new ServiceLocator();
		try {
			// determine the resource name if there is one
			String jndi = Constants.getJndiForLabel(config);
			m_log.info("checking for file reference " + jndi);

			URL url = locator.getUrl(jndi);
			// A URL whose path is exactly "/USEDB" marks a label that is bound but meant for DB
			// storage.
			if ("/USEDB".equals(url.getPath())) {
				m_log.info(config + " not setup with File, try db");
				return Constants.DB_CONFIG_WORKER;
			}

			// if we can get a resource, assume we have file based config
			m_log.info(config + " found references, using file config ");
			return Constants.FILE_CONFIG_WORKER;

		} catch (TransientException e) {
			m_log.info(config + " not setup with File config:" + e.getMessage() + ", try db");
			return Constants.DB_CONFIG_WORKER;
		}
	}
}
