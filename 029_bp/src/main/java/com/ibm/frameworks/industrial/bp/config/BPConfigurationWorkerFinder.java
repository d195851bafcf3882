package com.ibm.frameworks.industrial.bp.config;

import com.ibm.config.IConfigManager;
import com.ibm.config.WorkerFinder;
import com.ibm.util.Constants;
import com.ibm.swservices.exception.TransientException;
import com.ibm.locator.ServiceLocator;

import java.net.URL;
import java.util.logging.Logger;

public class BPConfigurationWorkerFinder {
	
	// Instantiate a logger for the class
	static Logger m_log = Logger.getLogger(WorkerFinder.class.getName());
		
	/**
	 * Resolves which config worker class applies to the given label and creates it with its
	 * no-argument constructor; any instantiation failure is rethrown as a TransientException.
	 */
	public static IConfigManager getWorker(String config) throws TransientException {		
		Class workerClass = getInstanceName(config);
		
		m_log.info("Config worker " + workerClass.getName());
		
		try {			
			return (IConfigManager)workerClass.newInstance();
		} catch (Exception e) {
			m_log.severe("failed to load worker " + workerClass.getName()
					+ ", " + e);
			throw new TransientException("Failed to load " + workerClass.getName());
		}
	}

	
	/**
	 * A Configuration worker could be a file based worker or might be a database base worker 
	 * Check the presence of a RSM file (config file) to get the type of the worker.  
	 * If the reference path is "/USEDB" or cannot be looked up, the db worker is used, otherwise the file worker
	 * @param config
	 * @return the class of the config worker to use for the configuration 
	 */
	private static Class getInstanceName(String config){
		//Instantiate the service locator
		ServiceLocator locator = new ServiceLocator();

		URL url;
		try {
			String jndi = Constants.getJndiForLabel(config);
			m_log.info("checking for RSM file reference "+jndi );
			// A failed lookup throws TransientException, which sends the caller to the database
			// worker instead of the file worker.
			url = locator.getUrl(jndi);
			
			// A reference whose path is exactly "/USEDB" marks the label as database backed even
			// though the lookup succeeded.
			if("/USEDB".equals(url.getPath())){
				m_log.info(config + " not setup with File, try db");
				return Constants.DB_CONFIG_WORKER;
			}

			m_log.info(config + " found references, using file config " );
			return Constants.FILE_CONFIG_WORKER;
			
		} catch (com.ibm.exception.TransientException e) {
			m_log.info(config + " not setup with File config" + e.getMessage() +", try db");
			return Constants.DB_CONFIG_WORKER;
		}
	}
}
