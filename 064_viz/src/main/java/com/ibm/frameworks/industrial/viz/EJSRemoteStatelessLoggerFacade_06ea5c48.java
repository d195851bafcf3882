/*
 * Remote wrapper for LoggerFacade that declares only a constructor, which may throw
 * RemoteException.
 */
package com.ibm.frameworks.industrial.viz;

import com.ibm.ejs.container.EJSWrapper;

 public class EJSRemoteStatelessLoggerFacade_06ea5c48
   extends EJSWrapper
   implements LoggerFacade
 {

   public EJSRemoteStatelessLoggerFacade_06ea5c48()
     throws java.rmi.RemoteException
   {
   }
 }
