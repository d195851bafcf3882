package com.ibm.frameworks.industrial.jms;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * <P>JmsServiceHome defines the interface that is used to provide a remote EJB
 * home interface for the JmsServiceLocal
 * </p>
 *
 *
 *
 * @see JmsServiceLocalHome
 */
public interface JmsServiceHome extends EJBHome {

  /**
   * The Consumer EJB Home Interface
   * @throws RemoteException
   * @throws CreateException
   * @see <a href="JmsService.html">JmsService</a>
   */
  JmsService create() throws CreateException , RemoteException ;
}
