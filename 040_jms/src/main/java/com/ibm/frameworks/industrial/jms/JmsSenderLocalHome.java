package com.ibm.frameworks.industrial.jms;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local home of the sender bean. It can be used only inside the same container, and create throws
 * only CreateException.
 */
public interface JmsSenderLocalHome extends EJBLocalHome{
	
	/**
	   * The Sender EJB Local Home Interface
	   * @throws CreateException
	   * @see <a href="JmsSenderLocal.html">JmsSenderLocal</a>
	   */
	JmsSenderLocal create() throws CreateException;	

}
