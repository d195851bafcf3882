/*
 * Routes each local logging call through the EJB container to a LoggerFacadeBean instance. Every
 * method runs the same sequence: take an EJSDeployedSupport from the container, build an argument
 * array only when the container asks for one, call preInvoke with the method's own index to get
 * the bean, forward the call, then run postInvoke with that same index and hand the support object
 * back. The support object is the per-call state shared by these steps. Failures from preInvoke or
 * the bean are recorded on it rather than rethrown, so the wrapper itself never throws them to a
 * local caller.
 */
package com.ibm.frameworks.industrial.converter;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.rmi.RemoteException;
import java.util.Map;

/**
 * The container field used throughout comes from EJSLocalWrapper. This class adds six void
 * forwarding methods, and each one uses its own index, from 0 to 5.
 */
public class
EJSLocalStatelessLoggerFacade_8e8a7582
    extends EJSLocalWrapper
    implements LoggerFacadeLocal
{

    /**
     * Forwards the two-argument log call under index 0, and passes that same number to both
     * preInvoke and postInvoke.
     */
    public void
    log(Class aClass, String msg)
    {
        // Obtained before the try, so the finally block below has an object to return on every
        // later path; if this call fails, nothing else in the method runs.
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        // Stays null unless the container needs the argument values, so the common path allocates
        // no array.
        Object[] jaccParms = null;

        try
        {
            // When true, the arguments are placed in the array in parameter order, aClass at slot
            // 0 and msg at slot 1, and preInvoke receives them.
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[2];
                jaccParms[0] = aClass;
                jaccParms[1] = msg;
            }

            // preInvoke returns the bean instance the call runs on. If preInvoke throws, the bean
            // is never reached and the catch blocks below record that failure instead.
            LoggerFacadeBean     beanRef
                = (LoggerFacadeBean)
                container.preInvoke(this, 0, s, jaccParms);
            beanRef.log
                (aClass, msg);
        }

        catch (RemoteException ex)
        {
            // Recorded as a local unchecked failure on the support object, which postInvoke then
            // receives; nothing is rethrown here.
            s.setUncheckedLocalException(ex);
        }

        catch (Throwable ex)
        {
            // Runtime exceptions and errors take the same path as RemoteException, so this void
            // method does not itself throw anything raised by preInvoke or the bean.
            s.setUncheckedLocalException(ex);
        }

        finally
        {
            // Runs whether or not the call failed, with index 0 again.
            try
            {
                container.postInvoke(this, 0, s);
            }

            catch (RemoteException ex)
            {
                // A RemoteException from postInvoke is only recorded, so it does not escape to the
                // local caller.
                s.setUncheckedLocalException(ex);
            }

            finally
            {
                // The nested finally hands the support object back even if postInvoke throws an
                // unchecked exception.
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Five-argument debug overload, index 1. The six-argument overload below uses index 2, so the
     * container tells overloads apart by index, not by name.
     */
    public void
    logDebug(Class aClass, String aUserId, String aMethodName, String aDescription, Throwable aThrowable)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        Object[] jaccParms = null;

        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                // Five slots in parameter order, ending with aThrowable at slot 4.
                jaccParms = new Object[5];
                jaccParms[0] = aClass;
                jaccParms[1] = aUserId;
                jaccParms[2] = aMethodName;
                jaccParms[3] = aDescription;
                jaccParms[4] = aThrowable;
            }

            LoggerFacadeBean     beanRef
                = (LoggerFacadeBean)
                container.preInvoke(this, 1, s, jaccParms);
            beanRef.logDebug
                (aClass, aUserId, aMethodName, aDescription, aThrowable);
        }

        catch (RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }

        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }

        finally
        {
            try
            {
                // Index 1, matching the preInvoke call above.
                container.postInvoke(this, 1, s);
            }

            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }

            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Adds the variables map as the sixth argument and slot 5; otherwise it matches the index-1
     * overload.
     */
    public void
    logDebug(Class aClass, String aUserId, String aMethodName, String aDescription, Throwable aThrowable, Map variables)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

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

            LoggerFacadeBean     beanRef
                = (LoggerFacadeBean)
                container.preInvoke(this, 2, s, jaccParms);
            beanRef.logDebug
                (aClass, aUserId, aMethodName, aDescription, aThrowable, variables);
        }

        catch (RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }

        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }

        finally
        {
            try
            {
                container.postInvoke(this, 2, s);
            }

            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }

            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Five-argument error overload, index 3. The map variant uses 4 and the message-only variant
     * uses 5.
     */
    public void
    logError(Class aClass, String aUserId, String aMethodName, String aDescription, Throwable aThrowable)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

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

            LoggerFacadeBean     beanRef
                = (LoggerFacadeBean)
                container.preInvoke(this, 3, s, jaccParms);
            beanRef.logError
                (aClass, aUserId, aMethodName, aDescription, aThrowable);
        }

        catch (RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }

        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }

        finally
        {
            try
            {
                container.postInvoke(this, 3, s);
            }

            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }

            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    public void
    logError(Class aClass, String aUserId, String aMethodName, String aDescription, Throwable aThrowable, Map variables)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        Object[] jaccParms = null;

        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                // Six slots, with variables last at slot 5.
                jaccParms = new Object[6];
                jaccParms[0] = aClass;
                jaccParms[1] = aUserId;
                jaccParms[2] = aMethodName;
                jaccParms[3] = aDescription;
                jaccParms[4] = aThrowable;
                jaccParms[5] = variables;
            }

            LoggerFacadeBean     beanRef
                = (LoggerFacadeBean)
                container.preInvoke(this, 4, s, jaccParms);
            beanRef.logError
                (aClass, aUserId, aMethodName, aDescription, aThrowable, variables);
        }

        catch (RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }

        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }

        finally
        {
            try
            {
                container.postInvoke(this, 4, s);
            }

            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }

            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Three-argument error overload, index 5, the highest index here. Each index from 0 to 5
     * belongs to exactly one method.
     */
    public void
    logError(Class aClass, String msg, Throwable aThrowable)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        Object[] jaccParms = null;

        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                // Three slots: aClass, msg and aThrowable.
                jaccParms = new Object[3];
                jaccParms[0] = aClass;
                jaccParms[1] = msg;
                jaccParms[2] = aThrowable;
            }

            LoggerFacadeBean     beanRef
                = (LoggerFacadeBean)
                container.preInvoke(this, 5, s, jaccParms);
            beanRef.logError
                (aClass, msg, aThrowable);
        }

        catch (RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }

        catch (Throwable ex)
        {
            s.setUncheckedLocalException(ex);
        }

        finally
        {
            try
            {
                container.postInvoke(this, 5, s);
            }

            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }

            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }
}
