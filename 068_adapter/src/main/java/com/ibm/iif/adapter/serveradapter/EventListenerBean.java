/*
 * Turns server-proxy events into asynchronous status updates. Each event callback logs the event
 * and builds a readable message. It picks a status of Succeeded, Failed or Exception and looks up
 * the adapter ID for the proxy's server. It then hands all of this to JMSHelper.sendJMSResults
 * along with the connection factory and topic names that PropertyLoader supplies. The session
 * context is stored and exposed but not used by the event methods, and the lifecycle methods have
 * empty bodies.
 */
package com.ibm.iif.adapter.serveradapter;

import com.ibm.iif.adapter.exception.DataAccessServiceException;
import com.ibm.iif.adapter.utility.JMSHelper;
import com.ibm.iif.adapter.utility.PropertyLoader;
import com.sisco.uib.serverproxy.serverproxyfactory.ClientInfo;
import com.sisco.uib.serverproxy.serverproxyfactory.ServerProxy;

import java.util.logging.Logger;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class EventListenerBean implements SessionBean{
	
	static final long serialVersionUID = 3206093459760846163L;
	
    private SessionContext mySessionCtx;
    
    /**
     * A single static logger shared by all instances for the event trace lines.
     */
    private static final Logger m_log = Logger.getLogger(EventListenerBean.class.getName());
	    
    public SessionContext getSessionContext() {
        return mySessionCtx;
    }

    public void setSessionContext(
        SessionContext aSessionContext) {
        mySessionCtx = aSessionContext;
    }

    public void ejbCreate () throws CreateException {		
    }

    public void ejbActivate() {
   
    }
    
    public void ejbPassivate() {
    
    }

    public void ejbRemove() {
    
    }

	/**
	 * The reason is only logged; the text sent out names the server alone and carries the status
	 * Failed.
	 */
	public void onQueueConnectionLost(ServerProxy serverProxy, String reason) {
		m_log.info("MEHTOD: onQueueConnectionLost");	
		m_log.info(reason);
		
		sendAsyncUpdate("onQueueConnectionLost", "Queue connection lost for server : " + getServeradapterName(serverProxy), "Failed", getServeradapterID(serverProxy));
	}

	public void onQueueConnectionRestored(ServerProxy serverProxy) {
		m_log.info("MEHTOD: onQueueConnectionRestored");	
		sendAsyncUpdate("onQueueConnectionRestored", "Queue connection restored for server : " + getServeradapterName(serverProxy), "Succeeded", getServeradapterID(serverProxy));
	}

	/**
	 * Sent with status Succeeded; unlike the failure case, no reason is involved.
	 */
	public void onServerRegistrationSucceeded(ServerProxy serverProxy) {
		m_log.info("MEHTOD: OnServerRegistrationSucceeded");	
		sendAsyncUpdate("onServerRegistrationSucceeded", "Server adapter registration for server adapter : " + getServeradapterName(serverProxy), "Succeeded", getServeradapterID(serverProxy));
	}

	public void onServerRegistrationFailed(ServerProxy serverProxy, String reason) {
		m_log.info("MEHTOD: OnServerRegistrationFailed");
		m_log.info("REASON: " + reason);
		// The reason is appended to the text sent out here, as well as being logged.
		sendAsyncUpdate("onServerRegistrationFailed", "Server adapter registration for server adapter : " + getServeradapterName(serverProxy) + "failed with reason : " + reason, "Failed", getServeradapterID(serverProxy));
	}

	public void onClientRegistrationSucceeded(ServerProxy serverProxy,
			ClientInfo clientInfo) {
		m_log.info("MEHTOD: OnClientRegistrationSucceeded");
		m_log.info("CLIENT: " + clientInfo.getName());
		
		// Client events name the client through clientInfo.getName(), but the adapter ID is still
		// looked up from the server proxy.
		sendAsyncUpdate("onClientRegistrationSucceeded", "Client registration for client : " + clientInfo.getName(), "Succeeded", getServeradapterID(serverProxy));
	}

	public void onClientRegistrationFailed(ServerProxy serverProxy,
			ClientInfo clientInfo, String reason) {
		m_log.info("MEHTOD: OnClientRegistrationFailed");
		m_log.info("CLIENT: " + clientInfo.getName());
		m_log.info("REASON: " + reason);
		sendAsyncUpdate("onClientRegistrationFailed", "Client registration for client : " + clientInfo.getName() + "failed with reason : " + reason, "Failed", getServeradapterID(serverProxy));
	}

	public void onClientDeregistered(ServerProxy serverProxy,
			ClientInfo clientInfo) {
		m_log.info("MEHTOD: OnClientDeregistered");
		m_log.info("CLIENT: " + clientInfo.getName());
		
		sendAsyncUpdate("onClientDeregistered", "Client : " + clientInfo.getName() + "deregistered", "Succeeded", getServeradapterID(serverProxy));
	}

	/**
	 * The message parameter is only logged; the update names the server and uses the distinct
	 * status Exception.
	 */
	public void onException(ServerProxy serverProxy, String message) {
		m_log.info("MEHTOD: onException");
		m_log.info("MESSAGE: " + message);
		sendAsyncUpdate("onException", "Server : " + getServeradapterName(serverProxy)+ "received exception", "Exception", getServeradapterID(serverProxy));
	}
	
	/**
	 * Resolves the server's UIB GUID to an adapter ID through DataAccessServiceFacade and converts
	 * it with String.valueOf; on DataAccessServiceException the error is logged and null is
	 * returned, so the update is still sent, with a null ID.
	 */
	private String getServeradapterID(ServerProxy serverProxy) {
		String adapterID = null;
		try {
			adapterID = String.valueOf(new DataAccessServiceFacade().getAdapterId(serverProxy.getServerInfo().getUibGUID()));
		} catch (DataAccessServiceException e) {
			m_log.severe(e.getMessage());
		}
		return adapterID;
	}
	/**
	 * A new PropertyLoader is created on every call, so the factory and topic names are fetched
	 * each time an update is sent; the fourth argument to sendJMSResults is always null here.
	 */
	private void sendAsyncUpdate(String action, String message, String status, String adapterID) {
		PropertyLoader props = new PropertyLoader();
		JMSHelper.sendJMSResults(action,message,status,null, props.getAsyncUpdateTCF(), props.getAsyncUpdateTopic(), adapterID);
	}
	
	/**
	 * Tolerates a null proxy by returning null, which string concatenation in the callers then
	 * prints as "null".
	 */
	private String getServeradapterName(ServerProxy adapter) {
		String servername = null;
		if (adapter != null) {
			servername = adapter.getServerInfo().getName();
		}
		return servername;
	}

}
