/*
 * Local home whose create yields a LoggerFacadeLocal, whose methods declare no RemoteException.
 */
package com.ibm.frameworks.industrial.properties.util;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface LoggerFacadeLocalHome extends EJBLocalHome
{
    public LoggerFacadeLocal create() throws CreateException;
}
