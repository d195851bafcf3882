/*
 * Remote business wrapper for processUnmappedTags. It follows the same preInvoke, bean call,
 * postInvoke order as the local wrapper but reports failures as RemoteException.
 */
package com.ibm.frameworks.industrial.mm.unmapped.ejb;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

public class EJSRemoteStatelessUnmappedTagProcessorAsync_432c0ba7 extends EJSWrapper implements UnmappedTagProcessorAsync
{
    public EJSRemoteStatelessUnmappedTagProcessorAsync_432c0ba7()
        throws RemoteException
    {
    }

    public String processUnmappedTags(String fileName, String rsmWebServiceHost, String opcdaServerAdapter)
        throws RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object beansCallParms[] = null;
        String _ejb_result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                beansCallParms = new Object[3];
				beansCallParms[0] = fileName;
				beansCallParms[1] = rsmWebServiceHost;
				beansCallParms[2] = opcdaServerAdapter;
            }
            UnmappedTagProcessorAsyncBean mc = (UnmappedTagProcessorAsyncBean)container.preInvoke(this, 0, s, beansCallParms);

            _ejb_result = mc.processUnmappedTags(fileName, rsmWebServiceHost, opcdaServerAdapter);

        }
        catch(java.rmi.RemoteException _ex)
        {
            // A RemoteException from the call is recorded but not rethrown here, so null may be
            // returned.
            s.setUncheckedException(_ex);
        }
        catch(Throwable _ex)
        {
            // Other throwables are recorded and then wrapped in a new RemoteException. The earlier
            // catch keeps a RemoteException from being wrapped a second time.
            s.setUncheckedException(_ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", _ex);
        }
        finally
        {
            // postInvoke has no catch here, so a RemoteException it throws reaches the caller once
            // s has been handed back.
            try
            {
                container.postInvoke(this, 0, s);
            }
            finally
            {
				container.putEJSDeployedSupport(s);
            }
        }
        return _ejb_result;
    }
}
