/*
 * Forwards each local call on the RSM facade interface to an RSMServiceFacadeBean instance
 * supplied by the container. Every method follows one fixed sequence. It borrows an
 * EJSDeployedSupport, optionally packs the arguments into an array, and calls preInvoke with that
 * method's index to get the bean. It then runs the bean method, records any exception on the
 * support object, calls postInvoke with the same index, and returns the support object. The
 * container field comes from EJSLocalWrapper, and per-call state lives only in the borrowed
 * support object.
 */
package com.ibm.frameworks.industrial.rsm;

import com.ibm.ejs.container.EJSDeployedSupport;

/**
 * Local stateless wrapper that routes each call to RSMServiceFacadeBean
 * through the container's preInvoke/postInvoke handling.
 */
public class EJSLocalStatelessRSMServiceFacade_e6f541f4 
       extends com.ibm.ejs.container.EJSLocalWrapper
       implements RSMServiceFacadeLocal
{


    /**
     * Index 0 identifies this method to the container in both preInvoke and postInvoke. The two
     * calls must use the same index, so reordering or adding methods means renumbering both calls
     * consistently.
     */
    public ListNodeElement getRSMTreeDefinition (java.lang.String userName) throws com.ibm.exception.CommandExtendException
    {
        // The support object is borrowed for this call only and must reach putEJSDeployedSupport
        // on every path, which the nested finally block below ensures.
        EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        java.lang.Object[] _jacc_parms = (java.lang.Object[])null;
        // Stays null unless the bean call returns normally, so any path that records an exception
        // instead of rethrowing it leaves null as the value returned at the end.
        ListNodeElement __result = null;
        try
        {
            // The argument array is built only when the container asks for it; otherwise preInvoke
            // receives null. Element order must match the bean method's parameter order, here just
            // the user name at position 0.
            if (container.doesJaccNeedsEJBArguments(this)){
                _jacc_parms = new java.lang.Object[1];
                _jacc_parms[0] = userName;
            }
            // preInvoke takes the wrapper, method index, support object and optional arguments,
            // and returns the bean instance to call. The cast relies on this wrapper being bound
            // to RSMServiceFacadeBean.
            RSMServiceFacadeBean beanRef = (RSMServiceFacadeBean)container.preInvoke(this,0,__s,_jacc_parms);
            __result = beanRef.getRSMTreeDefinition(userName);
        }
        catch (com.ibm.exception.CommandExtendException ex)
        {
            // The declared checked exception is recorded on the support object before being
            // rethrown unchanged, so postInvoke in the finally block sees it and the caller still
            // receives the original exception.
            __s.setCheckedException(ex);
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            // A RemoteException is recorded as an unchecked local exception. This method does not
            // rethrow it itself, so what the caller sees depends on postInvoke.
            __s.setUncheckedLocalException(ex);
        }
        catch (java.lang.Throwable ex)
        {
            // Any other failure, including runtime exceptions and errors from preInvoke or from
            // the bean, is recorded the same way and not rethrown here.
            __s.setUncheckedLocalException(ex);
        }
        finally
        {
            // postInvoke runs on every path: after success, after a rethrown checked exception, or
            // after a recorded failure. In each case it sees whatever was recorded on the support
            // object.
            try
            {
                container.postInvoke(this,0,__s);
            }
            catch (java.rmi.RemoteException ex)
            {
                // A RemoteException from postInvoke is recorded rather than propagated. Other
                // throwables from postInvoke are not caught here and leave the method.
                __s.setUncheckedLocalException(ex);
            }
            finally
            {
                // This inner finally returns the support object to the container even if
                // postInvoke throws something the catch above does not handle.
                container.putEJSDeployedSupport(__s);
            }
        }
        return __result;
    }

    /**
     * Same sequence as getRSMTreeDefinition, but with method index 1 and rsmid as the only packed
     * argument.
     */
    public ListNodeElement getSubTreeDefinition (java.lang.String rsmid) throws com.ibm.exception.CommandExtendException
    {
        EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        java.lang.Object[] _jacc_parms = (java.lang.Object[])null;
        ListNodeElement __result = null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this)){
                _jacc_parms = new java.lang.Object[1];
                _jacc_parms[0] = rsmid;
            }
            // Index 1 here must match the postInvoke call in this method's finally block.
            RSMServiceFacadeBean beanRef = (RSMServiceFacadeBean)container.preInvoke(this,1,__s,_jacc_parms);
            __result = beanRef.getSubTreeDefinition(rsmid);
        }
        catch (com.ibm.exception.CommandExtendException ex)
        {
            __s.setCheckedException(ex);
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            __s.setUncheckedLocalException(ex);
        }
        catch (java.lang.Throwable ex)
        {
            __s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this,1,__s);
            }
            catch (java.rmi.RemoteException ex)
            {
                __s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(__s);
            }
        }
        return __result;
    }

    /**
     * Index 2. The bean method returns nothing, so there is no result variable, and any effect of
     * the call lies in the bean.
     */
    public void findRSMTreeDefinition (java.lang.String userName) throws com.ibm.exception.CommandExtendException
    {
        EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        java.lang.Object[] _jacc_parms = (java.lang.Object[])null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this)){
                _jacc_parms = new java.lang.Object[1];
                _jacc_parms[0] = userName;
            }
            RSMServiceFacadeBean beanRef = (RSMServiceFacadeBean)container.preInvoke(this,2,__s,_jacc_parms);
            beanRef.findRSMTreeDefinition(userName);
        }
        catch (com.ibm.exception.CommandExtendException ex)
        {
            __s.setCheckedException(ex);
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            __s.setUncheckedLocalException(ex);
        }
        catch (java.lang.Throwable ex)
        {
            __s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this,2,__s);
            }
            catch (java.rmi.RemoteException ex)
            {
                __s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(__s);
            }
        }
    }

    /**
     * Index 3, with no parameters to pack.
     */
    public void flushRSMTreeDefinition () throws com.ibm.exception.CommandExtendException
    {
        EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        java.lang.Object[] _jacc_parms = (java.lang.Object[])null;
        try
        {
            // With no parameters, an empty array rather than null is passed when the container
            // needs arguments. Null is kept for the case where it does not.
            if (container.doesJaccNeedsEJBArguments(this))
                _jacc_parms = new java.lang.Object[0];
            RSMServiceFacadeBean beanRef = (RSMServiceFacadeBean)container.preInvoke(this,3,__s,_jacc_parms);
            beanRef.flushRSMTreeDefinition();
        }
        catch (com.ibm.exception.CommandExtendException ex)
        {
            __s.setCheckedException(ex);
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            __s.setUncheckedLocalException(ex);
        }
        catch (java.lang.Throwable ex)
        {
            __s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this,3,__s);
            }
            catch (java.rmi.RemoteException ex)
            {
                __s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(__s);
            }
        }
    }

    /**
     * Index 4. The two arguments are packed in parameter order, with rsmid at position 0 and msgid
     * at position 1.
     */
    public void getParentNodeDefinitions (java.lang.String rsmid, java.lang.String msgid) throws com.ibm.exception.CommandExtendException
    {
        EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        java.lang.Object[] _jacc_parms = (java.lang.Object[])null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this)){
                _jacc_parms = new java.lang.Object[2];
                _jacc_parms[0] = rsmid;
                _jacc_parms[1] = msgid;
            }
            RSMServiceFacadeBean beanRef = (RSMServiceFacadeBean)container.preInvoke(this,4,__s,_jacc_parms);
            beanRef.getParentNodeDefinitions(rsmid, msgid);
        }
        catch (com.ibm.exception.CommandExtendException ex)
        {
            __s.setCheckedException(ex);
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            __s.setUncheckedLocalException(ex);
        }
        catch (java.lang.Throwable ex)
        {
            __s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this,4,__s);
            }
            catch (java.rmi.RemoteException ex)
            {
                __s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(__s);
            }
        }
    }

    /**
     * Index 5, with the same two-argument packing as getParentNodeDefinitions: rsmid first, msgid
     * second.
     */
    public void getSubTreeNodeDefinitions (java.lang.String rsmid, java.lang.String msgid) throws com.ibm.exception.CommandExtendException
    {
        EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        java.lang.Object[] _jacc_parms = (java.lang.Object[])null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this)){
                _jacc_parms = new java.lang.Object[2];
                _jacc_parms[0] = rsmid;
                _jacc_parms[1] = msgid;
            }
            RSMServiceFacadeBean beanRef = (RSMServiceFacadeBean)container.preInvoke(this,5,__s,_jacc_parms);
            beanRef.getSubTreeNodeDefinitions(rsmid, msgid);
        }
        catch (com.ibm.exception.CommandExtendException ex)
        {
            __s.setCheckedException(ex);
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            __s.setUncheckedLocalException(ex);
        }
        catch (java.lang.Throwable ex)
        {
            __s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this,5,__s);
            }
            catch (java.rmi.RemoteException ex)
            {
                __s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(__s);
            }
        }
    }

    /**
     * Index 6, with the same two-argument packing. As with the other void methods, no value comes
     * back from the bean.
     */
    public void getUnknownNodeDefinition (java.lang.String rsmid, java.lang.String msgid) throws com.ibm.exception.CommandExtendException
    {
        EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        java.lang.Object[] _jacc_parms = (java.lang.Object[])null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this)){
                _jacc_parms = new java.lang.Object[2];
                _jacc_parms[0] = rsmid;
                _jacc_parms[1] = msgid;
            }
            RSMServiceFacadeBean beanRef = (RSMServiceFacadeBean)container.preInvoke(this,6,__s,_jacc_parms);
            beanRef.getUnknownNodeDefinition(rsmid, msgid);
        }
        catch (com.ibm.exception.CommandExtendException ex)
        {
            __s.setCheckedException(ex);
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            __s.setUncheckedLocalException(ex);
        }
        catch (java.lang.Throwable ex)
        {
            __s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this,6,__s);
            }
            catch (java.rmi.RemoteException ex)
            {
                __s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(__s);
            }
        }
    }

    /**
     * Index 7. This is the only method here whose declared checked exception is CommandException
     * rather than CommandExtendException, and its catch clause follows that declaration.
     */
    public void testModelChangeEvent (java.lang.String uri, java.lang.String parenturi, java.lang.String changeType) throws com.ibm.exception.CommandException
    {
        EJSDeployedSupport __s = container.getEJSDeployedSupport(this);
        java.lang.Object[] _jacc_parms = (java.lang.Object[])null;
        try
        {
            // Three arguments are packed in parameter order: uri at 0, parenturi at 1 and
            // changeType at 2. For example, a call with ("a", "b", "c") yields the array ["a",
            // "b", "c"].
            if (container.doesJaccNeedsEJBArguments(this)){
                _jacc_parms = new java.lang.Object[3];
                _jacc_parms[0] = uri;
                _jacc_parms[1] = parenturi;
                _jacc_parms[2] = changeType;
            }
            RSMServiceFacadeBean beanRef = (RSMServiceFacadeBean)container.preInvoke(this,7,__s,_jacc_parms);
            beanRef.testModelChangeEvent(uri, parenturi, changeType);
        }
        catch (com.ibm.exception.CommandException ex)
        {
            // The exception is recorded and then rethrown as in the other methods, so postInvoke
            // sees the checked outcome and the caller gets the original exception.
            __s.setCheckedException(ex);
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            __s.setUncheckedLocalException(ex);
        }
        catch (java.lang.Throwable ex)
        {
            __s.setUncheckedLocalException(ex);
        }
        finally
        {
            try
            {
                // Uses the same index 7 as the preInvoke call above, pairing the two container
                // calls for this method.
                container.postInvoke(this,7,__s);
            }
            catch (java.rmi.RemoteException ex)
            {
                __s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(__s);
            }
        }
    }
}
