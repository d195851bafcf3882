/*
 * Local home wrapper that passes create and remove to the container's home bean. Each call takes
 * an EJSDeployedSupport from the container, brackets the bean call with preInvoke and postInvoke
 * using the same method index (0 for create, 1 for remove), and returns the support object
 * afterwards. Declared checked exceptions are recorded and rethrown. Other throwables are handed
 * to setUncheckedLocalException rather than being rethrown here.
 */
package com.ibm.frameworks.industrial.eam;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.RemoveException;

public class EJSLocalStatelessEventLoggerFacadeHome_3e54aef8 extends EJSLocalWrapper implements EventLoggerFacadeLocalHome
{

	@Override
	public EventLoggerFacadeLocal create() throws 
	CreateException
	{
		EJSDeployedSupport _s = container.getEJSDeployedSupport(this);
	
		EventLoggerFacadeLocal result = null; 
		Object [] jaccParms = (Object []) null;
		try 
		{
			// The argument array is built only when the container asks for it for authorization;
			// otherwise preInvoke receives null.
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[] { };
			}
			EJSStatelessEventLoggerFacadeHomeBean_3e54aef8 beanRef = (EJSStatelessEventLoggerFacadeHomeBean_3e54aef8)container.preInvoke(this, 0, _s, jaccParms);
			
			result = beanRef.create_Local(); 
	
		}
		catch (CreateException ex)
		{
			// The exception is recorded on the support object before it is rethrown, so postInvoke
			// in the finally block sees it.
			_s.setCheckedException(ex);
			throw ex;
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
				// The nested finally returns the support object to the container even when
				// postInvoke throws.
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
		return result;
	}
	@Override
	public void remove(Object key) throws 
	RemoveException, EJBException
	{
		EJSDeployedSupport _s = container.getEJSDeployedSupport(this);
	
		 
		Object [] jaccParms = (Object []) null;
		try 
		{
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[] { key };
			}
			EJSStatelessEventLoggerFacadeHomeBean_3e54aef8 beanRef = (EJSStatelessEventLoggerFacadeHomeBean_3e54aef8)container.preInvoke(this, 1, _s, jaccParms);
			
			beanRef.remove(key); 
	
		}
		catch (RemoveException ex)
		{
			_s.setCheckedException(ex);
			throw ex;
		}
		catch (EJBException ex)
		{
			_s.setUncheckedLocalException(ex);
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
