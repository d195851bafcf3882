/*
 * Passes a remote p2pMapRequestResponse call, including a wait time, to BpelRequesterBean through
 * the container, which supplies the bean from preInvoke and ends the call with postInvoke, both at
 * method index 0. An EJSDeployedSupport is taken first, notes any exception, and is put back after
 * postInvoke even if postInvoke fails. Any other unexpected throwable becomes a RemoteException.
 */
package com.ibm.frameworks.industrial.eam.bpelrequest;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

public class EJSRemoteStatelessBpelRequester_8c1fde53 extends EJSWrapper implements BpelRequester
{
    public EJSRemoteStatelessBpelRequester_8c1fde53()
        throws RemoteException
    {
    }

    public String p2pMapRequestResponse(String data, String theProperties, String odata, String seperator, long timeToWait)
        throws RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        String result = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                args = new Object[5];
                args[0] = data;
                args[1] = theProperties;
                args[2] = odata;
                args[3] = seperator;
                // The primitive long is boxed so that it can sit in the Object array; for example,
                // 5000 becomes a Long holding 5000.
                args[4] = new Long(timeToWait);
            }
            BpelRequesterBean beanRef = 
                (BpelRequesterBean)container.preInvoke(this, 0, s, args);
            result = beanRef.p2pMapRequestResponse(data, theProperties, odata, seperator, timeToWait);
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
