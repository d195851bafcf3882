/*
 * Wraps the logger session bean for remote callers. Each of its six methods follows the same
 * steps: it takes a deployed-support object from the inherited container, packs the call's
 * arguments when the container's JACC check asks for them, gets a LoggerFacadeBean instance from
 * preInvoke under a fixed method index (0 to 5 in declaration order), delegates the call, and
 * finally runs postInvoke and hands the support object back. That one support object carries the
 * call's state from preInvoke through exception recording to postInvoke, so each call needs its
 * own.
 */
package com.ibm.frameworks.industrial.converter;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

/**
 * Implements LoggerFacade for callers, while the bean class is reached in this class only through
 * the instance container.preInvoke returns.
 */
public class EJSRemoteStatelessLoggerFacade_8e8a7582
       extends EJSWrapper
       implements LoggerFacade
{
    public EJSRemoteStatelessLoggerFacade_8e8a7582()
         throws RemoteException
    {
         super();
    }

    /**
     * Method index 0, passed to both preInvoke and postInvoke so the container handles the same
     * method on entry and exit.
     */
    @Override
    public void log(java.lang.Class aClass, java.lang.String msg)
            throws RemoteException
    {
        // Taken before the try block, so the finally block always has a support object for
        // postInvoke and putEJSDeployedSupport, even when an argument or preInvoke step fails.
        EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport (this);
        Object[] _jacc_parms = null;

        try
        {
            // The argument array is built only when the container reports that its JACC check
            // needs the EJB arguments; otherwise preInvoke gets null. Entries follow parameter
            // order: aClass at 0, msg at 1.
            if (container.doesJaccNeedsEJBArguments (this))
            {
               _jacc_parms = new java.lang.Object[2];
               _jacc_parms[0] = aClass;
               _jacc_parms[1] = msg;
            }
            // preInvoke returns the bean instance this call runs on; anything it throws is handled
            // by the catch blocks below, the same as a failure inside the bean method.
            LoggerFacadeBean beanRef = (LoggerFacadeBean) (LoggerFacadeBean) container.preInvoke (this, 0, _EJS_s, _jacc_parms);

            beanRef.log(aClass, msg);
        }
        catch (RemoteException ex) {
            _EJS_s.setUncheckedException(ex);
            return;
        }
        catch (java.lang.Throwable ex)
        {
            // Any other throwable, including runtime exceptions from the bean, is recorded on the
            // support object that postInvoke receives, then wrapped with its cause in a
            // RemoteException for the caller.
            _EJS_s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex); 
        }
        finally
        {
            try
            {
                // Runs on every exit path, normal or exceptional; the inner finally hands the
                // support object back to the container even if postInvoke itself throws.
                container.postInvoke (this, 0, _EJS_s);
            }
            finally
            {
                container.putEJSDeployedSupport (_EJS_s);
            }
        }
    }

    /**
     * Index 1: the five-argument debug call, with its arguments packed in parameter order into a
     * five-slot array.
     */
    @Override
    public void logDebug(java.lang.Class aClass, java.lang.String aUserId, java.lang.String aMethodName, java.lang.String aDescription, java.lang.Throwable aThrowable)
            throws RemoteException
    {
        EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport (this);
        Object[] _jacc_parms = null;

        try
        {
            if (container.doesJaccNeedsEJBArguments (this))
            {
               _jacc_parms = new java.lang.Object[5];
               _jacc_parms[0] = aClass;
               _jacc_parms[1] = aUserId;
               _jacc_parms[2] = aMethodName;
               _jacc_parms[3] = aDescription;
               _jacc_parms[4] = aThrowable;
            }
            LoggerFacadeBean beanRef = (LoggerFacadeBean) (LoggerFacadeBean) container.preInvoke (this, 1, _EJS_s, _jacc_parms);

            beanRef.logDebug(aClass, aUserId, aMethodName, aDescription, aThrowable);
        }
        catch (RemoteException ex) {
            _EJS_s.setUncheckedException(ex);
            return;
        }
        catch (java.lang.Throwable ex)
        {
            _EJS_s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex); 
        }
        finally
        {
            try
            {
                container.postInvoke (this, 1, _EJS_s);
            }
            finally
            {
                container.putEJSDeployedSupport (_EJS_s);
            }
        }
    }

    /**
     * Index 2: the same steps as the five-argument logDebug, with the variables map as the sixth
     * packed argument.
     */
    @Override
    public void logDebug(java.lang.Class aClass, java.lang.String aUserId, java.lang.String aMethodName, java.lang.String aDescription, java.lang.Throwable aThrowable, java.util.Map variables)
            throws RemoteException
    {
        EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport (this);
        Object[] _jacc_parms = null;

        try
        {
            if (container.doesJaccNeedsEJBArguments (this))
            {
               _jacc_parms = new java.lang.Object[6];
               _jacc_parms[0] = aClass;
               _jacc_parms[1] = aUserId;
               _jacc_parms[2] = aMethodName;
               _jacc_parms[3] = aDescription;
               _jacc_parms[4] = aThrowable;
               _jacc_parms[5] = variables;
            }
            LoggerFacadeBean beanRef = (LoggerFacadeBean) (LoggerFacadeBean) container.preInvoke (this, 2, _EJS_s, _jacc_parms);

            beanRef.logDebug(aClass, aUserId, aMethodName, aDescription, aThrowable, variables);
        }
        catch (RemoteException ex) {
            _EJS_s.setUncheckedException(ex);
            return;
        }
        catch (java.lang.Throwable ex)
        {
            _EJS_s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex); 
        }
        finally
        {
            try
            {
                container.postInvoke (this, 2, _EJS_s);
            }
            finally
            {
                container.putEJSDeployedSupport (_EJS_s);
            }
        }
    }

    /**
     * Index 3: the five-argument error call; the same index must appear in its postInvoke call.
     */
    @Override
    public void logError(java.lang.Class aClass, java.lang.String aUserId, java.lang.String aMethodName, java.lang.String aDescription, java.lang.Throwable aThrowable)
            throws RemoteException
    {
        EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport (this);
        Object[] _jacc_parms = null;

        try
        {
            if (container.doesJaccNeedsEJBArguments (this))
            {
               _jacc_parms = new java.lang.Object[5];
               _jacc_parms[0] = aClass;
               _jacc_parms[1] = aUserId;
               _jacc_parms[2] = aMethodName;
               _jacc_parms[3] = aDescription;
               _jacc_parms[4] = aThrowable;
            }
            LoggerFacadeBean beanRef = (LoggerFacadeBean) (LoggerFacadeBean) container.preInvoke (this, 3, _EJS_s, _jacc_parms);

            beanRef.logError(aClass, aUserId, aMethodName, aDescription, aThrowable);
        }
        catch (RemoteException ex) {
            _EJS_s.setUncheckedException(ex);
            return;
        }
        catch (java.lang.Throwable ex)
        {
            _EJS_s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex); 
        }
        finally
        {
            try
            {
                container.postInvoke (this, 3, _EJS_s);
            }
            finally
            {
                container.putEJSDeployedSupport (_EJS_s);
            }
        }
    }

    /**
     * Index 4: the six-argument error call, carrying the variables map at position 5 of the JACC
     * array.
     */
    @Override
    public void logError(java.lang.Class aClass, java.lang.String aUserId, java.lang.String aMethodName, java.lang.String aDescription, java.lang.Throwable aThrowable, java.util.Map variables)
            throws RemoteException
    {
        EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport (this);
        Object[] _jacc_parms = null;

        try
        {
            if (container.doesJaccNeedsEJBArguments (this))
            {
               _jacc_parms = new java.lang.Object[6];
               _jacc_parms[0] = aClass;
               _jacc_parms[1] = aUserId;
               _jacc_parms[2] = aMethodName;
               _jacc_parms[3] = aDescription;
               _jacc_parms[4] = aThrowable;
               _jacc_parms[5] = variables;
            }
            LoggerFacadeBean beanRef = (LoggerFacadeBean) (LoggerFacadeBean) container.preInvoke (this, 4, _EJS_s, _jacc_parms);

            beanRef.logError(aClass, aUserId, aMethodName, aDescription, aThrowable, variables);
        }
        catch (RemoteException ex) {
            _EJS_s.setUncheckedException(ex);
            return;
        }
        catch (java.lang.Throwable ex)
        {
            _EJS_s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex); 
        }
        finally
        {
            try
            {
                container.postInvoke (this, 4, _EJS_s);
            }
            finally
            {
                container.putEJSDeployedSupport (_EJS_s);
            }
        }
    }

    /**
     * Index 5: the three-argument error call, packing aClass, msg and aThrowable in that order.
     */
    @Override
    public void logError(java.lang.Class aClass, java.lang.String msg, java.lang.Throwable aThrowable)
            throws RemoteException
    {
        EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport (this);
        Object[] _jacc_parms = null;

        try
        {
            if (container.doesJaccNeedsEJBArguments (this))
            {
               _jacc_parms = new java.lang.Object[3];
               _jacc_parms[0] = aClass;
               _jacc_parms[1] = msg;
               _jacc_parms[2] = aThrowable;
            }
            LoggerFacadeBean beanRef = (LoggerFacadeBean) (LoggerFacadeBean) container.preInvoke (this, 5, _EJS_s, _jacc_parms);

            beanRef.logError(aClass, msg, aThrowable);
        }
        catch (RemoteException ex) {
            _EJS_s.setUncheckedException(ex);
            return;
        }
        catch (java.lang.Throwable ex)
        {
            _EJS_s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex); 
        }
        finally
        {
            try
            {
                container.postInvoke (this, 5, _EJS_s);
            }
            finally
            {
                container.putEJSDeployedSupport (_EJS_s);
            }
        }
    }
}
