package com.ibm.frameworks.industrial.wsdlparser;

import com.ibm.ejs.container.EJSDeployedSupport;

/**
 * Local wrapper for bean: IIFWsdlHelper
 */
public class EJSLocalStatelessIIFWsdlHelper_20c9859f
        extends com.ibm.ejs.container.EJSLocalWrapper
        implements com.ibm.frameworks.industrial.wsdlparser.IIFWsdlHelperLocal
{

    /**
     * Index 0 of this wrapper's six operations, numbered in declaration order from 0 to 5.
     * preInvoke and postInvoke for one method must share the same number.
     */
    public com.ibm.frameworks.industrial.wsdl.vo.WsdlData getWsdlData(java.lang.String wsdlURI)
            throws com.ibm.exception.CommandExtendException
    {

        EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport(this);
        Object[] _jacc_parms = (Object[]) null;

        com.ibm.frameworks.industrial.wsdlparser.IIFWsdlHelperBean beanRef = null;

        // Declare variables needed to return data from the operation.
        com.ibm.frameworks.industrial.wsdl.vo.WsdlData _EJS_result = null;

        // Begin operation "getWsdlData" setup logic.
        try
        {

            // When the container needs them, the call arguments go to the authorization check in
            // the same order as the method parameters.
            if (container.doesJaccNeedsEJBArguments(this))
            {
                _jacc_parms = new Object[] { wsdlURI };
            }

            // preInvoke hands back the bean instance that serves this call, and the cast relies on
            // the container supplying an IIFWsdlHelperBean.
            beanRef = (IIFWsdlHelperBean) container.preInvoke(this, 0, _EJS_s, _jacc_parms);

            _EJS_result = beanRef.getWsdlData(wsdlURI);

        } // end try block
        catch (com.ibm.exception.CommandExtendException _EJS_ex)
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
            // postInvoke runs whether or not the call succeeded, and a RemoteException from it is
            // recorded the same way as failures from the call itself.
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
                // The support object is returned to the pool in an inner finally, so it is
                // released even if postInvoke fails.
                container.putEJSDeployedSupport(_EJS_s);
            }

        } // end finally

        return _EJS_result;

    } // end operation

    /**
     * Method index 1; it follows the same pattern as getWsdlData but forwards to readWsdlFile.
     */
    public com.ibm.frameworks.industrial.wsdl.vo.WsdlData readWsdlFile(java.lang.String wsdlURI)
            throws com.ibm.exception.CommandExtendException
    {

        EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport(this);
        Object[] _jacc_parms = (Object[]) null;

        com.ibm.frameworks.industrial.wsdlparser.IIFWsdlHelperBean beanRef = null;

        // Declare variables needed to return data from the operation.
        com.ibm.frameworks.industrial.wsdl.vo.WsdlData _EJS_result = null;

        // Begin operation "readWsdlFile" setup logic.
        try
        {

            if (container.doesJaccNeedsEJBArguments(this))
            {
                _jacc_parms = new Object[] { wsdlURI };
            }

            beanRef = (IIFWsdlHelperBean) container.preInvoke(this, 1, _EJS_s, _jacc_parms);

            _EJS_result = beanRef.readWsdlFile(wsdlURI);

        } // end try block
        catch (com.ibm.exception.CommandExtendException _EJS_ex)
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

        return _EJS_result;

    } // end operation

    /**
     * Method index 2; it declares no checked exception, so every failure goes through
     * setUncheckedLocalException.
     */
    public java.lang.String addWebService(java.util.ArrayList iwebServiceUrls)
    {

        EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport(this);
        Object[] _jacc_parms = (Object[]) null;

        com.ibm.frameworks.industrial.wsdlparser.IIFWsdlHelperBean beanRef = null;

        // Declare variables needed to return data from the operation.
        java.lang.String _EJS_result = null;

        // Begin operation "addWebService" setup logic.
        try
        {

            if (container.doesJaccNeedsEJBArguments(this))
            {
                // The list is passed through as is, so both the authorization check and the bean
                // see the caller's own ArrayList.
                _jacc_parms = new Object[] { iwebServiceUrls };
            }

            beanRef = (IIFWsdlHelperBean) container.preInvoke(this, 2, _EJS_s, _jacc_parms);

            _EJS_result = beanRef.addWebService(iwebServiceUrls);

        } // end try block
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
                container.postInvoke(this, 2, _EJS_s);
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

        return _EJS_result;

    } // end operation

    /**
     * Method index 3; it handles failures like addWebService, and its result is null unless the
     * bean returns a value.
     */
    public java.lang.String deleteWebService(java.util.ArrayList iwebServiceUrls)
    {

        EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport(this);
        Object[] _jacc_parms = (Object[]) null;

        com.ibm.frameworks.industrial.wsdlparser.IIFWsdlHelperBean beanRef = null;

        // Declare variables needed to return data from the operation.
        java.lang.String _EJS_result = null;

        // Begin operation "deleteWebService" setup logic.
        try
        {

            if (container.doesJaccNeedsEJBArguments(this))
            {
                _jacc_parms = new Object[] { iwebServiceUrls };
            }

            beanRef = (IIFWsdlHelperBean) container.preInvoke(this, 3, _EJS_s, _jacc_parms);

            _EJS_result = beanRef.deleteWebService(iwebServiceUrls);

        } // end try block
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
                container.postInvoke(this, 3, _EJS_s);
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

        return _EJS_result;

    } // end operation

    /**
     * Method index 4; it takes no arguments, so the authorization check gets an empty array when
     * the container asks for one.
     */
    public java.util.ArrayList getWsdlDataList()
            throws com.ibm.exception.CommandExtendException
    {

        EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport(this);
        Object[] _jacc_parms = (Object[]) null;

        com.ibm.frameworks.industrial.wsdlparser.IIFWsdlHelperBean beanRef = null;

        // Declare variables needed to return data from the operation.
        java.util.ArrayList _EJS_result = null;

        // Begin operation "getWsdlDataList" setup logic.
        try
        {

            if (container.doesJaccNeedsEJBArguments(this))
            {
                _jacc_parms = new Object[] { };
            }

            beanRef = (IIFWsdlHelperBean) container.preInvoke(this, 4, _EJS_s, _jacc_parms);

            _EJS_result = beanRef.getWsdlDataList();

        } // end try block
        catch (com.ibm.exception.CommandExtendException _EJS_ex)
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
                container.postInvoke(this, 4, _EJS_s);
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

        return _EJS_result;

    } // end operation

    /**
     * Method index 5; it returns nothing, so a recorded system failure shows up only as whatever
     * the container throws.
     */
    public void flushWsdlCache()
            throws com.ibm.exception.CommandExtendException
    {

        EJSDeployedSupport _EJS_s = container.getEJSDeployedSupport(this);
        Object[] _jacc_parms = (Object[]) null;

        com.ibm.frameworks.industrial.wsdlparser.IIFWsdlHelperBean beanRef = null;

        // Begin operation "flushWsdlCache" setup logic.
        try
        {

            if (container.doesJaccNeedsEJBArguments(this))
            {
                _jacc_parms = new Object[] { };
            }

            beanRef = (IIFWsdlHelperBean) container.preInvoke(this, 5, _EJS_s, _jacc_parms);

            beanRef.flushWsdlCache();

        } // end try block
        catch (com.ibm.exception.CommandExtendException _EJS_ex)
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
                container.postInvoke(this, 5, _EJS_s);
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
