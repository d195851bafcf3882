package com.ibm.frameworks.industrial.wsdlparser;

import com.ibm.ejs.container.EJSDeployedSupport;

/**
 * Home wrapper for bean: IIFWsdlHelper
 */
public class EJSLocalStatelessIIFWsdlHelperHome_20c9859f
        extends com.ibm.ejs.container.EJSLocalWrapper
        implements com.ibm.frameworks.industrial.wsdlparser.IIFWsdlHelperLocalHome
{

    /**
     * Each operation passes its own method index to preInvoke and postInvoke, here 0 for create;
     * the two calls must use the same index.
     */
    public IIFWsdlHelperLocal create()
            throws javax.ejb.CreateException
    {

        EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport(this);
        Object[] _jacc_parms = (Object[]) null;

        EJSStatelessIIFWsdlHelperHomeBean_20c9859f _EJS_beanRef = null;
        com.ibm.frameworks.industrial.wsdlparser.IIFWsdlHelperLocal _EJS_result = null;

        // Begin operation "create" setup logic.
        try
        {

            // Arguments are only packed for the authorization check when the container asks for
            // them; otherwise null is passed.
            if (container.doesJaccNeedsEJBArguments(this))
            {
                _jacc_parms = new Object[] { };
            }

            _EJS_beanRef = (EJSStatelessIIFWsdlHelperHomeBean_20c9859f) container.preInvoke(this, 0, _EJS_s, _jacc_parms);

            // On a RemoteException or any other Throwable the failure is only recorded on _EJS_s,
            // so the result can still be null when this method returns.
            _EJS_result = _EJS_beanRef.create_Local();

        } // end try block
        catch (javax.ejb.CreateException _EJS_ex)
        { // checked exception - record it and pass it on to the caller
            _EJS_s.setCheckedException(_EJS_ex);
            throw _EJS_ex;
        }
        catch (java.rmi.RemoteException _EJS_ex)
        { // system exception - pass on to container
            _EJS_s.setUncheckedLocalException(_EJS_ex);
        }
        catch (Throwable _EJS_ex)
        { // system exception - pass on to container
            _EJS_s.setUncheckedLocalException(_EJS_ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 0, _EJS_s);
            }
            catch (java.rmi.RemoteException _EJS_ex)
            {
                _EJS_s.setUncheckedLocalException(_EJS_ex);
            }
            finally
            { // return EJSDeployedSupport to pool
                // The support object goes back to the pool even when postInvoke throws, so it must
                // not be used after this line.
                container.putEJSDeployedSupport(_EJS_s);
            }

        } // end finally

        return _EJS_result;

    } // end operation

    /**
     * Method index 1; only RemoveException is rethrown directly, and EJBException is handed to the
     * container like other system failures.
     */
    public void remove(Object primaryKey)
            throws javax.ejb.RemoveException, javax.ejb.EJBException
    {

        EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport(this);
        Object[] _jacc_parms = (Object[]) null;

        EJSStatelessIIFWsdlHelperHomeBean_20c9859f _EJS_beanRef = null;

        // Begin operation "remove" setup logic.
        try
        {

            if (container.doesJaccNeedsEJBArguments(this))
            {
                _jacc_parms = new Object[] { primaryKey };
            }

            _EJS_beanRef = (EJSStatelessIIFWsdlHelperHomeBean_20c9859f) container.preInvoke(this, 1, _EJS_s, _jacc_parms);

            _EJS_beanRef.remove(primaryKey);

        } // end try block
        catch (javax.ejb.RemoveException _EJS_ex)
        { // checked exception - record it and pass it on to the caller
            _EJS_s.setCheckedException(_EJS_ex);
            throw _EJS_ex;
        }
        catch (javax.ejb.EJBException _EJS_ex)
        { // system exception - pass on to container
            _EJS_s.setUncheckedLocalException(_EJS_ex);
        }
        catch (java.rmi.RemoteException _EJS_ex)
        { // system exception - pass on to container
            _EJS_s.setUncheckedLocalException(_EJS_ex);
        }
        catch (Throwable _EJS_ex)
        { // system exception - pass on to container
            _EJS_s.setUncheckedLocalException(_EJS_ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 1, _EJS_s);
            }
            catch (java.rmi.RemoteException _EJS_ex)
            {
                _EJS_s.setUncheckedLocalException(_EJS_ex);
            }
            finally
            { // return EJSDeployedSupport to pool
                container.putEJSDeployedSupport(_EJS_s);
            }

        } // end finally

    } // end operation

}
