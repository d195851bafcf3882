/*
 * Serves clients of real-time values through handle-based sessions. Each call looks up its session
 * in the shared static session table, locks that session object, forwards the work to the
 * HSDADataManager singleton held in the shared static dMan field, and then stamps the session's
 * last-access time. Handles come from the base createSession, so a caller must open a session
 * first, or use the subscribe that returns a handle, before any other call. The reaper thread
 * started by the constructor locks the same session object before unsubscribing and removing an
 * expired session, so a call in progress cannot be reaped part-way through. Writes reuse the read
 * path: items are registered first and then written.
 */
package com.ibm.iif.ims.adapt.rt;

import com.ibm.DAIS.ItemError;
import com.ibm.DAIS.ItemErrors;
import com.ibm.iif.ims.adapt.config.RsmConfig;
import com.ibm.iif.ims.adapt.rt.dto.ClientHandleDtoList;
import com.ibm.iif.ims.adapt.rt.dto.CurrentValueRequestDto;
import com.ibm.iif.ims.adapt.rt.dto.CurrentValueRequestDtoList;
import com.ibm.iif.ims.adapt.rt.dto.ErrorHandleDtoList;
import com.ibm.iif.ims.adapt.rt.dto.WriteValueRequestDto;
import com.ibm.iif.ims.adapt.rt.dto.WriteValueRequestDtoList;
import com.ibm.exception.InvalidRequestException;
import com.ibm.exception.SessionTimeoutException;
import com.ibm.exception.TransientException;
import com.ibm.util.UserCredentials;

/**
 * Main access point for clients
 * Creates client sessions
 * Subscribes to hierachical values
 */
public class RTAccess extends RTAccessBase implements IRTAccess
{
    /**
     * Constructor
     * Starts the SessionManager
     */
    public RTAccess() throws TransientException
    {
        // Start Session Manager
        startSessionManager();
        //Initialize Maximum Inactive Interval
        maxInactiveInterval = RsmConfig.getMaxHSDAInactiveInterval();
    }

    /**
     * Create a client session with default parameters
     */
    public long createSession(long maxInactiveInterval, String clientInformation)
    {
        // Delegates with an empty publish prefix; the three-argument overload sets client info,
        // interval and prefix on the new session.
        return createSession(maxInactiveInterval, clientInformation, "");
    }
    /**
     * Create a client session for a user; the values are read through the one data manager
     */
    public long createSession(UserCredentials userCredentials, long maxInactiveInterval, String clientInformation)
    {
        // The credentials are not forwarded, so the session is built exactly as by the
        // two-argument overload, with an empty prefix.
        return createSession(maxInactiveInterval, clientInformation, "");
    }

    /**
     * Create a client session for a user whose published messages carry the prefix given
     */
    public long createSession(UserCredentials userCredentials, long maxInactiveInterval, String clientInformation, String pubMessagePrefixString)
    {
        // Builds the session exactly as the prefix-taking overload without credentials does; the
        // credentials take no part in it.
        return createSession(maxInactiveInterval, clientInformation, pubMessagePrefixString);
    }

    /**
     * Create a client session
     */
    public long createSession(long maxInactiveInterval, String clientInformation, String pubMessagePrefixString)
    {
        // The base createSession issues a random positive handle not yet in the table and stamps
        // the session with this instance's maxInactiveInterval and the current time; the caller's
        // interval replaces that value two lines down.
        long handle = createSession();

        // getSession also refreshes the last-access time; the session was inserted just above, so
        // the lookup finds it.
        RTClientSession session = getSession(handle);
        session.setClientInfo(clientInformation);
        session.setMaxInactiveInterval(maxInactiveInterval);
        session.setPubMessagePrefix(pubMessagePrefixString);

        // dMan is a static field shared by every RTAccess, and each later method fetches the
        // singleton again before using it.
        dMan = HSDADataManager.getInstance(); // Initialize the DataManager
        return handle;
    }

    /**
     * Subscribe method
     * 
     * @param sessionHandle
     * @param clientRQList - List of URI's of the requested datasets
     * @return
     * @throws InvalidRequestException
     */
    public boolean subscribe(long sessionHandle, CurrentValueRequestDtoList clientRQList) throws InvalidRequestException, TransientException
    {
        // An empty group list means only captive datasets are subscribed.
        return subscribe(sessionHandle, clientRQList, new CurrentValueRequestDtoList());        
    }
    
    /**
     * See method above
     * 
     * @param sessionHandle
     * @param clientRQList - List of URI's of the requested captive datasets
     * @param clientRQListGroup - List of URI's of the requested grouped datasets (WC)
     * @return
     * @throws InvalidRequestException
     */
    public boolean subscribe(long sessionHandle, CurrentValueRequestDtoList clientRQList, CurrentValueRequestDtoList clientRQListGroup) throws InvalidRequestException, TransientException
    {
        m_log.fine("Subscribe");

        // An unknown or reaped handle is reported as a session timeout before the synchronized block.
        RTClientSession cSession = getSession(sessionHandle);
        if (cSession == null)
            throw new InvalidRequestException("Session Timeout");
        // The reaper takes this same lock before unsubscribing and removing an expired session, so
        // the session cannot expire between the lookup and the subscribe.
        synchronized (cSession)
        {
            getClientHandleDtoList(clientRQList, false);
            m_log.fine("Get  HSDADataManager");
            dMan = HSDADataManager.getInstance();
            // The prefix stored at session creation is handed to the data manager together with
            // both request lists.
            dMan.Subscribe(sessionHandle, cSession.getPubMessagePrefix(),clientRQList, clientRQListGroup);
            // Stamped again after the data manager returns, so the inactivity timer counts from
            // the end of a possibly long subscribe rather than from the lookup.
            cSession.setLastAccessedTime(new java.util.Date().getTime());
            m_log.fine("Activate HSDADataManager");
        }
        m_log.fine("Subscribe Done");
        return true;
    }

    public boolean isSessionInitialized(long sessionHandle)
    {
    	// Answered by the data manager alone; the session table here is not checked.
    	dMan = HSDADataManager.getInstance();
        if (dMan.isSessionInitialized(sessionHandle))
        {
            return true;
        }
        return false;
    }
    
    /**
     * @param clientRQList
     * @param hsdaReport
     * @return
     * @throws InvalidRequestException
     * @throws TransientException
     */
    public long subscribe(CurrentValueRequestDtoList clientRQList, boolean hsdaReport) throws InvalidRequestException, TransientException
    {
        // Opens a fresh session and subscribes it in one step, with no group datasets.
        return subscribe(clientRQList, hsdaReport, new CurrentValueRequestDtoList());
    }        
        
    /**
     * See method above
     * 
     * @param clientRQList - List of URI's of the requested captive datasets
     * @param clientRQListGroup - List of URI's of the requested grouped datasets (WC)
     * @return
     * @throws InvalidRequestException
     */
    public long subscribe(CurrentValueRequestDtoList clientRQList, boolean hsdaReport, CurrentValueRequestDtoList clientRQListGroup) throws InvalidRequestException, TransientException
    {
        m_log.fine("Subscribe");

        // No client info or prefix is set on this session; it carries this instance's
        // maxInactiveInterval from the base createSession.
        long handle = createSession();

        RTClientSession cSession = getSession(handle);
        // The session was created on the line above, so it is locked without a null check.
        synchronized (cSession)
        {
            // Each request becomes a ClientHandleDto built with the hsdaReport flag.
            getClientHandleDtoList(clientRQList, hsdaReport);
            m_log.fine("Get  HSDADataManager");
            dMan = HSDADataManager.getInstance();
            dMan.Subscribe(handle, cSession.getPubMessagePrefix(),clientRQList, clientRQListGroup);
            cSession.setLastAccessedTime(new java.util.Date().getTime());
            m_log.fine("Activate HSDADataManager");
        }
        m_log.fine("Subscribe Done");
        // The new handle is returned instead of true; the caller must keep it to read updates or
        // unsubscribe.
        return handle;
    }

    /**
     * @param
     * @param clientRQList
     * @throws InvalidRequestException
     */
    public boolean addToSubscription(long sessionHandle, CurrentValueRequestDtoList clientRQList) throws SessionTimeoutException, InvalidRequestException
    {
        return addToSubscription(sessionHandle, clientRQList, new CurrentValueRequestDtoList());
    }
    
    /**
     * See method above
     * 
     * @param clientRQList - List of URI's of the requested captive datasets
     * @param clientRQListGroup - List of URI's of the requested grouped datasets (WC)
     * @throws InvalidRequestException
     */
    public boolean addToSubscription(long sessionHandle, CurrentValueRequestDtoList clientRQList, CurrentValueRequestDtoList clientRQListGroup) throws SessionTimeoutException, InvalidRequestException
    {
        // Stays false only on the NullPointerException path, which logs and returns false; every
        // other failure leaves by an exception.
        boolean ret = false;
        m_log.fine("Add To Subscription");
        try
        {
            RTClientSession cSession = getSession(sessionHandle);

            // Thrown inside the try so the matching catch logs it before rethrowing it unchanged.
            if (cSession == null)
                throw new SessionTimeoutException("Session Timeout");

            synchronized (cSession)
            {
                getClientHandleDtoList(clientRQList, false);
                dMan = HSDADataManager.getInstance();
                dMan.Subscribe(sessionHandle, cSession.getPubMessagePrefix(),clientRQList, clientRQListGroup);
                cSession.setLastAccessedTime(new java.util.Date().getTime());
            }
            // Reached only when Subscribe returned normally.
            ret = true; // yes it was a successfull request
            m_log.fine("Add To Subscription Done");
        }
        catch (NullPointerException np)
        {
            ret = false;
            this.logException(np.getMessage());
        }
        catch (InvalidRequestException e)
        {
            ret = false;
            this.logException(e.getMessage());
            throw e;
        }
        catch (SessionTimeoutException e)
        {
            ret = false;
            this.logException(e.getMessage());
            throw e;
        }
        catch (Exception e)
        {
            ret = false;
            this.logException(e.getMessage());
            // Any other failure is logged and rewrapped as InvalidRequestException with the same
            // message, so callers see only the declared exception types.
            throw new InvalidRequestException(e.getMessage());
        }
        return ret;
    }

    /**
     * UnSubscribe method
     * @param sessionHandle
     * @return
     * @throws SessionTimeoutException
     */
    public boolean unSubscribe(long sessionHandle) throws SessionTimeoutException
    {
        boolean ret = false;
        m_log.fine("Un Subscribe");
        try
        {
            RTClientSession cSession = getSession(sessionHandle);
            
            if (cSession == null)
                throw new SessionTimeoutException("Session Timeout");

            // Holding the session lock keeps the reaper from unsubscribing the same handle at the
            // same time.
            synchronized (cSession)
            {
                dMan = HSDADataManager.getInstance();                
                // If Unsubscribe throws, the removal below is skipped and the general catch
                // returns false, leaving the session in the table until the reaper expires it.
                dMan.Unsubscribe(sessionHandle);
                this.removeSession(sessionHandle); // Remove the Session if HSDA unSubscribe was successfull
            }
            ret = true; 
        }
        catch (SessionTimeoutException e)
        {
            ret = false;
            this.logException(e.getMessage());
            throw e;
        }
        catch (Exception e)
        {
            ret = false;
            this.logException(e.getMessage());
        }
        return ret;
    }

    /**
     * DeleteSubscribedItems method
     * 
     */
    public ItemErrors deleteSubscribedItems(long sessionHandle, CurrentValueRequestDtoList clientRQList) throws SessionTimeoutException
    {
        m_log.fine("Delete Subscribed Items");
        // ret stays null when the delete succeeds; a failure returns one error carrying its reason.
        ItemErrors ret = null;
        try
        {
            RTClientSession cSession = getSession(sessionHandle);

            if (cSession == null)
                throw new SessionTimeoutException("Session Timeout");

            synchronized (cSession)
            {
                dMan = HSDADataManager.getInstance();
                // Only the listed items are removed; the session stays in the table and its
                // timestamp is refreshed.
                dMan.Unsubscribe(sessionHandle, clientRQList);
                cSession.setLastAccessedTime(new java.util.Date().getTime());
            }
            m_log.fine("Delete Subscribed Items Done");
        }
        catch (NullPointerException np)
        {
            // A NullPointerException and any other non-timeout failure are handled alike: logged,
            // then returned as a single ItemError whose reason is the exception message.
            this.logException(np.getMessage());
            ret = new ItemErrors();
            ItemError error = new ItemError();
            error.setReason(np.getMessage());
            ret.add(error);
        }
        catch (SessionTimeoutException ni)
        {
            this.logException(ni.getMessage());
            throw ni;
        }
        catch (Exception e)
        {
            this.logException(e.getMessage());
            ret = new ItemErrors();
            ItemError error = new ItemError();
            error.setReason(e.getMessage());
            ret.add(error);
        }
        return ret;
    }

    /**
     * GetLatestUpdates method
     * 
     */
    public ClientHandleDtoList getLatestUpdates(long sessionHandle) throws SessionTimeoutException, TransientException
    {
        m_log.fine("Get Latest Updates");
        ClientHandleDtoList sList = null;
        ClientHandleDtoList Updates = null;

        RTClientSession cSession = getSession(sessionHandle);
            
        if (cSession == null)
            throw new SessionTimeoutException("Session Timeout");

        synchronized (cSession)
        {
            dMan = HSDADataManager.getInstance();
                // The data manager's result is returned unchanged to the caller.
                Updates = dMan.getLatestUpdates(sessionHandle);
                cSession.setLastAccessedTime(new java.util.Date().getTime());
        }
        return Updates;
    }

    
    /**
     * GetLatestUpdates method
     * 
     */
    public ClientHandleDtoList getLatestUpdates(long sessionHandle, String [] itemNames) throws SessionTimeoutException, TransientException
    {
        m_log.fine("Get Latest Updates");
        ClientHandleDtoList sList = null;
        ClientHandleDtoList Updates = null;

        RTClientSession cSession = getSession(sessionHandle);
            
        if (cSession == null)
            throw new SessionTimeoutException("Session Timeout");

        synchronized (cSession)
        {
            dMan = HSDADataManager.getInstance();               	
                // Same as the overload above, but only for the named items.
                Updates = dMan.getLatestUpdates(sessionHandle, itemNames);
                cSession.setLastAccessedTime(new java.util.Date().getTime());
        }
        return Updates;
    }
    
    /**
     * sendHeartBeat method
     * Renews the last access time of the session through getSession
     * 
     */
    public void sendHeartBeat(long sessionHandle) throws SessionTimeoutException
    {
        // A handle absent from the table, whether never issued or already reaped, is reported as a
        // timeout.
        if (getSession(sessionHandle) == null)
            throw new SessionTimeoutException("Session does not exists");
    }
    
    /**
     * return the status of the RSM Watch Dog
     * @return
     */
    public static boolean isStatusManagerRunning()
    {
    	// Returns the static flag from the base class, shared by every instance.
    	return isStatusManagerRunning;
    }
    
    /**
     * GetLateSynchronousReads method
     * @param sessionHandle
     * @return
     * @throws SessionTimeoutException
     */
    public ClientHandleDtoList synchronousReadData(long sessionHandle) throws SessionTimeoutException, TransientException
    {
        m_log.fine("synchronousReadData");
        ClientHandleDtoList sList = null;
        ClientHandleDtoList Updates = null;

        RTClientSession cSession = getSession(sessionHandle);
            
        if (cSession == null)
            throw new SessionTimeoutException("Session Timeout");

        synchronized (cSession)
        {
            dMan = HSDADataManager.getInstance();
                // Delegated under the session lock just like getLatestUpdates; only the data
                // manager call differs.
                Updates = dMan.synchronousReadData(sessionHandle);
                cSession.setLastAccessedTime(new java.util.Date().getTime());
        }
        
        return Updates;
    }    
    
    /**
     * @param sessionHandle
     * @param itemNames
     * @return
     * @throws SessionTimeoutException
     * @throws TransientException
     */
    public ClientHandleDtoList synchronousReadData(long sessionHandle, String[] itemNames) throws SessionTimeoutException, TransientException
    {
        m_log.fine("synchronousReadData");
        ClientHandleDtoList sList = null;
        ClientHandleDtoList Updates = null;

        RTClientSession cSession = getSession(sessionHandle);
            
        if (cSession == null)
            throw new SessionTimeoutException("Session Timeout");

        synchronized (cSession)
        {
            dMan = HSDADataManager.getInstance();
                // Same as the overload above, but only for the given item names.
                Updates = dMan.synchronousReadData(sessionHandle, itemNames);
                cSession.setLastAccessedTime(new java.util.Date().getTime());
        }
        
        return Updates;
    }    
    
    /**
     * @param
     * @param clientRQList
     * @throws InvalidRequestException
     */
    public boolean addToSynchronousRead(long sessionHandle, CurrentValueRequestDtoList clientRQList) throws SessionTimeoutException, InvalidRequestException, TransientException
    {
        boolean ret = false;
        m_log.fine("Add To SynchronousRead");
        try
        {
            RTClientSession cSession = getSession(sessionHandle);

            if (cSession == null)
                throw new SessionTimeoutException("Session Timeout");

            synchronized (cSession)
            {
                getClientHandleDtoList(clientRQList, false);
                dMan = HSDADataManager.getInstance();
                // Uses the Subscribe overload without a group list, the same call
                // registerSynchronouseRead makes.
                dMan.Subscribe(sessionHandle, cSession.getPubMessagePrefix(),clientRQList);
                cSession.setLastAccessedTime(new java.util.Date().getTime());
            }
            ret = true; // yes it was a successfull request
            m_log.fine("Add To Subscription Done");
        }
        catch (NullPointerException np)
        {
            ret = false;
            this.logException(np.getMessage());
        }
        catch (InvalidRequestException e)
        {
            ret = false;
            this.logException(e.getMessage());
            throw e;
        }
        catch (SessionTimeoutException e)
        {
            ret = false;
            this.logException(e.getMessage());
            throw e;
        }
        catch (Exception e)
        {
            ret = false;
            this.logException(e.getMessage());
            // Wrapped like addToSubscription does, so callers see only declared exception types.
            throw new InvalidRequestException(e.getMessage());
        }
        return ret;
    }
    
    /**
     * register method
     * 
     * @param sessionHandle
     * @param clientRQList
     * @return
     * @throws InvalidRequestException
     */
    public boolean registerSynchronouseRead(long sessionHandle, CurrentValueRequestDtoList clientRQList) throws SessionTimeoutException, InvalidRequestException, TransientException
    {
        m_log.fine("register SynchronouseRead");

        RTClientSession cSession = getSession(sessionHandle);

        if (cSession == null)
            throw new SessionTimeoutException("Session Timeout");

        synchronized (cSession)
        {
            getClientHandleDtoList(clientRQList, false);
            dMan = HSDADataManager.getInstance();
            // Unlike addToSynchronousRead, nothing is caught here: InvalidRequestException,
            // TransientException and runtime exceptions reach the caller directly.
            dMan.Subscribe(sessionHandle, cSession.getPubMessagePrefix(),clientRQList);
            cSession.setLastAccessedTime(new java.util.Date().getTime());
        }
        m_log.fine("register SynchronouseRead Done");
        return true;
    }

    /**
     * Registers the items of the write requests with the session, so that synchronousWriteData
     * can write them
     */
    public boolean addToSynchronousWrite(long sessionHandle, WriteValueRequestDtoList writeList) throws SessionTimeoutException, InvalidRequestException, TransientException
    {
        // Each write request is reduced to its instance URI and property, and its value is not
        // copied here; synchronousWriteData receives the full list later. For example, two write
        // requests give a two-entry request list registered under the session.
        CurrentValueRequestDtoList clientRQList = new CurrentValueRequestDtoList();
        for (int i = 0; i < writeList.size(); i++)
        {
            WriteValueRequestDto wDto = writeList.getWriteValueRequestDto(i);
            CurrentValueRequestDto cDto = new CurrentValueRequestDto();
            cDto.setInstance(wDto.getInstanceURI());
            cDto.setProperty(wDto.getProperty());
            clientRQList.addCurrentValueRequestDto(cDto);
        }
        // Registration goes through the same Subscribe call as synchronous reads and returns true
        // whenever that call does not throw.
        return registerSynchronouseRead(sessionHandle, clientRQList);
    }

    /**
     * Writes the values of the registered items; one result per value
     */
    public ErrorHandleDtoList synchronousWriteData(long sessionHandle, WriteValueRequestDtoList writeList) throws SessionTimeoutException, TransientException
    {
        RTClientSession cSession = getSession(sessionHandle);

        if (cSession == null)
            throw new SessionTimeoutException("Session Timeout");

        synchronized (cSession)
        {
            dMan = HSDADataManager.getInstance();
            // Returning from inside the synchronized block releases the session lock on the way
            // out; the timestamp is set after the write, so the time spent writing does not count
            // as inactivity.
            ErrorHandleDtoList errors = dMan.synchronousWriteData(sessionHandle, writeList);
            cSession.setLastAccessedTime(new java.util.Date().getTime());
            return errors;
        }
    }

    /**
     * Builds a session status report of the given type, parts separated by the delimiter
     */
    public String reportSessionStatus(int reportType, String delimitter)
    {    	   
    	// Example: reportType 2 returns only the client handle report, while 0, 4 or any other
    	// unlisted value joins all three reports in the order 1, 2, 3 with the delimiter between
    	// them.
    	switch(reportType)
    	{
    	case 1:
    		return reportSessionDescriptions(delimitter);    		    		    		
    	case 2:
    		return reportClientHandleDetail(delimitter);    		
    	case 3:
    		return reportCurrentSessionDetails(delimitter);    		
    	default:
    		return reportSessionDescriptions(delimitter) + delimitter + reportClientHandleDetail(delimitter) + delimitter + reportCurrentSessionDetails(delimitter);
    	}
    }
    
    /**
     * Client handle report from the HSDADataManager
     */
    private String reportClientHandleDetail(String delimitter)
    {	    	
    	// The shared dMan is fetched again here, since a report can be requested before any
    	// session call has set it.
    	dMan = HSDADataManager.getInstance();
    	return dMan.reportClientHandleDetail(delimitter);    	
    }
    
    
    /**
     * Current session report from the HSDADataManager
     */
    private String reportCurrentSessionDetails(String delimitter)
    {	    	
    	dMan = HSDADataManager.getInstance();
    	return dMan.reportCurrentSessionDetails(delimitter); 
    }

    /**
     * Lists all sessions of the session table
     */
    private String reportSessionDescriptions(String delimitter)
    {
    	
    	// The report opens with a header stamped with the current time; every session line ends in
    	// the delimiter, and the closing marker has none.
    	String report = "<<<< Session Description Detail Dump @" + new java.util.Date() + " >>>>" + delimitter;
    	
    	// Walks the key view of the shared static table, so the open sessions of every instance
    	// are listed.
    	java.util.Set<Long> sessionKeys = sessionTable.keySet();
    	    	
    	// Numbering starts at 1; two sessions give lines beginning "1)" and "2)".
    	int lnCntr = 1;
    	
    	RTClientSession sd;
    	for(Long auxkey: sessionKeys)		
		{
    		sd =  sessionTable.get(auxkey);
    		// LastAccessed shows the most recent stamp set by getSession or by a completed call,
    		// the value the reaper compares with the session's maxInactiveInterval.
    		report += lnCntr + ")" + "SessionHandle:" + auxkey + " ClientInfo:" + sd.getClientInfo() + " LastAccessed@:" + new java.util.Date(sd.getLastAccessedTime()) + delimitter;
    		lnCntr++;
		}
    	report += "<<<< End of Session Description Dump >>>>";
    	
    	return report;    	
    }

}
