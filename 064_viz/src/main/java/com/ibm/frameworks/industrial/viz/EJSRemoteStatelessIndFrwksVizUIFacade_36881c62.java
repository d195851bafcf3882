/*
 * Remote entry point for the two property queries, forwarding each one to an
 * IndFrwksVizUIFacadeBean through container preInvoke and postInvoke with index 0 or 1. Each bean
 * method's declared checked exception is recorded with setCheckedException and rethrown unchanged.
 * Any other Throwable is recorded as unchecked and rethrown wrapped in a RemoteException that
 * keeps it as the cause.
 */
package com.ibm.frameworks.industrial.viz;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;
import com.ibm.exception.CommandExtendException;

 public class EJSRemoteStatelessIndFrwksVizUIFacade_36881c62
   extends EJSWrapper
   implements IndFrwksVizUIFacade
 {

   /**
    * Declares RemoteException and does no work of its own.
    */
   public EJSRemoteStatelessIndFrwksVizUIFacade_36881c62()
     throws java.rmi.RemoteException
   {
   }

  public Object[][] findPropertyData()
         throws CommandExtendException, java.rmi.RemoteException
   {
     EJSDeployedSupport context = container.getEJSDeployedSupport(this);
     Object jaccParms[] = (Object[]) null;

     // Stays null unless the bean call completes, and is returned only after both finally blocks
     // have run.
     Object[][] methodResult = null;
     try
     {
       if (container.doesJaccNeedsEJBArguments(this)) {
         jaccParms = new Object[0];
       }

       IndFrwksVizUIFacadeBean beanRef = (IndFrwksVizUIFacadeBean)container.preInvoke(this, 0,context, jaccParms);

       methodResult = beanRef.findPropertyData();

     } catch (com.ibm.exception.CommandExtendException ex) {
         context.setCheckedException(ex);
         throw ex;
     } catch (java.rmi.RemoteException ex) {
          // A RemoteException is only recorded, so execution falls through to return methodResult,
          // which is still null.
          context.setUncheckedException(ex);
     } catch (Throwable ex) {
         context.setUncheckedException(ex);
         throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
     } finally {
         try
         {

         // There is no catch here, so a RemoteException from postInvoke leaves the method after
         // the inner finally has returned the context.
         container.postInvoke(this, 0, context);
         } finally {
             container.putEJSDeployedSupport(context);
         }
   }
         return methodResult;
   }

   public java.util.Collection findAllProperties()
     throws com.ibm.exception.CommandException, java.rmi.RemoteException
   {
     EJSDeployedSupport context = container.getEJSDeployedSupport(this);
     Object jaccParms[] = (Object[]) null;

     java.util.Collection methodResult = null;
     try
     {
       if (container.doesJaccNeedsEJBArguments(this)) {
         jaccParms = new Object[0];
       }

       IndFrwksVizUIFacadeBean beanRef = (IndFrwksVizUIFacadeBean)container.preInvoke(this, 1,context, jaccParms);

       methodResult = beanRef.findAllProperties();

     } catch (com.ibm.exception.CommandException ex) {
         context.setCheckedException(ex);
         throw ex;
     } catch (java.rmi.RemoteException ex) {
          context.setUncheckedException(ex);
     } catch (Throwable ex) {
         context.setUncheckedException(ex);
         throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
     } finally {
         try
         {

         container.postInvoke(this, 1, context);
         } finally {
             container.putEJSDeployedSupport(context);
         }
   }
         return methodResult;
   }
 }
