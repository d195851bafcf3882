/*
 * Remote EJB interface for real-time data access. createSession returns a long, and every other
 * method takes a long sessionHandle as its first argument and declares SessionTimeoutException.
 * Clients subscribe or register synchronous reads with CurrentValueRequestDtoList requests and
 * receive the data as ClientHandleDtoList. Each method declares RemoteException, as an EJBObject
 * interface requires.
 */
package com.ibm.frameworks.industrial.adapters;

import com.ibm.exception.EventPropagatorException;
import com.ibm.exception.InvalidInactiveTimeIntervalException;
import com.ibm.exception.InvalidRequestException;
import com.ibm.exception.SessionTimeoutException;
import com.ibm.exception.TransientException;
import com.ibm.iif.ims.adapt.rt.dto.ClientHandleDtoList;
import com.ibm.iif.ims.adapt.rt.dto.CurrentValueRequestDtoList;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the stateful RTAccessService session bean: real-time data sessions of a
 * user (subscriptions, synchronous reads, latest updates, heartbeats).
 */
public interface RTAccessService extends EJBObject {

	public long createSession(long heartBeatInterval, String clientInfo) throws RemoteException, TransientException,
			EventPropagatorException, InvalidInactiveTimeIntervalException;

	/**
	 * Same as the two-argument form, with an extra pubPrefix string.
	 */
	public long createSession(long heartBeatInterval, String clientInfo, String pubPrefix) throws RemoteException,
			TransientException, EventPropagatorException, InvalidInactiveTimeIntervalException;

	public boolean subscribe(long sessionHandle, CurrentValueRequestDtoList request)
			throws RemoteException, TransientException, InvalidRequestException, SessionTimeoutException;

	/**
	 * Takes the same arguments as subscribe but returns a request list instead of a boolean.
	 */
	public CurrentValueRequestDtoList subscribeRetErrs(long sessionHandle, CurrentValueRequestDtoList request)
			throws RemoteException, InvalidRequestException, TransientException, SessionTimeoutException;

	public boolean unSubscribe(long sessionHandle) throws RemoteException, SessionTimeoutException;

	public void deleteSubscribedItems(long sessionHandle, CurrentValueRequestDtoList request)
			throws RemoteException, SessionTimeoutException;

	/**
	 * Declares only RemoteException and SessionTimeoutException, so callers of the heartbeat need
	 * not handle TransientException.
	 */
	public void sendHeartBeat(long sessionHandle) throws RemoteException, SessionTimeoutException;

	public ClientHandleDtoList getLatestUpdates(long sessionHandle)
			throws RemoteException, TransientException, SessionTimeoutException;

	/**
	 * Overload that adds an array of measurement URIs to the session handle; synchronousReadData
	 * has a matching overload.
	 */
	public ClientHandleDtoList getLatestUpdates(long sessionHandle, String[] measurementsUri)
			throws RemoteException, TransientException, SessionTimeoutException;

	public boolean registerSynchronouseRead(long sessionHandle, CurrentValueRequestDtoList request)
			throws RemoteException, SessionTimeoutException, InvalidRequestException, TransientException;

	/**
	 * Takes the same arguments and declares the same exceptions as registerSynchronouseRead.
	 */
	public boolean addToSynchronousRead(long sessionHandle, CurrentValueRequestDtoList request)
			throws RemoteException, SessionTimeoutException, InvalidRequestException, TransientException;

	public ClientHandleDtoList synchronousReadData(long sessionHandle)
			throws RemoteException, SessionTimeoutException, TransientException;

	public ClientHandleDtoList synchronousReadData(long sessionHandle, String[] measurementsUri)
			throws RemoteException, SessionTimeoutException, TransientException;
}
