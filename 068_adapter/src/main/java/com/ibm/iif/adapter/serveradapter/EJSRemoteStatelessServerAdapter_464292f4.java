/*
 * Wraps the server adapter bean for remote callers: each of the six ServerAdapter operations is
 * forwarded to a ServerAdapterBean obtained from the inherited container through preInvoke. The
 * order of calls in every method is fixed. It borrows an EJSDeployedSupport, builds the JACC
 * argument array only when the container asks for it, runs preInvoke with the method's own index
 * and delegates to the bean. It then records any exception, runs postInvoke with the same index
 * and returns the support object. Indexes run from 0 to 5 in the order the methods appear,
 * starting with getResponseHandler, which is the only method that returns a value.
 */
package com.ibm.iif.adapter.serveradapter;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

public class EJSRemoteStatelessServerAdapter_464292f4 extends EJSWrapper implements ServerAdapter
{
    /**
     * Adds nothing to the EJSWrapper constructor; the inherited container field used by every
     * method is not assigned in this class.
     */
    public EJSRemoteStatelessServerAdapter_464292f4()
      throws java.rmi.RemoteException
    {
        super();
    }

    /**
     * Runs under index 0; the bean's result is held in ___result so it can be returned only after
     * the finally block has run postInvoke and released ___s.
     */
    public com.sisco.uib.serverproxy.serverproxyfactory.ResponseHandler getResponseHandler()
      throws java.rmi.RemoteException
    {
        EJSDeployedSupport ___s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = (Object[]) null;
        // Starts as null, so when the bean throws a RemoteException, which is only recorded below,
        // the method returns null instead of a handler.
        com.sisco.uib.serverproxy.serverproxyfactory.ResponseHandler ___result = null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                // A zero-length array rather than null, because the check asked for arguments and
                // this method takes none.
                jaccParms = new Object[0];
            }
            com.ibm.iif.adapter.serveradapter.ServerAdapterBean ___EJB = (ServerAdapterBean) container.preInvoke(this, 0, ___s, jaccParms);
            ___result = ___EJB.getResponseHandler();
        } catch (java.rmi.RemoteException ___ex)
        {
            // Recorded on ___s without rethrowing, which leaves ___result at its current value.
            ___s.setUncheckedException(___ex);
        } catch (Throwable ___ex)
        {
            ___s.setUncheckedException(___ex);
            // Other Throwables are recorded and then wrapped, so control never reaches the return
            // statement on this path.
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ___ex);
        } finally
        {
            try
            {
                container.postInvoke(this, 0, ___s);
            } finally
            {
                // The nested finally releases ___s even when postInvoke throws.
                container.putEJSDeployedSupport(___s);
            }
        }
        // Reached only after cleanup has finished; it returns the bean's handler, or null if the
        // bean call did not complete.
        return ___result;
    }

    /**
     * Runs under index 1, with the same borrow, preInvoke, delegate, postInvoke and release
     * sequence as getResponseHandler.
     */
    public void closeSession(com.sisco.uib.serverproxy.serverproxyfactory.ServerProxy serverProxy, int sessionId)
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
                // The int is boxed with new Integer because the array holds objects; for example,
                // a sessionId of 42 becomes Integer 42 in slot 1.
                jaccParms[1] = new Integer(sessionId);
            }
            com.ibm.iif.adapter.serveradapter.ServerAdapterBean ___EJB = (ServerAdapterBean) container.preInvoke(this, 1, ___s, jaccParms);
            ___EJB.closeSession(serverProxy, sessionId);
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
                container.postInvoke(this, 1, ___s);
            } finally
            {
                container.putEJSDeployedSupport(___s);
            }
        }
    }

    /**
     * Runs under index 2; the three JACC slots are the proxy, the boxed session id and the client
     * information, in parameter order.
     */
    public void openSession(com.sisco.uib.serverproxy.serverproxyfactory.ServerProxy serverProxy, int sessionId, com.sisco.uib.serverproxy.serverproxyfactory.ClientInfo clientInfo)
      throws java.rmi.RemoteException
    {
        EJSDeployedSupport ___s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = (Object[]) null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[3];
                jaccParms[0] = serverProxy;
                jaccParms[1] = new Integer(sessionId);
                jaccParms[2] = clientInfo;
            }
            com.ibm.iif.adapter.serveradapter.ServerAdapterBean ___EJB = (ServerAdapterBean) container.preInvoke(this, 2, ___s, jaccParms);
            ___EJB.openSession(serverProxy, sessionId, clientInfo);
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
     * Runs under index 3; the faultMessage array reference itself goes into slot 2, because
     * assigning an array does not copy its bytes.
     */
    public void processFault(com.sisco.uib.serverproxy.serverproxyfactory.ServerProxy serverProxy, int sessionId, byte[] faultMessage)
      throws java.rmi.RemoteException
    {
        EJSDeployedSupport ___s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = (Object[]) null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[3];
                jaccParms[0] = serverProxy;
                jaccParms[1] = new Integer(sessionId);
                jaccParms[2] = faultMessage;
            }
            com.ibm.iif.adapter.serveradapter.ServerAdapterBean ___EJB = (ServerAdapterBean) container.preInvoke(this, 3, ___s, jaccParms);
            ___EJB.processFault(serverProxy, sessionId, faultMessage);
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
     * Runs under index 4 with five JACC slots; for sessionId 7 and requestId 3 the array is
     * {serverProxy, Integer 7, Integer 3, request, requestType}.
     */
    public void processRequest(com.sisco.uib.serverproxy.serverproxyfactory.ServerProxy serverProxy, int sessionId, int requestId, byte[] request, java.lang.String requestType)
      throws java.rmi.RemoteException
    {
        EJSDeployedSupport ___s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = (Object[]) null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[5];
                jaccParms[0] = serverProxy;
                jaccParms[1] = new Integer(sessionId);
                jaccParms[2] = new Integer(requestId);
                jaccParms[3] = request;
                jaccParms[4] = requestType;
            }
            com.ibm.iif.adapter.serveradapter.ServerAdapterBean ___EJB = (ServerAdapterBean) container.preInvoke(this, 4, ___s, jaccParms);
            ___EJB.processRequest(serverProxy, sessionId, requestId, request, requestType);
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
     * Runs under index 5; the handler is the only argument, so the JACC array has a single slot.
     */
    public void setResponseHandler(com.sisco.uib.serverproxy.serverproxyfactory.ResponseHandler responseHandler)
      throws java.rmi.RemoteException
    {
        EJSDeployedSupport ___s = container.getEJSDeployedSupport(this);
        Object[] jaccParms = (Object[]) null;
        try
        {
            if (container.doesJaccNeedsEJBArguments(this))
            {
                jaccParms = new Object[1];
                jaccParms[0] = responseHandler;
            }
            com.ibm.iif.adapter.serveradapter.ServerAdapterBean ___EJB = (ServerAdapterBean) container.preInvoke(this, 5, ___s, jaccParms);
            ___EJB.setResponseHandler(responseHandler);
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
                // Same index 5 as the preInvoke call above; this runs on every exit path.
                container.postInvoke(this, 5, ___s);
            } finally
            {
                container.putEJSDeployedSupport(___s);
            }
        }
    }
}
