package com.ibm.iif.ims.adapt.rt;

import com.ibm.DAIS.DataAccess.Group.Manager;
import com.ibm.DAIS.DuplicateName;
import com.ibm.iif.ims.adapt.rt.dto.ClientHandleDto;
import com.ibm.iif.ims.adapt.rt.dto.ClientHandleDtoList;
import com.ibm.iif.ims.adapt.rt.dto.CurrentValueRequestDto;
import com.ibm.iif.ims.adapt.rt.dto.CurrentValueRequestDtoList;
import com.ibm.websphere.asynchbeans.Alarm;
import com.ibm.websphere.asynchbeans.AlarmListener;

import java.security.SecureRandom;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Base Class for RTAccess
 * Provides common methods for Adapt Layer access
 */
public class RTAccessBase
{	
	//---------------------------------------------------------------------------------------------
    // Instance variables
    //---------------------------------------------------------------------------------------------
	// Session Manager
    protected long maxInactiveInterval;

    // Time interval between execution of reaper
    protected int reapTimeSession;

    protected String sessionWorkManager;    

    protected Logger m_log = Logger.getLogger(this.getClass().getName());
    
    //---------------------------------------------------------------------------------------------
    // Static Data
    //---------------------------------------------------------------------------------------------  
	protected static HSDADataManager dMan;
	
	// RT Helper thread
    protected static RTSessionManager rtSessionManager;

	// STart session manager thread
    protected static boolean startSessionManager = true;

	// flag indicating if sessionMmanager is alive
    protected static boolean isSessionManagerRunning = false;

	// flag indicating if StatusManager is alive
    protected static boolean isStatusManagerRunning = false;
    
    /**
     * Session Table with all open sessions
     * handle => RTClientSession
     */
    protected static Hashtable<Long, RTClientSession> sessionTable = new Hashtable<Long, RTClientSession>();

    // Source of session handles
    private static final SecureRandom sessionRandom = new SecureRandom();

    /**
     * Returns a new positive session handle not present in the session table
     */
    private static long newSessionHandle()
    {
        long handle;
        do
        {
            // Masking the sign bit keeps handles non-negative; zero is rejected in the loop
            // condition, so every handle is positive.
            handle = sessionRandom.nextLong() & Long.MAX_VALUE;
        }
        while (handle == 0 || sessionTable.containsKey(handle));
        return handle;
    }
    
	/**
	 * Return user session 
	 */
	public synchronized RTClientSession getSession(long sessionHandle)
	{
		RTClientSession session = null;
		
		// A missing key yields null rather than an exception; callers treat null as an expired
		// session.
		if (sessionTable.containsKey(sessionHandle))
		{
			session = sessionTable.get(sessionHandle);
			// Any lookup counts as activity, so even status checks keep a session alive.
			session.setLastAccessedTime(new java.util.Date().getTime());
		}
		return session;
	}
	
	/**
	 * Removes user session from session table
	 * @param sessionHandle
	 */
	public synchronized void removeSession(long sessionHandle)
	{
		if (sessionTable.containsKey(sessionHandle))
		{
			sessionTable.remove(sessionHandle);
		}
	}
	
	/**
	 * Creates Session: 
	 * @return handle
	 */
	protected synchronized long createSession()
	{
		long handle = newSessionHandle();
		RTClientSession sDescriptor = new RTClientSession();
		sessionTable.put(handle, sDescriptor);
		// The instance default is applied; callers that need a per-session limit overwrite it
		// after creation.
		sDescriptor.setMaxInactiveInterval(this.maxInactiveInterval);
		// The access time is stamped on creation so the reaper does not expire a new session
		// straight away.
		sDescriptor.setLastAccessedTime(new java.util.Date().getTime());
		return handle;
	}
	
	/**
	 * @param maxInactiveInterval
	 * @return handle
	 */
	protected synchronized long createSession(long maxInactiveInterval)
	{
		long handle = newSessionHandle();
		RTClientSession sDescriptor = new RTClientSession();
		sessionTable.put(handle, sDescriptor);
		sDescriptor.setMaxInactiveInterval(maxInactiveInterval);
		sDescriptor.setLastAccessedTime(new java.util.Date().getTime());
		return handle;
	}

    /**
     * log information messages
     * @param message
     */
	public void logInfo(String message)
    {
        m_log.info(message);
    }

    /**
     * log warning messages
     * @param message
     */
	public void logWarning(String message)
    {
        m_log.warning(message);
    }

    
    /**
     * log exceptions
     * @param message
     */
	public void logException(String message)
    {
        m_log.severe(message);
    }
	//---------------------------------------------------------------------------------------------
    // HSDA Helper methods
    //---------------------------------------------------------------------------------------------  
    
    /**
     * Activates the Group
     * @throws DuplicateName
     */
    protected void actvateGroup(Manager m, com.ibm.DAIS.DataAccess.Group.State state, boolean active)
            throws DuplicateName
    {
        // Set the HDAGroup Active
        state.setActive(active);
        m.set_state(state);
        if (m_log.isLoggable(Level.FINE))
            m_log.fine("actvateGroup 3");
    }
    
    /**
     * Returns ClientHandleDtoList for subscribe
     */
    public ClientHandleDtoList getClientHandleDtoList(CurrentValueRequestDtoList cList, boolean hsdaRpt)
    {
        String instanceName = null;
        String propertyName = null;

        ClientHandleDtoList sList = new ClientHandleDtoList();
        for (int i = 0, l = cList.size(); i < l; i++)
        {
            CurrentValueRequestDto cDto = cList.getCurrentValueRequestDto(i);
            instanceName = cDto.getInstance();
            propertyName = cDto.getProperty();

            ClientHandleDto sDto = new ClientHandleDto(hsdaRpt);
            sDto.setPropertyName(propertyName);
            sDto.setInstanceName(instanceName);
            sList.addClientHandleDto(sDto);
        }

        return sList;
    }

    /**
     * Property to determine if RTManager is running
     * @return
     */
    public boolean isSessionManagerRunning()
    {
    	return isSessionManagerRunning;
    }
    
    /**
     * Starts the RTC
     * - Thread that periodically checks the Session Table
	 * - Closes sessions that exeeded the TTL
     */
    public synchronized void startSessionManager()
	{
    	// Setting the flag before the check lets a manager thread that is still running keep
    	// looping after an earlier stop.
    	startSessionManager = true;
        try
        {
        	// Only one reaper thread is started per JVM, because the running flag and the thread
        	// reference are both static.
        	if(!isSessionManagerRunning())
        	{
        		rtSessionManager = new RTSessionManager();
        		rtSessionManager.start();	
        	}							
        }			
        catch(Exception e)
        {
        	m_log.severe(e.getMessage());
        }
	}

    /**
     * Stops the Session Manager
     */
    public void stopSessionManager()
    {
    	startSessionManager = false;
    	// When an alarm is set it takes the place of the thread; otherwise the thread is
    	// interrupted to wake it from its sleep.
    	if (alarm != null)
    	{
    		alarm.cancel(); 
    	}
    	else if (rtSessionManager != null)
    	{
    		rtSessionManager.interrupt();
    	}
    }

    class RTSessionManager extends Thread
	{
    	public synchronized void start() 
    	{
    		// The flag is set before the thread runs, so a second startSessionManager call made
    		// straight away does not start another thread.
    		isSessionManagerRunning = true;
    		super.start();    		
		}

		public void run()
		{
			isSessionManagerRunning = true;
			try
			{
				while (startSessionManager)
				{
					cleanSession();
					// The sweep period equals the inactivity limit, so a session can outlive its
					// limit by up to one more period, e.g. a 60000 ms limit lets it stay idle for
					// up to 120000 ms.
					try
					{
						Thread.sleep(maxInactiveInterval);
					}
					catch (InterruptedException e)
					{
						// A start made straight after a stop keeps this thread reaping.
						if (!startSessionManager)
							throw e;
					}
				}
			}
			catch (InterruptedException e)
			{
				logException(e.getMessage());
			}
			catch (Exception e)
			{
				logException(e.getMessage());
			}

			// Reached on a stop or on any exception, so a later startSessionManager call can start
			// a new thread.
			isSessionManagerRunning = false;
		}        
	}
    
    /**
     * This method locks the RTAccessBase instance, but sessionTable is static, so two instances
     * can sweep at the same time.
     */
    private synchronized void cleanSession()
    {
        try
        {
            Enumeration sKeys = sessionTable.keys();
            while (sKeys.hasMoreElements())
            {
                final long handle = ((Long)sKeys.nextElement()).longValue();
                RTClientSession s = sessionTable.get(handle);
                long l = new java.util.Date().getTime();
                // Locking the session matches the lock taken by the RTAccess methods, so a session
                // in use is not expired mid-call.
                synchronized (s) // Sync - to prevent deleting the session while accessed in other thread
                {
                    // Expiry is strict: idle time equal to the limit still keeps the session.
                    if (l - s.getLastAccessedTime() > s.getMaxInactiveInterval()) // HSDA Expiration
                    {
                        // The data manager subscription is dropped before the table entry,
                        // matching the order used in unSubscribe.
                        HSDADataManager.getInstance().Unsubscribe(handle);
                        removeSession(handle);
                    }
                }
            }
        }
        catch (NullPointerException np)
        {
            logException(np.getMessage());
        }
        catch (ClassCastException c)
        {
            logException(c.getMessage());
        }
        catch (Exception e)
        {
            logException(e.getMessage());
        }
    }
    
    private Alarm alarm;
    
    /**
     * Timer Listener
     * Listens to alarm and times out sessions
     */
    class TimerListener implements AlarmListener
    {
        public void fired(Alarm alarm)
        {
            cleanSession();
            // The alarm re-arms itself with reapTimeSession until stopSessionManager clears the
            // flag, and then cancels itself.
            if (startSessionManager)
            {
                alarm.reset(reapTimeSession);
            }
            else
            {
                alarm.cancel();
            }
        }
    }
}
