/*
 * Declares the remote EJB business interface for querying and writing solution-manager history:
 * event history, action history and log messages. Most queries return raw Collections, while a few
 * return a single ActionHistoryVO or String. createLogMessage and createEventHistoryRecord accept
 * LogMessageVO and EventHistoryVO records, and deleteEventRecord removes by event id. Clients
 * obtain an instance from SMHistoryLoggingHome.create(), and every method can fail with
 * WbiCommandException or RemoteException.
 */
package com.ibm.frameworks.industrial.solmgr.histlog.facade;

import com.ibm.exception.WbiCommandException;
import com.ibm.frameworks.industrial.solmgr.histlog.vo.ActionHistoryVO;
import com.ibm.frameworks.industrial.solmgr.histlog.vo.EventHistoryVO;
import com.ibm.frameworks.industrial.solmgr.histlog.vo.LogMessageVO;

import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.util.Collection;

import javax.ejb.EJBObject;

public interface SMHistoryLogging extends EJBObject {
	
	/**
	 * Returns a raw Collection, so the compiler checks no element type; callers must cast each
	 * element, and the same holds for every Collection finder here.
	 */
	public Collection findAllEvents() 
		throws WbiCommandException, RemoteException;
	
	public Collection findAllEventsByEventid(String eventId) 
		throws WbiCommandException, RemoteException;
		
	public Collection findAllEventsByEventAndState(
			String eventId, String finalState) 
		throws WbiCommandException,RemoteException;
	
	public Collection findAllEventsByStateAndDateRange(
			String finalState, Timestamp startDate, Timestamp endDate) 
		throws WbiCommandException, RemoteException;
	
	/**
	 * Has the same parameter list as findAllEventsByStateAndDateRange, so only the method name
	 * chooses between the two queries; the paged overload below mirrors this.
	 */
	public Collection findAllCurrentErrorEventsByStateAndDateRange(
			String finalState, Timestamp startDate, Timestamp endDate) 
		throws WbiCommandException, RemoteException;
	
	/**
	 * Overload of the previous method adding the int pair firstResult and maxResults; many finders
	 * here come in such pairs, so adding a parameter to a query means keeping both overloads in
	 * step.
	 */
	public Collection findAllCurrentErrorEventsByStateAndDateRange(
			String finalState, Timestamp startDate, Timestamp endDate,
			int firstResult, int maxResults) 
		throws WbiCommandException, RemoteException;
	
	/**
	 * Returns a single String for one event id rather than a Collection of history rows.
	 */
	public String findCurrentStateOfEvent(String eventId) 
		throws WbiCommandException, RemoteException;
	
	public Collection findAllEvents(
			int firstResult, int maxResults) 
		throws WbiCommandException, RemoteException;
	
	public Collection findAllEventsByEventid(String eventId,
			int firstResult, int maxResults) 
		throws WbiCommandException, RemoteException;
		
	public Collection findAllEventsByEventAndState(
			String eventId, String curState,
			int firstResult, int maxResults) 
		throws WbiCommandException,RemoteException;
	
	public Collection findAllEventsByStateAndDateRange(
			String finalState, Timestamp startDate, Timestamp endDate,
			int firstResult, int maxResults) 
		throws WbiCommandException, RemoteException;
	
	public Collection findAllActionsForEvent(String eventId,
			int firstResult, int maxResults) 
		throws WbiCommandException,RemoteException;
	
	public Collection findAllActionsForEventandState(
			String eventId, String curState,
			int firstResult, int maxResults) 
		throws WbiCommandException,RemoteException;
	
	public Collection findAllLogMessages(
			int firstResult, int maxResults) 
		throws WbiCommandException, RemoteException;
	
	public Collection findAllLogMessagesForEvent(String eventId,
			int firstResult, int maxResults) 
		throws WbiCommandException, RemoteException;			
	
	public Collection findAllLogMessagesForLevelAndMsgDate(
			String level, Timestamp msgDate,
			int firstResult, int maxResults) 
		throws WbiCommandException, RemoteException;
	
	public Collection findAllLogMessagesForLevelBetweenDates(
			String level, Timestamp firstDate, Timestamp secondDate,
			int firstResult, int maxResults) 
		throws WbiCommandException,RemoteException;
	
	public Collection findAllActionsForEvent(String eventId)
		throws WbiCommandException,RemoteException;
	
	public Collection findAllLogMessages()
		throws WbiCommandException,RemoteException;

	public Collection findAllLogMessagesForEvent(String eventId)
		throws WbiCommandException,RemoteException;

	public Collection findAllLogMessagesForLevelAndMsgDate(
			String level, Timestamp msgDate) 
		throws WbiCommandException,RemoteException;

	public Collection findAllLogMessagesForLevelBetweenDates(
			String level, Timestamp firstDate, Timestamp secondDate) 
		throws WbiCommandException,RemoteException;
	
	/**
	 * Returns one ActionHistoryVO, unlike findAllActionsForEventandState, which takes the same two
	 * arguments and returns a Collection.
	 */
	public ActionHistoryVO findLatestActionForEventandState(
			String eventId, String curState) 
		throws WbiCommandException,RemoteException;
	
	public Collection findAllActionsForEventandState(
			String eventId, String curState) 
		throws WbiCommandException,RemoteException;

	/**
	 * Write methods return void, so callers learn of failure only through WbiCommandException or
	 * RemoteException.
	 */
	public void createLogMessage(LogMessageVO msgVO) 
		throws WbiCommandException,RemoteException;
	
	public void createEventHistoryRecord(EventHistoryVO eventHist) 
		throws WbiCommandException,RemoteException;

	/**
	 * Takes the same level string and two Timestamps as findAllLogMessagesForLevelBetweenDates,
	 * and likewise comes as an unpaged and a paged overload.
	 */
	public Collection findAppMessagesByLevelAndDateRange(
			String curLevel, Timestamp firstDate, Timestamp secondDate) 
		throws WbiCommandException,RemoteException;
	
	public Collection findAppMessagesByLevelAndDateRange(
			String curLevel, Timestamp firstDate, Timestamp secondDate,
			int firstResult, int maxResults) 
		throws WbiCommandException,RemoteException;
	
	/**
	 * Takes only the event id, the same key the event-history finders take.
	 */
	public void deleteEventRecord(String eventId) 
		throws WbiCommandException,RemoteException;

	public ActionHistoryVO findLatestActionForEvent(String eventId) 
		throws WbiCommandException,RemoteException;
	
	/**
	 * The ForEventType variants add an eventType string to the matching base finder's arguments,
	 * placed after them and before any firstResult and maxResults pair.
	 */
	public Collection findAllEventsByEventidForEventType
						(String eventId, String eventType) 
				throws WbiCommandException,RemoteException;
	
	public Collection findAllEventsByStateAndDateRangeForEventType
					(String finalState, Timestamp startDate, Timestamp endDate,
							String eventType) 
			throws WbiCommandException,RemoteException;
	
	public Collection findAllEventsByStateAndDateRangeForEventType
					(String finalState, Timestamp startDate,
					Timestamp endDate,String eventType, 
					int firstResult, int maxResults) 
								throws WbiCommandException,RemoteException;
	
	/**
	 * This overload takes no eventType, and its limit comes as the String maxEvents; the next
	 * overload instead takes eventType plus int firstResult and maxResults.
	 */
	public Collection findAllEventsByFilterForEventType
					(String filterField, String filterOperator, 
							String filterValue, String maxEvents) 
							throws WbiCommandException,RemoteException;
     /**
      * Get all events for filter for EventType.
      * @param filterField
      * @param filterOperator
      * @param filterValue
      * @param eventType
      * @param firstResult
      * @param maxResults
      * @return <code>Collection</code>
      * @throws WbiCommandException
      * @throws RemoteException
      */  
    public Collection findAllEventsByFilterForEventType(
    		String filterField, String filterOperator,
    		String filterValue, String eventType,
    		int firstResult, int maxResults)throws WbiCommandException,
			RemoteException;				
	
    public Collection findAllEventsByEventAndStateForEventType
			(String eventId, String finalState, String eventType) 
			throws WbiCommandException,RemoteException;
    
    public Collection findAllEventsByEventAndStateForEventType
			(String eventId, String finalState, String eventType,
					int firstResult, int maxResults) 
			throws WbiCommandException,RemoteException;
    /**
     * 
     * @param xPath the xpath to search for - example - "/messageSchema/currentEvent[rootEventId=summary']".
     * @param eventType the SOL MGR event type.
     * @return Collection
     * @throws WbiCommandException
     * @throws RemoteException
     */
    public Collection findAllEventsByXPathFilter(String xPath, String eventType) throws WbiCommandException, RemoteException;
}
