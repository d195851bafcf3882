/*
 * Exposes the local business interface of a stateless logging bean by running each call through
 * the EJB container's invocation steps around a call to LoggerFacadeBean. Every method follows the
 * same sequence: borrow an EJSDeployedSupport from the container, build the argument array for
 * JACC only when the container asks for it, call preInvoke with a fixed method index to get the
 * bean instance, invoke the matching bean method, then call postInvoke with the same index and
 * hand the support object back. Failures from preInvoke, the bean or postInvoke are recorded on
 * the support object through setUncheckedLocalException rather than thrown from a catch here. The
 * six operations use indices 0 to 5, the same slots the remote wrapper uses.
 */
package com.ibm.frameworks.industrial.properties.util;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

public class EJSLocalStatelessLoggerFacade_fde48eb2
    extends EJSLocalWrapper
    implements LoggerFacadeLocal
{

    /**
     * Method index 0; forwards to the bean's two-argument log, which the bean writes at debug
     * level.
     */
    public void log(java.lang.Class aClass, java.lang.String msg)
    {
        // The support object carries per-call state from preInvoke to postInvoke; it is taken
        // before the try so the finally block can always return it, and if this call itself
        // throws, no invocation has begun.
        EJSDeployedSupport ejsSupport = container.getEJSDeployedSupport(this);
        // Stays null unless the container needs the call's arguments for JACC, so no array is
        // built on calls that do not need one.
        Object[] jaccParms = null;

        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                // Slots follow the parameter order of the method, so slot 0 holds the class and
                // slot 1 the message.
                jaccParms = new Object[2];
                jaccParms[0] = aClass;
                jaccParms[1] = msg;
            }
            // Index 0 must match the postInvoke call below; preInvoke identifies the method to the
            // container by it and returns the bean instance that serves this call.
            LoggerFacadeBean beanRef = (LoggerFacadeBean) container.preInvoke(this, 0, ejsSupport, jaccParms);
            beanRef.log(aClass, msg);
        }
        catch (java.rmi.RemoteException ex)
        {

            // A RemoteException from preInvoke or the bean is recorded on the support object
            // before postInvoke runs in the finally block.
            ejsSupport.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            // Any other failure, such as a runtime exception from the bean's logger, is recorded
            // the same way, and this catch does not rethrow it.
            ejsSupport.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {

                // Runs whether the bean call succeeded or failed, and uses the same index 0 as
                // preInvoke so both steps refer to one method.
                container.postInvoke(this, 0, ejsSupport);
            }
            catch (java.rmi.RemoteException ex)
            {

                // A RemoteException from postInvoke is recorded on the support object as well
                // instead of leaving this method directly.
                ejsSupport.setUncheckedLocalException(ex);

            }
            finally
            {

                // The inner finally returns the support object to the container even when
                // postInvoke throws, so each borrowed object is handed back.
                container.putEJSDeployedSupport(ejsSupport);
            }
        }
    }

    /**
     * Method index 1; same sequence as log, with a five-slot JACC array holding class, user id,
     * method name, description and throwable in that order.
     */
    public void logDebug(java.lang.Class aClass, java.lang.String aUserId, java.lang.String aMethodName,
        java.lang.String aDescription, java.lang.Throwable aThrowable)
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

            ejsSupport.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            ejsSupport.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 1, ejsSupport);
            }
            catch (java.rmi.RemoteException ex)
            {
                ejsSupport.setUncheckedLocalException(ex);

            }
            finally
            {

                container.putEJSDeployedSupport(ejsSupport);
            }
        }
    }

    /**
     * Method index 2; the raw Map is passed to the bean's Map<String, Serializable> parameter as
     * an unchecked conversion, so its entries are not checked here.
     */
    @Override
    public void logDebug(java.lang.Class aClass, java.lang.String aUserId, java.lang.String aMethodName,
        java.lang.String aDescription, java.lang.Throwable aThrowable, java.util.Map variables)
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
            ejsSupport.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            ejsSupport.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {

                container.postInvoke(this, 2, ejsSupport);
            }
            catch (java.rmi.RemoteException ex)
            {

                ejsSupport.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsSupport);
            }
        }
    }

    /**
     * Method index 3; error-level counterpart of the five-argument logDebug, with the same JACC
     * slot layout.
     */
    public void logError(java.lang.Class aClass, java.lang.String aUserId, java.lang.String aMethodName,
        java.lang.String aDescription, java.lang.Throwable aThrowable)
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
            ejsSupport.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            ejsSupport.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {

                container.postInvoke(this, 3, ejsSupport);
            }
            catch (java.rmi.RemoteException ex)
            {

                ejsSupport.setUncheckedLocalException(ex);
            }
            finally
            {

                container.putEJSDeployedSupport(ejsSupport);
            }
        }
    }

    /**
     * Method index 4; error-level counterpart of the six-argument logDebug, with the Map in slot
     * 5.
     */
    @Override
    public void logError(java.lang.Class aClass, java.lang.String aUserId, java.lang.String aMethodName,
        java.lang.String aDescription, java.lang.Throwable aThrowable, java.util.Map variables)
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
            ejsSupport.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            ejsSupport.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {

                container.postInvoke(this, 4, ejsSupport);
            }
            catch (java.rmi.RemoteException ex)
            {

                ejsSupport.setUncheckedLocalException(ex);
            }
            finally
            {

                container.putEJSDeployedSupport(ejsSupport);
            }
        }
    }

    /**
     * Method index 5, the last slot; only class, message and throwable go into the three-slot JACC
     * array.
     */
    public void logError(java.lang.Class aClass, java.lang.String msg, java.lang.Throwable aThrowable)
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
            // This index and the one passed to postInvoke below must be changed together if
            // methods are added or reordered.
            LoggerFacadeBean beanRef = (LoggerFacadeBean) container.preInvoke(this, 5, ejsSupport, jaccParms);
            beanRef.logError(aClass, msg, aThrowable);
        }
        catch (java.rmi.RemoteException ex)
        {
            ejsSupport.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            ejsSupport.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {

                container.postInvoke(this, 5, ejsSupport);
            }
            catch (java.rmi.RemoteException ex)
            {
                ejsSupport.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(ejsSupport);
            }
        }
    }

}
