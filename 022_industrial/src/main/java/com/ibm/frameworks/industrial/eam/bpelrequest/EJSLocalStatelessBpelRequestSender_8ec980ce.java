package com.ibm.frameworks.industrial.eam.bpelrequest;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

/** @generated */
public class EJSLocalStatelessBpelRequestSender_8ec980ce extends EJSLocalWrapper implements BpelRequestSenderLocal {

	/** @generated */
	private static final int METHOD_SENDOBJECTDATA = 0;

	/** @generated */
	public java.lang.String sendObjectData(java.lang.String theData, java.lang.String theProperties,
			java.lang.String seperator) {
		EJSDeployedSupport _EJS_s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);
		Object[] _jacc_parms = null;
		java.lang.String _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				_jacc_parms = (new Object[] { theData, theProperties, seperator });
			}
			BpelRequestSenderBean beanRef = (BpelRequestSenderBean) container
					.preInvoke(this, METHOD_SENDOBJECTDATA, _EJS_s, _jacc_parms);
			_EJS_result = beanRef.sendObjectData(theData, theProperties, seperator);
			return _EJS_result;
		} catch (java.rmi.RemoteException ex) {
			_EJS_s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			_EJS_s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, METHOD_SENDOBJECTDATA, _EJS_s);
			} catch (java.rmi.RemoteException ex) {
				_EJS_s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(_EJS_s);
			}
		}

		return _EJS_result;

	}
}
