// Stand-in for the application server's common event infrastructure EventAccess bean: reads and purges
// the events kept by the event server.
package com.ibm.events.access;

import com.ibm.events.EventsException;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

public interface EventAccess {

    /** The events of the group that the XPath selector (null: all) matches, ordered by creation time. */
    CommonBaseEvent[] queryEventsByEventGroup(String eventGroup, String eventSelector, boolean ascendingOrder)
            throws EventsException;

    /** Deletes the events of the group (null: of every group) that the selector matches; returns how many. */
    int purgeEvents(String eventGroup, String eventSelector, int transactionSize) throws EventsException;
}
