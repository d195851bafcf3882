package com.ibm.frameworks.industrial.serverside.util;

import java.io.Serializable;
import java.util.Map;

import javax.ejb.EJBLocalObject;

/**
 * Local view of the LoggerFacade session bean, as the server-side facades reach it.
 */
public interface LoggerFacadeLocal extends EJBLocalObject
{
    /**
     * This is a local EJB call, so the keyMap and other arguments are passed by reference.
     */
    public void logError( Class callerClass, String category, String thisClass, String error, Throwable thrown, Map<String,Serializable> keyMap );
}
