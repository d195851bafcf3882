/*
 * Builds a Common Event Infrastructure query from an event group and an XPath filter, runs it, and
 * turns the matching events into a list of event history value objects. A caller first picks a
 * filter with one of the find methods, each of which sets the event group and the XPath string. It
 * may then call setCollectionSize to ask for one page of results, and then calls execute. execute
 * fetches the events, keeps the requested slice, maps each event through CBEToVOMapping, and
 * stores the results for getResultAsCollection.
 */
package com.ibm.frameworks.industrial.solmgr.dao.histlog.command;

import com.ibm.events.access.EventAccess;
import com.ibm.exception.WbiCommandException;
import com.ibm.frameworks.industrial.solmgr.CBEToVOMapping;
import com.ibm.frameworks.industrial.solmgr.CEIUtils;
import com.ibm.frameworks.industrial.solmgr.histlog.vo.SMEventHistoryVO;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;

import javax.naming.Context;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

public class SMGeneralEventHistoryListCommand {
	private static Context ctx = null;
	private static EventAccess eventaccess = null;

	//Results are placed in this set
	private Collection eventHistoryCollection = null;

	//For use in the filter value
	private String XPathStatement = null;
	/**
	 * Name of the event group passed to the query; every find method sets it, and
	 * setXPathStatement leaves it unchanged.
	 */
	private String evtGrp = null;
	//For use when retrieiving the information
	private int start = 0;
	/**
	 * start is the zero-based index of the first event kept and numberOfItems is the page size;
	 * when both are 0, execute keeps every event.
	 */
	private int numberOfItems = 0;

	public SMGeneralEventHistoryListCommand() {
	}

	private void initTarget() throws WbiCommandException {
		// A new list on each execute, so running the same command again replaces the earlier
		// results instead of adding to them.
		eventHistoryCollection = new ArrayList();
	}

	public Collection getResultAsCollection() throws WbiCommandException {
        // execute must run first, because the list is created there and this line reads its size.
        System.out.println("DEBUG............"+eventHistoryCollection.size());

        return eventHistoryCollection;
	}

	private void extractRow(CommonBaseEvent cbe)
		throws WbiCommandException {

		SMEventHistoryVO anEventHistoryVO = new SMEventHistoryVO();
        System.out.println("DEBUG......"+cbe.toString());
		// The value object that is stored comes entirely from the mapping of the event.
		anEventHistoryVO = CBEToVOMapping.getSMEventVOFromCBE(cbe);
		eventHistoryCollection.add(anEventHistoryVO);
	}

	public void setCollectionSize(int start, int numberOfItems) throws WbiCommandException {
		this.start = start;
		this.numberOfItems = numberOfItems;
	}

	public void execute() throws WbiCommandException {
	    System.out.println("execute() -> SMGeneralEventHistory "+XPathStatement);
		int lastRecordRetrieved = 0;

		initTarget();

		//Retrieve the events from CEI

		try
		{
			EventAccess eventaccess = CEIUtils.getEventAccess();

			CommonBaseEvent[] events = null;

			// The filter and group stay as they were, so execute can be run again with the same
			// criteria.
			events = eventaccess.queryEventsByEventGroup(evtGrp,XPathStatement, true);

			if (events == null) {
				// No events leaves the result as an empty list rather than null.
				return;
			}
            System.out.println("DEBUG......start : "+start+ " lastrecretrieved: "+lastRecordRetrieved + " numberOfItems"+ numberOfItems);
           //Determine how many records are going to be processed. If the start record number and the number of items to retrieve
            //are both zero then that means retrieve them all. So generate the whole collection.

			if (numberOfItems == 0 && start == 0) {
				lastRecordRetrieved = events.length;
                System.out.println("DEBUG1......start : "+start+ " lastrecretrieved: "+lastRecordRetrieved + " numberOfItems"+ numberOfItems);

            } else if (events.length > (start + numberOfItems - 1)) {
                // Example: start 10, numberOfItems 5, 20 events: 20 > 14, so the end bound is 15
                // and indexes 10 to 14 are kept.
                lastRecordRetrieved = (start + numberOfItems);
                System.out.println("DEBUG2......start : "+start+ " lastrecretrieved: "+lastRecordRetrieved + " numberOfItems"+ numberOfItems);

            } else {
				// Example: start 10, numberOfItems 5, 12 events: the end bound is 12, so only
				// indexes 10 and 11 are kept; a start past the end keeps nothing.
				lastRecordRetrieved = events.length;
                System.out.println("DEBUG3......start : "+start+ " lastrecretrieved: "+lastRecordRetrieved + " numberOfItems"+ numberOfItems);

            }
            System.out.println("DEBUG "+"........There are " + events.length + " records retrieved");

			 System.out.println("DEBUG......start : "+start+ " lastrecretrieved: "+lastRecordRetrieved + " numberOfItems"+ numberOfItems);

			//Populate the collection with the elements for which data was requested to be returned.
			if (start >= 0 && numberOfItems >= 0) {
				// A negative start or count fails the check above and skips this loop, leaving the
				// list empty.
				for (int i = start; i < lastRecordRetrieved; i++) {
                    System.out.println("DEBUG......start : "+start+ " lastrecretrieved: "+lastRecordRetrieved + " i: "+i);
					extractRow(events[i]);
				}
			}
		} catch (Exception e) {
			// Any failure while querying or mapping is printed here and not rethrown, so the list
			// keeps the rows added before the failure.
			e.printStackTrace();
		}
	}

    public void findAllEventsForEventType(String eventType) throws WbiCommandException {

		// Clears any filter set earlier, so only the event group limits the query.
		XPathStatement=null;
        evtGrp = eventType;
    }

	public void findByEventidForEventType(String eventId, String eventType) throws WbiCommandException {

        evtGrp=eventType;
		// Matches events whose localInstanceId attribute equals the given id.
		XPathStatement = "CommonBaseEvent[@localInstanceId = '"+eventId+"']";

	}

    public void findByEventAndStateForEventType(String eventId, String eventstate, String eventType)throws WbiCommandException {

		evtGrp=eventType;
		// A state of "*" leaves out the EventState condition, so events in any state match.
		if (eventstate.equals("*"))
			XPathStatement = "CommonBaseEvent[@localInstanceId='"+eventId+"']";
			else
			XPathStatement = "CommonBaseEvent[@localInstanceId = '"+eventId+"' and "+
				"extendedDataElements[@type = 'string' and @name = 'EventState' and @values = '"+eventstate+"']]";
	}

	public void findByDateRangeForEventType(Timestamp starttimestamp, Timestamp endtimestamp, String eventType)
		throws WbiCommandException {

		evtGrp = eventType;
		//Replace the space between date and time with a 'T' for the XPath query
		String t = starttimestamp.toString();
		// Timestamp.toString gives "yyyy-mm-dd hh:mm:ss.f…", with the space at index 10, so this
		// produces "yyyy-mm-ddThh:mm:ss.f…".
		StringBuffer sbstart = new StringBuffer(t.substring(0,10)+"T"+t.substring(11,t.length()));

		t = endtimestamp.toString();
		StringBuffer sbend = new StringBuffer(t.substring(0,10)+"T"+t.substring(11,t.length()));

		// Both comparisons are strict, so events created exactly at either bound do not match.
		XPathStatement = "CommonBaseEvent["+
						"@creationTime > '"+sbstart.toString()+"' and "+
						"@creationTime < '"+sbend.toString()+"']";

        System.out.println("findByDateRange "+XPathStatement);
	}

	public void findByStateAndDateRangeForEventType(String eventstate, Timestamp starttimestamp, Timestamp endtimestamp, String eventType)
		throws WbiCommandException {

		evtGrp = eventType;

		// The leading quote closes the end-time literal, and the two closing brackets end both the
		// element condition and the outer predicate.
		String state = "' and extendedDataElements[@type = 'string' and @name = 'EventState' and @values = '"+eventstate+"']]";

		//Replace the space between date and time with a 'T' for the XPath query
		String t = starttimestamp.toString();
		StringBuffer sbstart = new StringBuffer(t.substring(0,10)+"T"+t.substring(11,t.length()));

		t = endtimestamp.toString();
		StringBuffer sbend = new StringBuffer(t.substring(0,10)+"T"+t.substring(11,t.length()));

		XPathStatement = "CommonBaseEvent["+
						"@creationTime > '"+sbstart.toString()+"' and "+
						"@creationTime < '"+sbend.toString()+state;
        System.out.println("findByStateAndDateRange "+XPathStatement);

	}
    public void findByChosenAttributeForEventType(String chosenAttrib, String chosenAttribDataType, String attribValue, String eventType)
		throws WbiCommandException {

		evtGrp=eventType;

		String filterCriteria = "CommonBaseEvent[@creationTime > '2010-02-13T17:25:10.265' and "+
			"extendedDataElements[@type = '"+chosenAttribDataType+"' and @name = '"+chosenAttrib+"' and @values = '"+attribValue+"']]";
		// This replaces the value built just above, so only this filter is used.
		filterCriteria =  "CommonBaseEvent["+
					"extendedDataElements[@type = '"+chosenAttribDataType+"' and @name = '"+chosenAttrib+"' and values = '"+attribValue+"']]";

		XPathStatement = filterCriteria;
		System.out.println("findByChosenAttributeForEventType "+XPathStatement);
	}

public void findBySpecifiedXPath(String XPath, String eventType)
		throws WbiCommandException {
evtGrp = eventType;
		String filterCriteria = XPath;
		// The caller's XPath is used exactly as given.
		XPathStatement = filterCriteria;
		System.out.println("findBySpecifiedXPath "+XPathStatement);
}

	private String makeXPath() {
		String XPath = "";

		return XPath;
	}

	//Custom Accessor Methods
	public String getXPathStatement() {
		return XPathStatement;
	}

	public void setXPathStatement(String string) {
		// Sets the filter directly and keeps the current event group.
		XPathStatement = string;
	}
}
