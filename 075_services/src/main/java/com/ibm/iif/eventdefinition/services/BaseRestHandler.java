/*
 * Gives REST handlers two shared helpers: reading a required, non-empty user name from the request
 * parameter map, and getting an event definition service.
 */
package com.ibm.iif.eventdefinition.services;

import com.ibm.eventmanagement.eventdefinition.EventDefinitionService;
import com.ibm.exception.TransientException;
import com.ibm.iif.event.utility.ServiceLocator;
import com.ibm.json.RESTHandler;

import java.util.Map;
import java.util.logging.Logger;

public class BaseRestHandler extends RESTHandler {	

	 // create a Logger
    protected Logger m_log = Logger.getLogger(this.getClass().getName());
	 static Logger s_log = Logger.getLogger(BaseRestHandler.class.getName());

	// helper method to simplify extracting user name from parameter map
	 protected String getUserName(Map params) throws TransientException {
		 // An absent key gives null and an empty string has length zero, so both reach the else
		 // branch and raise TransientException.
		 String userName = (String)params.get(Constants.USER_NAME_PARAM);			
		 if (userName != null && userName.length() > 0) {
			 return userName;
		 } else {
			 m_log.severe("No identity supplied ");	
			 throw new TransientException("No user identity available");
		 }
	 }

	 // helper method to get the EventDefinitionService
	 protected EventDefinitionService getEventBean() {
		 // A new ServiceLocator is built on every call, so nothing is cached between calls.
		 return new ServiceLocator().getEventDefinitionService();
		 }

	}
