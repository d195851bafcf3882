/*
 * Remote wrapper that sends each callManagementService request through the container to the async
 * bean. The call follows a fixed order: get the support object, call preInvoke with index 0,
 * delegate, record any failure, call postInvoke, then return the support object.
 */
package com.ibm.frameworks.industrial.mm.mas;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

public class EJSRemoteStatelessUpdateModelAwareServerAdapterAsy_1dfa862b extends EJSWrapper implements UpdateModelAwareServerAdapterAsync
{
    public EJSRemoteStatelessUpdateModelAwareServerAdapterAsy_1dfa862b() throws RemoteException
    {
        super();
    }

    public java.lang.String callManagementService(java.lang.String operation, int adapterID) throws java.rmi.RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object[] __jacc_parms = null;
        String result = null;
        try
        {    
            if (container.doesJaccNeedsEJBArguments(this))           
            {
                __jacc_parms = new java.lang.Object[2];
                __jacc_parms[0] = operation;
                // The int is boxed so that both arguments fit in the Object array; for example,
                // adapterID 5 is stored as Integer 5.
                __jacc_parms[1] = new java.lang.Integer(adapterID);
            }
            UpdateModelAwareServerAdapterAsyncBean beanRef = (UpdateModelAwareServerAdapterAsyncBean) container.preInvoke(this, 0, s, __jacc_parms);
            result = beanRef.callManagementService(operation, adapterID); 
        } 
        catch (java.rmi.RemoteException ex) 
        {
            s.setUncheckedException(ex);
        } 
        catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            // A failure other than RemoteException is wrapped with the original as its cause, so
            // the remote caller gets the declared exception type.
            throw new RemoteException("bean method raised unchecked exception", ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 0, s);
            }
            finally
            {
                // Runs even when postInvoke throws, so the support object is always returned.
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    } 
}
