/*
 * Remote home through which clients call create to obtain a LoggerFacade before making any logging
 * call.
 */
package com.ibm.frameworks.industrial.properties.util;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface LoggerFacadeHome extends EJBHome
{
    public LoggerFacade create() throws CreateException, RemoteException;
}
