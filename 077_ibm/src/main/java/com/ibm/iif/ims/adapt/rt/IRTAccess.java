/*
 * Declares the contract of a real-time value service built around long client session handles:
 * sessions are created by name, instance paths are subscribed to or registered for synchronous
 * reads, and values come back as ClientHandleDtoList. Most operations that take a handle declare
 * SessionTimeoutException.
 */
package com.ibm.iif.ims.adapt.rt;

import com.ibm.DAIS.DuplicateName;
import com.ibm.DAIS.ItemErrors;
import com.ibm.iif.ims.adapt.rt.dto.ClientHandleDtoList;
import com.ibm.iif.ims.adapt.rt.dto.CurrentValueRequestDtoList;
import com.ibm.exception.InvalidRequestException;
import com.ibm.exception.SessionTimeoutException;
import com.ibm.exception.TransientException;

public interface IRTAccess {
	
	public long createSession(long clientSessionHandle, String sessionName) throws DuplicateName;

	/**
	 * Adds a locale to the session-creation overload without one; both declare DuplicateName.
	 */
	public long createSession(long clientSessionHandle, String sessionName, String locale) throws DuplicateName;

	public long subscribe(CurrentValueRequestDtoList instancePaths, boolean active) throws InvalidRequestException,
			TransientException;

	/**
	 * The assetPaths overloads take a second request list next to instancePaths, here and in
	 * addToSubscription.
	 */
	public long subscribe(CurrentValueRequestDtoList instancePaths, boolean active, CurrentValueRequestDtoList assetPaths)
			throws InvalidRequestException, TransientException;
	
	/**
	 * Adding to a subscription declares no TransientException, unlike creating one.
	 */
	public boolean addToSubscription(long subscriptionId, CurrentValueRequestDtoList instancePaths)
			throws SessionTimeoutException, InvalidRequestException;

	public boolean addToSubscription(long subscriptionId, CurrentValueRequestDtoList instancePaths,
			CurrentValueRequestDtoList assetPaths) throws SessionTimeoutException, InvalidRequestException;

	public boolean unSubscribe(long clientSessionHandle) throws SessionTimeoutException;
	
	/**
	 * Removal reports results as ItemErrors rather than a boolean.
	 */
	public ItemErrors deleteSubscribedItems(long subscriptionHandle, CurrentValueRequestDtoList instancePaths ) throws SessionTimeoutException;

	public ClientHandleDtoList getLatestUpdates(long clientSessionHandle) throws SessionTimeoutException, TransientException;
	
	public ClientHandleDtoList getLatestUpdates(long clientSessionHandle, String instancePaths[]) throws SessionTimeoutException, TransientException;
	
	/**
	 * Registration and the later addToSynchronousRead both take the same session handle and
	 * request-list type as subscriptions.
	 */
	public boolean registerSynchronouseRead(long clientSessionHandle, CurrentValueRequestDtoList instancePaths)
			throws SessionTimeoutException, InvalidRequestException, TransientException;

	public boolean addToSynchronousRead(long clientSessionHandle, CurrentValueRequestDtoList instancePaths)
			throws SessionTimeoutException, InvalidRequestException, TransientException;

	public ClientHandleDtoList synchronousReadData(long clientSessionHandle) throws SessionTimeoutException, TransientException;
	
	/**
	 * The String array overloads, here and in getLatestUpdates, take plain paths instead of
	 * request DTOs.
	 */
	public ClientHandleDtoList synchronousReadData(long clientSessionHandle, String instancePaths[]) throws SessionTimeoutException, TransientException;

	/**
	 * Sends a heartbeat request for the session to keep it alive.
	 * 
	 * @param clientSessionHandle
	 *            the DA client session handle
	 */
	public void sendHeartBeat(long clientSessionHandle) throws SessionTimeoutException;

	/**
	 * Diagnostics method, invoked at client completion (i.e. client logout).
	 * 
	 * @param clientSessionHandle
	 *            a DA client session handle
	 * @return a summary of the session
	 */
	public String reportSessionStatus(int clientSessionHandle, String locale);
}
