/*
 * Declares the remote EJB interface for reading and writing event history, action history, log
 * message and audit log records. Every method can fail with WbiCommandException or with the
 * RemoteException of the remote call itself. Most queries come in pairs: one taking only filter
 * values and an overload that adds int row arguments, so a caller picks one by argument count.
 * Almost all finders return a raw Collection whose element type is not declared here, so callers
 * must cast each element. Writes take the value objects LogMessageVO and EventHistoryVO, and
 * deletions take an event id or a pair of Timestamps.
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

/**
 * Extending EJBObject makes this a remote component interface, so callers get instances through
 * the container instead of constructing them, and arguments and results cross a remote boundary.
 */
public interface SMHistoryLogging extends EJBObject
{
  public Collection findAllEvents() throws WbiCommandException, RemoteException;

  public Collection findAllEventsByEventid(String eventid) throws WbiCommandException, RemoteException;

  public Collection findAllEventsByEventAndState(String eventid, String eventState) throws WbiCommandException, RemoteException;

  /**
   * Unlike the collection finders, this returns a single String for one event id.
   */
  public String findCurrentStateOfEvent(String eventid) throws WbiCommandException, RemoteException;

  /**
   * Here and on the other paged overloads, startRow and maxRows are always the last two
   * parameters.
   */
  public Collection findAllEvents(int startRow, int maxRows) throws WbiCommandException, RemoteException;

  public Collection findAllEventsByEventid(String eventid, int startRow, int maxRows) throws WbiCommandException, RemoteException;

  public Collection findAllEventsByEventAndState(String eventid, String eventState, int startRow, int maxRows) throws WbiCommandException, RemoteException;

  public Collection findAllActionsForEvent(String eventId, int startRow, int maxRows) throws WbiCommandException, RemoteException;

  public Collection findAllActionsForEventandState(String eventId, String eventState, int startRow, int maxRows) throws WbiCommandException, RemoteException;

  public Collection findAllLogMessages(int startRow, int maxRows) throws WbiCommandException, RemoteException;

  public Collection findAllLogMessagesForEvent(String eventId, int startRow, int maxRows) throws WbiCommandException, RemoteException;

  public Collection findAllLogMessagesForLevelAndMsgDate(String logLevel, Timestamp messageDate, int startRow, int maxRows) throws WbiCommandException, RemoteException;

  public Collection findAllLogMessagesForLevelBetweenDates(String logLevel, Timestamp startDate, Timestamp endDate, int startRow, int maxRows) throws WbiCommandException, RemoteException;

  public Collection findAllActionsForEvent(String eventId) throws WbiCommandException, RemoteException;

  public Collection findAllLogMessages() throws WbiCommandException, RemoteException;

  public Collection findAllLogMessagesForEvent(String eventId) throws WbiCommandException, RemoteException;

  public Collection findAllLogMessagesForLevelAndMsgDate(String logLevel, Timestamp messageDate) throws WbiCommandException, RemoteException;

  public Collection findAllLogMessagesForLevelBetweenDates(String logLevel, Timestamp startDate, Timestamp endDate) throws WbiCommandException, RemoteException;

  /**
   * Returns a single ActionHistoryVO rather than a Collection; findLatestActionForEvent further
   * down is the variant without a state.
   */
  public ActionHistoryVO findLatestActionForEventandState(String eventId, String state) throws WbiCommandException, RemoteException;

  public Collection findAllActionsForEventandState(String eventId, String state) throws WbiCommandException, RemoteException;

  /**
   * Returns nothing, so a caller learns of failure only through the declared exceptions.
   */
  public void createLogMessage(LogMessageVO logMessageVO) throws WbiCommandException, RemoteException;

  /**
   * Takes an EventHistoryVO, the serializable value object that holds the event id, state,
   * timestamps, event data and a map of Serializable variables.
   */
  public void createEventHistoryRecord(EventHistoryVO eventHistory) throws WbiCommandException, RemoteException;

  public Collection findAppMessagesByLevelAndDateRange(String logLevel, Timestamp startDate, Timestamp endDate) throws WbiCommandException, RemoteException;

  public Collection findAppMessagesByLevelAndDateRange(String logLevel, Timestamp startDate, Timestamp endDate, int startRow, int maxRows) throws WbiCommandException, RemoteException;

/**
 * Deletes by a single event id, while deleteEvents below works on a Timestamp range.
 */
public void deleteEventRecord(String EventId) throws WbiCommandException, RemoteException;

public ActionHistoryVO findLatestActionForEvent(String eid) throws WbiCommandException, RemoteException;

/**
 * Each ForEventType variant adds an eventType String as one more filter to the arguments of the
 * matching finder without it.
 */
public Collection findAllEventsByEventidForEventType(String id, String eventType) throws WbiCommandException, RemoteException;

public Collection findAllEventsByStateAndDateRangeForEventType(String state, Timestamp startDate, Timestamp endDate, String eventType) throws WbiCommandException, RemoteException;

public Collection findAllEventsByStateAndDateRangeForEventType(String state, Timestamp startDate, Timestamp endDate, String eventType, int startRow, int maxRows) throws WbiCommandException, RemoteException;

/**
 * filterName, filterValue and filterop are plain Strings, so the interface itself puts no limit on
 * which operator strings callers pass.
 */
public Collection findAllEventsByFilterForEventType(String eventType, String filterName, String filterValue, String filterop) throws WbiCommandException, RemoteException;

public Collection findAllEventsByFilterForEventType(String eventType, String filterName, String filterValue, String filterop, int startRow, int maxRows) throws WbiCommandException, RemoteException;

public Collection findAllEventsByEventAndStateForEventType(String eventid, String state, String eventType) throws WbiCommandException, RemoteException;

public Collection findAllEventsByEventAndStateForEventType(String eventid, String state, String eventType, int startRow, int maxRows) throws WbiCommandException, RemoteException;

/**
 * Takes a filter string and a state, and has no overload with row arguments.
 */
public Collection findAllEventsByXPathFilter(String filter, String state) throws WbiCommandException, RemoteException;

/**
 * Both date-range deletions take a start and an end Timestamp and return nothing.
 */
public void deleteAuditLogs(Timestamp startDate, Timestamp endDate) throws WbiCommandException, RemoteException;

public void deleteEvents(Timestamp startDate, Timestamp endDate) throws WbiCommandException, RemoteException;

/**
 * The audit-log finders use their own paging shape: int start and int duration, followed by
 * maxRecords as a String rather than an int.
 */
public Collection findAllAuditLogsByDateRange(Timestamp startDate, Timestamp endDate, int start, int duration, String maxRecords) throws WbiCommandException, RemoteException;

public Collection findAllAuditLogsByUserAndDateRange(Timestamp startDate, Timestamp endDate, String user, int start, int duration, String maxRecords) throws WbiCommandException, RemoteException;

public Collection findAllAuditLogsByOperationTypeAndDateRange(Timestamp startDate, Timestamp endDate, String operationType, int start, int duration, String maxRecords) throws WbiCommandException, RemoteException;

public Collection findAllAuditLogsByLocationAndDateRange(Timestamp startDate, Timestamp endDate, String location, int start, int duration, String maxRecords) throws WbiCommandException, RemoteException;

/**
 * The combined variants place location or user together with an operation type between the dates
 * and the start argument.
 */
public Collection findAllAuditLogsByLocationOperationAndDateRange(Timestamp startDate, Timestamp endDate,String location, String operationtype, int start, int duration, String maxRecords) throws WbiCommandException, RemoteException;

public Collection findAllAuditLogsByUserOperationAndDateRange(Timestamp startDate, Timestamp endDate,String user, String operationtype, int start, int duration, String maxRecords) throws WbiCommandException, RemoteException;

/**
 * The overloads differ only at the end: one ends with an eventType String, the other with int
 * maximumRecords and a String sortOrder instead of the startRow and maxRows pair.
 */
public Collection findAllEventsByStateAndDateRange(String state, Timestamp startDate, Timestamp endDate, String eventType) throws WbiCommandException, RemoteException;

public Collection findAllEventsByStateAndDateRange(String state, Timestamp startDate, Timestamp endDate, int maximumRecords, String sortOrder) throws WbiCommandException, RemoteException;

/**
 * Same two signatures as findAllEventsByStateAndDateRange, for the current-error query.
 */
public Collection findAllCurrentErrorEventsByStateAndDateRange(String state, Timestamp startDate, Timestamp endDate, String eventType) throws WbiCommandException, RemoteException;

public Collection findAllCurrentErrorEventsByStateAndDateRange(String state, Timestamp startDate, Timestamp endDate, int maximumRecords, String sortOrder) throws WbiCommandException, RemoteException;

}
