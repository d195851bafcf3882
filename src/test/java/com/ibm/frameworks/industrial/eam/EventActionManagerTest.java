/*
 * Runs the event action manager end to end. boot deploys a process body on the process engine and
 * replaces every stored configuration with one holding the PumpEvent point. It then clears the
 * event manager's cache and waits until the clear-cache event sent through the deployment facade
 * has reloaded it. Tests send map or object events to the event queue and wait up to 15 s on the
 * reply or error queue for the answer whose correlation id equals the sent message id;
 * ProcessEngine.calls() shows whether a process ran. removeConfiguration deletes the EAMTest 1.0
 * configuration after all tests.
 */
package com.ibm.frameworks.industrial.eam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.Session;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import appserver.bpe.ProcessEngine;

import com.ibm.frameworks.industrial.DeploymentFacade;
import com.ibm.frameworks.industrial.DeploymentFacadeHome;
import com.ibm.frameworks.industrial.ExtendedModelUpdaterLocal;
import com.ibm.frameworks.industrial.ExtendedModelUpdaterLocalHome;
import com.ibm.frameworks.industrial.config.ConfigurationData;
import com.ibm.frameworks.industrial.deploy.ConfigurationElement;
import com.ibm.frameworks.industrial.eam.utils.EAMCache;
import com.ibm.frameworks.industrial.field.vo.FieldDefinitionVO;
import com.ibm.frameworks.industrial.message.vo.EAMMessageDefinitionVO;
import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessActivitiesVO;
import com.ibm.frameworks.industrial.process.vo.ProcessDefinitionVO;
import com.ibm.frameworks.industrial.tree.FactoryNodeVO;
import com.ibm.frameworks.industrial.tree.ProcessPointVO;

/**
 * The event action manager from the start: a configuration with the process point PumpEvent (its
 * process pumpCheck: speed in, flow out) is stored through the model updater, the event manager's
 * cache is reloaded by admin events, and events sent to its queue run the process on the process
 * engine, the reply going back to the event's reply-to queue (or the error queue).
 */
public class EventActionManagerTest {

	@BeforeClass
	public static void boot() throws Exception {
		appserver.Start.boot();
		// The body doubles speed into flow, so 40 gives 80 and 7 gives 14; a negative speed such
		// as -5 sets error code 3 and reason speed below zero, otherwise 0 and ok.
		ProcessEngine.deploy("PumpCheckProcess", "PumpCheckInput", "PumpCheckOutput", new ProcessEngine.Body() {
			public void run(commonj.sdo.DataObject in, commonj.sdo.DataObject out) {
				int speed = in.getInt("speed");
				out.setInt("flow", speed * 2);
				out.setInt("IndFrwksErrorCode", speed < 0 ? 3 : 0);
				out.setString("IndFrwksErrorReason", speed < 0 ? "speed below zero" : "ok");
			}
		});
		ExtendedModelUpdaterLocal updater = ((ExtendedModelUpdaterLocalHome) new InitialContext().lookup("ejb/ExtendedModelUpdater")).create();
		// the event manager reads the current (first stored) configuration: this test's one alone
		for (ConfigurationElement each : updater.findAllConfigurations()) {
			updater.deleteTheConfigurations(each.getVersionName(), each.getVersionNumber());
		}
		updater.createTheConfiguration(configuration());
		DeploymentFacadeHome home = (DeploymentFacadeHome) PortableRemoteObject.narrow(
				new InitialContext().lookup("ejb/com/ibm/frameworks/industrial/DeploymentFacadeHome"), DeploymentFacadeHome.class);
		DeploymentFacade facade = home.create();
		// The cache is cleared first, so waitForPumpEvent can only pass after a reload from the
		// stored configuration; the facade's call must return a non-null result.
		EAMCache.getDefault().clearCache();
		assertNotNull(facade.sendEAMClearCacheEvent());
		waitForPumpEvent();
	}

	@AfterClass
	public static void removeConfiguration() throws Exception {
		((ExtendedModelUpdaterLocalHome) new InitialContext().lookup("ejb/ExtendedModelUpdater")).create().deleteTheConfigurations("EAMTest", "1.0");
	}

	/**
	 * Fields are given as alternating name and type pairs, e.g. speed, int, unit, string; an odd
	 * count makes fields[i + 1] throw ArrayIndexOutOfBoundsException.
	 */
	private static MessageDefinitionVO message(String name, String... fields) {
		MessageDefinitionVO m = new MessageDefinitionVO();
		m.setName(name);
		for (int i = 0; i < fields.length; i += 2) {
			FieldDefinitionVO f = new FieldDefinitionVO();
			f.setName(fields[i]);
			f.setType(fields[i + 1]);
			m.addField(f);
		}
		return m;
	}

	/**
	 * One root node Plant (id 1) holding the point PumpEvent, whose process pumpCheck has no
	 * activities, takes speed (int) and unit (string) and returns flow (int); both field mapping
	 * arrays are null.
	 */
	private static ConfigurationData configuration() {
		ProcessDefinitionVO pd = new ProcessDefinitionVO();
		pd.setName("pumpCheck");
		pd.setActivities(new ProcessActivitiesVO[0]);
		pd.setInputMessage(message("PumpCheckInput", "speed", "int", "unit", "string"));
		pd.setOutputMessage(message("PumpCheckOutput", "flow", "int"));
		ProcessPointVO pp = new ProcessPointVO();
		pp.setProcessPointName("PumpEvent");
		pp.setProcessDefinition(pd);
		pp.setInASBOFieldMappings(null);
		pp.setOutASBOFieldMappings(null);
		FactoryNodeVO area = new FactoryNodeVO();
		area.setName("Plant");
		area.setTheID("1");
		area.setProcessPoints(new ProcessPointVO[] { pp });
		ConfigurationData cd = new ConfigurationData();
		cd.setVersionName("EAMTest");
		cd.setVersionLevel("1.0");
		java.util.ArrayList<FactoryNodeVO> nodes = new java.util.ArrayList<FactoryNodeVO>();
		nodes.add(area);
		cd.setTreeNodes(nodes);
		return cd;
	}

	private static void waitForPumpEvent() throws InterruptedException {
		// Polls up to 200 times at 50 ms intervals (about 10 s) until the cached configuration map
		// exists and holds the key PumpEvent, then asserts once with the map's contents in the
		// message.
		for (int i = 0; i < 200 && (EAMCache.getDefault().getConfigData() == null || !EAMCache.getDefault().getConfigData().containsKey("PumpEvent")); i++) {
			Thread.sleep(50);
		}
		HashMap hm = EAMCache.getDefault().getConfigData();
		assertTrue("the event manager's cache was not reloaded: " + hm, hm != null && hm.containsKey("PumpEvent"));
	}

	/** Sends a map event for PumpEvent (null speed: none) and returns the answer on the queue named. */
	private static MapMessage event(String speed, String answerQueue) throws Exception {
		Connection c = ((ConnectionFactory) new InitialContext().lookup("jms/IIFQCF")).createConnection();
		try {
			// The connection must be started, or the consumer in send would receive nothing; it is
			// closed only after the answer has arrived.
			c.start();
			Session s = c.createSession(false, Session.AUTO_ACKNOWLEDGE);
			MapMessage m = s.createMapMessage();
			m.setString("ppName", "PumpEvent");
			// The tracking number follows the speed, e.g. T-40, or T-null when no speed is sent.
			m.setString("trackingNum", "T-" + speed);
			m.setInt("sequenceNum", 1);
			m.setString("unit", "rpm");
			// Leaving speed out leaves the declared input field speed missing from the event.
			if (speed != null) {
				m.setString("speed", speed);
			}
			return (MapMessage) send(s, m, answerQueue);
		} finally {
			c.close();
		}
	}

	/** Sends an event object for PumpEvent and returns the answer on the queue named. */
	private static Message objectEvent(EAMMessageDefinitionVO vo, String answerQueue) throws Exception {
		Connection c = ((ConnectionFactory) new InitialContext().lookup("jms/IIFQCF")).createConnection();
		try {
			c.start();
			Session s = c.createSession(false, Session.AUTO_ACKNOWLEDGE);
			return send(s, s.createObjectMessage(vo), answerQueue);
		} finally {
			c.close();
		}
	}

	private static Message send(Session s, Message m, String answerQueue) throws Exception {
		InitialContext ic = new InitialContext();
		// Every event is addressed to PumpEvent and names EAMReplyQueue as its reply-to, even when
		// the answer is awaited on the error queue.
		m.setStringProperty("ProcessPointName", "PumpEvent");
		m.setJMSReplyTo((Queue) ic.lookup("jms/EAMReplyQueue"));
		s.createProducer((Queue) ic.lookup("jms/EAMEventQueue")).send(m);
		// The message id is assigned by send, so it is read afterwards; the selector admits only
		// the answer correlated with this message, so answers to other events are ignored, and
		// receive returns null after 15000 ms, which assertNotNull reports.
		Message answer = s.createConsumer((Queue) ic.lookup(answerQueue), "JMSCorrelationID = '" + m.getJMSMessageID() + "'").receive(15000);
		assertNotNull("no answer on " + answerQueue, answer);
		return answer;
	}

	@Test
	public void eventRunsItsProcessAndTheReplyCarriesTheOutput() throws Exception {
		MapMessage reply = event("40", "jms/EAMReplyQueue");
		assertEquals("80", reply.getObject("flow").toString());
		assertEquals("0", reply.getObject("IndFrwksErrorCode").toString());
		List<ProcessEngine.Call> calls = ProcessEngine.calls();
		ProcessEngine.Call last = calls.get(calls.size() - 1);
		assertEquals("PumpCheckProcess", last.template);
		// The speed sent as the string 40 reaches the process input as the int 40, and the event
		// id begins with the point name followed by a bar.
		assertEquals(40, last.input.get("speed"));
		assertTrue(last.input.get("IndFrwksEventId").toString().startsWith("PumpEvent|"));
		// a second event takes the cached input message's copy
		assertEquals("14", event("7", "jms/EAMReplyQueue").getObject("flow").toString());
	}

	@Test
	public void processErrorGoesToTheErrorQueue() throws Exception {
		// Speed -5 makes the process report code 3, so the answer goes to the error queue rather
		// than the reply queue.
		MapMessage error = event("-5", "jms/EAMErrorQueue");
		assertEquals("3", error.getObject("IndFrwksErrorCode").toString());
		assertEquals("speed below zero", error.getObject("IndFrwksErrorReason"));
	}

	/** A map event lacking a declared input field takes nothing from the event before: answered on the error queue, its process not run. */
	@Test
	public void mapEventWithoutADeclaredFieldIsRefused() throws Exception {
		// A valid event is sent first, so an input message is already cached; the refused event
		// must not reuse its speed, and the call count taken after it must stay unchanged.
		event("9", "jms/EAMReplyQueue");
		int before = ProcessEngine.calls().size();
		event(null, "jms/EAMErrorQueue");
		assertEquals(before, ProcessEngine.calls().size());
	}

	/** A failing event that names no reply-to queue is answered on the error queue all the same. */
	@Test
	public void failingEventWithoutAReplyToGoesToTheErrorQueue() throws Exception {
		InitialContext ic = new InitialContext();
		Connection c = ((ConnectionFactory) ic.lookup("jms/IIFQCF")).createConnection();
		try {
			c.start();
			Session s = c.createSession(false, Session.AUTO_ACKNOWLEDGE);
			MapMessage m = s.createMapMessage();
			// Sent without the helper so no reply-to is set; the answer is still expected on the
			// error queue, correlated by this message's id.
			m.setStringProperty("ProcessPointName", "PumpEvent");
			m.setString("ppName", "PumpEvent");
			m.setString("trackingNum", "T-noReplyTo");
			m.setInt("sequenceNum", 1);
			m.setString("unit", "rpm");
			m.setString("speed", "-5");
			s.createProducer((Queue) ic.lookup("jms/EAMEventQueue")).send(m);
			Message error = s.createConsumer((Queue) ic.lookup("jms/EAMErrorQueue"), "JMSCorrelationID = '" + m.getJMSMessageID() + "'").receive(15000);
			assertNotNull("no answer on jms/EAMErrorQueue", error);
			assertEquals("3", ((MapMessage) error).getObject("IndFrwksErrorCode").toString());
		} finally {
			c.close();
		}
	}

	/** An event object lacking a declared input field is refused: answered on the error queue, its process not run. */
	@Test
	public void eventObjectWithoutADeclaredFieldIsRefused() throws Exception {
		EAMMessageDefinitionVO vo = new EAMMessageDefinitionVO();
		vo.setProcessPointName("PumpEvent");
		vo.setTrackingNumber("T-object");
		vo.setSequenceNumber(1);
		// Only unit is put in the event's table, so the declared field speed is missing.
		vo.getHt().put("unit", "rpm");
		int before = ProcessEngine.calls().size();
		objectEvent(vo, "jms/EAMErrorQueue");
		assertEquals(before, ProcessEngine.calls().size());
	}

	@Test
	public void adminEventReloadsTheCache() throws Exception {
		// Empties the cache, then sends the admin request Admin_RefreshCache to the admin queue;
		// no start is needed because this connection only sends.
		EAMCache.getDefault().clearCache();
		InitialContext ic = new InitialContext();
		Connection c = ((ConnectionFactory) ic.lookup("jms/IIFQCF")).createConnection();
		try {
			Session s = c.createSession(false, Session.AUTO_ACKNOWLEDGE);
			MapMessage m = s.createMapMessage();
			m.setStringProperty("ProcessPointName", "EAMAdmin");
			m.setString("ppName", "Admin_RefreshCache");
			m.setString("trackingNum", "admin-1");
			m.setInt("sequenceNum", 1);
			s.createProducer((Queue) ic.lookup("jms/EAMAdminQueue")).send(m);
		} finally {
			c.close();
		}
		waitForPumpEvent();
		// The reloaded PumpEvent point reports itself enabled.
		assertTrue(((ProcessPointVO) EAMCache.getDefault().getConfigData().get("PumpEvent")).isEnabled());
	}
}
