/*
 * Remote wrapper for the event logger bean that declares only a no-argument constructor.
 */
package com.ibm.frameworks.industrial.eam;

import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

public class EJSRemoteStatelessEventLoggerFacade_3e54aef8
   extends EJSWrapper
   implements EventLoggerFacade
{

  //-------------------------------------------------------------
  // default constructor
  //-------------------------------------------------------------
  public EJSRemoteStatelessEventLoggerFacade_3e54aef8() throws RemoteException
  {
     // Only delegates to EJSWrapper; the throws clause lets a RemoteException from it pass up.
     super();
  }
}
