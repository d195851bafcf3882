/*
 * Servlet that, at start-up, loads the business process configuration and gives the shared
 * EAMConfigurationHelper its servlet context, failing initialisation if either step throws; it
 * also loads mapper resource bundles by name.
 */
package com.ibm.frameworks.industrial.bp.services;

import com.ibm.frameworks.industrial.bp.config.BusinessProcessConfiguration;
import com.ibm.frameworks.industrial.bp.helper.EAMConfigurationHelper;
import com.ibm.service.servlet.BaseRestJsonServlet;

import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;

/**
 * Servlet implementation class BusinessProcessJsonMapper
 */

public class BusinessProcessJsonMapper extends BaseRestJsonServlet implements Servlet  {
	private static Logger logger = Logger.getLogger(BusinessProcessJsonMapper.class.getName());
	   private static final long serialVersionUID = 1L;

	    /**
	     * ResourceBundle.getBundle throws MissingResourceException, rather than returning null,
	     * when no bundle matches the base name.
	     */
	    protected ResourceBundle getMapperConfig ( final String mapper ) {
	        ResourceBundle rb = ResourceBundle.getBundle ( mapper);
	        return rb;
	    }

	    

	    /**
	     * @see Servlet#init(ServletConfig)
	     * @param config
	     * @throws ServletException
	     */
	    @Override
	    public void init(ServletConfig config) throws ServletException {
		// Runs the superclass set-up before this servlet's own steps, ahead of the
		// getServletContext call below.
		super.init(config);
		logger.entering ( "BusinessProcessJsonMapper" , "init" , config );
		boolean initialisedOk = true;
		try {
		    // Configuration is initialised before the helper gets the context; an exception from
		    // either step leads to the ServletException below.
		    BusinessProcessConfiguration.initialise();
		    EAMConfigurationHelper.getDefault ().setServletContext(this.getServletContext ());
		} catch (Exception e) {
		    logger.severe ( "Failed to read  visualiser configuration " + e);
		    initialisedOk = false;
		}
		if ( ! initialisedOk ) {
		    logger.severe ( "Servlet initialisation failed - services not available");
		    throw new ServletException ( "*** Initialisation failure ***");
		}
		logger.exiting ( "BusinessProcessJsonMapper" , "init" );
	    }

}
