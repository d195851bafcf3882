package com.ibm.frameworks.industrial.dao.modellog;

/**
 * Local home wrapper around the stateless bean. Each home method brackets the bean call with
 * container preInvoke and postInvoke, passing the same method index to both: 0 for create and 1
 * for remove.
 */
@SuppressWarnings("serial")
public class EJSLocalStatelessModelChangeEventLogHome_61131800
    extends com.ibm.ejs.container.EJSLocalWrapper
    implements com.ibm.frameworks.industrial.dao.modellog.ModelChangeEventLogLocalHome
{
    // ----------------------------------------------------------------------
    // Implementation of create method(s) from the home interface.
    // ----------------------------------------------------------------------
    public com.ibm.frameworks.industrial.dao.modellog.ModelChangeEventLogLocal create()
          throws javax.ejb.CreateException
    {
        // Obtain a container context from the EJS runtime extensions.
        com.ibm.ejs.container.EJSDeployedSupport _EJS_s = 
                     (com.ibm.ejs.container.EJSDeployedSupport) container.getEJSDeployedSupport(this);

        // Create the array of method parameters.
        @SuppressWarnings("unused")
		Object[] _jacc_parms = (Object[])null;

        // Declare the variable for the return value 
        com.ibm.frameworks.industrial.dao.modellog.ModelChangeEventLogLocal _EJS_result = null;

        try {
            try {

                // If security is enabled we must supply a value for the method parameter.
                if (container.doesJaccNeedsEJBArguments(this)) {
                    // When the container wants EJB arguments for its authorization check, create
                    // passes an empty array because it takes no parameters.
                    _jacc_parms = new Object[0];
                }

                // Call preinvoke.
                EJSStatelessModelChangeEventLogHomeBean_61131800 _EJS_beanRef = 
                (EJSStatelessModelChangeEventLogHomeBean_61131800) container.preInvoke(this, 0, _EJS_s, _jacc_parms); 

                // Invoke the bean method. 
                _EJS_result = _EJS_beanRef.create_Local();
            } catch (javax.ejb.CreateException ex) {
                // Checked exceptions are recorded on the context and then rethrown unchanged to
                // the caller.
                _EJS_s.setCheckedException(ex);
                throw ex;
            } catch (java.rmi.RemoteException ex) {
                // Remote and other unchecked failures are recorded on the context rather than
                // thrown from here.
                _EJS_s.setUncheckedLocalException(ex);
            } catch (Throwable ex) {
                _EJS_s.setUncheckedLocalException(ex);
            }
        } finally {
            // postInvoke runs in a finally block, so it follows every preInvoke attempt, including
            // failed ones. The inner finally still returns the context to the container if
            // postInvoke throws.
            try {
                // Call postinvoke (always as long as preinvoke completed). 
                container.postInvoke(this, 0, _EJS_s);
            } catch (java.rmi.RemoteException ex) {
                _EJS_s.setUncheckedLocalException(ex);
            } finally {
                // Return the context back into the BeanO 
                container.putEJSDeployedSupport(_EJS_s);
            }
        }

        // Still null if the bean call did not complete.
        return _EJS_result;
    }

    // ----------------------------------------------------------------------
    // Implementation of remove method(s) from the home interface. 
    // ----------------------------------------------------------------------
    public void remove(java.lang.Object primaryKey)
          throws javax.ejb.RemoveException,
                 javax.ejb.EJBException
    {
        // Obtain a container context from the EJS runtime extensions.
        com.ibm.ejs.container.EJSDeployedSupport _EJS_s = 
                     (com.ibm.ejs.container.EJSDeployedSupport) container.getEJSDeployedSupport(this);

        // Create the array of method parameters.
        @SuppressWarnings("unused")
		Object[] _jacc_parms = (Object[])null;

        try {
            try {

                // If security is enabled we must supply a value for the method parameter.
                if (container.doesJaccNeedsEJBArguments(this)) {
                    // The primary key, remove's only parameter, is passed for the authorization
                    // check.
                    _jacc_parms = new Object[1];
                    _jacc_parms[0] = primaryKey;
                }

                // Call preinvoke.
                EJSStatelessModelChangeEventLogHomeBean_61131800 _EJS_beanRef = 
                (EJSStatelessModelChangeEventLogHomeBean_61131800) container.preInvoke(this, 1, _EJS_s, _jacc_parms); 

                // Invoke the bean method. 
                _EJS_beanRef.remove(primaryKey);
            } catch (javax.ejb.RemoveException ex) {
                // Recorded on the context, then rethrown unchanged.
                _EJS_s.setCheckedException(ex);
                throw ex;
            } catch (javax.ejb.EJBException ex) {
                _EJS_s.setUncheckedLocalException(ex);
            } catch (java.rmi.RemoteException ex) {
                _EJS_s.setUncheckedLocalException(ex);
            } catch (Throwable ex) {
                _EJS_s.setUncheckedLocalException(ex);
            }
        } finally {
            try {
                // Call postinvoke (always as long as preinvoke completed). 
                container.postInvoke(this, 1, _EJS_s);
            } catch (java.rmi.RemoteException ex) {
                _EJS_s.setUncheckedLocalException(ex);
            } finally {
                // Return the context back into the BeanO 
                container.putEJSDeployedSupport(_EJS_s);
            }
        }

    }
}
