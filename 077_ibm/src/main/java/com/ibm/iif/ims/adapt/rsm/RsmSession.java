/*
 * Keeps one process-wide table that maps a long handle to an RsmPayload holding an iterator,
 * sequence iterator or subscription context, plus a last-access time. The updateRsmSession
 * overloads register payloads stamped with the current time, and getRsmPayload checks a payload
 * and refreshes its timestamp so it stays alive. A background SessionManager thread sweeps the
 * table, destroys the iterators of sessions idle longer than maxInactiveInterval, and drops them.
 * Callers and the sweeper coordinate by locking each payload object.
 */
package com.ibm.iif.ims.adapt.rsm;

import com.ibm.DAFDescriptions.ResourceDescriptionIterator;
import com.ibm.GDAExtendedQuery.ResourceDescriptionSequenceIterator;
import com.ibm.iif.ims.adapt.config.RsmConfig;
import com.ibm.iif.ims.adapt.rsm.dto.Context;
import com.ibm.iif.ims.adapt.rsm.dto.JoinDto;
import com.ibm.iif.ims.adapt.rsm.exception.SessionTimeoutException;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RsmSession {
	protected Logger m_log = Logger.getLogger(getClass().getName());
	private static RsmSession instance = null;
	private Hashtable sessionTable = new Hashtable();
	private boolean startSessionManager = true;
	private boolean isRunning = false;
	private SessionManager sessionManager;
	/**
	 * Default of ten minutes, used only until a constructor assigns a value.
	 */
	private long maxInactiveInterval = 10*60*1000; // this is in millisecs after which the session is removed
	private RsmConnectionManager conManager;
	/**
	 * The sweeper is started before maxInactiveInterval is read from RsmConfig; the thread reads
	 * the field on each pass, so its sleeps and checks after the assignment use the configured
	 * value.
	 */
	protected RsmSession() {
		this.startSessionManager(true);	
		conManager = RsmConnectionManager.getInstance();
		maxInactiveInterval = RsmConfig.getMaxGDAInactiveInterval();
	}
	
	protected RsmSession(long maxInactiveInterval) {
		this.startSessionManager(true);	
		conManager = RsmConnectionManager.getInstance();
		this.maxInactiveInterval = maxInactiveInterval;
	}

	/**
	 * Whichever getInstance overload runs first fixes the interval; later calls get the same
	 * instance and their argument is ignored.
	 */
	public synchronized static RsmSession getInstance(){
		if(instance == null) {
			instance = new RsmSession();
		}
		return instance;
	}
		
	public synchronized static RsmSession getInstance(long maxInactiveInterval){
		if(instance == null) {
			instance = new RsmSession(maxInactiveInterval);
		}
		return instance;
	}
	
	public Hashtable getSessionTable() {
		return this.sessionTable;
	}
	
	public RsmPayload updateRsmSession(ResourceDescriptionIterator iterator, int methodID) {
		m_log.fine("updateRsmSession " + iterator.getIterator());
		RsmPayload rsmPayload = new RsmPayload();
		rsmPayload.setIterator(iterator);
		rsmPayload.setMethodID(methodID);
		rsmPayload.setLastAccessedTime((new Date()).getTime());
		// Writes into the singleton's table rather than this object's own field, so every caller
		// shares one table whichever instance it holds.
		Hashtable sessionTable = RsmSession.getInstance().getSessionTable();
		long resourseHandle = iterator.getIterator();
		// The iterator's own handle becomes the key, so registering the same handle again replaces
		// the earlier payload.
		sessionTable.put(new Long(resourseHandle), rsmPayload);
		return rsmPayload;
	}
	
	public RsmPayload updateRsmSession(JoinDto[] joinDtos, ResourceDescriptionSequenceIterator iterator, int methodID) {
		m_log.fine("updateRsmSession " + iterator.getIterator());
		RsmPayload rsmPayload = new RsmPayload();
		rsmPayload.setSeqIterator(iterator);
		rsmPayload.setJoinDtos(joinDtos);
		rsmPayload.setMethodID(methodID);
		rsmPayload.setLastAccessedTime((new Date()).getTime());
		Hashtable sessionTable = RsmSession.getInstance().getSessionTable();
		long resourseHandle = iterator.getIterator();
		sessionTable.put(new Long(resourseHandle), rsmPayload);
		return rsmPayload;
	}	
	
	/******************************************************************
	 * update the sesion table for a subscription context
	 ******************************************************************/
	public RsmPayload updateRsmSession(long contextHandle,
			       Context context,
			       int methodID
	) {

		m_log.fine("updateRsmSession " + contextHandle);
		RsmPayload rsmPayload = new RsmPayload();

		rsmPayload.setMethodID(methodID);
		rsmPayload.setContext(context);
		rsmPayload.setLastAccessedTime((new Date()).getTime());
		Hashtable sessionTable = RsmSession.getInstance().getSessionTable();
		// Subscription sessions are keyed by the caller-supplied context handle, because no
		// iterator handle exists here.
		sessionTable.put(new Long(contextHandle), rsmPayload);
		return rsmPayload;
	}
	
	
	

	
	/**
	 * get the rsm payload corresponding to this handle. The session for this handle is reset
	 * @param resourseHandle
	 * @return
	 * @throws SessionTimeoutException 
	 */
	public RsmPayload getRsmPayload(long resourseHandle) throws SessionTimeoutException{
		m_log.fine("getRsmPayload " + resourseHandle);
		Hashtable sessionTable = RsmSession.getInstance().getSessionTable();
				
		if(sessionTable.containsKey(new Long(resourseHandle))){
			RsmPayload payLoad = (RsmPayload)sessionTable.get(new Long(resourseHandle));
			// The sweeper can remove the entry between containsKey and get, in which case get
			// returns null and the session counts as timed out.
			if (payLoad == null) {
				sessionTable.remove(new Long(resourseHandle));
				m_log.warning("zero iterator getRsmPayload, session timeout");
				throw new SessionTimeoutException("Session Timeout");
			}
			// Locking the payload keeps the sweeper, which locks the same object, from evicting it
			// while it is checked and its timestamp refreshed.
			synchronized (payLoad) {
				// method 3: sequence iterator payload
				if(payLoad.getMethodID()==RsmPayload.NEXT_SEQUENCE_VALUE){
                    ResourceDescriptionSequenceIterator iterator = payLoad.getSeqIterator();
					// a zero iterator is no longer associated with the handle
					if(iterator.getIterator() == 0){
						sessionTable.remove(new Long(resourseHandle));
						m_log.warning( "zero iterator getRsmPayload, session timeout");
						throw new SessionTimeoutException("Session Timeout");
					}
					// Refreshing the access time restarts the inactivity clock the sweeper
					// measures.
					payLoad.setLastAccessedTime((new Date()).getTime());
					return payLoad;
				}
				// method 4: subscription context payload
				else if(payLoad.getMethodID()==RsmPayload.NEXT_CONTEXT_VALUE){
	
					Context subscribeContext=payLoad.getContext();
					// An expired context still counts as live while it reports more records, so
					// those can be drained before the session ends.
					if(subscribeContext==null ||(subscribeContext.isHasContextExpired() && !subscribeContext.isHasMoreRecord())){
						sessionTable.remove(new Long(resourseHandle));
						m_log.warning("zero iterator getRsmPayload, session timeout");
						throw new SessionTimeoutException("Session Timeout");
					}
					payLoad.setLastAccessedTime((new Date()).getTime());
					return payLoad;
				}
	
				else{
					ResourceDescriptionIterator iterator = payLoad.getIterator();
					// a zero iterator is no longer associated with the handle
					if(iterator.getIterator() == 0){
						sessionTable.remove(new Long(resourseHandle));
						m_log.warning( "zero iterator getRsmPayload, session timeout");
						throw new SessionTimeoutException("Session Timeout");
					}
					payLoad.setLastAccessedTime((new Date()).getTime());
					return payLoad;
				}
			}
		}
		m_log.warning("session not found- session timeout");
		throw new SessionTimeoutException("Session Timeout");
	}

	
	public void startSessionManager(boolean startSessionManager) {
		this.startSessionManager = startSessionManager;
		
		// isRunning is only set once the thread's run method starts, so it reflects a thread that
		// is actually looping.
		if (startSessionManager && !this.isSessionManagerRunning()) {
			sessionManager = new SessionManager();
			sessionManager.start();
		}
		else if (!startSessionManager && (sessionManager != null)) {
			// Clearing the flag ends the loop; the interrupt cuts the sleep short so the thread
			// exits without waiting out a full interval.
			sessionManager.interrupt();
		}
	}
	
	public boolean isSessionManagerRunning() {
		return isRunning;
	}
	
	/**
	 * thread that wakes up at intervals and terminates the session on the rsm
	 *
	 */
	class SessionManager extends Thread {
		@Override
		public void run() {
			isRunning = true;
			while(startSessionManager) {
				try {
					// A Hashtable key Enumeration does not fail on concurrent changes, so entries
					// can be removed while it is still being walked.
					Enumeration e = sessionTable.keys();
					while (e.hasMoreElements()) {
						Long keys = (Long)e.nextElement();
						RsmPayload payLoad = (RsmPayload)sessionTable.get(keys);
						long currentTime = (new Date()).getTime();
						synchronized (payLoad) {
							long lastAccessedTime = payLoad.getLastAccessedTime();
							long inActiveTime = currentTime - lastAccessedTime;
							
							// Example with a 600000 ms interval: a session last touched 700000 ms
							// ago is evicted, while one touched 600000 ms ago is kept.
							if (inActiveTime <= maxInactiveInterval) {
								if (m_log.isLoggable(Level.FINE)) {
									m_log.fine("keep session " + keys);
								}
								continue; // Make sure every session is checked for inactiveInterval
							}
							
							if(payLoad.getMethodID() == RsmPayload.NEXT_SEQUENCE_VALUE){
								ResourceDescriptionSequenceIterator iterator = payLoad.getSeqIterator();
								if (iterator != null) {
									try {
										// A failed destroy is only logged, and the session is
										// still removed so it is not retried on every pass.
										iterator.destroy();
									} catch (Exception ex) {
										m_log.warning("destroy failed for session " + keys + ": " + ex.getMessage());
									}
									if (m_log.isLoggable(Level.FINE)) {
										m_log.fine("Remove session " + keys);
									}

									// When the iterator is null the entry is left in place and
									// will be looked at again on the next pass.
									sessionTable.remove(keys);			// Remove a session after delete the iterator object from the connector server
								}
							}
							else if(payLoad.getMethodID() == RsmPayload.NEXT_CONTEXT_VALUE){
								if (m_log.isLoggable(Level.FINE)) {
									m_log.fine("Remove session " + keys);
								}
	
								// Context sessions hold no iterator to destroy, so they are simply
								// dropped.
								sessionTable.remove(keys);			// Remove a session
							}
	
							
							else {
								ResourceDescriptionIterator iterator = payLoad.getIterator();
								if (iterator != null) {
									try {
										iterator.destroy();
									} catch (Exception ex) {
										m_log.warning("destroy failed for session " + keys + ": " + ex.getMessage());
									}
									if (m_log.isLoggable(Level.FINE)) {
										m_log.fine("Remove session " + keys);
									}

									sessionTable.remove(keys);			// Remove a session after delete the iterator object from the connector server
								}
							}
						}
					}
				
					// Sweeping once per interval means a session can idle for up to about twice
					// the interval: touched one second after a ten-minute sweep, it is kept by the
					// next one and dropped at the twenty-minute sweep.
					this.sleep(maxInactiveInterval);
					
				}catch(InterruptedException e){
					// exception is thrown if there is an interrupt
				}
				catch (Exception e) {
					// Any other failure is logged and skips this pass's sleep, so the loop goes
					// straight into another sweep.
					m_log.severe(e.getMessage());
				}
			}
			// Cleared only after the loop exits, so startSessionManager(true) can then start a new
			// thread.
			isRunning = false;
		}
	}

	public RsmConnectionManager getConManager() {
		return conManager;
	}

	/**
	 * Lets callers swap in a different connection manager than the one taken from
	 * RsmConnectionManager.getInstance at construction.
	 */
	public void setConManager(RsmConnectionManager conManager) {
		this.conManager = conManager;
	}
	
	@Override
	public void finalize() {
		m_log.fine("RsmSession finalize");
	}
}
