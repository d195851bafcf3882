/*
 * Local home for the logger facade that forwards create and remove to the stateless home bean
 * through the container's preInvoke/postInvoke sequence. Each call borrows an EJSDeployedSupport
 * and gives it back in a finally block. Exceptions declared by a method are recorded and rethrown;
 * other throwables are only recorded on the support object.
 */
package com.ibm.frameworks.industrial.properties.util;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import javax.ejb.CreateException;

public class EJSLocalStatelessLoggerFacadeHome_fde48eb2 extends EJSLocalWrapper implements LoggerFacadeLocalHome
{
    /**
     * Wrapper for EJSStatelessLoggerFacadeHomeBean_fde48eb2.create_Local
     */
    public LoggerFacadeLocal create()
                    throws CreateException
    {
        // Per-call invocation state. The inner finally returns it through putEJSDeployedSupport
        // even when postInvoke throws.
        EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport(this);
        Object[] _jacc_parms = (Object[]) null;

        LoggerFacadeLocal _EJS_result = null;
        try
        {
            // Arguments are built only when the container's authorization check needs them. create
            // takes none, so the array is empty.
            if (container.doesJaccNeedsEJBArguments(this))
            {
                _jacc_parms = new Object[0];
            }
            // Index 0 identifies create to the container, and preInvoke supplies the bean
            // instance.
            EJSStatelessLoggerFacadeHomeBean_fde48eb2 _EJS_beanRef = (EJSStatelessLoggerFacadeHomeBean_fde48eb2) container.preInvoke(this, 0, _EJS_s, _jacc_parms);
            _EJS_result = _EJS_beanRef.create_Local();
        }
        catch (javax.ejb.CreateException ex)
        {
            _EJS_s.setCheckedException(ex);
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            // Recorded rather than thrown here. If postInvoke then returns normally, the method
            // returns null.
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                // Runs after both success and failure, so the container always sees the end of the
                // call.
                container.postInvoke(this, 0, _EJS_s);
            }
            catch (java.rmi.RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(_EJS_s);
            }
        }

        return _EJS_result;
    }

    /**
     * Wrapper for EJSStatelessLoggerFacadeHomeBean_fde48eb2.remove
     */
    public void remove(Object primaryKey)
                    throws javax.ejb.RemoveException, javax.ejb.EJBException
    {
        EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport(this);
        Object[] _jacc_parms = (Object[]) null;

        try
        {
            // The primary key is passed as the single argument for the authorization check.
            if (container.doesJaccNeedsEJBArguments(this))
            {
                _jacc_parms = new Object[1];
                _jacc_parms[0] = primaryKey;
            }
            // Index 1 identifies remove, which matches the index later given to postInvoke.
            EJSStatelessLoggerFacadeHomeBean_fde48eb2 _EJS_beanRef = (EJSStatelessLoggerFacadeHomeBean_fde48eb2) container.preInvoke(this, 1, _EJS_s, _jacc_parms);
            _EJS_beanRef.remove(primaryKey);
        }
        catch (javax.ejb.RemoveException ex)
        {
            _EJS_s.setCheckedException(ex);
            throw ex;
        }
        catch (javax.ejb.EJBException ex)
        {
            // EJBException is recorded like any other unchecked failure instead of being rethrown
            // directly.
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (java.rmi.RemoteException ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            _EJS_s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 1, _EJS_s);
            }
            catch (java.rmi.RemoteException ex)
            {
                _EJS_s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(_EJS_s);
            }
        }
    }
}
