/*
 * Remote wrapper for the logger bean that declares only a no-argument constructor.
 */
package com.ibm.frameworks.industrial.eam;

import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

public class EJSRemoteStatelessLoggerFacade_c1a82b9b
   extends EJSWrapper
   implements LoggerFacade
{

  //-------------------------------------------------------------
  // default constructor
  //-------------------------------------------------------------
  public EJSRemoteStatelessLoggerFacade_c1a82b9b() throws RemoteException
  {
     // Just calls the EJSWrapper constructor; any RemoteException it raises goes to the caller.
     super();
  }
}
