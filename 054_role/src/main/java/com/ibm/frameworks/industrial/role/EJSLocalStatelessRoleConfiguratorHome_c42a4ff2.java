/*
 * Routes local create and remove calls on the role configurator home through the EJB container.
 * Each method borrows an EJSDeployedSupport from the container and builds a JACC argument array
 * only when the container asks for one. It then calls preInvoke with a fixed method index (0 for
 * create, 1 for remove) to get the home bean, delegates the call to it, and records any exception
 * on the support object. postInvoke always runs with the same index, and the support object is
 * handed back in a nested finally.
 */
package com.ibm.frameworks.industrial.role;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

public class EJSLocalStatelessRoleConfiguratorHome_c42a4ff2 extends EJSLocalWrapper implements RoleConfiguratorLocalHome 
{ 
	public com.ibm.frameworks.industrial.role.RoleConfiguratorLocal create()
			throws javax.ejb.CreateException
	{
		EJSDeployedSupport s =
				container.getEJSDeployedSupport(this);

		Object[] jaccEJBArguments = null;

		com.ibm.frameworks.industrial.role.RoleConfiguratorLocal result = null;

		try
		{


			// create takes no parameters, so when JACC wants arguments it gets an empty array
			// rather than null.
			if(container.doesJaccNeedsEJBArguments(this))
			{
				jaccEJBArguments = new Object [] {};
			}
			com.ibm.frameworks.industrial.role.EJSStatelessRoleConfiguratorHomeBean_c42a4ff2 beanRef = (com.ibm.frameworks.industrial.role.EJSStatelessRoleConfiguratorHomeBean_c42a4ff2)container.preInvoke(this, 0, s, jaccEJBArguments);

			result = beanRef.create_Local();
		}
		catch (javax.ejb.CreateException ex)
		{
			// Only CreateException is recorded as checked and rethrown here; everything else is
			// recorded as unchecked and left for postInvoke to handle.
			s.setCheckedException(ex);
			throw ex;
		}
		catch (java.rmi.RemoteException ex)
		{
			s.setUncheckedLocalException(ex);
		}
		catch (Throwable ex)	{
			s.setUncheckedLocalException(ex);
		}
		finally
		{
			try
			{
				container.postInvoke(this, 0, s);
			}
			catch (java.rmi.RemoteException ex)	{
				s.setUncheckedLocalException(ex);
			}
			finally	{
				// Sits in an inner finally so the support object returns to the container even
				// when postInvoke throws.
				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}


	public void remove(Object key)
			throws javax.ejb.RemoveException, javax.ejb.EJBException
	{

		EJSDeployedSupport s =
				container.getEJSDeployedSupport(this);

		Object[] jaccEJBArguments = null;

		try
		{


			if(container.doesJaccNeedsEJBArguments(this))
			{
				// The key is the only argument, so JACC sees a one-element array holding it.
				jaccEJBArguments = new Object [1];
				jaccEJBArguments[0] = key;
			}
			com.ibm.frameworks.industrial.role.EJSStatelessRoleConfiguratorHomeBean_c42a4ff2 beanRef = (com.ibm.frameworks.industrial.role.EJSStatelessRoleConfiguratorHomeBean_c42a4ff2)container.preInvoke(this, 1, s, jaccEJBArguments);

			beanRef.remove(key);
		}
		catch (javax.ejb.RemoveException ex)
		{
			s.setCheckedException(ex);
			throw ex;
		}
		catch (javax.ejb.EJBException ex)
		{
			s.setUncheckedLocalException(ex);
		}
		catch (java.rmi.RemoteException ex)
		{
			s.setUncheckedLocalException(ex);
		}
		catch (Throwable ex)	{
			s.setUncheckedLocalException(ex);
		}
		finally
		{
			try
			{
				// Index 1 must match the index given to preInvoke for remove.
				container.postInvoke(this, 1, s);
			}
			catch (java.rmi.RemoteException ex)	{
				s.setUncheckedLocalException(ex);
			}
			finally	{
				container.putEJSDeployedSupport(s);
			}
		}
	}
}
