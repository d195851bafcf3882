package com.ibm.frameworks.industrial.dao.modellog;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local home of the ModelChangeEventLog session bean.
 */
public interface ModelChangeEventLogLocalHome extends EJBLocalHome {

	/**
	 * create() takes no arguments, as the home of a stateless session bean requires.
	 */
	ModelChangeEventLogLocal create() throws CreateException;
}
