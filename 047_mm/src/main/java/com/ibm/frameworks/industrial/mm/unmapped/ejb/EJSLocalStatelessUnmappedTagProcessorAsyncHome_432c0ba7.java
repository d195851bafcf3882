/*
 * Local home wrapper that brackets each home call with container preInvoke and postInvoke. It
 * passes the same method index to both (0 for create, 1 for remove) and uses a per-call
 * EJSDeployedSupport that is fetched first and handed back last.
 */
package com.ibm.frameworks.industrial.mm.unmapped.ejb;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.RemoveException;

public class EJSLocalStatelessUnmappedTagProcessorAsyncHome_432c0ba7 extends EJSLocalWrapper implements UnmappedTagProcessorAsyncLocalHome
{
    public UnmappedTagProcessorAsyncLocal create()
        throws CreateException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object beansCallParms[] = null;
        com.ibm.frameworks.industrial.mm.unmapped.ejb.UnmappedTagProcessorAsyncLocal _ejb_result = null;
        try
        {
            // The argument array is built only when doesJaccNeedsEJBArguments says it is needed;
            // otherwise null goes to preInvoke. Since create takes no arguments, the array is
            // empty.
            if(container.doesJaccNeedsEJBArguments(this))
                beansCallParms = new Object[0];
            EJSStatelessUnmappedTagProcessorAsyncHomeBean_432c0ba7 mc = (EJSStatelessUnmappedTagProcessorAsyncHomeBean_432c0ba7)container.preInvoke(this, 0, s, beansCallParms);
            _ejb_result = mc.create_Local();
        }
        catch(CreateException _ex)
        {
            // CreateException is the only declared checked exception here, so it is recorded in s
            // as checked and rethrown to the caller.
            s.setCheckedException(_ex);
            throw _ex;
        }
        catch(java.rmi.RemoteException _ex)
        {
            // RemoteException and any other throwable are only recorded in s as unchecked and are
            // not rethrown here. The result can therefore still be null when it is returned.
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
				// This nested finally hands s back even when postInvoke throws.
				container.putEJSDeployedSupport(s);
            }
        }
        return _ejb_result;
    }

    public void remove(Object key)
        throws RemoveException, EJBException
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        Object beansCallParms[] = null;
        try
        {
            if(container.doesJaccNeedsEJBArguments(this))
            {
                // One slot, holding the key, matches the single parameter of remove.
                beansCallParms = new Object[1];
				beansCallParms[0] = key;
            }
            EJSStatelessUnmappedTagProcessorAsyncHomeBean_432c0ba7 mc = (EJSStatelessUnmappedTagProcessorAsyncHomeBean_432c0ba7)container.preInvoke(this, 1, s, beansCallParms);
            mc.remove(key);
        }
        catch(RemoveException _ex)
        {
            // Only RemoveException is recorded as checked and rethrown. EJBException and the other
            // throwables below are recorded as unchecked and go no further from this method.
            s.setCheckedException(_ex);
            throw _ex;
        }
        catch(EJBException _ex)
        {
            s.setUncheckedLocalException(_ex);
        }
        catch(java.rmi.RemoteException _ex)
        {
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
                container.postInvoke(this, 1, s);
            }
            catch(java.rmi.RemoteException _ex)
            {
                s.setUncheckedLocalException(_ex);
            }
            finally
            {
				container.putEJSDeployedSupport(s);
            }
        }
    }
}
