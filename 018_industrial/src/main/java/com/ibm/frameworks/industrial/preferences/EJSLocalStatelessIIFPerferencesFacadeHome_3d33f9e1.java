/*
 * Local home through which clients create and remove IIFPerferencesFacadeLocal instances. Each
 * method wraps its call on the home bean between container.preInvoke and container.postInvoke,
 * using method index 0 for create and 1 for remove. When the container needs EJB arguments for
 * JACC authorization, the call's arguments are packed into jaccParms. The EJSDeployedSupport taken
 * at the start of a method is handed back to the container in the innermost finally on every path.
 */
package com.ibm.frameworks.industrial.preferences;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.RemoveException;

public class EJSLocalStatelessIIFPerferencesFacadeHome_3d33f9e1
	extends EJSLocalWrapper
	implements IIFPerferencesFacadeLocalHome
{

	// Methods for Home interface: IIFPerferencesFacadeLocalHome

	@Override
	public com.ibm.frameworks.industrial.preferences.IIFPerferencesFacadeLocal create() throws javax.ejb.CreateException
	{
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] jaccParms = (Object []) null;
		com.ibm.frameworks.industrial.preferences.IIFPerferencesFacadeLocal result = null;
		try
		{
			// create takes no arguments, so the array is empty.
			if ( container.doesJaccNeedsEJBArguments(this) ) {

				jaccParms = new Object [0 ];
			}

			EJSStatelessIIFPerferencesFacadeHomeBean_3d33f9e1 bean = (EJSStatelessIIFPerferencesFacadeHomeBean_3d33f9e1)container.preInvoke(this, 0, s, jaccParms);
			result = bean.create_Local();


		}
		catch (javax.ejb.CreateException ex) {
			// Only CreateException is recorded as checked and rethrown. Other throwables go to
			// setUncheckedLocalException and are not rethrown in this method.
			s.setCheckedException(ex);
			throw ex;
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		}
		catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				// postInvoke runs even after an exception. A RemoteException from it is recorded
				// the same way.
				container.postInvoke(this, 0, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}
		// Stays null unless create_Local returned.
		return result;
	}

	public void remove(Object arg0) throws javax.ejb.RemoveException, javax.ejb.EJBException
	{
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] jaccParms = (Object []) null;
		try
		{
			if ( container.doesJaccNeedsEJBArguments(this) ) {

				// The single argument is the object passed to remove.
				jaccParms = new Object [1];
				jaccParms[0] = arg0;
			}

			EJSStatelessIIFPerferencesFacadeHomeBean_3d33f9e1 bean = (EJSStatelessIIFPerferencesFacadeHomeBean_3d33f9e1)container.preInvoke(this, 1, s, jaccParms);
			bean.remove(arg0);


		}
		catch (javax.ejb.RemoveException ex) {
			// RemoveException is the one checked exception rethrown here. EJBException and the
			// others are recorded as unchecked.
			s.setCheckedException(ex);
			throw ex;
		}
		catch (javax.ejb.EJBException ex) {
			s.setUncheckedLocalException(ex);
		}
		catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		}
		catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 1, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		}
	}

}
