package com.ibm.frameworks.industrial.jms;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * <P>JmsServiceLocalHome defines the interface that is used to provide a local EJB
 * home interface for the JmsServiceLocal
 * </p>
 */
public interface JmsServiceLocalHome  extends EJBLocalHome {

	  /**
	   * The Consumer EJB Local Home Interface
	   * @throws CreateException
	   * @see JmsServiceLocal
	   */
	  JmsServiceLocal create() throws CreateException;
}
