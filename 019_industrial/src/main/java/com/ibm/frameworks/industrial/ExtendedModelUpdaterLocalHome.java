package com.ibm.frameworks.industrial;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local home of the ExtendedModelUpdater session bean.
 */
public interface ExtendedModelUpdaterLocalHome extends EJBLocalHome {
	/**
	 * Fails with CreateException when the bean cannot be created.
	 */
	public ExtendedModelUpdaterLocal create() throws CreateException;
}
