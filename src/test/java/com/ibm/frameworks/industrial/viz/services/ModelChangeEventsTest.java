/*
 * Follows model-server changes into the visualizer's caches and onto the JMS model topic. The
 * rename test compares the label in the cached tree with the REST class-name service, renames
 * SDV1302 through RsmAccess, and waits for that node on ModelTopic. It then polls until the tree
 * shows the new label, and restores the old name in finally. The delete test gives a delete event
 * straight to ModelChangeEventProcessor, checks the node is gone from the cached tree, and flushes
 * so the next read rebuilds the tree. Boot points the studio's defaultHostPort at this server and
 * reads the role data once.
 */
package com.ibm.frameworks.industrial.viz.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.util.HashMap;

import javax.jms.Connection;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.jms.Topic;
import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.IModelChangeEvent;
import com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.ModelChangeEventProcessor;
import com.ibm.iif.ims.adapt.rsm.RsmAccess;
import com.ibm.iif.ims.adapt.rsm.dto.PropertyValueDto;
import com.ibm.iif.ldap.IIFLDAPHelper;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.websphere.cache.DistributedObjectCache;

/**
 * A change in the model server reaches the visualizer (VisualizerObjMapper registers its
 * ModelChangeEventProcessor at init): the cached resource info and the cached RSM tree show the
 * new name, and the change is published on the model topic.
 */
public class ModelChangeEventsTest {

	static final String NAME = "cim:IdentifiedObject.name";

	@BeforeClass
	public static void boot() throws Exception {
		appserver.Start.boot();
		// the role data a delete prunes come from this start's role servlet (the studio's
		// defaultHostPort component property names the port)
		MessageHelper.getFormattedMessage(MessageHelper.solStudio, "defaultHostPort", null);
		// After that call, the studio properties are fetched from the cache as a map, have
		// defaultHostPort changed to this server's HTTP port, and are put back.
		DistributedObjectCache properties = (DistributedObjectCache) new InitialContext().lookup(MessageHelper.propertiesCache);
		@SuppressWarnings("unchecked")
		HashMap<String, String> studio = (HashMap<String, String>) properties.get(MessageHelper.solStudio);
		studio.put("defaultHostPort", String.valueOf(appserver.Start.httpPort()));
		properties.put(MessageHelper.solStudio, studio);
		// The role data are read only after the port is set, so they come from this server.
		IIFLDAPHelper.getDefault().getRoleData();
	}

	/**
	 * Builds a one-property value: the name attribute and its value, held in one-element arrays
	 * paired by index.
	 */
	static PropertyValueDto name(String name) {
		PropertyValueDto v = new PropertyValueDto();
		v.setPropertyName(new String[] {NAME});
		v.setPropertyValue(new String[] {name});
		return v;
	}

	static String cachedLabel() throws Exception {
		// Element 1 of get's result is the body text. The label is the first entry of the "name"
		// array in the first object of the JSON array.
		String json = (String) VisualizerServicesTest.get("/IndFrwsVizServices/data/getClassNamesFromUri?nodeIds=uib:SDV1302")[1];
		return ((JSONArray) ((JSONObject) JSONArray.parse(json).get(0)).get("name")).get(0).toString();
	}

	static String treeLabel() throws Exception {
		// Walks from the root through the enterprises folder, NorthSeaOil and System13 to SDV1302;
		// child fails the test if any step is absent.
		ListNodeElement root = (ListNodeElement) VisualizerServicesTest.obj("rqstType=getData&userName=admin");
		ListNodeElement unit = VisualizerServicesTest.child(VisualizerServicesTest.child(VisualizerServicesTest.child(
				root, "local:folder/enterprises"), "uib:NorthSeaOil"), "uib:System13");
		return VisualizerServicesTest.child(unit, "uib:SDV1302").getInfo().getLabel();
	}

	@Test
	public void renameReachesTheCachesAndTheModelTopic() throws Exception {
		// Both views must agree before the change, and the old label is kept for the restore in
		// finally.
		String before = treeLabel();
		assertEquals(before, cachedLabel());
		Connection con = appserver.Jms.factory().createConnection();
		try {
			con.start();
			Session s = con.createSession(false, Session.AUTO_ACKNOWLEDGE);
			// The consumer is created before the update, so the change published for it cannot be
			// missed.
			MessageConsumer topic = s.createConsumer((Topic) appserver.Jms.destination(true, "ModelTopic"));
			new RsmAccess().updateInstance("uib:SDV1302", name("13-SDV 1302 renamed"), null, name(before), null);
			try {
				ListNodeElement changed = null;
				Message m = null;
				// Messages that are not object messages, or that carry another node, are skipped
				// until SDV1302 arrives. Each receive waits up to 10 seconds, and a timeout fails
				// the test.
				while (changed == null || !"uib:SDV1302".equals(changed.getInfo().getId().getId())) {
					m = topic.receive(10000);
					assertNotNull("no change published", m);
					Object o = m instanceof ObjectMessage ? ((ObjectMessage) m).getObject() : null;
					changed = o instanceof ListNodeElement ? (ListNodeElement) o : null;
				}
				assertEquals("modify", m.getStringProperty("typeChange"));
				assertEquals("13-SDV 1302 renamed", changed.getInfo().getLabel());
				// The tree may show the new label only some time after the message, so it is
				// polled up to 100 times at 100 ms, about 10 seconds.
				for (int i = 0; i < 100 && !"13-SDV 1302 renamed".equals(treeLabel()); i++) {
					Thread.sleep(100);
				}
				assertEquals("13-SDV 1302 renamed", treeLabel());
				assertEquals("13-SDV 1302 renamed", cachedLabel());
			} finally {
				// Renames back with the new name as the old value, so later tests see the original
				// label.
				new RsmAccess().updateInstance("uib:SDV1302", name(before), null, name("13-SDV 1302 renamed"), null);
			}
		} finally {
			con.close();
		}
	}

	/** A delete takes the node out of the cached tree; a flush reads the tree again. */
	@Test
	public void deleteEventDropsTheNodeFromTheCachedTree() throws Exception {
		// Reads the tree once so it is cached before the delete is processed.
		treeLabel();
		try {
			ModelChangeEventProcessor.getInstance().processModelChangeEvent("uib:LT2310", IModelChangeEvent.DELETE_EVENT);
			ListNodeElement root = (ListNodeElement) VisualizerServicesTest.obj("rqstType=getData&userName=admin");
			ListNodeElement unit = VisualizerServicesTest.child(VisualizerServicesTest.child(VisualizerServicesTest.child(
					root, "local:folder/enterprises"), "uib:NorthSeaOil"), "uib:System13");
			for (Object c : unit.getChildren()) {
				assertFalse("uib:LT2310".equals(((ListNodeElement) c).getInfo().getId().getId()));
			}
		} finally {
			// flushData drops the cached tree. The getData that follows rebuilds it from the
			// model, where LT2310 still exists, so its label is back.
			VisualizerServicesTest.obj("rqstType=flushData");
		}
		assertEquals("13-LT   2310", VisualizerServicesTest.child(VisualizerServicesTest.child(VisualizerServicesTest.child(
				VisualizerServicesTest.child((ListNodeElement) VisualizerServicesTest.obj("rqstType=getData"), "local:folder/enterprises"),
				"uib:NorthSeaOil"), "uib:System13"), "uib:LT2310").getInfo().getLabel());
	}
}
