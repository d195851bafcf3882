package com.ibm.frameworks.industrial.wsdlparser;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;
import com.ibm.frameworks.industrial.wsdl.vo.WsdlData;

import java.util.ArrayList;

/**
 * Remote wrapper that routes each IIFWsdlHelper call through the container: get a deployed-support
 * object, preInvoke, call the bean, then postInvoke and return the support object to the cache.
 */
public class EJSRemoteStatelessIIFWsdlHelper_20c9859f extends EJSWrapper implements IIFWsdlHelper {

    public EJSRemoteStatelessIIFWsdlHelper_20c9859f() throws java.rmi.RemoteException {
    }

    // Remote interface methods
    public WsdlData getWsdlData(String wsdlURI)
            throws com.ibm.exception.CommandExtendException, java.rmi.RemoteException
    {
        // Get Container-Context object.
        // Using get function ensures lazy activation if needed.
        EJSDeployedSupport s =
                container.getEJSDeployedSupport(this);

        Object[] _jaccParms = (Object[]) null;

        // Now do method preinvoke processing.
        WsdlData _EJS_result = null;
        try {
            // Arguments are packed for JACC only when the container asks for them; otherwise null
            // is passed to preInvoke.
            if (container.doesJaccNeedsEJBArguments(this)) {
                _jaccParms = new Object[1];
                _jaccParms[0] = wsdlURI;
            }

            // The method index passed to preInvoke and postInvoke must match; here 0 is used for
            // both, and each method below keeps its own fixed index from 0 to 5.
            IIFWsdlHelperBean _EJS_bean = (IIFWsdlHelperBean) container.preInvoke(this,0, s, _jaccParms);
            _EJS_result = _EJS_bean.getWsdlData(wsdlURI);
        } catch (com.ibm.exception.CommandExtendException _EJS_ex) {
            //keep track of this so postinvoke can attempt rollback.
            s.setCheckedException(_EJS_ex);
            // Recording the checked exception before rethrowing lets postInvoke see it; the
            // finally block still runs postInvoke before the exception leaves.
            throw _EJS_ex; // retain request for log after postInvoke.
        } catch (java.rmi.RemoteException _EJS_ex) {
            s.setUncheckedException(_EJS_ex);
            // A RemoteException from the bean is recorded as unchecked and then not rethrown here;
            // the caller gets the null result unless postInvoke itself throws.
            return _EJS_result; // retain request for log after postInvoke.
        } catch (Throwable _EJS_ex) {
            // Any other throwable is recorded as unchecked and then wrapped, so callers only ever
            // see CommandExtendException or RemoteException.
            s.setUncheckedException(_EJS_ex);
            // convert to RemoteException, and set to be rethrown.
            throw new java.rmi.RemoteException("bean method raised unchecked exception", _EJS_ex);
        } finally {
            // The nested finally returns the support object to the cache even when postInvoke
            // throws, so the cache never loses an instance.
            try {
                container.postInvoke(this, 0, s);
            } finally {
                // return EJSDeployedSupport instance to the cache
                // now that it is done with it.
                container.putEJSDeployedSupport(s);
            }
        }

        // Reached only when the bean returned normally.
        return _EJS_result;

    }

    public WsdlData readWsdlFile(String wsdlURI)
            throws com.ibm.exception.CommandExtendException, java.rmi.RemoteException
    {
        // Get Container-Context object.
        // Using get function ensures lazy activation if needed.
        EJSDeployedSupport s =
                container.getEJSDeployedSupport(this);

        Object[] _jaccParms = (Object[]) null;

        // Now do method preinvoke processing.
        WsdlData _EJS_result = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                _jaccParms = new Object[1];
                _jaccParms[0] = wsdlURI;
            }

            IIFWsdlHelperBean _EJS_bean = (IIFWsdlHelperBean) container.preInvoke(this,1, s, _jaccParms);
            _EJS_result = _EJS_bean.readWsdlFile(wsdlURI);
        } catch (com.ibm.exception.CommandExtendException _EJS_ex) {
            //keep track of this so postinvoke can attempt rollback.
            s.setCheckedException(_EJS_ex);
            throw _EJS_ex; // retain request for log after postInvoke.
        } catch (java.rmi.RemoteException _EJS_ex) {
            s.setUncheckedException(_EJS_ex);
            return _EJS_result; // retain request for log after postInvoke.
        } catch (Throwable _EJS_ex) {
            s.setUncheckedException(_EJS_ex);
            // convert to RemoteException, and set to be rethrown.
            throw new java.rmi.RemoteException("bean method raised unchecked exception", _EJS_ex);
        } finally {
            try {
                container.postInvoke(this, 1, s);
            } finally {
                // return EJSDeployedSupport instance to the cache
                // now that it is done with it.
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;

    }

    public String addWebService(ArrayList iwebServiceUrls)
            throws java.rmi.RemoteException
    {
        // Get Container-Context object.
        // Using get function ensures lazy activation if needed.
        EJSDeployedSupport s =
                container.getEJSDeployedSupport(this);

        Object[] _jaccParms = (Object[]) null;

        // Now do method preinvoke processing.
        String _EJS_result = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                _jaccParms = new Object[1];
                _jaccParms[0] = iwebServiceUrls;
            }

            // addWebService and deleteWebService declare no CommandExtendException, so there is no
            // checked-exception branch and every failure is either swallowed or wrapped.
            IIFWsdlHelperBean _EJS_bean = (IIFWsdlHelperBean) container.preInvoke(this,2, s, _jaccParms);
            _EJS_result = _EJS_bean.addWebService(iwebServiceUrls);
        } catch (java.rmi.RemoteException _EJS_ex) {
            s.setUncheckedException(_EJS_ex);
            return _EJS_result; // retain request for log after postInvoke.
        } catch (Throwable _EJS_ex) {
            s.setUncheckedException(_EJS_ex);
            // convert to RemoteException, and set to be rethrown.
            throw new java.rmi.RemoteException("bean method raised unchecked exception", _EJS_ex);
        } finally {
            try {
                container.postInvoke(this, 2, s);
            } finally {
                // return EJSDeployedSupport instance to the cache
                // now that it is done with it.
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;

    }

    public String deleteWebService(ArrayList iwebServiceUrls)
            throws java.rmi.RemoteException
    {
        // Get Container-Context object.
        // Using get function ensures lazy activation if needed.
        EJSDeployedSupport s =
                container.getEJSDeployedSupport(this);

        Object[] _jaccParms = (Object[]) null;

        // Now do method preinvoke processing.
        String _EJS_result = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                _jaccParms = new Object[1];
                _jaccParms[0] = iwebServiceUrls;
            }

            IIFWsdlHelperBean _EJS_bean = (IIFWsdlHelperBean) container.preInvoke(this,3, s, _jaccParms);
            _EJS_result = _EJS_bean.deleteWebService(iwebServiceUrls);
        } catch (java.rmi.RemoteException _EJS_ex) {
            s.setUncheckedException(_EJS_ex);
            return _EJS_result; // retain request for log after postInvoke.
        } catch (Throwable _EJS_ex) {
            s.setUncheckedException(_EJS_ex);
            // convert to RemoteException, and set to be rethrown.
            throw new java.rmi.RemoteException("bean method raised unchecked exception", _EJS_ex);
        } finally {
            try {
                container.postInvoke(this, 3, s);
            } finally {
                // return EJSDeployedSupport instance to the cache
                // now that it is done with it.
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;

    }

    public ArrayList getWsdlDataList()
            throws com.ibm.exception.CommandExtendException, java.rmi.RemoteException
    {
        // Get Container-Context object.
        // Using get function ensures lazy activation if needed.
        EJSDeployedSupport s =
                container.getEJSDeployedSupport(this);

        Object[] _jaccParms = (Object[]) null;

        // Now do method preinvoke processing.
        ArrayList<WsdlData> _EJS_result = null;
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                // A zero-length array, rather than null, tells JACC that the method takes no
                // arguments.
                _jaccParms = new Object[0];
            }

            IIFWsdlHelperBean _EJS_bean = (IIFWsdlHelperBean) container.preInvoke(this,4, s, _jaccParms);
            _EJS_result = _EJS_bean.getWsdlDataList();
        } catch (com.ibm.exception.CommandExtendException _EJS_ex) {
            //keep track of this so postinvoke can attempt rollback.
            s.setCheckedException(_EJS_ex);
            throw _EJS_ex; // retain request for log after postInvoke.
        } catch (java.rmi.RemoteException _EJS_ex) {
            s.setUncheckedException(_EJS_ex);
            return _EJS_result; // retain request for log after postInvoke.
        } catch (Throwable _EJS_ex) {
            s.setUncheckedException(_EJS_ex);
            // convert to RemoteException, and set to be rethrown.
            throw new java.rmi.RemoteException("bean method raised unchecked exception", _EJS_ex);
        } finally {
            try {
                container.postInvoke(this, 4, s);
            } finally {
                // return EJSDeployedSupport instance to the cache
                // now that it is done with it.
                container.putEJSDeployedSupport(s);
            }
        }

        return _EJS_result;

    }

    public void flushWsdlCache()
            throws com.ibm.exception.CommandExtendException, java.rmi.RemoteException
    {
        // Get Container-Context object.
        // Using get function ensures lazy activation if needed.
        EJSDeployedSupport s =
                container.getEJSDeployedSupport(this);

        Object[] _jaccParms = (Object[]) null;

        // Now do method preinvoke processing.
        try {
            if (container.doesJaccNeedsEJBArguments(this)) {
                _jaccParms = new Object[0];
            }

            IIFWsdlHelperBean _EJS_bean = (IIFWsdlHelperBean) container.preInvoke(this,5, s, _jaccParms);
            _EJS_bean.flushWsdlCache();
        } catch (com.ibm.exception.CommandExtendException _EJS_ex) {
            //keep track of this so postinvoke can attempt rollback.
            s.setCheckedException(_EJS_ex);
            throw _EJS_ex; // retain request for log after postInvoke.
        } catch (java.rmi.RemoteException _EJS_ex) {
            s.setUncheckedException(_EJS_ex);
            // As in the other methods, a RemoteException from the bean ends the call quietly after
            // postInvoke.
            return; // retain request for log after postInvoke.
        } catch (Throwable _EJS_ex) {
            s.setUncheckedException(_EJS_ex);
            // convert to RemoteException, and set to be rethrown.
            throw new java.rmi.RemoteException("bean method raised unchecked exception", _EJS_ex);
        } finally {
            try {
                container.postInvoke(this, 5, s);
            } finally {
                // return EJSDeployedSupport instance to the cache
                // now that it is done with it.
                container.putEJSDeployedSupport(s);
            }
        }

    }

}
