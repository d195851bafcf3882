/*
 * Gives local clients of the LoggerFacade bean a home whose create and remove calls are wrapped in
 * the container's preInvoke and postInvoke protocol, the same way as the EventManager home. Each
 * call borrows an EJSDeployedSupport, gets the home bean from preInvoke and delegates to it. It
 * then calls postInvoke and returns the support object from nested finally blocks.
 */
package com.ibm.frameworks.industrial.eam;

import com.ibm.ejs.container.EJSDeployedSupport;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.RemoveException;

/**
 * Local home wrapper class for Enterprise Bean: LoggerFacade
 */
public class EJSLocalStatelessLoggerFacadeHome_c1a82b9b
	extends com.ibm.ejs.container.EJSLocalWrapper
	implements LoggerFacadeLocalHome {

	/**
	 * Home interface create method for enterprise bean.
	 */
	@Override
	public LoggerFacadeLocal create()
		throws CreateException {

		EJSDeployedSupport _EJS_s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);
		Object[] _jacc_parms = (Object[])null;


		LoggerFacadeLocal _EJS_result = null;

		try {
			if (container.doesJaccNeedsEJBArguments(this)){
				_jacc_parms = new Object[0];

			}

			EJSStatelessLoggerFacadeHomeBean_c1a82b9b _EJS_beanRef =
				(EJSStatelessLoggerFacadeHomeBean_c1a82b9b) (Object)
				container.preInvoke(this, 0, _EJS_s
			        ,_jacc_parms	);


			// Returning inside the try still runs the finally block, so postInvoke and the
			// hand-back of the support object happen before the caller sees the result.
			_EJS_result = _EJS_beanRef.create_Local();
			return _EJS_result;
		} catch (CreateException ex) {
			_EJS_s.setCheckedException(ex);
			throw ex;
		}
		catch (java.rmi.RemoteException ex) {
			_EJS_s.setUncheckedLocalException(ex);
		}
		catch (Throwable ex) {
			_EJS_s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 0, _EJS_s);
			} catch (java.rmi.RemoteException ex) {
				_EJS_s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(_EJS_s);
			}
		}
		return _EJS_result;
    }

	/**
	 * Home interface remove method for enterprise bean.
	 */
	public void remove(Object key)
			throws RemoveException, EJBException {

		EJSDeployedSupport _EJS_s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);

		Object[] _jacc_parms = (Object[])null;

		try {
			// The key is the only argument, so it fills a one-element array for the authorization
			// check when the container asks for arguments.
			if (container.doesJaccNeedsEJBArguments(this)){
				_jacc_parms = new Object[1];
				_jacc_parms[0] = key;

			}

			EJSStatelessLoggerFacadeHomeBean_c1a82b9b _EJS_beanRef =
				(EJSStatelessLoggerFacadeHomeBean_c1a82b9b) (Object)
				container.preInvoke(this, 1, _EJS_s
			        ,_jacc_parms	);


			_EJS_beanRef.remove(key);
		} catch (RemoveException ex) {
			_EJS_s.setCheckedException(ex);
			throw ex;
		}
		catch (EJBException ex) {
			_EJS_s.setUncheckedLocalException(ex);
		}
		catch (java.rmi.RemoteException ex) {
			_EJS_s.setUncheckedLocalException(ex);
		}
		catch (Throwable ex) {
			_EJS_s.setUncheckedLocalException(ex);
		}
		finally {
			try {
				container.postInvoke(this, 1, _EJS_s);
			} catch (java.rmi.RemoteException ex) {
				_EJS_s.setUncheckedLocalException(ex);
			} finally {
				container.putEJSDeployedSupport(_EJS_s);
			}
		}
	}

}
