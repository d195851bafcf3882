/*
 * Find methods build an XPath filter and setCollectionSize sets a paging window. Execute queries
 * the Events group and maps each event in the window to an EventHistoryVO, which
 * getResultAsCollection returns. The filter lives in two places: an instance field used once a
 * finder has run on this instance, and a static XPathStatement that every finder also writes and
 * that the static setXPathStatement sets. An instance with no finder call therefore uses whatever
 * any instance or caller last stored in the static field.
 */
package com.ibm.frameworks.industrial.solmgr.dao.histlog.command;

import com.ibm.events.access.EventAccess;
import com.ibm.exception.WbiCommandException;
import com.ibm.frameworks.industrial.solmgr.CBEToVOMapping;
import com.ibm.frameworks.industrial.solmgr.CEIUtils;
import com.ibm.frameworks.industrial.solmgr.histlog.vo.EventHistoryVO;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;

import javax.naming.Context;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

/**
 * Lists events from the "Events" group with optional paging. Each instance keeps the filter set by
 * its find methods.
 */
public class SMEventHistoryListCommand {
	private static Context ctx = null;
	private static EventAccess eventaccess = null;
	private Collection eventHistoryCollection= null;
	/**
	 * Shared by all instances of the class, unlike filter.
	 */
	private static String XPathStatement = null;
	private String filter = null;
	/**
	 * True once a finder has run on this instance; from then on execute ignores the static field,
	 * even when the instance filter is null.
	 */
	private boolean filterSet = false;
	private int start=0;
	private int numberOfItems=0;
	
	private void initTarget() throws WbiCommandException {
		eventHistoryCollection= new ArrayList();
	}
	/**
	 * Sets the instance filter and also overwrites the shared static filter seen by other
	 * instances.
	 */
	private void setFilter(String s) {
		filter = s;
		filterSet = true;
		XPathStatement = s;
	}
	private static String xpathLiteral(String value) {
		String s = String.valueOf(value);
		if (s.indexOf('\'') < 0) return "'" + s + "'";
		if (s.indexOf('"') < 0) return "\"" + s + "\"";
		StringBuffer sb = new StringBuffer("concat(");
		String[] parts = s.split("'", -1);
		for (int i = 0; i < parts.length; i++) {
			if (i > 0) sb.append(", \"'\", ");
			sb.append("'").append(parts[i]).append("'");
		}
		sb.append(")");
		return sb.toString();
	}
    public Collection getResultAsCollection() throws WbiCommandException {
		return eventHistoryCollection;
	}
	private void extractRow(CommonBaseEvent cbe) throws WbiCommandException {		
		EventHistoryVO anEventHistoryVO=new EventHistoryVO();
		anEventHistoryVO = CBEToVOMapping.getEventVOFromCBE(cbe);
		eventHistoryCollection.add(anEventHistoryVO);
	}

	public void setCollectionSize(int start, int numberOfItems)  throws WbiCommandException{
		this.start=start;
		this.numberOfItems=numberOfItems;
	}
	public void execute()throws WbiCommandException {
	int lastRecordRetrieved = 0;
	initTarget();
	try {
		EventAccess eventaccess = CEIUtils.getEventAccess();

	//--- Get the events
    CommonBaseEvent[] events = null;
    // Any exception from the query falls to the outer catch and is printed, and a null result
    // returns early. Either way the list stays empty.
    events = eventaccess.queryEventsByEventGroup("Events",
                                            filterSet ? filter : XPathStatement,
                                          true);
    if (events==null) return;
    // Paging: start 0 with count 0 keeps all events. Otherwise start 1, count 2 over 5 events
    // keeps indices 1 and 2, and over 2 events keeps only index 1.
    if (numberOfItems==0 && start==0) {
    	lastRecordRetrieved = events.length;
    } 
    else {
    	if (events.length > start+numberOfItems-1) {
    		lastRecordRetrieved = start+numberOfItems;
    	} else {
    		lastRecordRetrieved = events.length;
    	}
	}
	
    if (start>=0 && numberOfItems>=0) {
    	for (int i = start; i < lastRecordRetrieved; i++ ) {
	    	CommonBaseEvent event = events[i];
	    	extractRow(event);
	    	}
	    }	
    } catch (Exception e) {
		e.printStackTrace();
	}
}

	public void findAllEvents()throws WbiCommandException {
		setFilter(null);

	}
	public void findByEventid(String locInstanceId)throws WbiCommandException {
		setFilter("CommonBaseEvent[@localInstanceId = " + xpathLiteral(locInstanceId) + "]");
		
	}
	public void findByEventAndState(String locInstanceId,String eventstate)throws WbiCommandException {
		// A state of * drops the EventState condition and matches the id alone; a null state
		// throws NullPointerException.
		if (eventstate.equals("*")) {
			setFilter("CommonBaseEvent[@localInstanceId=" + xpathLiteral(locInstanceId) + "]");
		}
		else {		
			setFilter("CommonBaseEvent[@localInstanceId = " + xpathLiteral(locInstanceId) + " and " 
			+ "extendedDataElements[@type = 'string' and @name = 'EventState' and @values = " + xpathLiteral(eventstate) + "]]");
		}		
	}

 	public void findByDateRange(Timestamp starttimestamp, Timestamp endtimestamp) throws WbiCommandException{
 		
		String t = starttimestamp.toString();
		StringBuffer sbstart = new StringBuffer(t.substring(0, 10) + "T"
				+ t.substring(11, t.length()));
		t = endtimestamp.toString();
		StringBuffer sbend = new StringBuffer(t.substring(0, 10) + "T"
				+ t.substring(11, t.length()));

		setFilter("CommonBaseEvent[@creationTime > '" + sbstart.toString() + "' " 
		                 + "and @creationTime < '" + sbend.toString() +"']");
		System.out.println("findByDateRange "+ filter);
	}
 	
	public void findByStateAndDateRange(String eventstate, Timestamp starttimestamp,Timestamp endtimestamp)throws WbiCommandException {
		// The fragment starts with the quote that closes the end-time literal, so it must be
		// appended directly after the end time.
		String state = "' and extendedDataElements[@type = 'string' and @name = 'EventState' and @values = " + xpathLiteral(eventstate) + "]]";
		String t = starttimestamp.toString();
		StringBuffer sbstart = new StringBuffer(t.substring(0, 10) + "T"
				+ t.substring(11, t.length()));
		t = endtimestamp.toString();
		StringBuffer sbend = new StringBuffer(t.substring(0, 10) + "T"
				+ t.substring(11, t.length()));

		setFilter("CommonBaseEvent[@creationTime > '" + sbstart.toString() + "' " 
		                 + "and @creationTime < '" + sbend.toString() + state);
		System.out.println("findByStateAndDateRange "+ filter);
	}
	/**
	 * @return Returns the xPathStatement.
	 */
	public static String getXPathStatement() {
		return XPathStatement;
	}
	/**
	 * @param xPathStatement The xPathStatement to set.
	 */
	public static void setXPathStatement(String xPathStatement) {
		// Changes the filter for every instance that has not run a finder itself.
		XPathStatement = xPathStatement;
	}
}
