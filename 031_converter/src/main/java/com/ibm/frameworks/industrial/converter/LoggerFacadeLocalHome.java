/*
 * Local home whose create() returns a LoggerFacadeLocal for same-JVM callers.
 */
package com.ibm.frameworks.industrial.converter;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface LoggerFacadeLocalHome extends EJBLocalHome {
    public LoggerFacadeLocal create() throws CreateException;
}
