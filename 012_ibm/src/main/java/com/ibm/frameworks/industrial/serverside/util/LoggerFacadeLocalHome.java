/*
 * Local EJB home that hands out the local logging facade; create may fail with CreateException.
 */
package com.ibm.frameworks.industrial.serverside.util;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local home for LoggerFacadeLocal.
 */
public interface LoggerFacadeLocalHome extends EJBLocalHome
{
    public LoggerFacadeLocal create() throws CreateException;
}
