package com.ibm.frameworks.industrial.eam.bpelrequest;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

/** @generated */
public class EJSLocalStatelessBpelRequestSenderHome_8ec980ce extends EJSLocalWrapper implements BpelRequestSenderLocalHome {

	/** @generated */
	private static final int METHOD_CREATE = 0;

	/** @generated */
	private static final int METHOD_REMOVE_BEANKEY = 1;

	/** @generated */
	public com.ibm.frameworks.industrial.eam.bpelrequest.BpelRequestSenderLocal create()

			throws javax.ejb.CreateException {
		EJSDeployedSupport _EJS_s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);
		Object[] _jacc_parms = null;
		BpelRequestSenderLocal _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				_jacc_parms = (new Object[] {});
			}
			EJSStatelessBpelRequestSenderHomeBean_8ec980ce _EJS_beanRef = (EJSStatelessBpelRequestSenderHomeBean_8ec980ce) container
					.preInvoke(this, METHOD_CREATE, _EJS_s, _jacc_parms);
			_EJS_result = (BpelRequestSenderLocal) _EJS_beanRef.create_Local();
			return _EJS_result;
		} catch (javax.ejb.CreateException ex) {
			_EJS_s.setCheckedException(ex);
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			_EJS_s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			_EJS_s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, METHOD_CREATE, _EJS_s);
			} catch (java.rmi.RemoteException ex) {
				_EJS_s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(_EJS_s);
			}
		}

		return _EJS_result;

	}

	/** @generated */
	public void remove(java.lang.Object beanKey)
			throws javax.ejb.RemoveException, javax.ejb.EJBException {
		EJSDeployedSupport _EJS_s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);
		Object[] _jacc_parms = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				_jacc_parms = (new Object[] { beanKey });
			}
			EJSStatelessBpelRequestSenderHomeBean_8ec980ce _EJS_beanRef = (EJSStatelessBpelRequestSenderHomeBean_8ec980ce) container
					.preInvoke(this, METHOD_REMOVE_BEANKEY, _EJS_s, _jacc_parms);
			_EJS_beanRef.remove(beanKey);
		} catch (javax.ejb.RemoveException ex) {
			_EJS_s.setCheckedException(ex);
			throw ex;
		} catch (javax.ejb.EJBException ex) {
			_EJS_s.setUncheckedLocalException(ex);
		} catch (java.rmi.RemoteException ex) {
			_EJS_s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			_EJS_s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, METHOD_REMOVE_BEANKEY, _EJS_s);
			} catch (java.rmi.RemoteException ex) {
				_EJS_s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(_EJS_s);
			}
		}

	}
}
