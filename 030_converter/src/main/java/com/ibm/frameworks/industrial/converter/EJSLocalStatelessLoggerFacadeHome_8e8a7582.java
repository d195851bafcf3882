/*
 * Local home wrapper that sends create and remove calls from local clients through the EJB
 * container to the home bean instance for the logger facade. Each call gets an EJSDeployedSupport
 * object and calls preInvoke with a method index to get the bean, then delegates to it. Any
 * failure is recorded as checked or unchecked on the support object. postInvoke always runs with
 * the same index, and the support object is then returned to the container, even if postInvoke
 * throws.
 */
package com.ibm.frameworks.industrial.converter;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

public class EJSLocalStatelessLoggerFacadeHome_8e8a7582 extends EJSLocalWrapper
                implements com.ibm.frameworks.industrial.converter.LoggerFacadeLocalHome {
	/**
	 * Uses index 0. With no arguments, JACC receives an empty array when it requests them. Only
	 * CreateException is rethrown.
	 */
	public LoggerFacadeLocal create()
			throws javax.ejb.CreateException {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] jaccParms = (Object[]) null;
		LoggerFacadeLocal result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[0];
			}
			EJSStatelessLoggerFacadeHomeBean_8e8a7582 beanRef = (EJSStatelessLoggerFacadeHomeBean_8e8a7582) container
					.preInvoke(this, 0, s, jaccParms);

			result = beanRef.create_Local();
		} catch (javax.ejb.CreateException ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 0, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		} // try

		return result;

	}

	/**
	 * Uses index 1. The single key argument is the only JACC slot. RemoveException is rethrown,
	 * and EJBException is recorded as unchecked.
	 */
	public void remove(Object key)
			throws javax.ejb.RemoveException, javax.ejb.EJBException {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] jaccParms = (Object[]) null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[1];
				jaccParms[0] = key;
			}
			EJSStatelessLoggerFacadeHomeBean_8e8a7582 beanRef = (EJSStatelessLoggerFacadeHomeBean_8e8a7582) container
					.preInvoke(this, 1, s, jaccParms);

			// Call the bean method
			beanRef.remove(key);

		} catch (javax.ejb.RemoveException ex) {
			s.setCheckedException(ex);
			throw ex;
		} catch (javax.ejb.EJBException ex) {
			s.setUncheckedLocalException(ex);
		} catch (java.rmi.RemoteException ex) {
			s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, 1, s);
			} catch (java.rmi.RemoteException ex) {
				s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(s);
			}
		} // try
	} // remove()

} // EJSLocalStatelessLoggerFacadeHome_8e8a7582
