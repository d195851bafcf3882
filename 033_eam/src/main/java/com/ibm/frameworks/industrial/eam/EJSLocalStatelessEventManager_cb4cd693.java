/*
 * Routes local calls to the EventManager's submitAdminEvent and submitEvent to an EventManagerBean
 * instance handed out by the container. Both methods follow the same sequence: borrow an
 * EJSDeployedSupport, optionally pack the three arguments for the authorization check, call
 * preInvoke to obtain the bean, and delegate. Then, in nested finally blocks, they call postInvoke
 * and give the support object back. A CommandException is recorded as checked and rethrown to the
 * caller, while any other Throwable is recorded as an unchecked local exception instead.
 */
package com.ibm.frameworks.industrial.eam;

import com.ibm.ejs.container.EJSDeployedSupport;

/**
 * Local interface implementation class for Enterprise Bean: EventManager
 */
public class EJSLocalStatelessEventManager_cb4cd693
	extends com.ibm.ejs.container.EJSLocalWrapper
	implements EventManagerLocal {

	/**
	 * Local business interface method
	 */
	@Override
	public void submitAdminEvent(
		com.ibm.frameworks.industrial.message.vo.EAMMessageDefinitionVO eamVO,
		javax.jms.Message origBusMsg,
		java.lang.String qcfType)
		throws com.ibm.exception.CommandException {

		EJSDeployedSupport _EJS_s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);

		Object[] _jacc_parms = (Object[])null;

		try {
			if (container.doesJaccNeedsEJBArguments(this)){
				// The array holds the value object, the original JMS message, then qcfType, in the
				// same order as the method's parameters.
				_jacc_parms = new Object[3];
				_jacc_parms[0] = eamVO;
				_jacc_parms[1] = origBusMsg;
				_jacc_parms[2] = qcfType;

			}

			EventManagerBean beanRef =
				(EventManagerBean) (Object)
				container.preInvoke(this, 0, _EJS_s
			        ,_jacc_parms	);


			beanRef.submitAdminEvent(
				eamVO,
				origBusMsg,
				qcfType);
		} catch (com.ibm.exception.CommandException ex) {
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
	}

	/**
	 * Local business interface method
	 */
	@Override
	public void submitEvent(
		com.ibm.frameworks.industrial.message.vo.EAMMessageDefinitionVO eamVO,
		javax.jms.Message origBusMsg,
		java.lang.String qcfType)
		throws com.ibm.exception.CommandException {

		EJSDeployedSupport _EJS_s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);

		Object[] _jacc_parms = (Object[])null;

		try {
			if (container.doesJaccNeedsEJBArguments(this)){
				_jacc_parms = new Object[3];
				_jacc_parms[0] = eamVO;
				_jacc_parms[1] = origBusMsg;
				_jacc_parms[2] = qcfType;

			}

			// Index 1 selects submitEvent while submitAdminEvent uses 0; each method must pass the
			// same index to both preInvoke and postInvoke.
			EventManagerBean beanRef =
				(EventManagerBean) (Object)
				container.preInvoke(this, 1, _EJS_s
			        ,_jacc_parms	);


			beanRef.submitEvent(
				eamVO,
				origBusMsg,
				qcfType);
		} catch (com.ibm.exception.CommandException ex) {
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
				container.postInvoke(this, 1, _EJS_s);
			} catch (java.rmi.RemoteException ex) {
				_EJS_s.setUncheckedLocalException(ex);
			} finally {
				// Runs even when postInvoke throws, so the support object is returned to the
				// container on every path through the method.
				container.putEJSDeployedSupport(_EJS_s);
			}
		}
	}

}
