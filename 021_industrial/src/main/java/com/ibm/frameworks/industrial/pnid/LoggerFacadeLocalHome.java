/*
 * Local home whose create() returns a LoggerFacadeLocal reference.
 */
package com.ibm.frameworks.industrial.pnid;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface LoggerFacadeLocalHome extends EJBLocalHome {
	public LoggerFacadeLocal create() throws CreateException;	
}
