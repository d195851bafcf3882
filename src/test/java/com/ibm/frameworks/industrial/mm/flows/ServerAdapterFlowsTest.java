/*
 * Invokes the flows' two server-adapter components through ServiceManager and checks what they
 * cause. For UpdateSISCOServerAdapter the check is the ordered list of management operations
 * UibManagement records; for UpdateModelAwareServerAdapter the test itself acts as the adapter,
 * answering on the MASAUpdate topic the request the component publishes. UibManagement's record
 * and switches are shared across tests, so each test compares only the calls made after the count
 * it took first, and restore undoes the registration and failure changes after every test.
 */
package com.ibm.frameworks.industrial.mm.flows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import javax.jms.MapMessage;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.naming.InitialContext;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import appserver.sca.UibManagement;

import com.ibm.websphere.bo.BOFactory;
import com.ibm.websphere.sca.Service;
import com.ibm.websphere.sca.ServiceManager;

import commonj.sdo.DataObject;

/**
 * The flows' server adapter components through ServiceManager: UpdateSISCOServerAdapter drives the
 * data bus's management services (their stand-in records the operations), and
 * UpdateModelAwareServerAdapter asks a model-aware server adapter over the MASAUpdate topic.
 */
public class ServerAdapterFlowsTest {

	@BeforeClass
	public static void boot() throws Exception {
		appserver.Start.boot();
	}

	@After
	public void restore() {
		// Two tests unregister the SMS server or make DA auto-mapping fail; this puts both back so
		// the next test starts normally.
		UibManagement.register("SISCO UIB GDA Server for SMS", "Gda");
		UibManagement.fail("AutoMapModels:OpcDaServerAdapter", false);
	}

	/**
	 * Builds a ServerAdapterInput for host plant7 and returns the component's status, Completed or
	 * Failed.
	 */
	private static String update(boolean bulkLoad) {
		DataObject in = ((BOFactory) ServiceManager.INSTANCE.locateService("com/ibm/websphere/bo/BOFactory"))
				.create("http://IndFrwksModelManagementFlows/com/ibm/frameworks/industrial/mm", "ServerAdapterInput");
		in.setString("host", "plant7");
		in.setBoolean("bulkLoad", bulkLoad);
		return (String) ((Service) ServiceManager.INSTANCE.locateService("UpdateSISCOServerAdapter")).invoke("updateServerAdapter", in);
	}

	private static List<String> callsSince(int from) {
		// The record is cumulative over all tests, so a sublist from the count taken before the
		// update holds just this update's calls.
		List<String> all = UibManagement.calls();
		return all.subList(from, all.size());
	}

	@Test
	public void dataBusServerAdapterLoadsTheCommonModelAutoMapsAndResets() {
		int from = UibManagement.calls().size();
		assertEquals("Completed", update(false));
		// The host plant7 appears in the management service URL, on port 8500.
		String at = " at http://plant7:8500/SISCO/WebServices/UIB/ManagementService/OpcServerAdapterEnvironment/None";
		// Expected order: component status, server lookup, then load, auto-map and reset, each
		// done for DA before HDA.
		assertEquals(Arrays.asList("GetUibComponentStatus(ModelChangeMonitor)", "GetUibServersByInterface(Gda)",
				"LoadCommonModelInstances(OpcDaServerAdapter)" + at, "LoadCommonModelInstances(OpcHdaServerAdapter)" + at,
				"AutoMapModels(OpcDaServerAdapter)" + at, "AutoMapModels(OpcHdaServerAdapter)" + at,
				"ResetUibComponent(OpcDaServerAdapter)" + at, "ResetUibComponent(OpcHdaServerAdapter)" + at), callsSince(from));
	}

	@Test
	public void dataBusServerAdapterBulkLoadsInsteadOfAutoMapping() {
		int from = UibManagement.calls().size();
		assertEquals("Completed", update(true));
		String calls = callsSince(from).toString();
		// With bulkLoad set, LoadOpcModels runs and no auto-mapping takes place.
		assertTrue(calls, calls.contains("LoadOpcModels()") && !calls.contains("AutoMapModels"));
	}

	/** Without the GDA server for SMS the common model cannot load: Failed, and nothing else runs. */
	@Test
	public void dataBusServerAdapterFailsWithoutTheSmsServer() {
		UibManagement.unregister("SISCO UIB GDA Server for SMS");
		int from = UibManagement.calls().size();
		assertEquals("Failed", update(false));
		// The run stops right after the server lookup finds no SMS server.
		assertEquals(Arrays.asList("GetUibComponentStatus(ModelChangeMonitor)", "GetUibServersByInterface(Gda)"), callsSince(from));
	}

	/** A failed auto-map of DA still auto-maps HDA, and the update stops Failed before the reset. */
	@Test
	public void dataBusServerAdapterAutoMapsBothTypesBeforeFailing() {
		UibManagement.fail("AutoMapModels:OpcDaServerAdapter", true);
		int from = UibManagement.calls().size();
		assertEquals("Failed", update(false));
		String calls = callsSince(from).toString();
		// HDA is still auto-mapped after DA fails, but no reset follows.
		assertTrue(calls, calls.contains("AutoMapModels(OpcHdaServerAdapter)") && !calls.contains("ResetUibComponent"));
	}

	/** The adapter answers "Started", then "Completed", correlated to the request; the component reports Completed. */
	@Test
	public void modelAwareServerAdapterUpdateWaitsForTheAdaptersFinalState() throws Exception {
		InitialContext ic = new InitialContext();
		Topic topic = (Topic) ic.lookup("jms/MASAUpdate");
		TopicConnection adapter = ((TopicConnectionFactory) ic.lookup("jms/MASATCF")).createTopicConnection();
		try {
			final TopicSession session = adapter.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
			final TopicPublisher replies = session.createPublisher(topic);
			// An array lets the listener, which runs on the JMS thread, pass back what it
			// received.
			final String[] asked = new String[2];
			// The selector accepts only requests, so the replies this session publishes on the
			// same topic do not trigger the listener again.
			session.createSubscriber(topic, "typeRequest IS NOT NULL", false).setMessageListener(request -> {
				try {
					asked[0] = request.getStringProperty("typeRequest");
					asked[1] = "" + request.getIntProperty("adapterID");
					for (String state : new String[] { "Update Started", "Update Completed" }) {
						// Each reply is delayed, so the component has to keep waiting past Started
						// until Completed arrives.
						Thread.sleep(500);
						MapMessage reply = session.createMapMessage();
						reply.setString("statusMessage", state);
						// The reply carries the request's correlation id, which is how the
						// component ties it to its request.
						reply.setJMSCorrelationID(request.getJMSCorrelationID());
						replies.publish(reply);
					}
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			});
			adapter.start();
			Service update = (Service) ServiceManager.INSTANCE.locateService("UpdateModelAwareServerAdapter");
			// execute takes the bus address, the request type and the adapter id, and returns only
			// once the final state has arrived.
			assertEquals("Completed", update.invoke("execute", new Object[] { "localhost:7276:BootstrapBasicMessaging", "updateAdapter", 12 }));
			// Checked after invoke returns, by which time the listener has recorded the request.
			assertEquals(Arrays.asList("updateAdapter", "12"), Arrays.asList(asked));
		} finally {
			// Closing the connection also stops the listener.
			adapter.close();
		}
	}
}
