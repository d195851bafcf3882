package com.ibm.frameworks.industrial.viz.services;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.IModelChangeEvent;
import com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.ModelChangeEventProcessor;
import com.ibm.iif.ldap.IIFLDAPHelper;
import com.ibm.websphere.cache.DistributedObjectCache;

/**
 * What the studio asks the visualizer's obj servlet besides the tree (equipment classes, folder
 * rules), and a delete event arriving before the role data were read.
 */
public class StudioRequestsTest {

	/**
	 * Every test here needs the started server: the obj servlet, the properties cache and the role
	 * servlet all come from it.
	 */
	@BeforeClass
	public static void boot() throws Exception {
		appserver.Start.boot();
		// the role data come from this start's role servlet (defaultHostPort names its port)
		MessageHelper.getFormattedMessage(MessageHelper.solStudio, "defaultHostPort", null);
		// The studio map is put back into the cache after the change, so the cache holds the test
		// server's port whatever get handed out.
		DistributedObjectCache properties = (DistributedObjectCache) new InitialContext().lookup(MessageHelper.propertiesCache);
		@SuppressWarnings("unchecked")
		HashMap<String, String> studio = (HashMap<String, String>) properties.get(MessageHelper.solStudio);
		studio.put("defaultHostPort", String.valueOf(appserver.Start.httpPort()));
		properties.put(MessageHelper.solStudio, studio);
	}

	@Test
	public void equipmentClassesAndFolderRulesComeFromTheVisualizerSettings() throws Exception {
		// Equipment classes come back as one serialized String; folder rules come back as a map
		// from equipment type to folder label.
		assertEquals("cim:WorkEquipment", VisualizerServicesTest.obj("rqstType=getEquipmentClasses"));
		assertEquals("Transmitters", ((HashMap<?, ?>) VisualizerServicesTest.obj("rqstType=getFolderRules")).get("transmitter"));
	}

	@Test
	public void deleteEventReadsTheRoleDataNotYetRead() throws Exception {
		// Clearing the role data makes the delete event find them unread; the test passes if
		// processing throws nothing.
		IIFLDAPHelper.getDefault().setRoleData(null);
		// the role data are read for the delete (reading the unread field threw NullPointerException)
		ModelChangeEventProcessor.getInstance().processModelChangeEvent("uib:NoSuchNode", IModelChangeEvent.DELETE_EVENT);
	}
}
