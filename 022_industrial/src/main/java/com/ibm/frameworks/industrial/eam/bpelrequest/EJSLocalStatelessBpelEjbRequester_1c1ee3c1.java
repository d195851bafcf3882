package com.ibm.frameworks.industrial.eam.bpelrequest;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

/** @generated */
public class EJSLocalStatelessBpelEjbRequester_1c1ee3c1 extends EJSLocalWrapper implements BpelEjbRequesterLocal {

	/** @generated */
	private static final int METHOD_BPELEJBREQUESTRESPONSE = 0;

	/** @generated */
	public com.ibm.frameworks.industrial.eam.vo.BpelEventInputVO[] bpelEjbRequestResponse(
			com.ibm.frameworks.industrial.eam.vo.BpelEventInputVO[] theData,
			com.ibm.frameworks.industrial.eam.vo.BpelEventInputVO[] odata, java.lang.String templateName)
			throws com.ibm.exception.CommandException {
		EJSDeployedSupport _EJS_s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);
		Object[] _jacc_parms = null;
		com.ibm.frameworks.industrial.eam.vo.BpelEventInputVO[] _EJS_result = null;
		try {
			if (container.doesJaccNeedsEJBArguments(this)) {
				_jacc_parms = (new Object[] { theData, odata, templateName });
			}
			BpelEjbRequesterBean beanRef = (BpelEjbRequesterBean) container
					.preInvoke(this, METHOD_BPELEJBREQUESTRESPONSE, _EJS_s, _jacc_parms);
			_EJS_result = beanRef.bpelEjbRequestResponse(theData, odata, templateName);
			return _EJS_result;
		} catch (com.ibm.exception.CommandException ex) {
			_EJS_s.setCheckedException(ex);
			throw ex;
		} catch (java.rmi.RemoteException ex) {
			_EJS_s.setUncheckedLocalException(ex);
		} catch (Throwable ex) {
			_EJS_s.setUncheckedLocalException(ex);
		} finally {
			try {
				container.postInvoke(this, METHOD_BPELEJBREQUESTRESPONSE, _EJS_s);
			} catch (java.rmi.RemoteException ex) {
				_EJS_s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(_EJS_s);
			}
		}

		return _EJS_result;

	}
}
