/*
 * Wraps one remote real-time access service bean and the session handle it issues, and forwards
 * subscription, update polling, heartbeat and synchronous-read calls under that handle.
 * Construction goes through getInstance, which obtains the bean via ServiceLocator and then opens
 * the remote session, so a returned object already holds a handle. Every forwarded call except
 * unSubscribe stamps lastAccessedTime, which isSessionEligibleForGC compares with the heartbeat
 * interval. A SessionTimeoutException or RemoteException from a forwarded call tears the session
 * down through destroySession before it is rethrown.
 */
package com.ibm.frameworks.industrial.rtaccess.adapter;

import com.ibm.exception.EventPropagatorException;
import com.ibm.exception.InvalidInactiveTimeIntervalException;
import com.ibm.exception.InvalidRequestException;
import com.ibm.exception.SessionTimeoutException;
import com.ibm.exception.TransientException;
import com.ibm.frameworks.industrial.adapters.RTAccessService;
import com.ibm.iif.ims.adapt.rt.dto.ClientHandleDtoList;
import com.ibm.iif.ims.adapt.rt.dto.CurrentValueRequestDtoList;

import java.rmi.RemoteException;
import java.util.Date;

import javax.ejb.CreateException;
import javax.ejb.RemoveException;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class RTAccessSession implements Subject {

	/**
	 * Remote bean that every call goes through; destroySession nulls it and checks for null, so a
	 * null value marks a session already torn down.
	 */
	private RTAccessService facade;
	/**
	 * Handle issued by the service when the session opens and passed on every forwarded call.
	 */
	private long sessionHandle = 0;
	/**
	 * When true, destroySession reports the handle to the observer so the registry that tracks
	 * this session can drop it.
	 */
	private boolean preventGC = false;
	private Observer obserber;
	/**
	 * Sent to createSession and also used as the idle limit in isSessionEligibleForGC, compared
	 * against wall-clock milliseconds.
	 */
	private long heartBeatInterval;
	/**
	 * Wall-clock milliseconds of the last forwarded call; set when the session opens so a new
	 * session does not count as idle at once.
	 */
	private long lastAccessedTime;

	private RTAccessSession(long heartBeatInterval, InitialContext initialContext, String clientInfo)
			throws RemoteException, NamingException, CreateException, TransientException, EventPropagatorException,
			InvalidInactiveTimeIntervalException {
		this.heartBeatInterval = heartBeatInterval;
		// The facade must exist before intitializeSession, which calls createSession on it; a
		// failure in either step propagates out of the constructor.
		this.initFacade(initialContext);
		this.intitializeSession(heartBeatInterval, clientInfo);
	}

	/**
	 * Same as the other constructor except that pubPrefix is passed on to createSession.
	 */
	private RTAccessSession(long heartBeatInterval, InitialContext initialContext, String clientInfo, String pubPrefix)
			throws RemoteException, NamingException, CreateException, TransientException, EventPropagatorException,
			InvalidInactiveTimeIntervalException {
		this.heartBeatInterval = heartBeatInterval;
		this.initFacade(initialContext);
		this.intitializeSession(heartBeatInterval, clientInfo, pubPrefix);
	}

	/**
	 * With both constructors private, this factory and its overload are the only ways to build a
	 * session.
	 */
	static RTAccessSession getInstance(long heartBeatInterval, InitialContext initialContext, String clientInfo)
			throws RemoteException, NamingException, CreateException, TransientException, EventPropagatorException,
			InvalidInactiveTimeIntervalException {
		return new RTAccessSession(heartBeatInterval, initialContext, clientInfo);
	}

	static RTAccessSession getInstance(long heartBeatInterval, InitialContext initialContext, String clientInfo,
			String pubPrefix) throws RemoteException, NamingException, CreateException, TransientException,
			EventPropagatorException, InvalidInactiveTimeIntervalException {
		return new RTAccessSession(heartBeatInterval, initialContext, clientInfo, pubPrefix);
	}

	private void initFacade(InitialContext initialContext) throws RemoteException, NamingException, CreateException {

		// Each session gets its own bean from create(), while ServiceLocator caches the home
		// object behind it.
		facade = new ServiceLocator(initialContext).getRTAccessService();
	}

	private void intitializeSession(long heartBeatInterval, String clientInfo)
			throws RemoteException, TransientException, EventPropagatorException, InvalidInactiveTimeIntervalException {
				
		sessionHandle = facade.createSession(heartBeatInterval, clientInfo);
		lastAccessedTime = new Date().getTime();
	}

	private void intitializeSession(long heartBeatInterval, String clientInfo, String pubPrefix)
			throws RemoteException, TransientException, EventPropagatorException, InvalidInactiveTimeIntervalException {
		sessionHandle = facade.createSession(heartBeatInterval, clientInfo, pubPrefix);
		lastAccessedTime = new Date().getTime();
	}

	/**
	 * The timestamp is refreshed before the remote call, so even a failing call counts as
	 * activity. On timeout or remote failure the bean is removed and the exception rethrown, while
	 * InvalidRequestException and TransientException pass through and leave the session open.
	 */
	public synchronized boolean subscribe(CurrentValueRequestDtoList request) throws InvalidRequestException,
			TransientException, SessionTimeoutException, RemoteException {
		try {
			lastAccessedTime = new Date().getTime();
			return facade.subscribe(sessionHandle, request);
		} catch (SessionTimeoutException e) {
			destroySession();
			throw e;
		} catch (RemoteException e) {
			// Do maual clear up of the objects.
			destroySession();
			throw e;
		}
	}

	/**
	 * Appends each rejected entry returned by subscribeRetErrs to the caller's errList and returns
	 * true whenever no exception occurs. For example, two rejected requests leave errList two
	 * entries longer. errList is only touched when the service reports errors.
	 */
	public synchronized boolean subscribe(CurrentValueRequestDtoList request, CurrentValueRequestDtoList errList)
			throws InvalidRequestException, TransientException, SessionTimeoutException, RemoteException {
		CurrentValueRequestDtoList err;
		try {
			lastAccessedTime = new Date().getTime();
			err = facade.subscribeRetErrs(sessionHandle, request);
			for (int i = 0; i < err.size(); i++)
				errList.addCurrentValueRequestDto(err.getCurrentValueRequestDto(i));
		} catch (SessionTimeoutException e) {
			destroySession();
			throw e;
		} catch (RemoteException e) {
			destroySession();
			throw e;
		}
		return true;

	}

	/**
	 * Does not refresh lastAccessedTime. A true result means the service ended the subscription,
	 * so the local bean is removed too; a false result leaves the session open.
	 */
	public synchronized boolean unSubscribe() throws SessionTimeoutException, RemoteException {
		try {
			boolean status = facade.unSubscribe(sessionHandle);
			if (status) {
				destroySession();
			}
			return status;
		} catch (SessionTimeoutException e) {
			destroySession();
			throw e;
		} catch (RemoteException e) {
			destroySession();
			throw e;
		}
	}

	public synchronized void deleteSubscribedItems(CurrentValueRequestDtoList request)
			throws SessionTimeoutException, RemoteException {
		try {
			lastAccessedTime = new Date().getTime();
			facade.deleteSubscribedItems(sessionHandle, request);
		} catch (SessionTimeoutException e) {
			destroySession();
			throw e;
		} catch (RemoteException e) {
			destroySession();
			throw e;
		}
	}

	/**
	 * Polls with the handle passed in as an argument, not the stored sessionHandle field.
	 */
	public synchronized ClientHandleDtoList getLatestUpdates(long sessionHandle)
			throws SessionTimeoutException, RemoteException, TransientException {
		try {
			lastAccessedTime = new Date().getTime();
			return facade.getLatestUpdates(sessionHandle);
		} catch (SessionTimeoutException e) {
			destroySession();
			throw e;
		} catch (RemoteException e) {
			destroySession();
			throw e;
		}
	}

	/**
	 * Same as the other overload, but the measurement URIs are passed through to the service.
	 */
	public synchronized ClientHandleDtoList getLatestUpdates(long sessionHandle, String[] measurementsUri)
			throws SessionTimeoutException, RemoteException, TransientException {
		try {
			lastAccessedTime = new Date().getTime();
			return facade.getLatestUpdates(sessionHandle, measurementsUri);
		} catch (SessionTimeoutException e) {
			destroySession();
			throw e;
		} catch (RemoteException e) {
			destroySession();
			throw e;
		}
	}

	/**
	 * Refreshes lastAccessedTime as well as calling the service, so regular heartbeats keep the
	 * session out of the idle sweep.
	 */
	public synchronized void sendHeartBeat() throws SessionTimeoutException, RemoteException {
		try {
			lastAccessedTime = new Date().getTime();
			facade.sendHeartBeat(sessionHandle);
		} catch (SessionTimeoutException e) {
			destroySession();
			throw e;
		} catch (RemoteException e) {
			destroySession();
			throw e;
		}
	}

	public synchronized boolean registerSynchronouseRead(CurrentValueRequestDtoList request)
			throws RemoteException, SessionTimeoutException, InvalidRequestException, TransientException {
		try {
			lastAccessedTime = new Date().getTime();
			return facade.registerSynchronouseRead(sessionHandle, request);
		} catch (SessionTimeoutException e) {
			destroySession();
			throw e;
		} catch (RemoteException e) {
			destroySession();
			throw e;
		}
	}

	public synchronized boolean addToSynchronousRead(CurrentValueRequestDtoList request)
			throws RemoteException, SessionTimeoutException, InvalidRequestException, TransientException {
		try {
			lastAccessedTime = new Date().getTime();
			return facade.addToSynchronousRead(sessionHandle, request);
		} catch (SessionTimeoutException e) {
			destroySession();
			throw e;
		} catch (RemoteException e) {
			destroySession();
			throw e;
		}
	}

	public synchronized ClientHandleDtoList synchronousReadData()
			throws RemoteException, SessionTimeoutException, TransientException {
		try {
			lastAccessedTime = new Date().getTime();
			return facade.synchronousReadData(sessionHandle);
		} catch (SessionTimeoutException e) {
			destroySession();
			throw e;
		} catch (RemoteException e) {
			destroySession();
			throw e;
		}

	}

	public synchronized ClientHandleDtoList synchronousReadData(String[] measurementsUri)
			throws RemoteException, SessionTimeoutException, TransientException {
		try {
			lastAccessedTime = new Date().getTime();
			return facade.synchronousReadData(sessionHandle, measurementsUri);
		} catch (SessionTimeoutException e) {
			destroySession();
			throw e;
		} catch (RemoteException e) {
			destroySession();
			throw e;
		}
	}

	public long getSessionHandle() {
		return sessionHandle;
	}

	/**
	 * Only RTAccessUtil sets this, and only for sessions it tracks; without it destroySession
	 * skips the observer callback.
	 */
	public void setPreventGC(boolean preventGC) {

		this.preventGC = preventGC;
	}

	@Override
	public void addObserver(Observer obserber) {

		this.obserber = obserber;
	}

	/**
	 * A session is idle once more than heartBeatInterval milliseconds have passed since the last
	 * forwarded call. With an interval of 30000 and a last access 30001 ms ago the result is true;
	 * at exactly 30000 ms it is false.
	 */
	public boolean isSessionEligibleForGC() {

		long currentTime = new Date().getTime();
		long inActiveTime = currentTime - lastAccessedTime;
		if (inActiveTime > heartBeatInterval)
			return true;
		return false;
	}

	/**
	 * Repeat calls do nothing, because facade is checked first and nulled after removal. The
	 * observer is told before the bean is removed, so the registry entry goes even if remove
	 * fails. Remote and remove failures still null facade, but any other exception leaves it set.
	 */
	public synchronized void destroySession() {
		try {
			if (null != facade) {
				if (preventGC && null != obserber)
					obserber.sessionDestroyed(sessionHandle);
				facade.remove();
				facade = null;
			}
		} catch (RemoteException e) {
			facade = null;

		} catch (RemoveException e) {
			facade = null;
		} catch (Exception e) {
			// Do nothing.
		}

	}
}
