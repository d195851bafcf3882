/*
 * Remote EJB view of a UIB server proxy event listener: it extends both EJBObject and the UIB
 * EventListener interface. It declares eight callbacks, each throwing RemoteException as a remote
 * EJB interface requires.
 */
package com.ibm.iif.adapter.serveradapter;

import com.sisco.uib.serverproxy.serverproxyfactory.ClientInfo;
import com.sisco.uib.serverproxy.serverproxyfactory.ServerProxy;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the server adapter's EventListener session bean: what a UIB server proxy
 * reports about its registration, its queue connection and its clients.
 */
public interface EventListener extends EJBObject, com.sisco.uib.serverproxy.serverproxyfactory.EventListener {

	/**
	 * The client callbacks take the proxy and the client's ClientInfo, and the failed variant adds
	 * a reason text. These arguments travel in remote calls, so RMI's rules on serializable or
	 * remote argument types apply to them.
	 */
	public void onClientDeregistered(ServerProxy serverProxy, ClientInfo clientInfo) throws RemoteException;

	public void onClientRegistrationFailed(ServerProxy serverProxy, ClientInfo clientInfo, String reason)
			throws RemoteException;

	public void onClientRegistrationSucceeded(ServerProxy serverProxy, ClientInfo clientInfo) throws RemoteException;

	/**
	 * The proxy-level callbacks take the proxy and, where one is given, a message or reason. They
	 * cover exceptions, loss and restoration of the queue connection, and the outcome of server
	 * registration.
	 */
	public void onException(ServerProxy serverProxy, String message) throws RemoteException;

	public void onQueueConnectionLost(ServerProxy serverProxy, String reason) throws RemoteException;

	public void onQueueConnectionRestored(ServerProxy serverProxy) throws RemoteException;

	public void onServerRegistrationFailed(ServerProxy serverProxy, String reason) throws RemoteException;

	public void onServerRegistrationSucceeded(ServerProxy serverProxy) throws RemoteException;
}
