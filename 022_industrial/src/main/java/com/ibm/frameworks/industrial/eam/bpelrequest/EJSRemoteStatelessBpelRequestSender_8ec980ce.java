/*
 * Relays a remote sendObjectData call to BpelRequestSenderBean through the container, which
 * supplies the bean instance from preInvoke and closes the call with postInvoke, both at method
 * index 0. The EJSDeployedSupport fetched at the start carries the exception state for the call
 * and is returned to the container in an inner finally. Any throwable other than RemoteException
 * is recorded and rethrown wrapped in a RemoteException.
 */
package com.ibm.frameworks.industrial.eam.bpelrequest;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

public class EJSRemoteStatelessBpelRequestSender_8ec980ce extends EJSWrapper implements BpelRequestSender
{
    public EJSRemoteStatelessBpelRequestSender_8ec980ce()
        throws RemoteException
    {
    }

    public String sendObjectData(String theData, String theProperties, String seperator)
        throws RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        String result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                args = new Object[3];
                args[0] = theData;
                args[1] = theProperties;
                args[2] = seperator;
            }
            // The method index 0 given here must match the one passed to postInvoke below.
            BpelRequestSenderBean beanRef = 
                (BpelRequestSenderBean)container.preInvoke(this, 0, s, args);
            result = beanRef.sendObjectData(theData, theProperties, seperator);
        }
        catch(RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch(Throwable ex)
        {
            s.setUncheckedException(ex);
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
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }
}
