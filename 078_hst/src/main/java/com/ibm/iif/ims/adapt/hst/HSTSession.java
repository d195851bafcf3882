package com.ibm.iif.ims.adapt.hst;

import com.ibm.DAIS.HDA.Connection;
import com.ibm.DAIS.ItemErrors;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * The items of the history session, by key (instance and property). Its session manager thread
 * removes, every inactivity interval, the items not read for longer than that interval, from this
 * table and from the history server's session.
 */
public class HSTSession {
	private static final Logger logger = Logger.getLogger(HSTSession.class.getName());
	private static HSTSession instance;

	private final Hashtable<String, HSTPayload> payloads = new Hashtable<String, HSTPayload>();
	private long maxInactiveInterval;
	private Connection connection;
	private Thread manager;
	private volatile boolean running;

	private HSTSession(long maxInactiveInterval) {
		this.maxInactiveInterval = maxInactiveInterval;
	}

	/**
	 * The interval counts only on the first call; later calls return the existing instance and
	 * ignore their argument.
	 */
	public static synchronized HSTSession getInstance(long maxInactiveInterval) {
		if (instance == null) {
			instance = new HSTSession(maxInactiveInterval);
		}
		return instance;
	}

	/**
	 * The history server session the items are created in.
	 */
	public synchronized void setConnection(Connection connection) {
		this.connection = connection;
	}

	public HSTPayload getHSTPayload(String key) {
		return payloads.get(key);
	}

	public void addHSTPayload(String key, HSTPayload payload) {
		payloads.put(key, payload);
	}

	/**
	 * Starts (true) or stops (false) the session manager thread.
	 */
	public synchronized void startSessionManager(boolean start) {
		// Clearing running before the interrupt lets the loop end even if the interrupt lands
		// while removeInactive runs.
		running = start;
		if (start && manager == null) {
			manager = new Thread("HSTSessionManager") {
				public void run() {
					try {
						while (running) {
							// Sleeping a whole interval before each sweep lets an item stay up to
							// about twice the interval unread: 60000 gives up to about 120000.
							Thread.sleep(maxInactiveInterval);
							removeInactive(System.currentTimeMillis());
						}
					} catch (InterruptedException e) {
						logger.fine("HST session manager stopped");
					}
					// Reset under the lock so a later startSessionManager(true) starts a new
					// thread.
					synchronized (HSTSession.this) {
						manager = null;
					}
				}
			};
			manager.setDaemon(true);
			manager.start();
		} else if (!start && manager != null) {
			manager.interrupt();
		}
	}

	/**
	 * Removes the items not read since now - maxInactiveInterval; returns how many.
	 */
	synchronized int removeInactive(long now) {
		List<Long> handles = new ArrayList<Long>();
		// Iterates over a copy of the entries, so removing from the table cannot disturb the loop.
		for (Iterator<Map.Entry<String, HSTPayload>> it = new ArrayList<Map.Entry<String, HSTPayload>>(payloads.entrySet()).iterator(); it.hasNext();) {
			Map.Entry<String, HSTPayload> e = it.next();
			HSTPayload p = e.getValue();
			synchronized (p) {
				// remove(key, p) removes only while the key still maps to this payload, so an
				// entry replaced meanwhile stays.
				if (now - p.getLastAccessedTime() > maxInactiveInterval && payloads.remove(e.getKey(), p)) {
					handles.add(p.getServerHandle());
				}
			}
		}
		if (!handles.isEmpty() && connection != null) {
			long[] remove = new long[handles.size()];
			for (int i = 0; i < remove.length; i++) {
				remove[i] = handles.get(i);
			}
			// One server call for all expired handles; its per-item errors are discarded.
			connection.remove(remove, new ItemErrors());
		}
		return handles.size();
	}
}
