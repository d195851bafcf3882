package com.ibm.frameworks.industrial.jms;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Remote home of the sender bean. A client obtains a JmsSender only through create, which can fail
 * with CreateException from the container or RemoteException from the transport.
 */
public interface JmsSenderHome extends EJBHome{
	
/**
   * The Sender EJB Home Interface
   * @throws RemoteException
   * @throws CreateException
   * @see <a href="JmsSender.html">JmsSender</a>
   */
  JmsSender create() throws CreateException , RemoteException ;	

}
