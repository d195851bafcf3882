package com.ibm.frameworks.industrial.solmgr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.frameworks.industrial.solmgr.bizevent.config.EventAttributeCacheConfig;
import com.ibm.websphere.cache.DistributedObjectCache;

import java.io.Serializable;
import java.net.URLEncoder;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.TimeZone;

import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

/** The Solution Manager event log pages (008) over HTTP, on events, actions and messages logged through the loggers. */
public class SolMgrPagesTest {

	/**
	 * Every id and message of the run carries this prefix, so the page checks ignore older data.
	 * nanoTime 123456789012 gives "P789012".
	 */
	static final String RUN = "P" + System.nanoTime() % 1000000;

	@BeforeClass
	public static void logData() throws Exception {
		appserver.Start.boot();
		// Twelve events, more than the ten a page holds, so the event log has at least two pages.
		for (int i = 1; i <= 12; i++) {
			HashMap<String, Object> ev = new HashMap<String, Object>();
			ev.put("eventid", RUN + "-E" + i);
			ev.put("eventsource", "Line 4");
			ev.put("eventname", "PumpTrip");
			ev.put("eventtype", "Alarm");
			ev.put("eventtimestamp", new Timestamp(System.currentTimeMillis()));
			ev.put("eventstate", "Error");
			ev.put("actorid", "op1");
			EventLogger.logInfo("EVENTLOG", ev);
		}
		// Twelve actions on E1: steps 1 to 10 fill the first page and 11 and 12 the second.
		for (int s = 1; s <= 12; s++) {
			HashMap<String, Object> ac = new HashMap<String, Object>();
			ac.put("eventid", RUN + "-E1");
			ac.put("sequencenumber", String.valueOf(s));
			ac.put("actionname", RUN + "-Step" + s);
			ac.put("actionstate", "Done");
			ActionLogger.logInfo("ACTIONLOG", ac);
		}
		for (int i = 1; i <= 12; i++) {
			HashMap<String, Object> ev = smEvent(RUN + "-S" + i);
			ev.put("fileName", "plant" + i + ".rdf");
			SMEventLogger.logInfo("SMEVENTLOG", ev);
		}
		// Eleven messages, one more than a page holds.
		for (int i = 1; i <= 11; i++) {
			HashMap<String, Serializable> vars = new HashMap<String, Serializable>();
			vars.put("pump", "P-" + i);
			SMLogger.logError(EventLogger.class, "op1", "tripPump", RUN + " pump " + i + " tripped", null, vars);
		}
		// the pages search up to the current time in whole seconds: open them in a later second
		Thread.sleep(1000);
	}

	/**
	 * Unlike the receiver test's helper, the type here is "SMEvents" and the state "Complete".
	 */
	static HashMap<String, Object> smEvent(String id) {
		HashMap<String, Object> ev = new HashMap<String, Object>();
		ev.put("eventId", id);
		ev.put("eventSource", "MM");
		ev.put("eventName", "LoadRDF");
		ev.put("eventType", "SMEvents");
		ev.put("eventState", "Complete");
		ev.put("actorId", "op2");
		ev.put("eventTimestamp", new Timestamp(System.currentTimeMillis()));
		return ev;
	}

	/** The event log opens on the last day's events in error, ten a page; the pager turns to the rest. */
	@Test
	public void eventLogListsTheDaysErrorsPageByPage() throws Exception {
		Browser b = new Browser();
		b.get("/SolMgrEventLog/EventLogView.faces");
		assertTrue(b.pager()[1] >= 2);
		b.post("form1", "form1:tableEx2:deluxe2", "next");
		assertTrue(b.pager()[0] == 2);
		b.post("form1", "form1:tableEx2:deluxe2", "first");
		// Turned back to the first page beforehand so allPages starts there.
		String all = b.allPages("form1", "form1:tableEx2:deluxe2");
		for (int i = 1; i <= 12; i++) {
			// The ">" and "<" stop E1 from matching inside E10, E11 or E12.
			assertTrue(RUN + "-E" + i, all.contains(">" + RUN + "-E" + i + "<"));
		}
	}

	/** The event log's links lead to the application log and to the test page (Dummy). */
	@Test
	public void eventLogLinksLeadToTheOtherPages() throws Exception {
		Browser b = new Browser();
		b.get("/SolMgrEventLog/EventLogView.faces");
		b.click("form1", "form1:linkAppLog");
		assertTrue(b.page.contains("<title>Application log</title>"));
		b.get("/SolMgrEventLog/EventLogView.faces");
		b.click("form1", "form1:linkTest");
		assertTrue(b.page.contains("<title>Test page</title>") && b.page.contains("Test page</body>"));
	}

	/** A cleared event is no longer in error: the event log of a new visit leaves it out. */
	@Test
	public void clearedEventLeavesTheErrorList() throws Exception {
		String id = RUN + "-E7";
		Browser b = new Browser();
		b.get("/SolMgrEventLog/EventLogView.faces");
		// Turns pages until E7's row is on the page shown, since its clear link is only on that
		// page.
		while (!b.page.contains("['eventid','" + id + "']")) {
			b.post("form1", "form1:tableEx2:deluxe2", "next");
		}
		// Any row number is accepted; the lookahead keeps only the clear link whose parameters
		// hold E7's id.
		b.click("form1", "form1:tableEx2:\\d+:linkClear(?=',null,\\[\\['eventid','" + id + "'\\])");
		// A new Browser starts a new visit, so the list is read again.
		Browser again = new Browser();
		again.get("/SolMgrEventLog/EventLogView.faces");
		String all = again.allPages("form1", "form1:tableEx2:deluxe2");
		assertFalse(all.contains(">" + id + "<"));
		// E8 still being listed shows that the list was not simply emptied.
		assertTrue(all.contains(">" + RUN + "-E8<"));
	}

	/** An event's actions, ten a page, and its business data from the event data string. */
	@Test
	public void actionLogShowsTheEventsActionsAndData() throws Exception {
		Browser b = new Browser();
		// Encoded because the data string holds spaces and colons; the page splits it into key and
		// value pairs.
		b.get("/SolMgrEventLog/ActionLogView.faces?eventid=" + RUN + "-E1&eventdata="
				+ URLEncoder.encode("Key: line - Value: L4 Key: pump - Value: P-101", "UTF-8"));
		assertTrue(b.page.contains(">line<") && b.page.contains(">P-101<"));
		assertTrue(b.page.contains(">" + RUN + "-Step10<"));
		assertFalse(b.page.contains(">" + RUN + "-Step11<"));
		b.post("form1", "form1:tableEx111:deluxe111", "next");
		assertTrue(b.page.contains(">" + RUN + "-Step12<"));
		// "Step1<" cannot match Step10, Step11 or Step12 because of the closing "<".
		assertFalse(b.page.contains(">" + RUN + "-Step1<"));
	}

	/** Without an event id the action log lists nothing. */
	@Test
	public void actionLogWithoutEventIsEmpty() throws Exception {
		Browser b = new Browser();
		b.get("/SolMgrEventLog/ActionLogView.faces");
		// One page of one, with no rows.
		assertArrayEquals(new int[] { 1, 1 }, b.pager());
		assertTrue(b.page.contains("(0 rows)"));
	}

	/** The application log opens on the last day's ERROR messages, with a pager. */
	@Test
	public void applicationLogListsTheDaysErrors() throws Exception {
		Browser b = new Browser();
		b.get("/SolMgrEventLog/ApplicationLogView.faces");
		String all = b.allPages("formAppLog", "formAppLog:tableEx1:deluxe1");
		for (int i = 1; i <= 11; i++) {
			assertTrue(all.contains(">" + RUN + " pump " + i + " tripped<"));
		}
	}

	/** Solution Manager events of the last day by state; an event's details show its variables. */
	@Test
	public void smEventLogSearchesAndOpensAnEvent() throws Exception {
		Browser b = new Browser();
		b.get("/SolMgrEventLog/SMEventLogView.faces");
		b.post("formSMEvents", "formSMEvents:button1", "Search");
		String all = b.allPages("formSMEvents", "formSMEvents:tableEx2:deluxe2");
		for (int i = 1; i <= 12; i++) {
			assertTrue(all.contains(">" + RUN + "-S" + i + "<"));
		}
		// The lookahead picks the detail link of S12's row, wherever that row is on the page.
		b.click("formSMEvents", "formSMEvents:tableEx2:\\d+:link2(?=',null,\\[\\['eventid','" + RUN + "-S12'\\])");
		assertTrue(b.page.contains("<title>Event " + RUN + "-S12</title>"));
		assertTrue(b.page, b.page.contains(">plant12.rdf<"));
	}

	/** In a zone ahead of GMT the pages' last-day windows still end now and hold the day's records. */
	@Test
	public void pagesListTheDaysRecordsInAZoneAheadOfGmt() throws Exception {
		// The default zone is JVM-wide, so it is restored in finally for the tests that follow.
		TimeZone given = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:00"));
		try {
			Browser b = new Browser();
			b.get("/SolMgrEventLog/EventLogView.faces");
			assertTrue(b.allPages("form1", "form1:tableEx2:deluxe2").contains(">" + RUN + "-E12<"));
			b.get("/SolMgrEventLog/ApplicationLogView.faces");
			assertTrue(b.allPages("formAppLog", "formAppLog:tableEx1:deluxe1").contains(">" + RUN + " pump 11 tripped<"));
			Browser sm = new Browser();
			sm.get("/SolMgrEventLog/SMEventLogView.faces");
			sm.post("formSMEvents", "formSMEvents:button1", "Search");
			assertTrue(sm.allPages("formSMEvents", "formSMEvents:tableEx2:deluxe2").contains(">" + RUN + "-S12<"));
		} finally {
			TimeZone.setDefault(given);
		}
	}

	/** The attribute filter checks the value against the attribute's data type, then finds the events with that value. */
	@Test
	public void smEventFilterChecksTheValueType() throws Exception {
		DistributedObjectCache cache = (DistributedObjectCache) new InitialContext().lookup("service/cache/SolMgrCache");
		EventAttributeCacheConfig filters = new EventAttributeCacheConfig();
		filters.setEventGroup("SMEvents");
		filters.getAttribDataTypeHM().put("temperature", "double");
		cache.put("SMEventAttributes", filters);
		try {
			HashMap<String, Object> ev = smEvent(RUN + "-HOT");
			ev.put("temperature", "92.5");
			SMEventLogger.logInfo("SMEVENTLOG", ev);
			Browser b = new Browser();
			b.get("/SolMgrEventLog/SMEventLogView.faces");
			b.post("formSMEvents", "formSMEvents:menuAttribute", "temperature[double]", "formSMEvents:textString", "warm",
					"formSMEvents:button4", "Filter");
			// "warm" is not a double, so the filter shows this message and finds no events.
			assertTrue(b.page.contains("CDIIC5015"));
			assertFalse(b.page.contains(">" + RUN + "-HOT<"));
			b.post("formSMEvents", "formSMEvents:menuAttribute", "temperature[double]", "formSMEvents:textString", "92.5",
					"formSMEvents:button4", "Filter");
			assertTrue(b.page.contains(">" + RUN + "-HOT<"));
		} finally {
			// Removed so later tests log all attributes, whatever the assertions did.
			cache.remove("SMEventAttributes");
		}
	}
}
