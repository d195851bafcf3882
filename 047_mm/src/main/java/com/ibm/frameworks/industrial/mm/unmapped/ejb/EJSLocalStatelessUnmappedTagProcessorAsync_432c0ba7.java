/*
 * Local business wrapper that forwards processUnmappedTags to the bean object returned by
 * container preInvoke. It uses method index 0 for both preInvoke and postInvoke.
 */
package com.ibm.frameworks.industrial.mm.unmapped.ejb;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.rmi.RemoteException;

public class EJSLocalStatelessUnmappedTagProcessorAsync_432c0ba7 extends EJSLocalWrapper implements UnmappedTagProcessorAsyncLocal
{
    public String processUnmappedTags(String fileName, String rsmWebServiceHost, String opcdaServerAdapter)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object beansCallParms[] = null;
        String _ejb_result = null;
        try
        {
            // The three arguments are packed in parameter order, and only when the container asks
            // for them.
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
            // Any failure is only recorded in s. The method then returns the result, which stays
            // null if the bean call did not complete.
            s.setUncheckedLocalException(_ex);
        }
        catch(Throwable _ex)
        {
            s.setUncheckedLocalException(_ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 0, s);
            }
            catch(java.rmi.RemoteException _ex)
            {
                s.setUncheckedLocalException(_ex);
            }
            finally
            {
				// This runs even if postInvoke throws, so s is always handed back.
				container.putEJSDeployedSupport(s);
            }
        }
        return _ejb_result;
    }
}
