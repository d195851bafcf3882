package com.ibm.frameworks.industrial.jms;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.RemoveException;

/**
 * EJSLocal Home Wrapper for Bean: EJSStatelessJmsServiceHome
 */
public class EJSLocalStatelessJmsServiceHome_f41d4162 extends EJSLocalWrapper implements JmsServiceLocalHome {
   /**
    * Create method for EJSLocalHome. Returns an EJBLocalObject that provides
    * a local handle to the bean.
    * <p>
    * Called by the client on the EJBLocalHome to return a local handle to
    * the bean. preInvoke and postInvoke are called on the container around
    * the call on the bean.
    */
   public JmsServiceLocal create() throws CreateException {
      // Local Variables
      EJSDeployedSupport _EJS_s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);

      // Stays null unless the container needs the call arguments; preInvoke then gets null, not an
      // empty array.
      Object[] _jacc_parms = null;
      // Return variable
      JmsServiceLocal _EJS_result = null;

      // Call preInvoke to initialize interceptors and then the bean
      try {
         // create has no parameters, so the argument array is zero-length.
         if (container.doesJaccNeedsEJBArguments(this))
            _jacc_parms = new Object[0];
         // Index 0 here and in postInvoke must agree for the container to pair the calls.
         EJSStatelessJmsServiceHomeBean_f41d4162 _EJS_beanRef = (EJSStatelessJmsServiceHomeBean_f41d4162) container
            .preInvoke(this, 0, _EJS_s, _jacc_parms);
         _EJS_result = (JmsServiceLocal) _EJS_beanRef.create_Local();
      } catch (javax.ejb.CreateException _ex) {
         // Only CreateException is rethrown directly; every other failure is recorded on _EJS_s
         // for postInvoke.
         _EJS_s.setCheckedException(_ex);
         throw _ex;
      } catch (java.rmi.RemoteException _ex) {
         _EJS_s.setUncheckedLocalException(_ex);
      } catch (Throwable _ex) {
         _EJS_s.setUncheckedLocalException(_ex);
      } finally {
         try {
            // Always runs, even after a failed preInvoke, followed by returning the support
            // object.
            container.postInvoke(this, 0, _EJS_s);
         } catch (java.rmi.RemoteException _ex) {
            _EJS_s.setUncheckedLocalException(_ex);
         } finally {
            // Inner finally so the support object goes back to the container even if postInvoke
            // throws an unchecked exception.
            container.putEJSDeployedSupport(_EJS_s);
         }
      }
      // Return result
      return _EJS_result;
   }

   /**
    * Remove method for EJSLocalHome. It obtains the EJSDeployedSupport
    * instance and invokes the preInvoke method on the container to invoke any
    * interceptors and then the bean's actual remove(Object) method. postInvoke
    * is then called to perform any post processing required.
    */
   public void remove(Object primaryKey) throws javax.ejb.RemoveException, javax.ejb.EJBException {

      // Local Variables
      EJSDeployedSupport _EJS_s = (EJSDeployedSupport) container.getEJSDeployedSupport(this);

      Object[] _jacc_parms = null;
      // Call preInvoke to initialize interceptors and then the bean
      try {
         if (container.doesJaccNeedsEJBArguments(this)) {
            // Holds the primary key as the single argument of remove.
            _jacc_parms = new Object[1];
            _jacc_parms[0] = primaryKey;
         }
         // Index 1 identifies remove and must match the postInvoke call.
         EJSStatelessJmsServiceHomeBean_f41d4162 _EJS_beanRef = (EJSStatelessJmsServiceHomeBean_f41d4162) container.preInvoke(
            this, 1, _EJS_s, _jacc_parms);
         _EJS_beanRef.remove(primaryKey);
      } catch (javax.ejb.RemoveException _ex) {
         // RemoveException is recorded as checked and rethrown; other exceptions are only
         // recorded.
         _EJS_s.setCheckedException(_ex);
         throw _ex;
      } catch (javax.ejb.EJBException _ex) {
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
