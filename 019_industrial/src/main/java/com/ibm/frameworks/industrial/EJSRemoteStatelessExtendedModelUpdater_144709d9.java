/*
 * Exposes ExtendedModelUpdater to remote callers by delegating each call to an
 * ExtendedModelUpdaterBean obtained from the EJB container. Every method borrows an
 * EJSDeployedSupport, builds the JACC argument array only when the container asks, calls preInvoke
 * with its own index (0 through 6) and invokes the bean. It then runs postInvoke with the same
 * index and returns the support object in nested finally blocks. CommandException is recorded as
 * checked and rethrown unchanged. Any Throwable other than CommandException or RemoteException is
 * recorded as unchecked and rethrown wrapped in a RemoteException.
 */
package com.ibm.frameworks.industrial;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;
import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.config.ConfigurationData;
import com.ibm.frameworks.industrial.deploy.ConfigurationElement;
import com.ibm.frameworks.industrial.ejb.ExtendedModelUpdater;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;

public class EJSRemoteStatelessExtendedModelUpdater_144709d9
                extends EJSWrapper implements ExtendedModelUpdater
{
    /**
     * Empty constructor; it declares RemoteException, but nothing in its body throws.
     */
    public EJSRemoteStatelessExtendedModelUpdater_144709d9()
    throws RemoteException
    {
    }


    /**
     * Index 0; it takes no arguments and returns the bean's ConfigurationData.
     */
    public  com.ibm.frameworks.industrial.config.ConfigurationData getCurrentConfigurationData() throws com.ibm.exception.CommandException, java.rmi.RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        Object[] jaccParms = null;
	// If a RemoteException is caught below, it is only recorded on s, so this null is what the
	// caller gets back.
	com.ibm.frameworks.industrial.config.ConfigurationData result = null;
	try
	{
	    if(container.doesJaccNeedsEJBArguments(this))
	    {

	    // An empty array, not null, is passed when the container asks for the arguments of this
	    // no-argument method.
	    jaccParms = new Object[0];
	    }
	    ExtendedModelUpdaterBean beanRef = (ExtendedModelUpdaterBean) container.preInvoke(
	        this, 0, s, jaccParms);
	    result = beanRef.getCurrentConfigurationData();

	}
	catch (CommandException ex)
	{
	    // The exception is marked checked on s and rethrown as is, so the caller sees the original
	    // CommandException; the finally still runs postInvoke.
	    s.setCheckedException(ex);
	    throw ex;
	}
	catch (RemoteException ex)
	{
	    s.setUncheckedException(ex);
	}
	catch(Throwable ex)
	{
	    s.setUncheckedException(ex);
	    // Unchecked failures, such as a NullPointerException from the bean or a bad cast, reach
	    // the remote caller as a RemoteException with the original as cause.
	    throw new RemoteException("bean method raised unchecked exception",
	        ex);
	}
	finally
	{
	    try {
		// There is no catch here, so an exception from postInvoke propagates and replaces any
		// exception already in flight, while the inner finally still returns s.
		container.postInvoke(this, 0, s);
	    } finally
	    {
		container.putEJSDeployedSupport(s);
	    }
	}
	return result;
    }

    /**
     * Index 1; it returns the bean's ConfigurationElement, or null if a RemoteException was only
     * recorded.
     */
    public  com.ibm.frameworks.industrial.deploy.ConfigurationElement getCurrentConfigurationElement() throws com.ibm.exception.CommandException, java.rmi.RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        Object[] jaccParms = null;
	com.ibm.frameworks.industrial.deploy.ConfigurationElement result = null;
	try
	{
	    if(container.doesJaccNeedsEJBArguments(this))
	    {

	    jaccParms = new Object[0];
	    }
	    ExtendedModelUpdaterBean beanRef = (ExtendedModelUpdaterBean) container.preInvoke(
	        this, 1, s, jaccParms);
	    result = beanRef.getCurrentConfigurationElement();

	}
	catch (CommandException ex)
	{
	    s.setCheckedException(ex);
	    throw ex;
	}
	catch (RemoteException ex)
	{
	    s.setUncheckedException(ex);
	}
	catch(Throwable ex)
	{
	    s.setUncheckedException(ex);
	    throw new RemoteException("bean method raised unchecked exception",
	        ex);
	}
	finally
	{
	    try {
		container.postInvoke(this, 1, s);
	    } finally
	    {
		container.putEJSDeployedSupport(s);
	    }
	}
	return result;
    }

    /**
     * Index 2; it returns the array reference the bean produced, without copying it here.
     */
    public  java.lang.String[] getProcessNames() throws com.ibm.exception.CommandException, java.rmi.RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        Object[] jaccParms = null;
	java.lang.String[] result = null;
	try
	{
	    if(container.doesJaccNeedsEJBArguments(this))
	    {

	    jaccParms = new Object[0];
	    }
	    ExtendedModelUpdaterBean beanRef = (ExtendedModelUpdaterBean) container.preInvoke(
	        this, 2, s, jaccParms);
	    result = beanRef.getProcessNames();

	}
	catch (CommandException ex)
	{
	    s.setCheckedException(ex);
	    throw ex;
	}
	catch (RemoteException ex)
	{
	    s.setUncheckedException(ex);
	}
	catch(Throwable ex)
	{
	    s.setUncheckedException(ex);
	    throw new RemoteException("bean method raised unchecked exception",
	        ex);
	}
	finally
	{
	    try {
		container.postInvoke(this, 2, s);
	    } finally
	    {
		container.putEJSDeployedSupport(s);
	    }
	}
	return result;
    }

    /**
     * Index 3; it returns the bean's raw ArrayList.
     */
    public  java.util.ArrayList getCurrentLogicalTemplate() throws com.ibm.exception.CommandException, java.rmi.RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        Object[] jaccParms = null;
	java.util.ArrayList result = null;
	try
	{
	    if(container.doesJaccNeedsEJBArguments(this))
	    {

	    jaccParms = new Object[0];
	    }
	    ExtendedModelUpdaterBean beanRef = (ExtendedModelUpdaterBean) container.preInvoke(
	        this, 3, s, jaccParms);
	    result = beanRef.getCurrentLogicalTemplate();

	}
	catch (CommandException ex)
	{
	    s.setCheckedException(ex);
	    throw ex;
	}
	catch (RemoteException ex)
	{
	    s.setUncheckedException(ex);
	}
	catch(Throwable ex)
	{
	    s.setUncheckedException(ex);
	    throw new RemoteException("bean method raised unchecked exception",
	        ex);
	}
	finally
	{
	    try {
		container.postInvoke(this, 3, s);
	    } finally
	    {
		container.putEJSDeployedSupport(s);
	    }
	}
	return result;
    }

    /**
     * Index 4; it returns the bean's raw HashMap.
     */
    public  java.util.HashMap getProcessPointAndEventMap() throws com.ibm.exception.CommandException, java.rmi.RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        Object[] jaccParms = null;
	java.util.HashMap result = null;
	try
	{
	    if(container.doesJaccNeedsEJBArguments(this))
	    {

	    jaccParms = new Object[0];
	    }
	    ExtendedModelUpdaterBean beanRef = (ExtendedModelUpdaterBean) container.preInvoke(
	        this, 4, s, jaccParms);
	    result = beanRef.getProcessPointAndEventMap();

	}
	catch (CommandException ex)
	{
	    s.setCheckedException(ex);
	    throw ex;
	}
	catch (RemoteException ex)
	{
	    s.setUncheckedException(ex);
	}
	catch(Throwable ex)
	{
	    s.setUncheckedException(ex);
	    throw new RemoteException("bean method raised unchecked exception",
	        ex);
	}
	finally
	{
	    try {
		container.postInvoke(this, 4, s);
	    } finally
	    {
		container.putEJSDeployedSupport(s);
	    }
	}
	return result;
    }

    /**
     * Index 5; because the method is void, a recorded RemoteException shows up only on s, never in
     * a return value.
     */
    public  void createTheConfiguration(com.ibm.frameworks.industrial.config.ConfigurationData configData) throws com.ibm.exception.CommandException, java.rmi.RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        Object[] jaccParms = null;
	try
	{
	    if(container.doesJaccNeedsEJBArguments(this))
	    {

	    jaccParms = new Object[1];
	    // The single configuration argument occupies slot 0.
	    jaccParms[0] = configData;
	    }
	    ExtendedModelUpdaterBean beanRef = (ExtendedModelUpdaterBean) container.preInvoke(
	        this, 5, s, jaccParms);
	    beanRef.createTheConfiguration(configData);

	}
	catch (CommandException ex)
	{
	    s.setCheckedException(ex);
	    throw ex;
	}
	catch (RemoteException ex)
	{
	    s.setUncheckedException(ex);
	}
	catch(Throwable ex)
	{
	    s.setUncheckedException(ex);
	    throw new RemoteException("bean method raised unchecked exception",
	        ex);
	}
	finally
	{
	    try {
		container.postInvoke(this, 5, s);
	    } finally
	    {
		container.putEJSDeployedSupport(s);
	    }
	}
    }

    /**
     * Index 6, the highest in this wrapper; it takes a version name and level.
     */
    public  void deleteTheConfigurations(java.lang.String versionName, java.lang.String versionLevel) throws com.ibm.exception.CommandException, java.rmi.RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        Object[] jaccParms = null;
	try
	{
	    if(container.doesJaccNeedsEJBArguments(this))
	    {

	    // Two slots in parameter order, versionName first and versionLevel second.
	    jaccParms = new Object[2];
	    jaccParms[0] = versionName;
	    jaccParms[1] = versionLevel;
	    }
	    ExtendedModelUpdaterBean beanRef = (ExtendedModelUpdaterBean) container.preInvoke(
	        this, 6, s, jaccParms);
	    beanRef.deleteTheConfigurations(versionName, versionLevel);

	}
	catch (CommandException ex)
	{
	    s.setCheckedException(ex);
	    throw ex;
	}
	catch (RemoteException ex)
	{
	    s.setUncheckedException(ex);
	}
	catch(Throwable ex)
	{
	    s.setUncheckedException(ex);
	    throw new RemoteException("bean method raised unchecked exception",
	        ex);
	}
	finally
	{
	    try {
		// Index 6 again, matching the value given to preInvoke.
		container.postInvoke(this, 6, s);
	    } finally
	    {
		// Returned even when postInvoke throws, because the outer finally has no catch of its own.
		container.putEJSDeployedSupport(s);
	    }
	}
    }
}
