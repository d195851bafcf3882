/*
 * Deletes stored events matching an XPath filter set through findByEventid, findByDateRange or
 * setXPathStatement. Execute purges within the Events group, while executeBatch passes no group
 * name and prints the filter and the purge count. In both, an EventsException becomes a
 * WbiCommandException and any other exception is absorbed, so the caller sees a normal return.
 */
package com.ibm.frameworks.industrial.solmgr.dao.histlog.command;

import com.ibm.events.EventsException;
import com.ibm.events.access.EventAccess;
import com.ibm.exception.WbiCommandException;
import com.ibm.frameworks.industrial.solmgr.CEIUtils;

import java.sql.Timestamp;
import java.util.Collection;

import javax.naming.Context;

/**
 * Purges events matching the filter of this instance. Call a finder or setXPathStatement before
 * executing.
 */
public class SMEventHistoryDeleteCommand {
	private static Context ctx = null;
	private static EventAccess eventaccess = null;
	private Collection eventHistoryCollection = null;
	/**
	 * Null when no filter was set; it is passed to purgeEvents as is.
	 */
	private String XPathStatement = null;

	public void execute() throws WbiCommandException {
		try {
			EventAccess eventaccess = CEIUtils.getEventAccess();
			int deleteCount = 0;
			deleteCount = eventaccess.purgeEvents("Events", XPathStatement,
					1);
		} catch (EventsException ee) {
			// A failed purge is passed to the caller.
			throw new WbiCommandException("Purge of events failed: " + ee.getMessage());
		} catch (Exception e) {
			// fillInStackTrace only resets the exception's trace; nothing is reported or rethrown.
			e.fillInStackTrace();
		}
	}

	public void findByEventid(String localInstaceId) throws WbiCommandException {
		XPathStatement = "CommonBaseEvent[@localInstanceId = "
				+ xpathLiteral(localInstaceId) + "]";
	}

	/**
	 * Quotes the id as an XPath string literal, choosing single or double quotes by content, or a
	 * concat of apostrophe-split pieces when it contains both.
	 */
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

	/**
	 * @return Returns the xPathStatement.
	 */
	public String getXPathStatement() {
		return XPathStatement;
	}

	/**
	 * @param xPathStatement
	 *            The xPathStatement to set.
	 */
	public void setXPathStatement(String xPathStatement) {
		XPathStatement = xPathStatement;
	}
	public void executeBatch() throws WbiCommandException {
		System.out.println("executeBatch() -> EventHistory " + XPathStatement);
		try {
			EventAccess eventaccess = CEIUtils.getEventAccess();
			int deleteCount = 0;
			deleteCount = eventaccess.purgeEvents(null, XPathStatement,
					10);
			System.out.println("Deleted " + deleteCount + "events");
		} catch (EventsException ee) {
			throw new WbiCommandException("Purge of events failed: " + ee.getMessage());
		} catch (Exception e) {
			e.fillInStackTrace();
		}
	}
	public void findByDateRange(Timestamp starttimestamp, Timestamp endtimestamp) {
		// Index 10 of Timestamp.toString is the space between date and time, and it is replaced by
		// T. Bounds are strict, so events created exactly at either time are kept.
		String t = starttimestamp.toString();
		StringBuffer sbstart = new StringBuffer(t.substring(0, 10) + "T"
				+ t.substring(11, t.length()));
		t = endtimestamp.toString();
		StringBuffer sbend = new StringBuffer(t.substring(0, 10) + "T"
				+ t.substring(11, t.length()));

		XPathStatement = "CommonBaseEvent[@creationTime > '"
				+ sbstart.toString() + "' "
				+ "and @creationTime < '" + sbend.toString() + "']";
		System.out.println("findByDateRange "+ XPathStatement);
	}
}
