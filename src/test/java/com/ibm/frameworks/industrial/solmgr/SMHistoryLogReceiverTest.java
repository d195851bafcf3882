/*
 * Checks that Solution Manager events reach the history store by two routes and can be read back
 * through the history-logging bean. One test sends an event value object as a JMS object message
 * to the solution-manager queue, then polls until the consumed event appears. The other tests log
 * directly through SMEventLogger. Attribute filters put in the distributed cache under
 * SMEventAttributes decide which extra attributes are stored. Each test removes those filters in a
 * finally block, so later logging is unaffected.
 */
package com.ibm.frameworks.industrial.solmgr;

import static org.junit.Assert.assertEquals;

import com.ibm.frameworks.industrial.solmgr.bizevent.config.EventAttributeCacheConfig;
import com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLogging;
import com.ibm.frameworks.industrial.solmgr.histlog.facade.SMHistoryLoggingHome;
import com.ibm.frameworks.industrial.solmgr.histlog.vo.SMEventHistoryVO;
import com.ibm.websphere.cache.DistributedObjectCache;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.HashMap;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import org.junit.BeforeClass;
import org.junit.Test;

/** Solution Manager events: sent to the history receiver's queue, or logged through SMEventLogger. */
public class SMHistoryLogReceiverTest {

	/**
	 * Remote history-logging bean, created once in boot and shared by all tests to read stored
	 * events.
	 */
	private static SMHistoryLogging history;

	@BeforeClass
	public static void boot() throws Exception {
		appserver.Start.boot();
		// A remote home is narrowed rather than cast, as RMI-IIOP requires for remote references.
		Object home = new InitialContext().lookup("ejb/com/ibm/frameworks/industrial/solmgr/histlog/facade/SMHistoryLoggingHome");
		history = ((SMHistoryLoggingHome) PortableRemoteObject.narrow(home, SMHistoryLoggingHome.class)).create();
	}

	/**
	 * Builds the fields every test event shares; callers add their own attributes before logging,
	 * and each call stamps the current time.
	 */
	private static HashMap<String, Object> smEvent(String id) {
		HashMap<String, Object> ev = new HashMap<String, Object>();
		ev.put("eventId", id);
		ev.put("eventSource", "MM");
		ev.put("eventName", "LoadRDF");
		ev.put("eventType", "Load");
		ev.put("eventState", "Started");
		ev.put("actorId", "MMUser");
		ev.put("contextId", "MM Entry Log");
		ev.put("eventTimestamp", new Timestamp(System.currentTimeMillis()));
		return ev;
	}

	@Test
	public void eventSentToTheQueueIsLogged() throws Exception {
		String id = SolMgrHistoryLoggingTest.id("MDB");
		HashMap<String, Object> ev = smEvent(id);
		// An attribute outside the shared fields; after storage it must come back among the
		// event's variables.
		ev.put("fileName", "plant.rdf");
		ConnectionFactory cf = (ConnectionFactory) new InitialContext().lookup("jms/IIFQCF");
		Connection c = cf.createConnection();
		try {
			Session s = c.createSession(false, Session.AUTO_ACKNOWLEDGE);
			MessageProducer p = s.createProducer((Destination) new InitialContext().lookup("jms/SolMgrQueue"));
			p.send(s.createObjectMessage(new SMEventVO(ev, "INFO")));
		} finally {
			c.close();
		}
		Collection<?> found = null;
		// The queue is consumed asynchronously, so the search is retried every 50 ms, up to 100
		// tries or about five seconds, until the event appears.
		for (int i = 0; i < 100 && (found == null || found.isEmpty()); i++) {
			Thread.sleep(50);
			found = history.findAllEventsByEventidForEventType(id, "SMEvents");
		}
		SMEventHistoryVO e = (SMEventHistoryVO) SolMgrHistoryLoggingTest.only(found);
		assertEquals("MM", e.getEventSource());
		assertEquals("LoadRDF", e.getEventName());
		assertEquals("Started", e.getEventState());
		assertEquals("plant.rdf", e.getVariables().get("fileName"));
	}

	/** Caches attribute filters of the SMEvents group, given as name and data type pairs. */
	private static DistributedObjectCache cacheAttributeTypes(String... namesAndTypes) throws Exception {
		DistributedObjectCache cache = (DistributedObjectCache) new InitialContext().lookup("service/cache/SolMgrCache");
		EventAttributeCacheConfig filters = new EventAttributeCacheConfig();
		filters.setEventGroup("SMEvents");
		for (int i = 0; i < namesAndTypes.length; i += 2) {
			// Arguments are read in pairs: ("batch","String","temperature","double") maps batch to
			// String and temperature to double; an odd count throws on the missing type.
			filters.getAttribDataTypeHM().put(namesAndTypes[i], namesAndTypes[i + 1]);
		}
		// Stored under the key the logger reads; every caller removes it again in a finally block.
		cache.put("SMEventAttributes", filters);
		return cache;
	}

	/** With attribute filters cached, only the cached attributes are logged, each with its data type. */
	@Test
	public void cachedAttributeTypesDecideWhatIsLogged() throws Exception {
		DistributedObjectCache cache = cacheAttributeTypes("batch", "String", "temperature", "double");
		String id = SolMgrHistoryLoggingTest.id("TYPED");
		try {
			HashMap<String, Object> ev = smEvent(id);
			ev.put("batch", "B-7");
			ev.put("temperature", "81.5");
			// Not among the cached names, so it is expected to be dropped from the stored
			// variables.
			ev.put("operatorNote", "not filtered in");
			SMEventLogger.logInfo("SMEVENTLOG", ev);
		} finally {
			// Removed even if logging throws, so no filters remain for other tests.
			cache.remove("SMEventAttributes");
		}
		SMEventHistoryVO e = (SMEventHistoryVO) SolMgrHistoryLoggingTest.only(
				history.findAllEventsByFilterForEventType("SMEvents", "temperature", "double", "81.5"));
		assertEquals(id, e.getEventId());
		assertEquals("B-7", e.getVariables().get("batch"));
		assertEquals(null, e.getVariables().get("operatorNote"));
		// The type is given here as "string" in lower case, while the cached filter says String;
		// the search still finds exactly one event.
		assertEquals(1, history.findAllEventsByFilterForEventType("SMEvents", "batch", "string", "B-7").size());
		// Another value for the same attribute must match nothing.
		assertEquals(0, history.findAllEventsByFilterForEventType("SMEvents", "temperature", "double", "80").size());
	}

	/** A cached number attribute whose name ends in 1 is logged among the other attributes. */
	@Test
	public void cachedAttributeEndingInOneIsKept() throws Exception {
		// Like the typed test, but with an attribute name ending in a digit and an int type.
		DistributedObjectCache cache = cacheAttributeTypes("batch", "String", "line1", "int");
		String id = SolMgrHistoryLoggingTest.id("LINE");
		try {
			HashMap<String, Object> ev = smEvent(id);
			ev.put("batch", "B-8");
			ev.put("line1", "3");
			SMEventLogger.logInfo("SMEVENTLOG", ev);
		} finally {
			cache.remove("SMEventAttributes");
		}
		// Read back right after logging, without the polling the queue test needs.
		SMEventHistoryVO e = (SMEventHistoryVO) SolMgrHistoryLoggingTest.only(history.findAllEventsByEventidForEventType(id, "SMEvents"));
		assertEquals("B-8", e.getVariables().get("batch"));
		assertEquals("3", e.getVariables().get("line1"));
	}

	/** A group the event server does not define yields no events. */
	@Test
	public void undefinedEventGroupGivesNothing() throws Exception {
		String id = SolMgrHistoryLoggingTest.id("NOGROUP");
		// Logged with no filters cached; the searches below differ only in the group they name.
		SMEventLogger.logInfo("SMEVENTLOG", smEvent(id));
		assertEquals(1, history.findAllEventsByEventidForEventType(id, "SMEvents").size());
		// An undefined group name gives an empty collection rather than an error.
		assertEquals(0, history.findAllEventsByEventidForEventType(id, "NoSuchGroup").size());
	}
}
