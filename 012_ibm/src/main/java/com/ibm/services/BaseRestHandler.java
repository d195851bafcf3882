package com.ibm.services;

import com.ibm.exception.TransientException;
import com.ibm.json.RESTHandler;

import java.util.Map;
import java.util.logging.Logger;

/**
 * 
 * Utility base class for responding to REST requests
 * 
 * The user identity is looked up in the parameters passed into the service. This should
 * have been populated by the filter. If none is found, we have to assume someone
 * is bypassing the filter, so it throws an exception
 *
 */
public class BaseRestHandler extends RESTHandler {
    /**
     * Named after the runtime class, so subclasses log under their own name; the static logger
     * below always uses this class's name.
     */
    protected Logger m_log = Logger.getLogger(getClass().getName());
    protected static Logger s_log = Logger.getLogger(BaseRestHandler.class.getName());

    /**
     * Provides the user identity set up by the security filter, if any. Throws an exception if this is missing,
     * as in such a case we have no knowledge of who the user is.
     * @param params Map of the parameters passed into the service
     * @return String user identity (never empty)
     * @throws TransientException if no user identity available
     */
    protected String getUserName( Map params) throws TransientException {
        String userId = (String) params.get( ServiceConstants.USER_NAME_PARAM);
        // An empty string counts as no identity, so the returned value is never empty.
        if ( userId != null && userId.length() > 0)
            return userId;
        else {
            // Being defensive here, if we get to here we have a problem, as we think we are running
            // in a secure environment and yet have no userid
            m_log.severe( "No identity supplied ");
            // Null and empty user names both end here; callers get an exception, never a null
            // identity.
            throw new TransientException( "No user identity available");
        }
    }
}
