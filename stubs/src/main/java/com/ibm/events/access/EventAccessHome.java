// Stand-in for the application server's common event infrastructure EventAccessHome, bound under
// ejb/com/ibm/events/access/EventAccess.
package com.ibm.events.access;

import com.ibm.events.EventsException;

public interface EventAccessHome {

    EventAccess create() throws EventsException;
}
