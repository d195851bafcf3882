/*
 * Loads the visualiser and RSM configuration when the servlet starts, and refuses to start if
 * either fails to load. After both load, it asks SolStudioFlushCacheService to flush its cache,
 * and a failure there is only logged. Request handling comes from BaseRestJsonServlet, which gets
 * its mapper settings through getMapperConfig.
 */
package com.ibm.frameworks.industrial.viz.services;

import com.ibm.frameworks.industrial.viz.config.VisualizerConfiguration;
import com.ibm.frameworks.industrial.viz.services.rsm.worker.SolStudioFlushCacheService;
import com.ibm.iif.ims.adapt.config.RsmConfig;
import com.ibm.service.servlet.BaseRestJsonServlet;

import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;

/**
 * Servlet implementation class VisualizerRestJsonMapper
 */

public class VisualizerRestJsonMapper extends BaseRestJsonServlet {

	private static Logger logger = Logger.getLogger(VisualizerRestJsonMapper.class.getName());
	private static final long serialVersionUID = 1L;
	
    
	/**
	 * Looks up a resource bundle by using the mapper argument as the bundle base name;
	 * ResourceBundle.getBundle throws MissingResourceException when no bundle of that name is on
	 * the classpath.
	 */
	protected ResourceBundle getMapperConfig(String mapper) {
		return ResourceBundle.getBundle(mapper);
	}
	
    @Override
	public void init(ServletConfig config) throws ServletException {
		boolean initialisedOk = true;
		
		// The base servlet receives its config before anything else runs, so getServletConfig
		// works during the steps below.
		super.init(config);
		
		// Initialise Visualiser config
		try {
			VisualizerConfiguration.initialise();
		} catch (Exception e) {
			logger.severe("Failed to read  visualiser configuration "+ e);
			initialisedOk=false;
		}
		
		// Initialise RSM config
		try {
			RsmConfig.initialise();
		} catch (Exception e) {
			logger.severe("Failed to read  rsm configuration "+ e);
			initialisedOk = false;
		}
		// Exit if either failed to initialise
		if (!initialisedOk) {
			logger.severe("Servlet initialisation failed - services not available");
			throw new ServletException("*** Initialisation failure ***");
		}
		
		//Flush the Solutions Studio cache on startup
		try {
			SolStudioFlushCacheService service = new SolStudioFlushCacheService();
			service.flushSolutionsStudioCache();
		} catch (Exception e) {
			logger.severe(e.getMessage());
		}
		
	}
	

}
