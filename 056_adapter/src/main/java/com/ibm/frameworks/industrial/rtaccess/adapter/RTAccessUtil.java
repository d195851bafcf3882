/*
 * Creates RTAccessSession objects. Sessions flagged preventGC are kept in a static map keyed by
 * session handle, so later calls can fetch them and a background thread can remove idle ones. The
 * first tracked session starts RTAccessSessionManager, which walks the map, destroys sessions idle
 * longer than their heartbeat interval and then sleeps for maxInactiveInterval. Each destroyed
 * tracked session calls back sessionDestroyed, which drops its entry and stops the thread once the
 * map is empty.
 */
package com.ibm.frameworks.industrial.rtaccess.adapter;

import com.ibm.exception.EventPropagatorException;
import com.ibm.exception.InvalidInactiveTimeIntervalException;
import com.ibm.exception.SessionTimeoutException;
import com.ibm.exception.TransientException;
import com.ibm.iif.ims.adapt.config.RsmConfig;

import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.ejb.CreateException;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class RTAccessUtil implements Observer {
	
	/**
	 * Sweep period in milliseconds, reread from configuration each time the manager starts; the
	 * thread reads it from the instance that started it.
	 */
	protected long maxInactiveInterval;
	private static Hashtable<Long, RTAccessSession> map = new Hashtable<Long, RTAccessSession>();
	private static  RTAccessSessionManager sessionManager;
	protected static Logger m_log = Logger.getLogger(RTAccessUtil.class.getName());


	/**
	 * Without preventGC the session is returned untracked: it is never swept and
	 * getRTAccessSession rejects its handle. The observer and flag are set before the map insert,
	 * so any session the sweeper finds can report its removal.
	 */
	public RTAccessSession createRTAccessSession(long heartBeatInterval, String clientInfo,
			InitialContext initialContext, boolean preventGC) throws RemoteException, TransientException,
			NamingException, CreateException, EventPropagatorException, InvalidInactiveTimeIntervalException {

		RTAccessSession session = RTAccessSession.getInstance(heartBeatInterval, initialContext, clientInfo);
		long sessionHandle = session.getSessionHandle();
		if (preventGC) {
			if (!isSessionManagerRunning())
				startSessionManager();

			session.addObserver(this);
			session.setPreventGC(true);
			map.put(sessionHandle, session);
		}
		return session;

	}

	public RTAccessSession createRTAccessSession(long heartBeatInterval, String clientInfo, String pubPrefix,
			InitialContext initialContext, boolean preventGC)
			throws RemoteException, TransientException, NamingException, CreateException, EventPropagatorException,
			InvalidInactiveTimeIntervalException {
		RTAccessSession session = RTAccessSession.getInstance(heartBeatInterval, initialContext, clientInfo,
				pubPrefix);
		long sessionHandle = session.getSessionHandle();
		if (preventGC) {
			if (!isSessionManagerRunning())
				startSessionManager();

			session.addObserver(this);
			session.setPreventGC(true);
			map.put(sessionHandle, session);

		}
		return session;

	}

	/**
	 * An unknown handle, including one already swept or destroyed, is reported as a timeout.
	 */
	public RTAccessSession getRTAccessSession(long sessionHandle) throws SessionTimeoutException {
		RTAccessSession clientSession = null;
		if (!map.containsKey(sessionHandle))
			throw new SessionTimeoutException("Session Timeout Or Invalid session handle");

		clientSession = map.get(sessionHandle);
		return clientSession;
	}

	private void startSessionManager() {
		maxInactiveInterval = RsmConfig.getMaxHSDAInactiveInterval();
		sessionManager = new RTAccessSessionManager();
		sessionManager.setUncaughtExceptionHandler(new UncaughtException());
		sessionManager.start();

	}

	private void stopSessionManager() {

		if (null != sessionManager && sessionManager.isAlive()) {
			sessionManager.stopSessionManager();

		}
		sessionManager = null;

	}

	private boolean isSessionManagerRunning() {
		if (null == sessionManager)
			return false;
		return sessionManager.isAlive();
	}

	class RTAccessSessionManager extends Thread {
		private boolean threadDone = false;

		@Override
		public void run() {

			// threadDone is only checked between sweeps, so a stop request takes effect after the
			// current sleep ends.
			while (!threadDone) {

				try {

					Enumeration<Long> enm = map.keys();
					while (enm.hasMoreElements()) {
						Long key = enm.nextElement();
						RTAccessSession clientSession = map.get(key);
						if (null != clientSession && clientSession.isSessionEligibleForGC()) {
							// destroySession calls back sessionDestroyed on this thread, which
							// removes the entry during the enumeration and may set threadDone once
							// the map empties.
							clientSession.destroySession();
						}
					}

					Thread.sleep(maxInactiveInterval);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

		public void stopSessionManager() {
			threadDone = true;

		}

	}

	@Override
	public void sessionDestroyed(long sessionHandle) {
		if (map.containsKey(sessionHandle))
			map.remove(sessionHandle);
		// An empty map means nothing needs sweeping, so the thread is stopped and the static
		// reference cleared; the next tracked session starts a new thread.
		if (map.size() <= 0)
			stopSessionManager();
	}
	
	class UncaughtException implements Thread.UncaughtExceptionHandler {

		@Override
		public void uncaughtException(Thread th, Throwable ex) {
			
			// Logs the failed thread, then starts a replacement manager, which rereads the sweep
			// period.
			m_log.warning("Crashed thread: " + th.getName());
			m_log.warning("Exception was: " + ex.toString());
			// Do a restart of the session manager
			startSessionManager();

		}

	}


}
