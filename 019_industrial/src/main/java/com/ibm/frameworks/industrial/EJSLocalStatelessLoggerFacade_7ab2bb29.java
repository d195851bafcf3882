/*
 * Routes each LoggerFacadeLocal call through the EJB container to a LoggerFacadeBean instance,
 * wrapping every delegation in the same sequence. Each method borrows an EJSDeployedSupport from
 * container and packs its arguments for JACC only if the container asks for them. It then calls
 * preInvoke to get the bean, forwards the call, and finally calls postInvoke and returns the
 * support object in nested finally blocks. Each method passes its own integer (0 through 5) to
 * preInvoke, and the same value must reach postInvoke. Exceptions from preInvoke or the bean are
 * recorded on the support object and never rethrown here.
 */
package com.ibm.frameworks.industrial;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.rmi.RemoteException;
import java.util.Map;

/**
 * Declares no fields of its own; every call works through the inherited container, and per-call
 * state lives only in the borrowed EJSDeployedSupport.
 */
public class EJSLocalStatelessLoggerFacade_7ab2bb29
                extends EJSLocalWrapper
                implements LoggerFacadeLocal
{
    /**
     * Forwards a class and a plain message, using index 0 for both preInvoke and postInvoke.
     */
    public void log(Class aClass, java.lang.String msg)
    {
        // Borrowed per call and handed back in the innermost finally, so it is returned on every
        // path, even when postInvoke fails.
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        // Stays null when the container does not want the arguments, and preInvoke then receives
        // null instead of an array.
        Object[] jaccParms = null;
    	try
    	{
	        if(container.doesJaccNeedsEJBArguments(this))
	        {

	        // Slots follow parameter order, so log(X.class, "started") yields [X.class,
	        // "started"].
	        jaccParms = new Object[2];
	        jaccParms[0] = aClass;
	        jaccParms[1] = msg;
	        }
	        // If preInvoke hands back something that is not a LoggerFacadeBean, the
	        // ClassCastException lands in the Throwable catch below.
	        LoggerFacadeBean beanRef = (LoggerFacadeBean) container.preInvoke(this, 0,s, jaccParms);
	        beanRef.log(aClass, msg);

	    }
	    catch (RemoteException ex)
	    {
	        // Recorded on s as an unchecked local exception; the method still returns normally to
	        // its caller.
	        s.setUncheckedLocalException(ex);
	    }
    	catch(Throwable ex)
	    {
	        // Any other failure, such as a bad cast or an exception from the bean's log method, is
	        // recorded the same way.
	        s.setUncheckedLocalException(ex);
	    }
    	finally
    	{
    	    try
    	    {
    			// Runs even after a failed preInvoke or bean call, with the same index 0 that
    			// preInvoke received.
    			container.postInvoke(this, 0,s);
    	    }
    	    catch (RemoteException ex)
            {
                // Only a RemoteException from postInvoke is caught; any other throwable from it
                // propagates, but only after the inner finally returns s.
                s.setUncheckedLocalException(ex);
            }
    	    finally
    	    {
    	        container.putEJSDeployedSupport(s);
    	    }
      	}

    }
    /**
     * Five-argument debug variant, using index 1 throughout.
     */
    public void logDebug(Class aClass, java.lang.String aUserId, java.lang.String aMethodName, java.lang.String aDescription, java.lang.Throwable aThrowable)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        Object[] jaccParms = null;
    	try
    	{
	        if(container.doesJaccNeedsEJBArguments(this))
	        {

	        // Five slots in parameter order: class, user id, method name, description, throwable.
	        jaccParms = new Object[5];
	        jaccParms[0] = aClass;
	        jaccParms[1] = aUserId;
	        jaccParms[2] = aMethodName;
	        jaccParms[3] = aDescription;
	        jaccParms[4] = aThrowable;
	        }
	        LoggerFacadeBean beanRef = (LoggerFacadeBean) container.preInvoke(this, 1,s, jaccParms);
	        beanRef.logDebug(aClass, aUserId, aMethodName, aDescription, aThrowable);

	    }
	    catch (RemoteException ex)
	    {
	        s.setUncheckedLocalException(ex);
	    }
    	catch(Throwable ex)
	    {
	        s.setUncheckedLocalException(ex);
	    }
    	finally
    	{
    	    try
    	    {
    			// Must match the index 1 given to preInvoke above.
    			container.postInvoke(this, 1,s);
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
     * Adds the variables map as a sixth argument and uses index 2.
     */
    @Override
    public void logDebug(Class aClass, java.lang.String aUserId, java.lang.String aMethodName, java.lang.String aDescription, java.lang.Throwable aThrowable, java.util.Map variables)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        Object[] jaccParms = null;
    	try
    	{
	        if(container.doesJaccNeedsEJBArguments(this))
	        {

	        jaccParms = new Object[6];
	        jaccParms[0] = aClass;
	        jaccParms[1] = aUserId;
	        jaccParms[2] = aMethodName;
	        jaccParms[3] = aDescription;
	        jaccParms[4] = aThrowable;
	        // The map goes last, in slot 5, after the throwable.
	        jaccParms[5] = variables;
	        }
	        LoggerFacadeBean beanRef = (LoggerFacadeBean) container.preInvoke(this, 2,s, jaccParms);
	        beanRef.logDebug(aClass, aUserId, aMethodName, aDescription, aThrowable, variables);

	    }
	    catch (RemoteException ex)
	    {
	        s.setUncheckedLocalException(ex);
	    }
    	catch(Throwable ex)
	    {
	        s.setUncheckedLocalException(ex);
	    }
    	finally
    	{
    	    try
    	    {
    			container.postInvoke(this, 2,s);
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
     * Five-argument error variant, using index 3.
     */
    public void logError(Class aClass, java.lang.String aUserId, java.lang.String aMethodName, java.lang.String aDescription, java.lang.Throwable aThrowable)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        Object[] jaccParms = null;
    	try
    	{
	        if(container.doesJaccNeedsEJBArguments(this))
	        {

	        jaccParms = new Object[5];
	        jaccParms[0] = aClass;
	        jaccParms[1] = aUserId;
	        jaccParms[2] = aMethodName;
	        jaccParms[3] = aDescription;
	        jaccParms[4] = aThrowable;
	        }
	        LoggerFacadeBean beanRef = (LoggerFacadeBean) container.preInvoke(this, 3,s, jaccParms);
	        beanRef.logError(aClass, aUserId, aMethodName, aDescription, aThrowable);

	    }
	    catch (RemoteException ex)
	    {
	        s.setUncheckedLocalException(ex);
	    }
    	catch(Throwable ex)
	    {
	        s.setUncheckedLocalException(ex);
	    }
    	finally
    	{
    	    try
    	    {
    			container.postInvoke(this, 3,s);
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
     * Six-argument error variant with the variables map, using index 4.
     */
    @Override
    public void logError(Class aClass, java.lang.String aUserId, java.lang.String aMethodName, java.lang.String aDescription, java.lang.Throwable aThrowable, java.util.Map variables)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        Object[] jaccParms = null;
    	try
    	{
	        if(container.doesJaccNeedsEJBArguments(this))
	        {

	        jaccParms = new Object[6];
	        jaccParms[0] = aClass;
	        jaccParms[1] = aUserId;
	        jaccParms[2] = aMethodName;
	        jaccParms[3] = aDescription;
	        jaccParms[4] = aThrowable;
	        // Slot order is the same as in the six-argument logDebug, with the map last.
	        jaccParms[5] = variables;
	        }
	        LoggerFacadeBean beanRef = (LoggerFacadeBean) container.preInvoke(this, 4,s, jaccParms);
	        beanRef.logError(aClass, aUserId, aMethodName, aDescription, aThrowable, variables);

	    }
	    catch (RemoteException ex)
	    {
	        s.setUncheckedLocalException(ex);
	    }
    	catch(Throwable ex)
	    {
	        s.setUncheckedLocalException(ex);
	    }
    	finally
    	{
    	    try
    	    {
    			container.postInvoke(this, 4,s);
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
     * Three-argument error variant, using index 5, the highest in this wrapper.
     */
    public void logError(Class aClass, java.lang.String msg, java.lang.Throwable aThrowable)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        Object[] jaccParms = null;
    	try
    	{
	        if(container.doesJaccNeedsEJBArguments(this))
	        {

	        // Three slots: class, msg, throwable.
	        jaccParms = new Object[3];
	        jaccParms[0] = aClass;
	        jaccParms[1] = msg;
	        jaccParms[2] = aThrowable;
	        }
	        LoggerFacadeBean beanRef = (LoggerFacadeBean) container.preInvoke(this, 5,s, jaccParms);
	        beanRef.logError(aClass, msg, aThrowable);

	    }
	    catch (RemoteException ex)
	    {
	        s.setUncheckedLocalException(ex);
	    }
    	catch(Throwable ex)
	    {
	        s.setUncheckedLocalException(ex);
	    }
    	finally
    	{
    	    try
    	    {
    			// Index 5 again, matching preInvoke; changing one without the other breaks the
    			// pairing.
    			container.postInvoke(this, 5,s);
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
