/*
 * Exposes the remote business interface of the same stateless logging bean, running each call
 * through the container's preInvoke and postInvoke steps around a call to LoggerFacadeBean. Each
 * method borrows an EJSDeployedSupport, builds the JACC argument array only on demand, gets the
 * bean through preInvoke with the method's index, delegates, and then calls postInvoke and returns
 * the support object. Error handling differs from the local wrapper: exceptions are recorded with
 * setUncheckedException, any failure other than a RemoteException is rethrown wrapped in a
 * RemoteException, and a RemoteException from postInvoke is not caught and leaves through the
 * throws clause. Method indices 0 to 5 name the same operations as in the local wrapper.
 */
package com.ibm.frameworks.industrial.properties.util;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

public class EJSRemoteStatelessLoggerFacade_fde48eb2
    extends EJSWrapper
    implements LoggerFacade
{

    // Remote interface methods
    //
    public void log(java.lang.Class aClass, java.lang.String msg)
        throws java.rmi.RemoteException
    {
        // Taken before the try so the finally block can hand it back; if this call throws, no
        // invocation has started and nothing needs returning.
        EJSDeployedSupport ejsSupport = container.getEJSDeployedSupport(this);
        // Null unless the container needs the call's arguments for JACC.
        Object[] jaccParms = null;

        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                // Slots follow parameter order, class at 0 and message at 1.
                jaccParms = new Object[2];
                jaccParms[0] = aClass;
                jaccParms[1] = msg;
            }
            // Index 0 pairs with the postInvoke call below; the returned object is the bean
            // instance that serves this call.
            LoggerFacadeBean beanRef = (LoggerFacadeBean) container.preInvoke(this, 0, ejsSupport, jaccParms);
            beanRef.log(aClass, msg);
        }
        catch (java.rmi.RemoteException ex)
        {
            // A RemoteException from preInvoke or the bean is recorded on the support object
            // before postInvoke runs.
            ejsSupport.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {
            // The failure is recorded first, so postInvoke in the finally block runs with it
            // already on the support object.
            ejsSupport.setUncheckedException(ex);
            // Wrapping fits the remote method's throws clause while keeping the original as the
            // cause: a NullPointerException from the logger reaches the caller as a
            // RemoteException whose getCause() returns that NullPointerException.
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                // Has no catch of its own, so a RemoteException here propagates to the caller
                // after the inner finally runs, and by Java's rules it replaces any exception
                // already thrown from the catch above.
                container.postInvoke(this, 0, ejsSupport);
            }
            finally
            {

                // Runs even when postInvoke throws, so each borrowed support object is returned to
                // the container.
                container.putEJSDeployedSupport(ejsSupport);
            }
        }
    }

    /**
     * Method index 1; five-slot JACC array in parameter order, same flow as log.
     */
    public void logDebug(java.lang.Class aClass, java.lang.String aUserId, java.lang.String aMethodName,
        java.lang.String aDescription, java.lang.Throwable aThrowable)
        throws java.rmi.RemoteException
    {
        EJSDeployedSupport ejsSupport = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null;

        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[5];
                jaccParms[0] = aClass;
                jaccParms[1] = aUserId;
                jaccParms[2] = aMethodName;
                jaccParms[3] = aDescription;
                jaccParms[4] = aThrowable;
            }
            LoggerFacadeBean beanRef = (LoggerFacadeBean) container.preInvoke(this, 1, ejsSupport, jaccParms);
            beanRef.logDebug(aClass, aUserId, aMethodName, aDescription, aThrowable);
        }
        catch (java.rmi.RemoteException ex)
        {
            ejsSupport.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {
            ejsSupport.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 1, ejsSupport);
            }
            finally
            {

                container.putEJSDeployedSupport(ejsSupport);
            }
        }
    }

    /**
     * Method index 2; the raw Map goes to the bean's Map<String, Serializable> parameter without
     * any check of its entries.
     */
    public void logDebug(java.lang.Class aClass, java.lang.String aUserId, java.lang.String aMethodName,
        java.lang.String aDescription, java.lang.Throwable aThrowable, java.util.Map variables)
        throws java.rmi.RemoteException
    {
        EJSDeployedSupport ejsSupport = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null;

        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[6];
                jaccParms[0] = aClass;
                jaccParms[1] = aUserId;
                jaccParms[2] = aMethodName;
                jaccParms[3] = aDescription;
                jaccParms[4] = aThrowable;
                jaccParms[5] = variables;
            }
            LoggerFacadeBean beanRef = (LoggerFacadeBean) container.preInvoke(this, 2, ejsSupport, jaccParms);
            beanRef.logDebug(aClass, aUserId, aMethodName, aDescription, aThrowable, variables);
        }
        catch (java.rmi.RemoteException ex)
        {
            ejsSupport.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {
            ejsSupport.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 2, ejsSupport);
            }
            finally
            {

                container.putEJSDeployedSupport(ejsSupport);
            }
        }
    }

    /**
     * Method index 3, the error-level form of the five-argument logDebug.
     */
    public void logError(java.lang.Class aClass, java.lang.String aUserId, java.lang.String aMethodName,
        java.lang.String aDescription, java.lang.Throwable aThrowable)
        throws java.rmi.RemoteException
    {
        EJSDeployedSupport ejsSupport = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null;

        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[5];
                jaccParms[0] = aClass;
                jaccParms[1] = aUserId;
                jaccParms[2] = aMethodName;
                jaccParms[3] = aDescription;
                jaccParms[4] = aThrowable;
            }
            LoggerFacadeBean beanRef = (LoggerFacadeBean) container.preInvoke(this, 3, ejsSupport, jaccParms);
            beanRef.logError(aClass, aUserId, aMethodName, aDescription, aThrowable);
        }
        catch (java.rmi.RemoteException ex)
        {
            ejsSupport.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {
            ejsSupport.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 3, ejsSupport);
            }
            finally
            {

                container.putEJSDeployedSupport(ejsSupport);
            }
        }
    }

    /**
     * Method index 4, the error-level form of the six-argument logDebug, with the Map in JACC slot
     * 5.
     */
    public void logError(java.lang.Class aClass, java.lang.String aUserId, java.lang.String aMethodName,
        java.lang.String aDescription, java.lang.Throwable aThrowable, java.util.Map variables)
        throws java.rmi.RemoteException
    {
        EJSDeployedSupport ejsSupport = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null;

        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[6];
                jaccParms[0] = aClass;
                jaccParms[1] = aUserId;
                jaccParms[2] = aMethodName;
                jaccParms[3] = aDescription;
                jaccParms[4] = aThrowable;
                jaccParms[5] = variables;
            }
            LoggerFacadeBean beanRef = (LoggerFacadeBean) container.preInvoke(this, 4, ejsSupport, jaccParms);
            beanRef.logError(aClass, aUserId, aMethodName, aDescription, aThrowable, variables);
        }
        catch (java.rmi.RemoteException ex)
        {
            ejsSupport.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {
            ejsSupport.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 4, ejsSupport);
            }
            finally
            {

                container.putEJSDeployedSupport(ejsSupport);
            }
        }
    }

    /**
     * Method index 5; only class, message and throwable are passed along.
     */
    public void logError(java.lang.Class aClass, java.lang.String msg, java.lang.Throwable aThrowable)
        throws java.rmi.RemoteException
    {
        EJSDeployedSupport ejsSupport = container.getEJSDeployedSupport(this);
        Object[] jaccParms = null;

        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[3];
                jaccParms[0] = aClass;
                jaccParms[1] = msg;
                jaccParms[2] = aThrowable;
            }
            // Index 5 here and in postInvoke below must be changed together if methods are added
            // or reordered.
            LoggerFacadeBean beanRef = (LoggerFacadeBean) container.preInvoke(this, 5, ejsSupport, jaccParms);
            beanRef.logError(aClass, msg, aThrowable);
        }
        catch (java.rmi.RemoteException ex)
        {
            ejsSupport.setUncheckedException(ex);
        }
        catch (Throwable ex)
        {
            ejsSupport.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 5, ejsSupport);
            }
            finally
            {

                container.putEJSDeployedSupport(ejsSupport);
            }
        }
    }

    // Constructors
    //
    public EJSRemoteStatelessLoggerFacade_fde48eb2()
        throws java.rmi.RemoteException
    {
    }
}
