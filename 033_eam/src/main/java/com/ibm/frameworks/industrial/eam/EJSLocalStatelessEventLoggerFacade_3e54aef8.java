/*
 * Local component wrapper that passes logError and logInfo, each taking a class name and a map, to
 * EventLoggerFacadeBean. Each call brackets the bean call between preInvoke and postInvoke with
 * its own method index (0 and 1), takes a per-call EJSDeployedSupport from the container and
 * returns it in a finally block. Any throwable is handed to setUncheckedLocalException, since
 * neither method declares a checked exception.
 */
package com.ibm.frameworks.industrial.eam;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.rmi.RemoteException;

public class EJSLocalStatelessEventLoggerFacade_3e54aef8 extends EJSLocalWrapper implements EventLoggerFacadeLocal
{

	@Override
	public void logError(java.lang.String aClass,
			java.util.Map msg)
	{
		EJSDeployedSupport _s = container.getEJSDeployedSupport(this);
	
		 
		Object [] jaccParms = (Object []) null;
		try 
		{
			// Both arguments are packed for the container only when its authorization check needs
			// them.
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[] { aClass, msg };
			}
			EventLoggerFacadeBean beanRef = (EventLoggerFacadeBean)container.preInvoke(this, 0, _s, jaccParms);
			
			beanRef.logError(aClass, msg);
	
		}
		catch (RemoteException ex)
		{
			_s.setUncheckedLocalException(ex);
		}
		catch (Throwable _ex)
		{
			_s.setUncheckedLocalException(_ex);
		}
		finally
		{
			try
			{
				// The index must match the one given to preInvoke above; the nested finally still
				// returns the support object if postInvoke fails.
				container.postInvoke(this, 0, _s);
			}
			catch (RemoteException ex)
			{
				_s.setUncheckedLocalException(ex);
			}
			finally
			{
				container.putEJSDeployedSupport(_s);
			}
		}
	}
	@Override
	public void logInfo(java.lang.String aClass,
			java.util.Map msg)
	{
		EJSDeployedSupport _s = container.getEJSDeployedSupport(this);
	
		 
		Object [] jaccParms = (Object []) null;
		try 
		{
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[] { aClass, msg };
			}
			EventLoggerFacadeBean beanRef = (EventLoggerFacadeBean)container.preInvoke(this, 1, _s, jaccParms);
			
			beanRef.logInfo(aClass, msg);
	
		}
		catch (RemoteException ex)
		{
			_s.setUncheckedLocalException(ex);
		}
		catch (Throwable _ex)
		{
			_s.setUncheckedLocalException(_ex);
		}
		finally
		{
			try
			{
				// Uses index 1, the same one passed to preInvoke for logInfo.
				container.postInvoke(this, 1, _s);
			}
			catch (RemoteException ex)
			{
				_s.setUncheckedLocalException(ex);
			}
			finally
			{
				container.putEJSDeployedSupport(_s);
			}
		}
	}
}
