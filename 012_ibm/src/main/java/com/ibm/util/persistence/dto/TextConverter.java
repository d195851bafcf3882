/*
 * Maps the status words "editing", "released" and "archived" to the TextStatus codes and back; the
 * parser and the static lookup table must list the same three pairs for a status to round-trip.
 */
package com.ibm.util.persistence.dto;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public class TextConverter {
static private Logger s_log = Logger.getLogger(TextConverter.class.getName());

/**
 * Matching is exact and case-sensitive, so null or any other word, such as "Released", is logged
 * and raised as an Exception.
 */
public static Integer convertStatusString(String newStatusString) throws Exception {
	Integer newStatus;

	// Status validation
	if ("editing".equals(newStatusString)) {
		newStatus = new Integer(TextStatus.EDITED_STATUS);
	} else if ("released".equals(newStatusString)) {
		newStatus = new Integer(TextStatus.RELEASED_STATUS);
	} else if ("archived".equals(newStatusString)) {
		newStatus = new Integer(TextStatus.ARCHIVED_STATUS);
	} else {
		s_log.info("Bad status " + newStatusString);
		throw new Exception("Invalid status " + newStatusString);
	}

	return newStatus;

}

private static Map statusLookup  = new HashMap();

static {
	statusLookup.put(new Integer(TextStatus.EDITED_STATUS), "editing");
	statusLookup.put(new Integer(TextStatus.RELEASED_STATUS), "released");
	statusLookup.put(new Integer(TextStatus.ARCHIVED_STATUS), "archived");
}

static public String getStatusString(int status)
{
	String ret =  (String)statusLookup.get(new Integer(status));
	// Codes outside the table, such as 0 or 4, yield "unknown" rather than null.
	if(ret==null)
		ret = "unknown";
	return ret;
}

}
