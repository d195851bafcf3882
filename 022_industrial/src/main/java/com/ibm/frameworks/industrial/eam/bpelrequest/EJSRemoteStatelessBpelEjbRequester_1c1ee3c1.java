/*
 * Forwards a remote BPEL request-response call to BpelEjbRequesterBean through the container,
 * which supplies the bean from preInvoke and ends the call with postInvoke, both at method index
 * 0. An EJSDeployedSupport is taken from the container first, records any exception raised during
 * the call, and is handed back last. CommandException passes through unchanged, while any other
 * throwable apart from RemoteException is recorded and rethrown wrapped in a RemoteException.
 */
package com.ibm.frameworks.industrial.eam.bpelrequest;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;
import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.eam.vo.BpelEventInputVO;

import java.rmi.RemoteException;

public class EJSRemoteStatelessBpelEjbRequester_1c1ee3c1 extends EJSWrapper implements BpelEjbRequester
{
    public EJSRemoteStatelessBpelEjbRequester_1c1ee3c1()
        throws RemoteException
    {
    }

    public BpelEventInputVO[] bpelEjbRequestResponse(BpelEventInputVO theData[], BpelEventInputVO odata[], String templateName)
        throws CommandException, RemoteException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object args[] = (Object[])null;
        BpelEventInputVO result[] = (BpelEventInputVO[])null;
        try
        {
            // Arguments are copied into an array only when the container reports that JACC needs
            // them; otherwise preInvoke receives null.
            if(container.doesJaccNeedsEJBArguments(this))
            {
                args = new Object[3];
                args[0] = theData;
                args[1] = odata;
                args[2] = templateName;
            }
            BpelEjbRequesterBean beanRef = 
                (BpelEjbRequesterBean)container.preInvoke(this, 0, s, args);
            result = beanRef.bpelEjbRequestResponse(theData, odata, templateName);
        }
        catch(CommandException ex)
        {
            // Unlike the other catches, this one marks the exception as checked, then rethrows it
            // as is.
            s.setCheckedException(ex);
            throw ex;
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
                // The nested finally returns the support object to the container even if
                // postInvoke throws.
                container.putEJSDeployedSupport(s);
            }
        }
        return result;
    }
}
