/*
 * Exposes the event history, action history, log message and application event stores as a session
 * bean: each finder, create and delete method builds a fresh list, create or delete command, sets
 * its selection, and runs it. Finder overloads without start and numberOfItems delegate to the
 * paged form with both set to 0, and most paged forms hand those values to the command's
 * setCollectionSize before running it. Reads go through small private getters that execute a
 * command and then return its result collection. Each business method writes an entry and an exit
 * debug message through the shared SMLogHelper, but only when SMLogger reports debug enabled for
 * this class; where a WbiCommandException is caught, it is printed and rethrown. Several finders
 * treat a state or level of * as no filter, and findAllCurrentErrorEventsByStateAndDateRange adds
 * per-event lookups and in-memory paging on top of the other finders.
 */
package com.ibm.frameworks.industrial.solmgr.histlog.facade;

import com.ibm.exception.WbiCommandException;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.solmgr.SMLogger;
import com.ibm.frameworks.industrial.solmgr.dao.histlog.command.SMActionHistoryListCommand;
import com.ibm.frameworks.industrial.solmgr.dao.histlog.command.SMApplicationEventListCommand;
import com.ibm.frameworks.industrial.solmgr.dao.histlog.command.SMEventHistoryCreateCommand;
import com.ibm.frameworks.industrial.solmgr.dao.histlog.command.SMEventHistoryDeleteCommand;
import com.ibm.frameworks.industrial.solmgr.dao.histlog.command.SMEventHistoryListCommand;
import com.ibm.frameworks.industrial.solmgr.dao.histlog.command.SMGeneralEventHistoryListCommand;
import com.ibm.frameworks.industrial.solmgr.dao.histlog.command.SMLogMessageCreateCommand;
import com.ibm.frameworks.industrial.solmgr.dao.histlog.command.SMLogMessageListCommand;
import com.ibm.frameworks.industrial.solmgr.histlog.loghelper.SMLogHelper;
import com.ibm.frameworks.industrial.solmgr.histlog.vo.ActionHistoryVO;
import com.ibm.frameworks.industrial.solmgr.histlog.vo.EventHistoryVO;
import com.ibm.frameworks.industrial.solmgr.histlog.vo.LogMessageVO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.ejb.SessionBean;

public class SMHistoryLoggingBean implements SessionBean  {

	/**
	 * Container-supplied context, stored by setSessionContext and handed back as is by
	 * getSessionContext; no business method in this bean reads it.
	 */
	private javax.ejb.SessionContext mySessionCtx;
	private SMLogger solmgrHome = null;
	/**
	 * One helper per bean instance, shared by log and logError, so every debug and error message
	 * written by this bean goes through the same SMLogHelper.
	 */
	private SMLogHelper solmgrHelper = new SMLogHelper();
	/**
	 * Passed as the source class both to SMLogger.isDebugEnabled, which gates every debug block,
	 * and to the helper, so all messages are attributed to this bean.
	 */
	private Class thisClass = SMHistoryLoggingBean.class;

public javax.ejb.SessionContext getSessionContext() {
	return mySessionCtx;
}

/**
 * Called by the EJB container before any business method; the context is only kept so
 * getSessionContext can return it.
 */
public void setSessionContext(javax.ejb.SessionContext ctx) {
	mySessionCtx = ctx;
}

/**
 * Nothing to set up: the helper is created with the instance, and every command is built fresh
 * inside the method that uses it.
 */
public void ejbCreate() throws javax.ejb.CreateException {
}

/**
 * Activation, passivation and removal have nothing to restore or release, because no field holds a
 * command or query result between calls.
 */
public void ejbActivate() {
}

public void ejbPassivate() { 
}

public void ejbRemove() { 
}

/**
 * The getters differ only in the command type they accept; each calls execute first and reads
 * getResultAsCollection afterwards, so the result is read only from a command that has already
 * run.
 */
private java.util.Collection getEvents(SMEventHistoryListCommand command) throws WbiCommandException {
	command.execute();
	return command.getResultAsCollection();
}

private java.util.Collection getEvents(SMGeneralEventHistoryListCommand command) throws WbiCommandException {
	command.execute();
	return command.getResultAsCollection();
}

private java.util.Collection getActions(SMActionHistoryListCommand command) throws WbiCommandException {
	command.execute();
	return command.getResultAsCollection();
}

/**
 * Shared by every log message finder, with the same execute-then-read order.
 */
private java.util.Collection getLogMessages(SMLogMessageListCommand command) throws WbiCommandException {
	command.execute();
	return command.getResultAsCollection();
}

/**
 * Used only by findAppMessagesByLevelAndDateRange.
 */
private java.util.Collection getApplicationEvents(SMApplicationEventListCommand command) throws WbiCommandException {
	command.execute();
	return command.getResultAsCollection();
}

/**
 * log - convenience method for logging messages
 */
private void log(String aMethodName, String aDescription, String userID, Map variables) {
	// An exception thrown by the logger is printed with its stack trace and swallowed here, so a
	// logging failure does not abort the business method that called log.
	try {
		solmgrHelper.logDebug(thisClass, userID, aMethodName, aDescription, null, variables);
	} catch (Exception e1) {
		System.out.println("Failed to log: " + aDescription + " Method:" + aMethodName);					
		e1.printStackTrace();
	}
}

/**
 * Overload for calls made without a user; the user id is reported as n/a.
 */
private void log(String aMethodName, String aDescription, Map variables) {
	log(aMethodName, aDescription, "n/a", variables);
}
/**
 * logError - convenience method for logging exceptions.
 */
private void logError(String aMethodName, String aDescription, Throwable aThrowable, String userID, Map variables) {
	// Same fallback as log, but the message goes to the helper's error level together with the
	// throwable, and the fallback line also prints the throwable's text.
	try {
		solmgrHelper.logError(thisClass, userID, aMethodName, aDescription, aThrowable, variables);
	} catch (Exception e1) {
		System.out.println("Failed to log: " + aDescription + " Method:" + aMethodName + " Threw:" + aThrowable.toString());
		e1.printStackTrace();
	}
}

/**
 * Overload for error logging without a user; the user id is reported as n/a.
 */
private void logError(String aMethodName, String aDescription, Throwable aThrowable, Map variables) {
	logError(aMethodName, aDescription, aThrowable, "n/a", variables);
}

/**
 * Unpaged shortcut: delegates with start and numberOfItems both 0, and what the command does with
 * those zeros is decided by its setCollectionSize.
 */
public java.util.Collection findAllEvents() throws WbiCommandException {
	return findAllEvents(0,0);
}

/**
 * Unpaged shortcut for one event type, delegating with start and numberOfItems both 0.
 */
public java.util.Collection findAllEventsForEventType(String evtTyp) throws WbiCommandException {
	return findAllEventsForEventType(evtTyp, 0, 0);
}

/**
 * Lists every event history record. The selection is set first, then the paging window, and only
 * then does getEvents run the command, so both settings are in place before execute.
 */
public java.util.Collection findAllEvents(int start, int numberOfItems) throws WbiCommandException {
	
	SMEventHistoryListCommand command = new SMEventHistoryListCommand();
	String methodName = "findAllEvents()";
	String msg;
	Collection coll;
	
	// The entry message is formatted only when debug is enabled for this class, so no message text
	// is built in normal operation.
	if (SMLogger.isDebugEnabled(thisClass)) {
		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC100", null);
		log(methodName, msg, null);
	}
	
	try {
		command.findAllEvents();
		command.setCollectionSize(start, numberOfItems);
		coll = getEvents(command);
	} catch (WbiCommandException e1) {
		System.out.println("Error finding in findAllEvents()." + e1.toString());
		throw e1;
	}

	// The exit message carries the size of the returned collection under the key result:.
	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new java.util.HashMap();
		variables.put("result:",Integer.toString(coll.size()));
		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC101", null);
		log(methodName, msg, variables);
	}
    
    return coll;
}

/**
 * Same flow as findAllEvents, but through the general event history command, whose selection takes
 * the event type.
 */
public java.util.Collection findAllEventsForEventType(
	String eventType, 
	int start, 
	int numberOfItems) throws WbiCommandException {
	        
	SMGeneralEventHistoryListCommand command = new SMGeneralEventHistoryListCommand();
	String methodName = "findAllEventsForEventType()";
	String msg;	
	Collection coll;

	if (SMLogger.isDebugEnabled(thisClass)) {
		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC100", null);
		log(methodName, msg, null);
	}
		
	try {
		// Selection first, then setCollectionSize, then execution inside getEvents; the order
		// matches every other paged finder here.
		command.findAllEventsForEventType(eventType);
		command.setCollectionSize(start, numberOfItems);
		coll = getEvents(command);
	} catch (WbiCommandException e1) {
		System.out.println("Error finding in findAllEventsForEventType()." + e1.toString());
		throw e1;
	}

	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new java.util.HashMap();
		variables.put("result:",Integer.toString(coll.size()));
		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC101", null);
		log(methodName, msg, variables);
	}
    
    return coll;
}

/**
 * Unpaged shortcut, delegating with start and numberOfItems both 0.
 */
public java.util.Collection findAllEventsByEventid(String eventId) throws WbiCommandException {
	return findAllEventsByEventid(eventId, 0, 0);
}

/**
 * Lists the event history records for one event id through the plain event history command, with
 * the caller's paging window.
 */
public java.util.Collection findAllEventsByEventid(String eventId, int start, int numberOfItems) throws WbiCommandException {
	
	SMEventHistoryListCommand command = new SMEventHistoryListCommand();
	String methodName = "findAllEventsByEventid(String eventId)";
	String msg;	
	Collection coll;
	
	// The entry debug message records the requested id under EventID:.
	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new java.util.HashMap();
		variables.put("EventID:",eventId);
		
		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC100", null);
		log(methodName, msg, variables);
	}		
 
	try {
		// The command is reused only within this call; a new one is built on every invocation, so
		// no selection carries over between calls.
		command.findByEventid(eventId);
		command.setCollectionSize(start, numberOfItems);
		coll = getEvents(command);
	} catch (WbiCommandException e1) {
		System.out.println("Error finding in findEventDetailsByEventid()." + e1.toString());
		throw e1;
	}

	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new java.util.HashMap();
		variables.put("result:",Integer.toString(coll.size()));
		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC101", null);
		log(methodName, msg, variables);
	}
    
    return coll;
}

/**
 * Unpaged shortcut, delegating with start and numberOfItems both 0.
 */
public java.util.Collection findAllEventsByEventidForEventType(
	String eventId, 
	String eventType) throws WbiCommandException {
	return findAllEventsByEventidForEventType(eventId, eventType, 0, 0);
}

/**
 * Like findAllEventsByEventid, but the general command also restricts the records to the given
 * event type.
 */
public java.util.Collection findAllEventsByEventidForEventType(
	String eventId, 
	String eventType, 
	int start, 
	int numberOfItems) throws WbiCommandException {
	
	SMGeneralEventHistoryListCommand command = new SMGeneralEventHistoryListCommand();
	String methodName = "findAllEventsByEventidForEventType(String eventId, String eventType)";
	String msg;	
	Collection coll;
	
	// Both the id and the type are recorded in the entry debug message.
	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new java.util.HashMap();
		variables.put("EventID:",eventId);
		variables.put("Event Type:",eventType);

		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC100", null);
		log(methodName, msg, variables);
	}		
 
	try {
		// The id and the type are passed in that order to the command's selection.
		command.findByEventidForEventType(eventId, eventType);
		command.setCollectionSize(start, numberOfItems);
		coll = getEvents(command);
	} catch (WbiCommandException e1) {
		System.out.println("Error finding in findEventDetails()." + e1.toString());
		throw e1;
	}

	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new java.util.HashMap();
		variables.put("result:",Integer.toString(coll.size()));
		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC101", null);
		log(methodName, msg, variables);
	}
    
    return coll;
							
}

/**
 * Unpaged shortcut, delegating with start and numberOfItems both 0.
 */
public java.util.Collection findAllEventsByFilterForEventType(
	String eventType,
	String chosenAttribute,
	String chosenAttributeDataType,
	String attributeValue) throws WbiCommandException {
		
	return findAllEventsByFilterForEventType(eventType, chosenAttribute, chosenAttributeDataType, attributeValue, 0, 0);						

}
/**
 * Filters events of one type by one attribute, its declared data type and a value, adjusting the
 * attribute name for string types before building the query.
 */
public java.util.Collection findAllEventsByFilterForEventType(
	String eventType,
	String chosenAttribute,
	String chosenAttributeDataType,
	String attributeValue,
	int start, 
	int numberOfItems) throws WbiCommandException {
	
	SMGeneralEventHistoryListCommand command = new SMGeneralEventHistoryListCommand();
	String methodName = "findAllEventsByFilterForEventType(String eventType,String chosenAttribute, String chosenAttributeDataType, String attributeValue, int start, int numberOfItems)";
	String msg;	
	String chosenAttributeEDEName = "" ;
	Collection coll;

	// For a data type of string, matched without regard to case, the attribute name gets a 1
	// appended; for example weight with type String becomes weight1, while weight with type int
	// stays weight. chosenAttributeDataType must be non-null, because equalsIgnoreCase is called
	// on it.
	if(chosenAttributeDataType.equalsIgnoreCase("string")) {
		chosenAttributeEDEName = chosenAttribute + "1";
	} else {
		chosenAttributeEDEName = chosenAttribute;
	}

	// The debug message records the attribute name as the caller gave it, not the adjusted one.
	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new java.util.HashMap();
		variables.put("Event Type:",eventType);
		variables.put("Chosen Attribute Name:",chosenAttribute);
		variables.put("Chosen Attribute Data Type:",chosenAttributeDataType);
		variables.put("Chosen Attribute Value:",attributeValue);

		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC100", null);
		log(methodName, msg, variables);
	}		
 
	try {
		// The command receives the adjusted name but the caller's data type and value, with the
		// event type passed last.
		command.findByChosenAttributeForEventType(chosenAttributeEDEName, chosenAttributeDataType, attributeValue, eventType);
		command.setCollectionSize(start, numberOfItems);
		coll = getEvents(command);
	} catch (WbiCommandException e1) {
		System.out.println("Error finding in findAllEventsByFilterForEventType(eventType, chosenAttribute, chosenAttributeDataType, attributeValue, 0, 0)." + e1.toString());
		throw e1;
	}

	if (SMLogger.isDebugEnabled(thisClass)) {		
		Map variables = new java.util.HashMap();
		variables.put("result:",Integer.toString(coll.size()));
		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC101", null);
		log(methodName, msg, variables);
	}
    
    return coll;

}

/**
 * Unpaged shortcut, delegating with start and numberOfItems both 0.
 */
public java.util.Collection findAllEventsByXPathFilter(
	String eventType,
	String XPath) throws WbiCommandException {
		
	return findAllEventsByXPathFilter(eventType, XPath, 0, 0);						

}
/**
 * Selects events of one type by a caller-supplied XPath expression, which is passed to the command
 * exactly as given; the bean does not check or rewrite it.
 */
public java.util.Collection findAllEventsByXPathFilter(
	String eventType,
	String XPath,
	int start, 
	int numberOfItems) throws WbiCommandException {
	
	SMGeneralEventHistoryListCommand command = new SMGeneralEventHistoryListCommand();
	String methodName = "findAllEventsByFilterForEventType(String eventType,String chosenAttribute, String chosenAttributeDataType, String attributeValue, int start, int numberOfItems)";
	String msg;	
	Collection coll;
	
	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new java.util.HashMap();
		variables.put("Event Type:",eventType);
		variables.put("XPath expression:",XPath);

		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC100", null);
		log(methodName, msg, variables);
	}		
 
	try {
		// The argument order here is expression first, then event type.
		command.findBySpecifiedXPath(XPath, eventType);
		command.setCollectionSize(start, numberOfItems);
		coll = getEvents(command);
	} catch (WbiCommandException e1) {
		System.out.println("Error finding in findAllEventsByFilterForEventType(eventType, chosenAttribute, chosenAttributeDataType, attributeValue, 0, 0)." + e1.toString());
		throw e1;
	}

	if (SMLogger.isDebugEnabled(thisClass)) {		
		Map variables = new java.util.HashMap();
		variables.put("result:",Integer.toString(coll.size()));
		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC101", null);
		log(methodName, msg, variables);
	}
    
    return coll;

}

/**
 * Unpaged shortcut, delegating with start and numberOfItems both 0.
 */
public java.util.Collection findAllEventsByEventAndState(String eventid, String eventstate) throws WbiCommandException {
    return findAllEventsByEventAndState(eventid, eventstate, 0, 0);
}
/**
 * Lists the records for one event id, optionally restricted to one state.
 */
public java.util.Collection findAllEventsByEventAndState(String eventid, String eventstate, int start, int numberOfItems) throws WbiCommandException {
	SMEventHistoryListCommand command = new SMEventHistoryListCommand();
	String methodName = "findAllEventsByEventAndState(String eventid, String eventstate)";
	String msg;	
	Collection coll;
	
	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new java.util.HashMap();
		variables.put("EventID:",eventid);
		variables.put("EventState:",eventstate);

		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC100", null);
		log(methodName, msg, variables);
	}		
 
	try {
		// A state of * drops the state condition and selects every record for the id; any other
		// value is handed to the state query. eventstate must be non-null, since equals is called
		// on it.
		if(eventstate.equals("*")) command.findByEventid(eventid);
		else command.findByEventAndState(eventid, eventstate);
		command.setCollectionSize(start, numberOfItems);
		coll = getEvents(command);
	} catch (WbiCommandException e1) {
		System.out.println("Error finding in findAllEventsByEventAndState()." + e1.toString());
		throw e1;
	}

	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new java.util.HashMap();
		variables.put("result:",Integer.toString(coll.size()));
		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC101", null);
		log(methodName, msg, variables);
	}
    
    return coll;
}

/**
 * Unpaged shortcut, delegating with start and numberOfItems both 0.
 */
public java.util.Collection findAllEventsByEventAndStateForEventType(String eventid, String eventstate, String eventType) throws WbiCommandException {
    return findAllEventsByEventAndStateForEventType(eventid, eventstate, eventType, 0, 0);
}
/**
 * Like findAllEventsByEventAndState, but through the general command, with the event type added to
 * either selection.
 */
public java.util.Collection findAllEventsByEventAndStateForEventType(String eventid, String eventstate, String eventType, int start, int numberOfItems) throws WbiCommandException {
	SMGeneralEventHistoryListCommand command = new SMGeneralEventHistoryListCommand();
	String methodName = "findAllEventsByEventAndStateForEventType(String eventid, String eventstate, String eventType)";
	String msg;	
	Collection coll;
	
	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new java.util.HashMap();
		variables.put("EventID:",eventid);
		variables.put("EventState:",eventstate);
		variables.put("Event Type",eventType);

		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC100", null);
		log(methodName, msg, variables);
	}		
 
	try {
		// * again means any state, falling back to the id-and-type selection; other values go to
		// the query that also filters by state.
		if(eventstate.equals("*")) command.findByEventidForEventType(eventid, eventType);
		else command.findByEventAndStateForEventType(eventid, eventstate, eventType);
		command.setCollectionSize(start, numberOfItems);
		coll = getEvents(command);
	} catch (WbiCommandException e1) {
		System.out.println("Error finding in findAllEventsByEventAndStateForEventType()." + e1.toString());
		throw e1;
	}

	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new java.util.HashMap();
		variables.put("result:",Integer.toString(coll.size()));
		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC101", null);
		log(methodName, msg, variables);
	}
    return coll;
}

/**
 * Unpaged shortcut, delegating with start and numberOfItems both 0.
 */
public java.util.Collection findAllEventsByStateAndDateRangeForEventType(
	String eventstate,
	java.sql.Timestamp starttimestamp,
	java.sql.Timestamp endtimestamp,
	String eventType) throws WbiCommandException {
	
	return findAllEventsByStateAndDateRangeForEventType(eventstate, starttimestamp, endtimestamp, eventType, 0, 0);
								
}
/**
 * Lists events of one type whose records fall between two timestamps, optionally restricted to one
 * state.
 */
public java.util.Collection findAllEventsByStateAndDateRangeForEventType(
	String eventstate,
	java.sql.Timestamp starttimestamp,
	java.sql.Timestamp endtimestamp,
	String eventType,
	int start,
	int numberOfItems) throws WbiCommandException {
	
	SMGeneralEventHistoryListCommand command = new SMGeneralEventHistoryListCommand();
	String methodName = "findAllEventsByStateAndDateRangeForEventType(String eventstate, java.sql.Timestamp starttimestamp,java.sql.Timestamp endtimestamp, String eventType)";
	String msg;	
	Collection coll;
	
	// With debug enabled, a fixed line is also printed to standard output, and both timestamps
	// must then be non-null because toString is called on them.
	if (SMLogger.isDebugEnabled(thisClass)) {
		System.out.println("In EJB - findAllEventsByStateAndDateRange");
		Map variables = new java.util.HashMap();
		variables.put("EventState:",eventstate);
		variables.put("StartTimeStamp:",starttimestamp.toString());
		variables.put("EndTimeStamp:",endtimestamp.toString());
		variables.put("EventType:",eventType);

		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC100", null);
		log(methodName, msg, variables);
	}		


	try {
		// * selects the whole date range for the event type with no state condition; any other
		// value adds the state to the query.
		if(eventstate.equals("*")) command.findByDateRangeForEventType(starttimestamp, endtimestamp, eventType);
		else command.findByStateAndDateRangeForEventType(eventstate, starttimestamp, endtimestamp, eventType);
		command.setCollectionSize(start, numberOfItems);
		
		coll = getEvents(command);
		// This timing line is printed on every successful call, whether or not debug is enabled.
		System.out.println("After getEvents in findAllState&Date : " + System.currentTimeMillis());

	} catch (WbiCommandException e1) {
		System.out.println("Error finding in findAllEventsByStateAndDateForEventType()." + e1.toString());
		throw e1;
	}

	if (SMLogger.isDebugEnabled(thisClass)) {	
		Map variables = new java.util.HashMap();
		variables.put("result:",Integer.toString(coll.size()));
		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC101", null);
		log(methodName, msg, variables);
	}
    
    return coll;

}

/**
 * Unpaged shortcut, delegating with start and numberOfItems both 0.
 */
public java.util.Collection findAllEventsByStateAndDateRange(
	String eventstate,
	java.sql.Timestamp starttimestamp,
	java.sql.Timestamp endtimestamp) throws WbiCommandException {

	return findAllEventsByStateAndDateRange(eventstate, starttimestamp, endtimestamp, 0, 0);
								
}
/**
 * Same as the event-type variant above, but through the plain event history command with no event
 * type condition.
 */
public java.util.Collection findAllEventsByStateAndDateRange(
	String eventstate,
	java.sql.Timestamp starttimestamp,
	java.sql.Timestamp endtimestamp,
	int start,
	int numberOfItems) throws WbiCommandException {

	SMEventHistoryListCommand command = new SMEventHistoryListCommand();
	String methodName = "findAllEventsByStateAndDateRange(String eventstate, java.sql.Timestamp starttimestamp,java.sql.Timestamp endtimestamp)";
	String msg;	
	Collection coll;
	
	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new java.util.HashMap();
		variables.put("EventState:",eventstate);
		variables.put("StartTimeStamp:",starttimestamp.toString());
		variables.put("EndTimeStamp:",endtimestamp.toString());

		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC100", null);
		log(methodName, msg, variables);
	}		

 
	try {
		// * selects by date range alone; any other state is added to the query.
		if(eventstate.equals("*")) command.findByDateRange(starttimestamp, endtimestamp);
		else command.findByStateAndDateRange(eventstate, starttimestamp, endtimestamp);
		command.setCollectionSize(start, numberOfItems);
		coll = getEvents(command);
	} catch (WbiCommandException e1) {
		System.out.println("Error finding in findAllEventsByStateAndDate()." + e1.toString());
		throw e1;
	}

	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new java.util.HashMap();
		variables.put("result:",Integer.toString(coll.size()));
		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC101", null);
		log(methodName, msg, variables);
	}
    
    return coll;
	
}

/**
 * Delegating with numberOfItems of 0 means the in-memory paging in the paged form is skipped and
 * every matching event is returned.
 */
public java.util.Collection findAllCurrentErrorEventsByStateAndDateRange(
	String errorstate,
	java.sql.Timestamp starttimestamp,
	java.sql.Timestamp endtimestamp) throws WbiCommandException {
									
	return findAllCurrentErrorEventsByStateAndDateRange(errorstate, starttimestamp, endtimestamp, 0, 0);
}
/**
 * Finds events whose latest record is in errorstate, among the events that had a record in that
 * state within the date range. The first query gets no collection size, so the whole range is read
 * and paging is applied afterwards to the filtered list.
 */
public java.util.Collection findAllCurrentErrorEventsByStateAndDateRange(
	String errorstate,
	java.sql.Timestamp starttimestamp,
	java.sql.Timestamp endtimestamp,
	int start,
	int numberOfItems) throws WbiCommandException {

	SMEventHistoryListCommand command = new SMEventHistoryListCommand();
	// Always an ArrayList, both here and at every later assignment, which the index-based paging
	// below depends on.
	Collection eventsCurrentlyInError = new ArrayList();
	String methodName = "findAllCurrentErrorEventsByStateAndDateRange(String errorstate, java.sql.Timestamp starttimestamp, java.sql.Timestamp endtimestamp)";
	String msg;
	
	if (SMLogger.isDebugEnabled(thisClass)) {
		System.out.println("In log begin in findAllCurrentErrorEventsByStateAndDateRange");
		Map variables = new java.util.HashMap();
		variables.put("ErrorState:",errorstate);
		// With debug enabled, both timestamps must be non-null, because toString is called on
		// them.
		variables.put("StartTimeStamp:",starttimestamp.toString());
		variables.put("EndTimeStamp:",endtimestamp.toString());

		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC100", null);
		log(methodName, msg, variables);
	}		

	try {
		System.out.println("In findAllCurrentErrorEventsByStateAndDateRange");

		// No setCollectionSize here: the paging window applies to events currently in error, so
		// the raw query must return every matching record in the range.
		command.findByStateAndDateRange(errorstate, starttimestamp, endtimestamp);
		Collection allEventsOnceInError = getEvents(command);
		
		if (allEventsOnceInError.size() > 0) {
			EventHistoryVO eventHistoryVO = null;
			// Each event id is looked up only once, whether or not its records come back next
			// to each other, so an event can be added at most once.
			String currentEventID = new String();
			java.util.Set seenEventIDs = new java.util.HashSet();
			ActionHistoryVO currentRow = null;
			
			for (Iterator iter = allEventsOnceInError.iterator(); iter.hasNext();) {
				eventHistoryVO = (EventHistoryVO) iter.next();

				// Set.add returns false for an id already present, which is how repeats are
				// skipped; for records with ids A, B, A only the first A and B trigger a lookup.
				if(!seenEventIDs.add(eventHistoryVO.getEventid())) {
					continue;
				} else {
					// 1. find the current state of this event -- the last record
					Collection specificEventCollection = findAllEventsByEventid(eventHistoryVO.getEventid());
					EventHistoryVO specificEventVO = null;
					// The loop keeps only the final element, so the current state depends on the
					// order in which the command returns an event's records.
					for (Iterator innerIter = specificEventCollection.iterator(); innerIter.hasNext();) {
						specificEventVO = (EventHistoryVO) innerIter.next();
					}
					// Compared with equals, so matching is exact and case-sensitive; the object
					// added is the event's latest record, not the in-range record that led to the
					// lookup.
					if (specificEventVO.getEventstate().equals(errorstate)) {
						// 2. Finally add it to the collection of these current error-state events.
						eventsCurrentlyInError.add(specificEventVO);
					}					
					currentEventID = eventHistoryVO.getEventid();
				}
			}
			
			// Do cursoring for the best we are going to do
			if ( numberOfItems > 0) {
				// Worked example: with 5 events in error, start 2 and numberOfItems 2, the loop
				// copies indexes 2 and 3; with start 5 the else branch leaves an empty list. start
				// is used directly as a list index, so it is expected to be zero or more.
				if ( eventsCurrentlyInError.size() > start ) {
					Collection tempEventsCurrentlyInError = new ArrayList();
					for (int i = start; i < eventsCurrentlyInError.size() && i < (numberOfItems + start); i++) {
						// The cast holds because eventsCurrentlyInError only ever holds an
						// ArrayList in this method.
						tempEventsCurrentlyInError.add(((java.util.ArrayList)eventsCurrentlyInError).get(i));
					}
					eventsCurrentlyInError = new ArrayList(tempEventsCurrentlyInError); 
				} else {
					eventsCurrentlyInError = new ArrayList(); // start bigger then array size
				}
			}
		}
		
	} catch (WbiCommandException e1) {
		System.out.println("Error finding in findAllCurrentErrorEventsByStateAndDateRange()." + e1.toString());
		throw e1;
	}

	// Reports the size after filtering and paging, not the number of raw records read by the first
	// query.
	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new java.util.HashMap();
		variables.put("result:",Integer.toString(eventsCurrentlyInError.size()));
		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC101", null);
		log(methodName, msg, variables);
	}
	
	return eventsCurrentlyInError;
	
}

/**
 * Returns the state of the last record the command gives back for the event, or the literal string
 * NULL when there are no records or that state is null, so callers always get a String rather than
 * a Java null.
 */
public String findCurrentStateOfEvent(
	String eventid) throws WbiCommandException {
		
	SMEventHistoryListCommand command = new SMEventHistoryListCommand();
	String currentStateOfEvent = null;
	String methodName = "findCurrentStateOfEvent(String eventid)";
	String msg;	
	
    // This timing line goes to standard output on every call, before the debug check.
    System.out.println(" Before log debug in bean.findCurrentStateOfEvent: " + System.currentTimeMillis());
	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new java.util.HashMap();
		variables.put("EventID:",eventid);
		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC100", null);
		log(methodName, msg, variables);
	}			
	
	try {	
		// No paging is set, so every record for the event is read before the last one is taken.
		command.findByEventid(eventid);
		Collection allRecordsForEvent = getEvents(command);
		
		// Each pass overwrites the state, so after the loop it holds the state of the final record
		// in the command's result order.
		for (Iterator iter = allRecordsForEvent.iterator(); iter.hasNext();) {
			EventHistoryVO eventHistoryVO = (EventHistoryVO) iter.next();
			currentStateOfEvent = eventHistoryVO.getEventstate();
		}
	} catch (WbiCommandException e1) {
		System.out.println("Error finding in findCurrentStateOfEvent(String eventid)." + e1.toString());
		throw e1;
	}

	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new java.util.HashMap();
		// The logged value uses the same NULL substitute that is returned.
		variables.put("EventState:", (currentStateOfEvent != null) ? currentStateOfEvent : "NULL" );
		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC101", null);
		log(methodName, msg, variables);
	}
	
	return (currentStateOfEvent != null) ? currentStateOfEvent :  "NULL" ;
}

/**
 * Unpaged shortcut, delegating with start and numberOfItems both 0.
 */
public java.util.Collection findAllActionsForEvent(String eventid) throws WbiCommandException {
    return findAllActionsForEvent(eventid, 0, 0);
}
/**
 * Lists the action history records for one event through the action history command, with the
 * caller's paging window.
 */
public java.util.Collection findAllActionsForEvent(String eventid, int start, int numberOfItems) throws WbiCommandException {
	
	SMActionHistoryListCommand command = new SMActionHistoryListCommand();
	String methodName = "findAllActionsForEvent(String eventid)";
	String msg;	
	Collection coll;
	
	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new java.util.HashMap();
		variables.put("EventID:",eventid);

		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC100", null);
		log(methodName, msg, variables);
	}		
	
	try {
		command.findByEventid(eventid);
		command.setCollectionSize(start, numberOfItems);
		coll = getActions(command);
	} catch (WbiCommandException e1) {
		System.out.println("Error finding in findAllActionsForEvent()." + e1.toString());
		throw e1;
	}

	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new java.util.HashMap();
		variables.put("result:",Integer.toString(coll.size()));
		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC101", null);
		log(methodName, msg, variables);
	}
    
    return coll;
}
    	
/**
 * Unpaged shortcut, delegating with start and numberOfItems both 0.
 */
public java.util.Collection findAllActionsForEventandState(String eventid, String actionstate) throws WbiCommandException {
    return findAllActionsForEventandState(eventid, actionstate, 0, 0);
}
/**
 * Lists the actions for one event that are in one action state; unlike the event finders, * is not
 * treated specially here and is passed to the query as given.
 */
public java.util.Collection findAllActionsForEventandState(String eventid, String actionstate, int start, int numberOfItems) throws WbiCommandException {
	
	SMActionHistoryListCommand command = new SMActionHistoryListCommand();
	String methodName = "findAllActionsForEventandState(String eventid, String actionstate)";
	String msg;	
	Collection coll;
	
	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new java.util.HashMap();
		variables.put("EventID:",eventid);
		variables.put("ActionState:",actionstate);

		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC100", null);
		log(methodName, msg, variables);
	}		
	
	try {
		command.findByEventAndState(eventid, actionstate);
		command.setCollectionSize(start, numberOfItems);
		coll = getActions(command);
	} catch (WbiCommandException e1) {
		System.out.println("Error finding in findAllActionsForEventandState()." + e1.toString());
		throw e1;
	}

	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new java.util.HashMap();
		variables.put("result:",Integer.toString(coll.size()));
		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC101", null);
		log(methodName, msg, variables);
	}
    
    return coll;
}

/**
 * The query selects by event id and action state, so this returns the last action for the event
 * in that state, or null if there are none.
 */
public ActionHistoryVO findLatestActionForEventandState(
	String eventid,
	String actionstate) throws WbiCommandException {
		
	// No paging is set, so every matching action is read and the loop keeps the final element;
	// which action counts as latest follows the command's result order.
	SMActionHistoryListCommand command = new SMActionHistoryListCommand();
	ActionHistoryVO latestActionHistoryVO = null;
	String methodName = "findLatestActionForEventandState(String eventid, String actionstate)";
	String msg;	
	
	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new java.util.HashMap();
		variables.put("EventID:",eventid);
		variables.put("ActionState:",actionstate);

		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC100", null);
		log(methodName, msg, variables);
	}	
			
	try {
		command.findByEventAndState(eventid, actionstate);
		Collection allActionsForEventandState = getActions(command);
		
		if (allActionsForEventandState.size() > 0) {
			for (Iterator iter = allActionsForEventandState.iterator(); iter.hasNext();) {
				latestActionHistoryVO = (ActionHistoryVO) iter.next();
			}			
			
		}
	} catch (WbiCommandException e1) {
		System.out.println("Error finding in findLatestActionForEventandState()." + e1.toString());
		throw e1;
	}

	if (SMLogger.isDebugEnabled(thisClass)) {		
		Map variables = new java.util.HashMap();
		// asString is called only when an action was found; otherwise the string NULL is logged.
		variables.put("SMActionHistoryVO:", (latestActionHistoryVO != null) ? latestActionHistoryVO.asString() : "NULL");
		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC101", null);
		log(methodName, msg, variables);
	}
	
	return latestActionHistoryVO;
}

/**
 * Same as findLatestActionForEventandState, but selects every action for the event regardless of
 * state; returns null when the event has none.
 */
public ActionHistoryVO findLatestActionForEvent(String eventid) throws WbiCommandException {
	SMActionHistoryListCommand command = new SMActionHistoryListCommand();
	ActionHistoryVO latestActionHistoryVO = null;
	String methodName = "findLatestActionForEvent(String eventid)";
	String msg;	
	
	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new java.util.HashMap();
		variables.put("EventID:",eventid);

		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC100", null);
		log(methodName, msg, variables);
	}	
			
	try {
		command.findByEventid(eventid);
		Collection allActionsForEvent = getActions(command);
		
		if (allActionsForEvent.size() > 0) {
			for (Iterator iter = allActionsForEvent.iterator(); iter.hasNext();) {
				latestActionHistoryVO = (ActionHistoryVO) iter.next();
			}			
			
		}
	} catch (WbiCommandException e1) {
		System.out.println("Error finding in findLatestActionForEvent()." + e1.toString());
		throw e1;
	}

	if (SMLogger.isDebugEnabled(thisClass)) {		
		Map variables = new java.util.HashMap();
		variables.put("SMActionHistoryVO:", (latestActionHistoryVO != null) ? latestActionHistoryVO.asString() : "NULL");
		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC101", null);
		log(methodName, msg, variables);
	}
	
	return latestActionHistoryVO;
}

/**
 * Unpaged shortcut, delegating with start and numberOfItems both 0.
 */
public java.util.Collection findAllLogMessages() throws WbiCommandException {
    return findAllLogMessages(0, 0);
}

/**
 * Lists every log message through the log message command, with no condition other than the paging
 * window.
 */
public java.util.Collection findAllLogMessages(int start, int numberOfItems) throws WbiCommandException {

	SMLogMessageListCommand command = new SMLogMessageListCommand();
	String methodName = "findAllLogMessages()";
	String msg;	
	Collection coll;
	
	if (SMLogger.isDebugEnabled(thisClass)) {
		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC100", null);
		log(methodName, msg, null);
	}		

	try {
		command.findAllLogMessages();
		command.setCollectionSize(start, numberOfItems);
		coll = getLogMessages(command);
	} catch (WbiCommandException e1) {
		System.out.println("Error finding in findAllLogMessages()." + e1.toString());
		throw e1;
	}

	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new java.util.HashMap();
		variables.put("result:",Integer.toString(coll.size()));
		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC101", null);
		log(methodName, msg, variables);
	}
    
    return coll;    
}

/**
 * Unpaged shortcut, delegating with start and numberOfItems both 0.
 */
public java.util.Collection findAllLogMessagesForEvent(String eventid) throws WbiCommandException {
	return findAllLogMessagesForEvent(eventid, 0, 0);
}

/**
 * Lists the log messages recorded for one event id, with the caller's paging window.
 */
public java.util.Collection findAllLogMessagesForEvent(String eventid, int start, int numberOfItems) throws WbiCommandException {
    
	SMLogMessageListCommand command = new SMLogMessageListCommand();
	String methodName = "findAllLogMessagesForEvent(String eventid)";
	String msg;	
	Collection coll;
	
	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new java.util.HashMap();
		variables.put("EventID:",eventid);

		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC100", null);
		log(methodName, msg, variables);
	}		
 
	try {
		command.findByEventid(eventid);
		command.setCollectionSize(start, numberOfItems);
		coll = getLogMessages(command);
	} catch (WbiCommandException e1) {
		System.out.println("Error finding in findAllLogMessagesForEvent()." + e1.toString());
		throw e1;
	}

	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new java.util.HashMap();
		variables.put("result:",Integer.toString(coll.size()));
		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC101", null);
		log(methodName, msg, variables);
	}
    
    return coll;    

}

/**
 * Unpaged shortcut, delegating with start and numberOfItems both 0.
 */
public java.util.Collection findAllLogMessagesForLevelAndMsgDate(
	String level, 
	java.sql.Timestamp msgtimestamp) throws WbiCommandException {
		
	return findAllLogMessagesForLevelAndMsgDate(level, msgtimestamp, 0, 0);
}	
/**
 * Lists log messages for one level and message timestamp; only the level goes into the entry debug
 * message, though the timestamp still reaches the command.
 */
public java.util.Collection findAllLogMessagesForLevelAndMsgDate(
	String level, 
	java.sql.Timestamp msgtimestamp, 
	int start, 
	int numberOfItems) throws WbiCommandException {
	SMLogMessageListCommand command = new SMLogMessageListCommand();
	String methodName = "findAllLogMessagesForLevelAndMsgDate(String level, java.sql.Timestamp msgtimestamp)";
	String msg;	
	Collection coll;
	
	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new java.util.HashMap();
		variables.put("Level:",level);

		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC100", null);
		log(methodName, msg, variables);
	}		
 
	try {
		// Level first, then timestamp; the level is passed as given, with no * handling in this
		// finder.
		command.findByLevelAndMsgDate(level, msgtimestamp);
		command.setCollectionSize(start, numberOfItems);
		coll = getLogMessages(command);
	} catch (WbiCommandException e1) {
		System.out.println("Error finding in findAllLogMessagesForLevelAndMsgDate()." + e1.toString());
		throw e1;
	}

	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new java.util.HashMap();
		variables.put("result:",Integer.toString(coll.size()));
		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC101", null);
		log(methodName, msg, variables);
	}
    
	return coll;
}


/**
 * Unpaged shortcut, delegating with start and numberOfItems both 0.
 */
public java.util.Collection findAllLogMessagesForLevelBetweenDates(
	String level, 
	java.sql.Timestamp starttimestamp, 
	java.sql.Timestamp endtimestamp
) throws WbiCommandException {
								
	return findAllLogMessagesForLevelBetweenDates(level, starttimestamp, endtimestamp, 0, 0);
}	
/**
 * Lists log messages between two timestamps, optionally for a single level.
 */
public java.util.Collection findAllLogMessagesForLevelBetweenDates(
	String level, 
	java.sql.Timestamp starttimestamp, 
	java.sql.Timestamp endtimestamp,
	int start,
	int numberOfItems
) throws WbiCommandException {
    
	SMLogMessageListCommand command = new SMLogMessageListCommand();
	String methodName = "findAllLogMessagesForLevelBetweenDates(String level, java.sql.Timestamp starttimestamp, java.sql.Timestamp endtimestamp)";
	String msg;	
	Collection coll;
	
	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new java.util.HashMap();
		variables.put("Level:",level);
		variables.put("StartTimeStamp",starttimestamp.toString());
		variables.put("EndTimeStamp",endtimestamp.toString());

		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC100", null);
		log(methodName, msg, variables);
	}		
	
	try {
		// The test is written the other way round from the event finders but means the same: any
		// level other than * filters by level, while * selects all levels in the range. level must
		// be non-null.
		if(!level.equals("*")) command.findByStartDateAndEndDateAndLevel(starttimestamp, endtimestamp, level);
		else command.findByStartDateAndEndDate(starttimestamp, endtimestamp);
		command.setCollectionSize(start, numberOfItems);
		coll = getLogMessages(command);
	} catch (WbiCommandException e1) {
		System.out.println("Error finding in findAllLogMessagesForLevelBetweenDates()." + e1.toString());
		throw e1;
	}

	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new java.util.HashMap();
		variables.put("result:",Integer.toString(coll.size()));
		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC101", null);
		log(methodName, msg, variables);
	}
    
    return coll;
}


/**
 * Writes one log message. With debug enabled, aLogMessageVO must be non-null, because asString is
 * called on it for the entry message.
 */
public void createLogMessage(LogMessageVO aLogMessageVO) throws WbiCommandException {
	SMLogMessageCreateCommand command = new SMLogMessageCreateCommand();
	String methodName = "createLogMessage(SMLogMessageVO aLogMessageVO)";
	String msg;	
	
	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new java.util.HashMap();
		variables.put("SMLogMessageVO:",aLogMessageVO.asString());

		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC100", null);
		log(methodName, msg, variables);
	}		

	// There is no catch here, so a failed insert propagates to the caller.
	command.setLogMessage(aLogMessageVO);
	command.execute();

	// The exit message carries no variables, since a create has no result to count.
	if (SMLogger.isDebugEnabled(thisClass)) {
		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC101", null);
		log(methodName, msg, null);
	}
}

/**
 * Deletes the event history records selected by one event id: the delete command is given its
 * selection and then executed once.
 */
public void deleteEventRecord(
	String eventId) throws WbiCommandException {

	SMEventHistoryDeleteCommand command = new SMEventHistoryDeleteCommand();
	String methodName = "deleteEventRecord(String eventId)";
	String msg;	

	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new java.util.HashMap();
		variables.put("EventId:",eventId);
		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC100", null);
		log(methodName, msg, variables);
	}		
	
	// Failures are printed and then rethrown to the caller.
	try {
		command.findByEventid(eventId);
		command.execute();	
	} catch (WbiCommandException e1) {
		System.out.println("Error deleting in deleteEventRecord." + e1.toString());
		throw e1;
	}

	if (SMLogger.isDebugEnabled(thisClass)) {
		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC101", null);
		log(methodName, msg, null);
	}

}

/**
 * Deletes the event history records whose timestamps fall in the given range, running the delete
 * command through executeBatch rather than execute.
 */
public void deleteEvents(
	java.sql.Timestamp starttimestamp,
	java.sql.Timestamp endtimestamp) throws WbiCommandException {

	SMEventHistoryDeleteCommand delCommand = new SMEventHistoryDeleteCommand();
	String methodName = "deleteEvents(java.sql.Timestamp starttimestamp, java.sql.Timestamp endtimestamp)";
	String XPathStmt =  "";
	String msg;	
    // Printed on every call, before the debug check; string concatenation turns a null timestamp
    // into the text null here, whereas the debug block below needs both to be non-null.
    System.out.println(starttimestamp + " , " + endtimestamp + "is the range of Events to be deleted");

	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new java.util.HashMap();
		variables.put("StartTS:",starttimestamp.toString());
		variables.put("EndTS",endtimestamp.toString());

		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC100", null);
		log(methodName, msg, variables);
	}		
	
	try {
			// This is a batch delete of every event record in the range, and errors are rethrown
			// in the same way as in deleteEventRecord.
			delCommand.findByDateRange(starttimestamp, endtimestamp);
			delCommand.executeBatch();	
	} catch (WbiCommandException e1) {
		System.out.println("Error deleting in deleteEventRecord." + e1.toString());
		throw e1;
	}

	if (SMLogger.isDebugEnabled(thisClass)) {
		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC101", null);
		log(methodName, msg, null);
	}

}

/**
 * Inserts one event history record: the VO is set on the command and then the command is executed.
 */
public void createEventHistoryRecord(
	EventHistoryVO eventHistoryVO) throws WbiCommandException {
		
	SMEventHistoryCreateCommand command = new SMEventHistoryCreateCommand();
	String methodName = "createEventHistoryRecord(SMEventHistoryVO eventHistoryVO)";
	String msg;	

	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new java.util.HashMap();
		// With debug enabled, eventHistoryVO must be non-null, because asString is called on it.
		variables.put("SMEventHistoryVO:",eventHistoryVO.asString());

		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC100", null);
		log(methodName, msg, variables);
	}		

	// Creation errors are printed and then rethrown to the caller.
	try {
		command.setEventHistory(eventHistoryVO);
		command.execute();
	} catch (WbiCommandException e1) {
		System.out.println("Error creating in createEventHistoryRecord." + e1.toString());
		throw e1;
	}

	if (SMLogger.isDebugEnabled(thisClass)) {
		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC101", null);
		log(methodName, msg, null);
	}

}

/**
 * Unpaged shortcut, delegating with start and numberOfItems both 0.
 */
public java.util.Collection findAppMessagesByLevelAndDateRange(
	String level, 
	java.sql.Timestamp starttimestamp, 
	java.sql.Timestamp endtimestamp
) throws WbiCommandException {

	return findAppMessagesByLevelAndDateRange(level, starttimestamp, endtimestamp, 0, 0);
}
	
/**
 * Lists application events between two timestamps, optionally for one level, through the
 * application event command.
 */
public java.util.Collection findAppMessagesByLevelAndDateRange(
	String level, 
	java.sql.Timestamp starttimestamp, 
	java.sql.Timestamp endtimestamp, 
	int start,
	int numberOfItems) throws WbiCommandException {
    
	SMApplicationEventListCommand command = new SMApplicationEventListCommand();
	String methodName = "findAppMessagesByLevelAndDateRange(String level, java.sql.Timestamp starttimestamp, java.sql.Timestamp endtimestamp)";
	String msg;	
	Collection coll;
	
	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new java.util.HashMap();
		variables.put("Level:",level);
		variables.put("StartTimeStamp",starttimestamp.toString());
		variables.put("EndTimeStamp",endtimestamp.toString());

		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC100", null);
		log(methodName, msg, variables);
	}		
	
	try {
		// * selects every application event in the range; any other level is passed to the command
		// together with the range.
		if(level.equals("*")) command.findByDateRange(starttimestamp, endtimestamp);
		else command.findByLevelAndDateRange(level, starttimestamp, endtimestamp);
		command.setCollectionSize(start, numberOfItems);
		coll = getApplicationEvents(command);
	} catch (WbiCommandException e1) {
		System.out.println("Error finding in findAppMessagesByLevelAndDateRange()." + e1.toString());
		throw e1;
	}
	

	if (SMLogger.isDebugEnabled(thisClass)) {
		Map variables = new java.util.HashMap();
		variables.put("result:",Integer.toString(coll.size()));
		msg = MessageHelper.getFormattedDebugMessage(MessageHelper.historyLoggingFacade, "CDIIC101", null);
		log(methodName, msg, variables);
	}
    
    return coll;    


}

}
