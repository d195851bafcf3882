/*
 * Gives local clients of the EventManager bean a home whose create and remove calls each run
 * inside the container's invocation protocol. Each method borrows an EJSDeployedSupport from the
 * container and calls preInvoke to get the home bean instance. It forwards the call to that bean,
 * then calls postInvoke and hands the support object back in nested finally blocks. A checked
 * exception declared by the interface is recorded on the support object and rethrown, while any
 * other Throwable is recorded as an unchecked local exception.
 */
package com.ibm.frameworks.industrial.eam;

import com.ibm.ejs.container.EJSDeployedSupport;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.RemoveException;

/**
 * Local home wrapper class for Enterprise Bean: EventManager
 */
public class EJSLocalStatelessEventManagerHome_cb4cd693
	extends com.ibm.ejs.container.EJSLocalWrapper
	implements EventManagerLocalHome {

	/**
	 * Home interface create method for enterprise bean.
	 */
	@Override
	public EventManagerLocal create()
		throws CreateException {

		EJSDeployedSupport _EJS_s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);
		Object[] _jacc_parms = (Object[])null;


		EventManagerLocal _EJS_result = null;

		try {
			// Arguments are packed for the authorization check only when the container asks for
			// them; create takes none, so the array is empty.
			if (container.doesJaccNeedsEJBArguments(this)){
				_jacc_parms = new Object[0];

			}

			// Method index 0 identifies create here, and the same index must be passed to
			// postInvoke below so both calls refer to the same method.
			EJSStatelessEventManagerHomeBean_cb4cd693 _EJS_beanRef =
				(EJSStatelessEventManagerHomeBean_cb4cd693) (Object)
				container.preInvoke(this, 0, _EJS_s
			        ,_jacc_parms	);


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
		// Reached only when an unchecked-exception handler returns normally, in which case
		// create_Local never completed and the result is still null.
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
			if (container.doesJaccNeedsEJBArguments(this)){
				_jacc_parms = new Object[1];
				_jacc_parms[0] = key;

			}

			EJSStatelessEventManagerHomeBean_cb4cd693 _EJS_beanRef =
				(EJSStatelessEventManagerHomeBean_cb4cd693) (Object)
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
