/*
 * Logs events, actions and application messages through the Solution Manager loggers and reads
 * them back through the remote history facade. The tests check stored fields, current-state rules,
 * date-range bounds, splitting of long values, separate command filters and deletion. The facade
 * stub is created once for the class after the application server boots, and every test then
 * shares it and the same store. Each test tags its records with an id from id(), built from the
 * nanosecond clock, and filters what it reads by that id or by text carrying it, so rows left by
 * other tests or earlier runs do not change its counts.
 */
package com.ibm.frameworks.industrial.solmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.frameworks.industrial.solmgr.dao.histlog.command.SMEventHistoryDeleteCommand;
import com.ibm.frameworks.industrial.solmgr.dao.histlog.command.SMEventHistoryListCommand;
import com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLogging;
import com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingHome;
import com.ibm.frameworks.industrial.solmgr.histlog.vo.ActionHistoryVO;
import com.ibm.frameworks.industrial.solmgr.histlog.vo.ApplicationEventVO;
import com.ibm.frameworks.industrial.solmgr.histlog.vo.ApplicationParameter;
import com.ibm.frameworks.industrial.solmgr.histlog.vo.EventHistoryVO;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import org.junit.BeforeClass;
import org.junit.Test;

/** Events, actions and application messages logged through the Solution Manager's loggers, read back through the history facade. */
public class SolMgrHistoryLoggingTest {

	/**
	 * Remote facade stub shared by all tests; it stays null until boot has run.
	 */
	private static SMHistoryLogging history;

	@BeforeClass
	public static void boot() throws Exception {
		// The server must be up before the JNDI lookup, so it boots first; the home found is
		// narrowed to its remote interface, as RMI-IIOP requires, and create() yields the facade.
		appserver.Start.boot();
		Object home = new InitialContext().lookup("ejb/com/ibm/frameworks/industrial/solmgr/histlog/facade/SMHistoryLoggingHome");
		history = ((SMHistoryLoggingHome) PortableRemoteObject.narrow(home, SMHistoryLoggingHome.class)).create();
	}

	/**
	 * Unique key per call: id("TRIP") gives "TRIP-" followed by the current nanosecond clock
	 * reading, so records written by one test are not matched by another.
	 */
	static String id(String prefix) {
		return prefix + "-" + System.nanoTime();
	}

	/**
	 * Builds the map EventLogger takes: the fixed event fields under lower-case keys, a timestamp
	 * taken when the map is built, and the given state. Callers may add other keys, which come
	 * back as variables.
	 */
	private static HashMap<String, Object> event(String id, String state) {
		HashMap<String, Object> ev = new HashMap<String, Object>();
		ev.put("eventid", id);
		ev.put("eventsource", "Line 4");
		ev.put("eventname", "PumpTrip");
		ev.put("eventtype", "Alarm");
		ev.put("eventtimestamp", new Timestamp(System.currentTimeMillis()));
		ev.put("eventstate", state);
		ev.put("actorid", "op1");
		return ev;
	}

	@Test
	public void eventActionAndMessageLoggedAreReadBack() throws Exception {
		// The search window starts a second before logging and ends a second after it, so the
		// message logged below falls inside it.
		Timestamp from = new Timestamp(System.currentTimeMillis() - 1000);
		String id = id("TRIP");
		HashMap<String, Object> ev = event(id, "Error");
		// A key outside the fixed event fields is read back through getVariables, as asserted
		// below.
		ev.put("pressure", "12.5 bar");
		EventLogger.logInfo("EVENTLOG", ev);
		HashMap<String, Object> ac = new HashMap<String, Object>();
		// The same event id links this action to the event, which is what findAllActionsForEvent
		// selects on.
		ac.put("eventid", id);
		ac.put("sequencenumber", "1");
		ac.put("actionname", "StopPump");
		ac.put("actionstate", "Done");
		ac.put("data", "pump P-101 stopped");
		ActionLogger.logInfo("ACTIONLOG", ac);
		HashMap<String, Serializable> vars = new HashMap<String, Serializable>();
		vars.put("pump", id);
		// The "pump" parameter carries this test's id and is what tells this message apart from
		// other ERROR messages below.
		SMLogger.logError(EventLogger.class, "op1", "tripPump", "Pump P-101 tripped", null, vars);
		Timestamp to = new Timestamp(System.currentTimeMillis() + 1000);

		// only() fails unless exactly one record comes back, so a duplicate write also fails the
		// test.
		EventHistoryVO e = (EventHistoryVO) only(history.findAllEventsByEventid(id));
		assertEquals("Line 4", e.getEventsource());
		assertEquals("PumpTrip", e.getEventname());
		assertEquals("Error", e.getEventstate());
		assertEquals("12.5 bar", e.getVariables().get("pressure"));

		ActionHistoryVO a = (ActionHistoryVO) only(history.findAllActionsForEvent(id));
		assertEquals("StopPump", a.getActionname());
		assertEquals("Done", a.getActionstate());
		assertEquals("pump P-101 stopped", a.getEventdata());

		List<ApplicationEventVO> mine = new ArrayList<ApplicationEventVO>();
		// Other tests log ERROR messages in overlapping windows, so a message is kept only when a
		// parameter named pump holds this test's id.
		for (Object o : history.findAppMessagesByLevelAndDateRange("ERROR", from, to)) {
			for (ApplicationParameter p : ((ApplicationEventVO) o).getParms()) {
				if (p.getVariableName().equals("pump") && p.getVariableValue().equals(id)) {
					mine.add((ApplicationEventVO) o);
				}
			}
		}
		ApplicationEventVO m = (ApplicationEventVO) only(mine);
		assertEquals("Pump P-101 tripped", m.getDescription());
		assertEquals("tripPump", m.getMethodName());
		assertEquals("op1", m.getUserid());
	}

	/** A message logged with its application's name is read back under that application. */
	@Test
	public void appMessageKeepsItsApplicationName() throws Exception {
		Timestamp from = new Timestamp(System.currentTimeMillis() - 1000);
		// The unique id sits inside the description, which is the field used below to pick out
		// this message.
		String description = "Boiler " + id("HOT") + " overheated";
		// The LoggerVO carries the application name that must be read back unchanged.
		SMLogger.logError(EventLogger.class, new LoggerVO("Boiler Monitor", EventLogger.class.getName(), "watchBoiler", description, "op1", "ERROR"));
		Timestamp to = new Timestamp(System.currentTimeMillis() + 1000);
		List<ApplicationEventVO> mine = new ArrayList<ApplicationEventVO>();
		for (Object o : history.findAppMessagesByLevelAndDateRange("ERROR", from, to)) {
			if (description.equals(((ApplicationEventVO) o).getDescription())) {
				mine.add((ApplicationEventVO) o);
			}
		}
		assertEquals("Boiler Monitor", ((ApplicationEventVO) only(mine)).getApplicationName());
	}

	/** The current state is the last one logged; an event counts as in error only while its last state is the error state. */
	@Test
	public void currentStateIsTheLastLogged() throws Exception {
		Timestamp from = new Timestamp(System.currentTimeMillis() - 1000);
		String cleared = id("CLEARED"), open = id("OPEN");
		EventLogger.logInfo("EVENTLOG", event(cleared, "Error"));
		EventLogger.logInfo("EVENTLOG", event(open, "Error"));
		// The pause makes the Success record's log time later than both Error records, so Success
		// is the last state of the cleared event.
		Thread.sleep(5);
		EventLogger.logInfo("EVENTLOG", event(cleared, "Success"));
		Timestamp to = new Timestamp(System.currentTimeMillis() + 1000);

		assertEquals("Success", history.findCurrentStateOfEvent(cleared));
		// An event that was never logged reports the string "NULL", not a null reference.
		assertEquals("NULL", history.findCurrentStateOfEvent(id("NEVER")));
		// Filtering by state counts one of the cleared event's two records; "*" matches both of
		// them.
		assertEquals(1, history.findAllEventsByEventAndState(cleared, "Error").size());
		assertEquals(2, history.findAllEventsByEventAndState(cleared, "*").size());
		List<String> inError = new ArrayList<String>();
		for (Object o : history.findAllCurrentErrorEventsByStateAndDateRange("Error", from, to)) {
			inError.add(((EventHistoryVO) o).getEventid());
		}
		// The open event's only state is Error, so it is listed; the cleared event ended in
		// Success, so it is not.
		assertTrue(inError.contains(open));
		assertTrue(!inError.contains(cleared));
	}

	/** Date ranges select by the time an event was logged, both bounds exclusive. */
	@Test
	public void dateRangeSelectsByLogTime() throws Exception {
		String id = id("RANGE");
		EventLogger.logInfo("EVENTLOG", event(id, "Warning"));
		// The log time is read back from the store rather than from the local clock, so the bounds
		// below sit exactly around it.
		long logged = ((EventHistoryVO) only(history.findAllEventsByEventid(id))).getLogtimestamp().getTime();

		// With logged at 1000 ms, the range 999 to 1001 holds the record, but the range starting
		// at 1000 does not, which shows the lower bound is exclusive. The third query differs only
		// in state and finds nothing.
		assertEquals(1, ids(history.findAllEventsByStateAndDateRange("Warning", new Timestamp(logged - 1), new Timestamp(logged + 1)), id));
		assertEquals(0, ids(history.findAllEventsByStateAndDateRange("Warning", new Timestamp(logged), new Timestamp(logged + 1000)), id));
		assertEquals(0, ids(history.findAllEventsByStateAndDateRange("Error", new Timestamp(logged - 1), new Timestamp(logged + 1)), id));
	}

	/** Values longer than one extended data element are split on logging and joined again on reading. */
	@Test
	public void longValuesSurviveTheRoundTrip() throws Exception {
		String id = id("LONG");
		StringBuilder reading = new StringBuilder();
		// Appends "0,", "1,", and so on until the length reaches 2500. The numbers 0 to 99 give
		// 290 characters, and each three-digit number then adds four, so the loop stops after 652
		// at 2502 characters.
		for (int i = 0; reading.length() < 2500; i++) {
			reading.append(i).append(',');
		}
		HashMap<String, Object> ev = event(id, "Error");
		ev.put("readings", reading.toString());
		EventLogger.logInfo("EVENTLOG", ev);
		// The whole string must come back equal, so a lost or reordered piece fails the test.
		assertEquals(reading.toString(), ((EventHistoryVO) only(history.findAllEventsByEventid(id))).getVariables().get("readings"));
	}

	/** An event logged in error twice, with another event logged between, is listed once. */
	@Test
	public void eventInErrorTwiceIsListedOnce() throws Exception {
		Timestamp from = new Timestamp(System.currentTimeMillis() - 1000);
		String again = id("AGAIN"), other = id("OTHER");
		EventLogger.logInfo("EVENTLOG", event(again, "Error"));
		// The pauses give the three records distinct log times, with the other event's record
		// between the two records for again.
		Thread.sleep(5);
		EventLogger.logInfo("EVENTLOG", event(other, "Error"));
		Thread.sleep(5);
		EventLogger.logInfo("EVENTLOG", event(again, "Error"));
		Timestamp to = new Timestamp(System.currentTimeMillis() + 1000);
		// ids counts how often again appears; two Error records for it must still give one entry.
		assertEquals(1, ids(history.findAllCurrentErrorEventsByStateAndDateRange("Error", from, to), again));
	}

	/** The latest action in a state is the last one logged in that state, not the last one logged. */
	@Test
	public void latestActionInAState() throws Exception {
		String id = id("ACTS");
		String[] states = { "Done", "Failed" };
		// Done is logged with sequence 1 and Failed with sequence 2, each followed by a pause so
		// that their log times differ.
		for (int i = 0; i < states.length; i++) {
			HashMap<String, Object> ac = new HashMap<String, Object>();
			ac.put("eventid", id);
			ac.put("sequencenumber", Integer.toString(i + 1));
			ac.put("actionname", "StopPump");
			ac.put("actionstate", states[i]);
			ActionLogger.logInfo("ACTIONLOG", ac);
			Thread.sleep(5);
		}
		// Failed is the later record, yet asking for Done must return the first one.
		assertEquals("Done", history.findLatestActionForEventandState(id, "Done").getActionstate());
	}

	/** An exit action keeps its log type, and its output message is read back beside it. */
	@Test
	public void exitActionKeepsItsLogType() throws Exception {
		String id = id("EXIT");
		HashMap<String, Object> ac = new HashMap<String, Object>();
		ac.put("eventid", id);
		ac.put("sequencenumber", "1");
		ac.put("logtype", "Exit");
		ac.put("actionname", "StopPump");
		ac.put("actionstate", "Done");
		ActionLogger.logInfo("ACTIONLOG", ac);
		ActionHistoryVO a = (ActionHistoryVO) only(history.findAllActionsForEvent(id));
		assertEquals("Exit", a.getLogtype());
		// The logged map has no OutputMsg key, yet reading back must find that variable with the
		// value "OutputMsgValue".
		assertEquals("OutputMsgValue", a.getVariables().get("OutputMsg"));
	}

	/** Two commands given different events each read or purge their own event. */
	@Test
	public void commandsKeepTheirOwnFilters() throws Exception {
		String first = id("FIRST"), second = id("SECOND");
		EventLogger.logInfo("EVENTLOG", event(first, "Error"));
		EventLogger.logInfo("EVENTLOG", event(second, "Error"));
		// Both filters are set before either command runs, so the results show that each command
		// kept its own event id rather than the one set last.
		SMEventHistoryListCommand list = new SMEventHistoryListCommand(), other = new SMEventHistoryListCommand();
		list.findByEventid(first);
		other.findByEventid(second);
		list.execute();
		assertEquals(first, ((EventHistoryVO) only(list.getResultAsCollection())).getEventid());

		SMEventHistoryDeleteCommand purge = new SMEventHistoryDeleteCommand(), kept = new SMEventHistoryDeleteCommand();
		purge.findByEventid(first);
		kept.findByEventid(second);
		// Only purge runs and kept is never executed, so the second event must remain.
		purge.execute();
		assertEquals(0, history.findAllEventsByEventid(first).size());
		assertEquals(1, history.findAllEventsByEventid(second).size());
	}

	@Test
	public void deletedEventIsGone() throws Exception {
		String id = id("DEL");
		EventLogger.logInfo("EVENTLOG", event(id, "Error"));
		assertEquals(1, history.findAllEventsByEventid(id).size());
		// Deletion is by event id; the counts before and after show that the one record went.
		history.deleteEventRecord(id);
		assertEquals(0, history.findAllEventsByEventid(id).size());
	}

	/**
	 * Fails with the collection's contents as the message unless it holds exactly one element,
	 * then returns that element.
	 */
	static Object only(Collection<?> c) {
		assertEquals(c.toString(), 1, c.size());
		return c.iterator().next();
	}

	/**
	 * Counts the entries whose event id equals id; every entry must be an EventHistoryVO, or the
	 * cast fails.
	 */
	private static int ids(Collection<?> events, String id) {
		int n = 0;
		for (Object o : events) {
			if (((EventHistoryVO) o).getEventid().equals(id)) {
				n++;
			}
		}
		return n;
	}
}
