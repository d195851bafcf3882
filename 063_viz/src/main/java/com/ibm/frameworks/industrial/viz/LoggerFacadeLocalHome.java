/*
 * Local home whose create() returns the LoggerFacadeLocal used for logging.
 */
package com.ibm.frameworks.industrial.viz;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface LoggerFacadeLocalHome extends EJBLocalHome {
	LoggerFacadeLocal create() throws CreateException;
}
