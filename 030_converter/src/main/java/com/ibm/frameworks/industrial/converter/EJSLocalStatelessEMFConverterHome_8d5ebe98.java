/*
 * Local home wrapper that sends create and remove calls from local clients through the EJB
 * container to the home bean instance the container supplies. Each call borrows an
 * EJSDeployedSupport from the container and calls preInvoke with a method index to get the bean.
 * It then delegates the call and records any failure on that support object. Finally it calls
 * postInvoke with the same index and hands the support object back to the container.
 */
package com.ibm.frameworks.industrial.converter;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

public class EJSLocalStatelessEMFConverterHome_8d5ebe98 extends EJSLocalWrapper
                implements com.ibm.frameworks.industrial.converter.EMFConverterLocalHome {
	/**
	 * Uses index 0 for both preInvoke and postInvoke. Because create takes no arguments, JACC
	 * receives an empty array instead of null when it asks for arguments.
	 */
	public EMFConverterLocal create()
			throws javax.ejb.CreateException {
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] jaccParms = (Object[]) null;
		EMFConverterLocal result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				jaccParms = new Object[0];
			}
			EJSStatelessEMFConverterHomeBean_8d5ebe98 beanRef = (EJSStatelessEMFConverterHomeBean_8d5ebe98) container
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
	 * Uses index 1. The key is the only value JACC may need, so the array has one slot. An
	 * EJBException from the bean is recorded as unchecked and is not rethrown here.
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
			EJSStatelessEMFConverterHomeBean_8d5ebe98 beanRef = (EJSStatelessEMFConverterHomeBean_8d5ebe98) container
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

} // EJSLocalStatelessEMFConverterHome_8d5ebe98
