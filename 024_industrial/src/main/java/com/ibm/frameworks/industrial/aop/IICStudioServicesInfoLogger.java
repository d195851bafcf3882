/*
 * Writes INFO records through a logger bound to the role-config resource bundle, so each key from
 * the logging constants resolves to a bundle message filled in with the given arguments.
 */
package com.ibm.frameworks.industrial.aop;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.ibm.frameworks.industrial.RoleConfigLogging;

@SuppressWarnings("unchecked")
public class IICStudioServicesInfoLogger {
	private final static Logger logger = Logger.getLogger(
			IICStudioServicesInfoLogger.class.getCanonicalName(), "com.ibm.frameworks.industrial.log_IndFrwksRoleConfigAppEJB");

	
	public static void logInformation(String methodName, String message, HashMap<String, Serializable> parms) {
		StringBuffer sb = new StringBuffer();
	  	
    	logger.log(Level.INFO, RoleConfigLogging.INFO_METHOD, new Object[]{methodName, message});
		
		// With a null map only the method record is written; otherwise one record per key follows,
		// in the map's unspecified order.
		if (parms != null)
		{
			Iterator iter = parms.keySet().iterator();
			
			while (iter.hasNext()) {
				sb = new StringBuffer();
				String str = iter.next().toString();
		    	logger.log(Level.INFO, RoleConfigLogging.INFO_PARAMETERS, new Object[]{str, parms.get(str)});
			}
		}
	}
}
