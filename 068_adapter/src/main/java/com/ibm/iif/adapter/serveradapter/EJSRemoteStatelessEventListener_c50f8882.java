/*
 * Wraps the event listener bean for remote callers: each of the eight EventListener callbacks is
 * forwarded to an EventListenerBean instance supplied by the container inherited from EJSWrapper.
 * Every method follows the same order. It borrows an EJSDeployedSupport, fills the JACC argument
 * array only when the container asks for it, and calls preInvoke with the method's fixed index to
 * get the bean. It then delegates the call, records any exception on the support object, runs
 * postInvoke with the same index and hands the support object back. The class declares no fields
 * of its own; all per-call state lives in the borrowed support object ___s.
 */
package com.ibm.iif.adapter.serveradapter;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

public class EJSRemoteStatelessEventListener_c50f8882 extends EJSWrapper implements EventListener
{
    /**
     * Adds nothing to the EJSWrapper constructor; the inherited container field that every method
     * below dereferences is not assigned anywhere in this class.
     */
    public EJSRemoteStatelessEventListener_c50f8882()
      throws java.rmi.RemoteException
    {
        super();
    }

    /**
     * Runs under index 0, and the same number is passed to both preInvoke and postInvoke so the
     * container sees the start and end of one call of one method; the other seven callbacks repeat
     * this exact sequence with their own index.
     */
    public void onClientDeregistered(com.sisco.uib.serverproxy.serverproxyfactory.ServerProxy serverProxy, com.sisco.uib.serverproxy.serverproxyfactory.ClientInfo clientInfo)
      throws java.rmi.RemoteException
    {
        // Borrowed before the try block so every exit path reaches the finally that returns it; if
        // this call itself throws, nothing has been borrowed and no cleanup runs.
        EJSDeployedSupport ___s = container.getEJSDeployedSupport(this);
        // Stays null unless the container reports that its JACC check needs the call's arguments,
        // so the array is only built when it will be read.
        Object[] jaccParms = (Object[]) null;
        try
        {
            // When true, the arguments are copied in parameter order, giving {serverProxy,
            // clientInfo} for this method.
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[2];
                jaccParms[0] = serverProxy;
                jaccParms[1] = clientInfo;
            }
            // preInvoke runs before the bean is touched and returns the instance to call; if it
            // throws, the Throwable branch wraps the error and the finally block still runs
            // postInvoke and releases ___s.
            com.ibm.iif.adapter.serveradapter.EventListenerBean ___EJB = (EventListenerBean) container.preInvoke(this, 0, ___s, jaccParms);
            ___EJB.onClientDeregistered(serverProxy, clientInfo);
        } catch (java.rmi.RemoteException ___ex)
        {
            // A RemoteException is recorded on ___s and not rethrown here, so the method returns
            // normally unless setUncheckedException or postInvoke throws.
            ___s.setUncheckedException(___ex);
        } catch (Throwable ___ex)
        {
            // Any other Throwable, such as a runtime exception or an Error from the bean, is
            // recorded first and then wrapped, so the caller receives a RemoteException with the
            // original as its cause.
            ___s.setUncheckedException(___ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ___ex);
        } finally
        {
            try
            {
                // Runs whether the bean returned, threw or was never reached, using the same index
                // 0 as preInvoke.
                container.postInvoke(this, 0, ___s);
            } finally
            {
                // The nested finally gives ___s back to the container even when postInvoke throws,
                // so a failing postInvoke does not keep the support object checked out.
                container.putEJSDeployedSupport(___s);
            }
        }
    }

    /**
     * Same sequence as onClientDeregistered under index 1; the JACC array needs three slots
     * because reason is passed along with the proxy and client.
     */
    public void onClientRegistrationFailed(com.sisco.uib.serverproxy.serverproxyfactory.ServerProxy serverProxy, com.sisco.uib.serverproxy.serverproxyfactory.ClientInfo clientInfo, java.lang.String reason)
      throws java.rmi.RemoteException
    {
        EJSDeployedSupport ___s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = (Object[]) null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                // Slots follow parameter order: serverProxy at 0, clientInfo at 1, reason at 2.
                jaccParms = new Object[3];
                jaccParms[0] = serverProxy;
                jaccParms[1] = clientInfo;
                jaccParms[2] = reason;
            }
            com.ibm.iif.adapter.serveradapter.EventListenerBean ___EJB = (EventListenerBean) container.preInvoke(this, 1, ___s, jaccParms);
            ___EJB.onClientRegistrationFailed(serverProxy, clientInfo, reason);
        } catch (java.rmi.RemoteException ___ex)
        {
            ___s.setUncheckedException(___ex);
        } catch (Throwable ___ex)
        {
            ___s.setUncheckedException(___ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ___ex);
        } finally
        {
            try
            {
                // Index 1 again, matching the preInvoke call above.
                container.postInvoke(this, 1, ___s);
            } finally
            {
                container.putEJSDeployedSupport(___s);
            }
        }
    }

    /**
     * Same sequence under index 2, with the two-slot array {serverProxy, clientInfo}.
     */
    public void onClientRegistrationSucceeded(com.sisco.uib.serverproxy.serverproxyfactory.ServerProxy serverProxy, com.sisco.uib.serverproxy.serverproxyfactory.ClientInfo clientInfo)
      throws java.rmi.RemoteException
    {
        EJSDeployedSupport ___s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = (Object[]) null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[2];
                jaccParms[0] = serverProxy;
                jaccParms[1] = clientInfo;
            }
            com.ibm.iif.adapter.serveradapter.EventListenerBean ___EJB = (EventListenerBean) container.preInvoke(this, 2, ___s, jaccParms);
            ___EJB.onClientRegistrationSucceeded(serverProxy, clientInfo);
        } catch (java.rmi.RemoteException ___ex)
        {
            ___s.setUncheckedException(___ex);
        } catch (Throwable ___ex)
        {
            ___s.setUncheckedException(___ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ___ex);
        } finally
        {
            try
            {
                container.postInvoke(this, 2, ___s);
            } finally
            {
                container.putEJSDeployedSupport(___s);
            }
        }
    }

    /**
     * Same sequence under index 3; here the second JACC slot carries the message string instead of
     * client information.
     */
    public void onException(com.sisco.uib.serverproxy.serverproxyfactory.ServerProxy serverProxy, java.lang.String message)
      throws java.rmi.RemoteException
    {
        EJSDeployedSupport ___s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = (Object[]) null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[2];
                jaccParms[0] = serverProxy;
                jaccParms[1] = message;
            }
            com.ibm.iif.adapter.serveradapter.EventListenerBean ___EJB = (EventListenerBean) container.preInvoke(this, 3, ___s, jaccParms);
            ___EJB.onException(serverProxy, message);
        } catch (java.rmi.RemoteException ___ex)
        {
            ___s.setUncheckedException(___ex);
        } catch (Throwable ___ex)
        {
            ___s.setUncheckedException(___ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ___ex);
        } finally
        {
            try
            {
                container.postInvoke(this, 3, ___s);
            } finally
            {
                container.putEJSDeployedSupport(___s);
            }
        }
    }

    /**
     * Same sequence under index 4, with the JACC array {serverProxy, reason}.
     */
    public void onQueueConnectionLost(com.sisco.uib.serverproxy.serverproxyfactory.ServerProxy serverProxy, java.lang.String reason)
      throws java.rmi.RemoteException
    {
        EJSDeployedSupport ___s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = (Object[]) null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[2];
                jaccParms[0] = serverProxy;
                jaccParms[1] = reason;
            }
            com.ibm.iif.adapter.serveradapter.EventListenerBean ___EJB = (EventListenerBean) container.preInvoke(this, 4, ___s, jaccParms);
            ___EJB.onQueueConnectionLost(serverProxy, reason);
        } catch (java.rmi.RemoteException ___ex)
        {
            ___s.setUncheckedException(___ex);
        } catch (Throwable ___ex)
        {
            ___s.setUncheckedException(___ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ___ex);
        } finally
        {
            try
            {
                container.postInvoke(this, 4, ___s);
            } finally
            {
                container.putEJSDeployedSupport(___s);
            }
        }
    }

    /**
     * Same sequence under index 5; only the proxy is passed, so the JACC array has a single slot.
     */
    public void onQueueConnectionRestored(com.sisco.uib.serverproxy.serverproxyfactory.ServerProxy serverProxy)
      throws java.rmi.RemoteException
    {
        EJSDeployedSupport ___s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = (Object[]) null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[1];
                jaccParms[0] = serverProxy;
            }
            com.ibm.iif.adapter.serveradapter.EventListenerBean ___EJB = (EventListenerBean) container.preInvoke(this, 5, ___s, jaccParms);
            ___EJB.onQueueConnectionRestored(serverProxy);
        } catch (java.rmi.RemoteException ___ex)
        {
            ___s.setUncheckedException(___ex);
        } catch (Throwable ___ex)
        {
            ___s.setUncheckedException(___ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ___ex);
        } finally
        {
            try
            {
                container.postInvoke(this, 5, ___s);
            } finally
            {
                container.putEJSDeployedSupport(___s);
            }
        }
    }

    /**
     * Same sequence under index 6, with the JACC array {serverProxy, reason}.
     */
    public void onServerRegistrationFailed(com.sisco.uib.serverproxy.serverproxyfactory.ServerProxy serverProxy, java.lang.String reason)
      throws java.rmi.RemoteException
    {
        EJSDeployedSupport ___s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = (Object[]) null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[2];
                jaccParms[0] = serverProxy;
                jaccParms[1] = reason;
            }
            com.ibm.iif.adapter.serveradapter.EventListenerBean ___EJB = (EventListenerBean) container.preInvoke(this, 6, ___s, jaccParms);
            ___EJB.onServerRegistrationFailed(serverProxy, reason);
        } catch (java.rmi.RemoteException ___ex)
        {
            ___s.setUncheckedException(___ex);
        } catch (Throwable ___ex)
        {
            ___s.setUncheckedException(___ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ___ex);
        } finally
        {
            try
            {
                container.postInvoke(this, 6, ___s);
            } finally
            {
                container.putEJSDeployedSupport(___s);
            }
        }
    }

    /**
     * Same sequence under index 7, the last one; indexes 0 to 7 follow the alphabetical order of
     * the callback names in this class.
     */
    public void onServerRegistrationSucceeded(com.sisco.uib.serverproxy.serverproxyfactory.ServerProxy serverProxy)
      throws java.rmi.RemoteException
    {
        EJSDeployedSupport ___s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = (Object[]) null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[1];
                jaccParms[0] = serverProxy;
            }
            com.ibm.iif.adapter.serveradapter.EventListenerBean ___EJB = (EventListenerBean) container.preInvoke(this, 7, ___s, jaccParms);
            ___EJB.onServerRegistrationSucceeded(serverProxy);
        } catch (java.rmi.RemoteException ___ex)
        {
            ___s.setUncheckedException(___ex);
        } catch (Throwable ___ex)
        {
            ___s.setUncheckedException(___ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ___ex);
        } finally
        {
            try
            {
                container.postInvoke(this, 7, ___s);
            } finally
            {
                container.putEJSDeployedSupport(___s);
            }
        }
    }
}
