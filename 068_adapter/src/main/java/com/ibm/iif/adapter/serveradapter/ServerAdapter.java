package com.ibm.iif.adapter.serveradapter;

import com.sisco.uib.serverproxy.serverproxyfactory.ClientInfo;
import com.sisco.uib.serverproxy.serverproxyfactory.ResponseHandler;
import com.sisco.uib.serverproxy.serverproxyfactory.ServerProxy;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the ServerAdapter session bean: the server adapter a UIB server proxy
 * passes its clients' sessions, requests and faults to.
 */
public interface ServerAdapter extends EJBObject, com.sisco.uib.serverproxy.serverproxyfactory.ServerAdapter {

	public ResponseHandler getResponseHandler() throws RemoteException;

	public void setResponseHandler(ResponseHandler responseHandler) throws RemoteException;

	/**
	 * sessionId links openSession, processRequest, processFault and closeSession of one client
	 * session. Requests and faults arrive as raw bytes.
	 */
	public void openSession(ServerProxy serverProxy, int sessionId, ClientInfo clientInfo) throws RemoteException;

	public void closeSession(ServerProxy serverProxy, int sessionId) throws RemoteException;

	/**
	 * requestId and requestType come from the proxy with each request.
	 */
	public void processRequest(ServerProxy serverProxy, int sessionId, int requestId, byte[] request,
			String requestType) throws RemoteException;

	public void processFault(ServerProxy serverProxy, int sessionId, byte[] faultMessage) throws RemoteException;
}
