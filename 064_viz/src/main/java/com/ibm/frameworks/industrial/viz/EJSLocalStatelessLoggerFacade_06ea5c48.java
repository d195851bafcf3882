/*
 * Routes six local logging calls to a LoggerFacadeBean instance through the EJB container. Each
 * method follows the same sequence. It borrows an EJSDeployedSupport context and packs its
 * arguments for JACC when the container asks for them. It then calls preInvoke with the method's
 * index to get the bean and forwards the call. Finally it calls postInvoke with that same index
 * and hands the context back through putEJSDeployedSupport. The indexes run 0 to 5 in declaration
 * order. Exceptions from the bean or from preInvoke and postInvoke are recorded on the context
 * with setUncheckedLocalException, and no catch block rethrows them.
 */
package com.ibm.frameworks.industrial.viz;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.util.Map;

 /**
  * Declares no fields; every method works through the inherited container and a per-call context.
  */
 public class EJSLocalStatelessLoggerFacade_06ea5c48
   extends EJSLocalWrapper
   implements LoggerFacadeLocal
 {

   /**
    * Index 0. When the container needs EJB arguments for JACC, jaccParms holds aClass then msg in
    * parameter order; otherwise null is passed to preInvoke.
    */
   public void log(Class aClass, String msg)
   {
     // The context is taken before the try so that both finally blocks can always hand it to
     // postInvoke and then back to putEJSDeployedSupport.
     EJSDeployedSupport context = container.getEJSDeployedSupport(this);
     Object jaccParms[] = (Object[]) null;

     try
     {

       if (container.doesJaccNeedsEJBArguments(this)) {
         jaccParms = new Object[2];

         jaccParms[0] = aClass;

         jaccParms[1] = msg;
       }

       // The bean reference exists only once preInvoke returns, so the forwarded call cannot come
       // before it.
       LoggerFacadeBean beanRef = (LoggerFacadeBean)container.preInvoke(this, 0,context, jaccParms);

       beanRef.log(  aClass,   msg);

     } catch (java.rmi.RemoteException ex) {
         // A RemoteException and any other Throwable are recorded the same way and not rethrown,
         // so what the caller sees afterwards depends on how the container treats the recorded
         // exception.
         context.setUncheckedLocalException(ex);
     } catch (Throwable ex) {
         context.setUncheckedLocalException(ex);
     } finally {
         try
         {
 

         // Runs whether or not the bean call failed; a RemoteException from postInvoke is also
         // recorded on the context instead of leaving the method.
         container.postInvoke(this, 0, context);
         } catch (java.rmi.RemoteException ex) {
          context.setUncheckedLocalException(ex);
         } finally {
             // The nested finally returns the context to the container even when postInvoke
             // throws.
             container.putEJSDeployedSupport(context);
         }
     }
   }


   /**
    * Index 1; five JACC slots in parameter order: aClass, aUserId, aMethodName, aDescription,
    * aThrowable.
    */
   public void logDebug(Class aClass, String aUserId, String aMethodName, String aDescription, Throwable aThrowable)
   {
     EJSDeployedSupport context = container.getEJSDeployedSupport(this);
     Object jaccParms[] = (Object[]) null;

     try
     {

       if (container.doesJaccNeedsEJBArguments(this)) {
         jaccParms = new Object[5];

         jaccParms[0] = aClass;

         jaccParms[1] = aUserId;

         jaccParms[2] = aMethodName;

         jaccParms[3] = aDescription;

         jaccParms[4] = aThrowable;
       }

       LoggerFacadeBean beanRef = (LoggerFacadeBean)container.preInvoke(this, 1,context, jaccParms);

       beanRef.logDebug(  aClass,   aUserId,   aMethodName,   aDescription,   aThrowable);

     } catch (java.rmi.RemoteException ex) {
         context.setUncheckedLocalException(ex);
     } catch (Throwable ex) {
         context.setUncheckedLocalException(ex);
     } finally {
         try
         {
 

         container.postInvoke(this, 1, context);
         } catch (java.rmi.RemoteException ex) {
          context.setUncheckedLocalException(ex);
         } finally {
             container.putEJSDeployedSupport(context);
         }
     }
   }


   /**
    * Index 2; the same five slots as the index 1 logDebug plus variables in slot 5, giving six
    * entries.
    */
   public void logDebug(Class aClass, String aUserId, String aMethodName, String aDescription, Throwable aThrowable, Map variables)
   {
     EJSDeployedSupport context = container.getEJSDeployedSupport(this);
     Object jaccParms[] = (Object[]) null;

     try
     {

       if (container.doesJaccNeedsEJBArguments(this)) {
         jaccParms = new Object[6];

         jaccParms[0] = aClass;

         jaccParms[1] = aUserId;

         jaccParms[2] = aMethodName;

         jaccParms[3] = aDescription;

         jaccParms[4] = aThrowable;

         jaccParms[5] = variables;
       }

       LoggerFacadeBean beanRef = (LoggerFacadeBean)container.preInvoke(this, 2,context, jaccParms);

       beanRef.logDebug(  aClass,   aUserId,   aMethodName,   aDescription,   aThrowable,   variables);

     } catch (java.rmi.RemoteException ex) {
         context.setUncheckedLocalException(ex);
     } catch (Throwable ex) {
         context.setUncheckedLocalException(ex);
     } finally {
         try
         {
 

         container.postInvoke(this, 2, context);
         } catch (java.rmi.RemoteException ex) {
          context.setUncheckedLocalException(ex);
         } finally {
             container.putEJSDeployedSupport(context);
         }
     }
   }


   /**
    * Index 3; packs the same five arguments as the index 1 logDebug but forwards them to logError.
    */
   public void logError(Class aClass, String aUserId, String aMethodName, String aDescription, Throwable aThrowable)
   {
     EJSDeployedSupport context = container.getEJSDeployedSupport(this);
     Object jaccParms[] = (Object[]) null;

     try
     {

       if (container.doesJaccNeedsEJBArguments(this)) {
         jaccParms = new Object[5];

         jaccParms[0] = aClass;

         jaccParms[1] = aUserId;

         jaccParms[2] = aMethodName;

         jaccParms[3] = aDescription;

         jaccParms[4] = aThrowable;
       }

       LoggerFacadeBean beanRef = (LoggerFacadeBean)container.preInvoke(this, 3,context, jaccParms);

       beanRef.logError(  aClass,   aUserId,   aMethodName,   aDescription,   aThrowable);

     } catch (java.rmi.RemoteException ex) {
         context.setUncheckedLocalException(ex);
     } catch (Throwable ex) {
         context.setUncheckedLocalException(ex);
     } finally {
         try
         {
 

         container.postInvoke(this, 3, context);
         } catch (java.rmi.RemoteException ex) {
          context.setUncheckedLocalException(ex);
         } finally {
             container.putEJSDeployedSupport(context);
         }
     }
   }


   /**
    * Index 4; a six-slot array ending with variables, forwarded to the six-argument logError.
    */
   public void logError(Class aClass, String aUserId, String aMethodName, String aDescription, Throwable aThrowable, Map variables)
   {
     EJSDeployedSupport context = container.getEJSDeployedSupport(this);
     Object jaccParms[] = (Object[]) null;

     try
     {

       if (container.doesJaccNeedsEJBArguments(this)) {
         jaccParms = new Object[6];

         jaccParms[0] = aClass;

         jaccParms[1] = aUserId;

         jaccParms[2] = aMethodName;

         jaccParms[3] = aDescription;

         jaccParms[4] = aThrowable;

         jaccParms[5] = variables;
       }

       LoggerFacadeBean beanRef = (LoggerFacadeBean)container.preInvoke(this, 4,context, jaccParms);

       beanRef.logError(  aClass,   aUserId,   aMethodName,   aDescription,   aThrowable,   variables);

     } catch (java.rmi.RemoteException ex) {
         context.setUncheckedLocalException(ex);
     } catch (Throwable ex) {
         context.setUncheckedLocalException(ex);
     } finally {
         try
         {
 

         container.postInvoke(this, 4, context);
         } catch (java.rmi.RemoteException ex) {
          context.setUncheckedLocalException(ex);
         } finally {
             container.putEJSDeployedSupport(context);
         }
     }
   }


   /**
    * Index 5; three slots holding aClass, msg and aThrowable.
    */
   public void logError(Class aClass, String msg, Throwable aThrowable)
   {
     EJSDeployedSupport context = container.getEJSDeployedSupport(this);
     Object jaccParms[] = (Object[]) null;

     try
     {

       if (container.doesJaccNeedsEJBArguments(this)) {
         jaccParms = new Object[3];

         jaccParms[0] = aClass;

         jaccParms[1] = msg;

         jaccParms[2] = aThrowable;
       }

       LoggerFacadeBean beanRef = (LoggerFacadeBean)container.preInvoke(this, 5,context, jaccParms);

       beanRef.logError(  aClass,   msg,   aThrowable);

     } catch (java.rmi.RemoteException ex) {
         context.setUncheckedLocalException(ex);
     } catch (Throwable ex) {
         context.setUncheckedLocalException(ex);
     } finally {
         try
         {
 

         container.postInvoke(this, 5, context);
         } catch (java.rmi.RemoteException ex) {
          context.setUncheckedLocalException(ex);
         } finally {
             container.putEJSDeployedSupport(context);
         }
     }
   }
 }
