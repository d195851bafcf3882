package com.ibm.frameworks.industrial;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local home of the LoggerFacade session bean.
 */
public interface LoggerFacadeLocalHome extends EJBLocalHome {
	/**
	 * Fails with CreateException when the bean cannot be created.
	 */
	public LoggerFacadeLocal create() throws CreateException;
}
