package com.ibm.frameworks.industrial.jms;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.RemoveException;

/**
 * EJSLocal Home Wrapper for Bean: EJSStatelessJmsSenderHome
 */
public class EJSLocalStatelessJmsSenderHome_f3141c99 extends EJSLocalWrapper implements JmsSenderLocalHome {
        /**
         * Create method for EJSLocalHome. Returns an EJBLocalObject that 
         * provides a local handle to the bean. <p>
         * Called by the client on the EJBLocalHome to return a local handle to the bean.
         * preInvoke and postInvoke are called on the container around the call on the bean.
         */
        public JmsSenderLocal create () throws CreateException {
                // Local Variables
                EJSDeployedSupport _EJS_s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);

        // Stays null unless the container asks for the call arguments; preInvoke then receives
        // null rather than an empty array.
        Object[] _jacc_parms = null;
                // Return variable
                JmsSenderLocal _EJS_result = null;
   
                // Call preInvoke to initialize interceptors and then the bean
                try {
                    // create takes no arguments, so a zero-length array is passed when argument
                    // values are required.
                    if(container.doesJaccNeedsEJBArguments(this))
                      _jacc_parms = new Object[0];
                    // Method index 0 must match the index passed to postInvoke below so the
                    // container pairs the two calls.
                    EJSStatelessJmsSenderHomeBean_f3141c99 _EJS_beanRef = (EJSStatelessJmsSenderHomeBean_f3141c99) container.preInvoke(this, 0, _EJS_s, _jacc_parms);
                        _EJS_result = (JmsSenderLocal) _EJS_beanRef.create_Local();
                } catch (javax.ejb.CreateException _ex) {
                        // CreateException is recorded as a checked exception and rethrown
                        // unchanged, so the caller sees it as declared.
                        _EJS_s.setCheckedException(_ex);
                        throw _ex;
                } catch (java.rmi.RemoteException _ex) {
                        // Not rethrown here; the exception is recorded on _EJS_s and left for
                        // postInvoke to act on, so create may end with a null result if postInvoke
                        // does not throw.
                        _EJS_s.setUncheckedLocalException(_ex);
                } catch (Throwable _ex) {
                        _EJS_s.setUncheckedLocalException(_ex);
                } finally {
                        try {
                                // Runs even when preInvoke itself failed, so postInvoke must cope
                                // with a call that never reached the bean.
                                container.postInvoke(this, 0, _EJS_s);
                        } catch (java.rmi.RemoteException _ex) {
                                _EJS_s.setUncheckedLocalException(_ex);
                        } finally {
                                // Returns the support object in an inner finally so it is handed
                                // back even if postInvoke throws something other than
                                // RemoteException.
                                container.putEJSDeployedSupport(_EJS_s);
                        }
                }
            // Return result
                return _EJS_result;
        }

        /**
         * Remove method for EJSLocalHome. It obtains the EJSDeployedSupport instance and invokes the
         * preInvoke method on the container to invoke any interceptors and then the bean's actual
         * remove(Object) method. postInvoke is then called to perform any post processing required.
         */
        public void remove (Object primaryKey) throws javax.ejb.RemoveException, javax.ejb.EJBException {

                // Local Variables
                EJSDeployedSupport _EJS_s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);

        Object[] _jacc_parms = null;
                // Call preInvoke to initialize interceptors and then the bean
                try {
                    if(container.doesJaccNeedsEJBArguments(this)) {
                      // One slot holding the primary key, in the same order as the method's
                      // parameters.
                      _jacc_parms = new Object[1];
                      _jacc_parms[0] = primaryKey;
                    }
                    // Method index 1 identifies remove and must match the postInvoke call below.
                    EJSStatelessJmsSenderHomeBean_f3141c99 _EJS_beanRef = (EJSStatelessJmsSenderHomeBean_f3141c99) container.preInvoke(this, 1, _EJS_s, _jacc_parms);
                        _EJS_beanRef.remove(primaryKey);
                } catch (javax.ejb.RemoveException _ex) {
                        _EJS_s.setCheckedException(_ex);
                        throw _ex;
                } catch (javax.ejb.EJBException _ex) {
                        // EJBException is recorded for postInvoke instead of being rethrown
                        // directly, like any other unchecked failure.
                        _EJS_s.setUncheckedLocalException(_ex);
                } catch (java.rmi.RemoteException _ex) {
                        _EJS_s.setUncheckedLocalException(_ex);
                } catch (Throwable _ex) {
                        _EJS_s.setUncheckedLocalException(_ex);
                } finally {
                        try {
                                container.postInvoke(this, 1, _EJS_s);
                        } catch (java.rmi.RemoteException _ex) {
                                _EJS_s.setUncheckedLocalException(_ex);
                        } finally {
                                container.putEJSDeployedSupport(_EJS_s);
                        }
                }
        }

}
