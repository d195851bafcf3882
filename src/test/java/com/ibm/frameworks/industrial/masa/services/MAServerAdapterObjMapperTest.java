/*
 * Runs the model aware server adapter services against a booted server, going through the studio's
 * AdapterModelRequestHelper. Each test creates its own connector and adapter instances, checks
 * them through the list calls and deletes them in a finally block, so a failed check still removes
 * what the test made. The tests share one helper, which points at the server's HTTP port. One test
 * skips unless that port is 9080. Another test captures the HTTP helper's log to look at the
 * request addresses.
 */
package com.ibm.frameworks.industrial.masa.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.frameworks.industrial.base.util.HttpUrlConnectionHelper;
import com.ibm.frameworks.industrial.maa.vo.AdapterInstanceVO;
import com.ibm.frameworks.industrial.maa.vo.ConnectorInstanceVO;
import com.ibm.frameworks.industrial.maa.vo.GlobalSettingsVO;
import com.ibm.frameworks.industrial.maa.vo.TrimmedPathVO;
import com.ibm.frameworks.industrial.masa.workers.MasaWorkersTest;
import com.ibm.frameworks.industrial.studio.model.util.AdapterModelRequestHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMVisualRequestHelper;
import com.ibm.frameworks.industrial.studio.util.JViewsEncodeString;

/**
 * The model aware server adapter services from the start, through the studio's
 * AdapterModelRequestHelper as the adapter and connector screens call it.
 */
public class MAServerAdapterObjMapperTest {

	/**
	 * One helper for the whole class, set up in boot after the server is running.
	 */
	private static AdapterModelRequestHelper helper;

	@BeforeClass
	public static void boot() throws Exception {
		// The server has to be up, and the helper pointed at its host and port, before any helper
		// call is made.
		appserver.Start.boot();
		RSMVisualRequestHelper.setURL("localhost", String.valueOf(appserver.Start.httpPort()));
		helper = AdapterModelRequestHelper.getDefault_2();
	}

	private static List<String> connectors(String type) {
		List<String> names = new ArrayList<String>();
		for (ConnectorInstanceVO c : helper.listAllConnectors(type).getConnectorInstanceList()) {
			names.add(c.getConnectorName() + "=" + c.getDatasourceType());
		}
		return names;
	}

	/** A web service connector and an adapter instance on it are made, listed and deleted. */
	@Test
	public void adapterInstanceOnANewConnectorIsListed() throws Exception {
		assertTrue(helper.createWebserviceConnectorInstance("Line 3 HSDA", "line 3", "MA_HSDA",
				"http://localhost:9080/IIFMAHSDAAdapterWeb/sca/IIFMAHSDAAdapterExport1", "WS", "UTC", "yyyy-MM-dd HH:mm:ss"));
		AdapterInstanceVO adapter = helper.createServerAdapterInstance("Line3Adapter", "line 3 adapter", "MA_HSDA", "HSDALine3", "Line 3 HSDA");
		try {
			assertTrue(connectors("MA_HSDA").toString(), connectors("MA_HSDA").contains("Line 3 HSDA=WS"));
			List<String> adapters = new ArrayList<String>();
			for (AdapterInstanceVO a : helper.listServerAdapters().getAdapterInstanceList()) {
				adapters.add(a.getAdapterID() + " " + a.getAdapterName() + " " + a.getConnectorName());
			}
			assertTrue(adapters.toString(), adapters.contains(adapter.getAdapterID() + " Line3Adapter Line 3 HSDA"));
			// The new connector reports its availability as the string "FALSE".
			assertEquals("FALSE", helper.getConnectorInstance("Line 3 HSDA").getAvailable());
		} finally {
			// Deletion runs in the reverse order of creation, adapter first and then its
			// connector, and each delete must return true.
			assertTrue(helper.deleteAdapterInstance(adapter.getAdapterID()));
			assertTrue(helper.deleteConnectorInstance("Line 3 HSDA"));
		}
	}

	/**
	 * A database connector is made by the connector creator service (at the host and port of the
	 * studio settings, the start's default port), and then listed.
	 */
	@Test
	public void databaseConnectorIsCreatedAndListed() throws Exception {
		// Skips rather than fails when the server is not on 9080, because the connector creator
		// service is reached at the studio settings' port.
		Assume.assumeTrue("the start serves on the port the studio settings name", appserver.Start.httpPort() == 9080);
		assertTrue(helper.callCreateConnectorWebservice("Historian DB", "plant historian tables", "MA_TSDA", "DB2", "jdbc/historian",
				"select TAG, TS, VAL from HIST", "TS > 0", "TAG", "TS", "yyyy-MM-dd HH:mm:ss", "UTC", "QUAL", "dbuser", "dbpass",
				new String[] { "VAL", "VAL2" }, new String[] { "0", "" }));
		try {
			// The connector is expected in the MA_TSDA list with datasource type DB2.
			assertTrue(connectors("MA_TSDA").toString(), connectors("MA_TSDA").contains("Historian DB=DB2"));
		} finally {
			assertTrue(helper.deleteConnectorInstance("Historian DB"));
		}
	}

	/** A trimmed path imported from the trimmed path screen keeps its name, description and document. */
	@Test
	public void trimmedPathImportedForAnAdapterIsListed() throws Exception {
		assertTrue(helper.createWebserviceConnectorInstance("Line 4 HSDA", "line 4", "MA_HSDA",
				"http://localhost:9080/IIFMAHSDAAdapterWeb/sca/IIFMAHSDAAdapterExport1", "WS", "UTC", "yyyy-MM-dd HH:mm:ss"));
		AdapterInstanceVO adapter = helper.createServerAdapterInstance("Line4Adapter", "line 4 adapter", "MA_HSDA", "HSDALine4", "Line 4 HSDA");
		try {
			// The trimmed path document is read from a test resource and then compared with the
			// stored copy character for character.
			String xml = MasaWorkersTest.resource("/mm/trimmed-path-v100.xml");
			assertTrue(helper.importTrimmedModelFromFile(adapter.getAdapterID(), "V-100 path L4", "separator & heater V-100", xml));
			TrimmedPathVO stored = null;
			// Keeps the last listed path with this name; if none is listed, stored stays null and
			// the assertion below throws a NullPointerException.
			for (TrimmedPathVO t : helper.listTrimmedPaths().getTrimmedPathList()) {
				if ("V-100 path L4".equals(t.getTrimmedPathName())) {
					stored = t;
				}
			}
			assertEquals("separator & heater V-100", stored.getTrimmedPathDescription());
			assertEquals(xml, stored.getTrimmedPathXMLDocument());
		} finally {
			assertTrue(helper.deleteAdapterInstance(adapter.getAdapterID()));
			assertTrue(helper.deleteConnectorInstance("Line 4 HSDA"));
		}
	}

	/** Adapter settings saved from the adapter screen are stored; the queue password stays out of the logged request addresses. */
	@Test
	public void adapterSettingsAreStoredWithoutThePasswordInTheAddress() throws Exception {
		final List<String> addresses = new ArrayList<String>();
		// Records the parameters of each log record as text; these parameters carry the request
		// addresses that HttpUrlConnectionHelper logs at FINE.
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				addresses.add(Arrays.toString(record.getParameters()));
			}
			public void flush() {
			}
			public void close() {
			}
		};
		Logger log = Logger.getLogger(HttpUrlConnectionHelper.class.getCanonicalName());
		// The logger's level is saved so it can be restored in finally, where it may be null.
		Level level = log.getLevel();
		// FINE is needed for the request addresses to be logged at all.
		log.setLevel(Level.FINE);
		log.addHandler(handler);
		try {
			assertTrue(helper.updateAdapterSettings("UIBRegistrar", "jms/IIFQCF", "appserver.naming.ContextFactory", "localhost", "adapter", "secret"));
		} finally {
			log.removeHandler(handler);
			log.setLevel(level);
		}
		GlobalSettingsVO stored = helper.getAdapterSettings();
		// The password is stored encoded, so it is decoded before the three values are compared as
		// "UIBRegistrar adapter secret".
		assertEquals("UIBRegistrar adapter secret", stored.getQueueName() + " " + stored.getUserName() + " " + JViewsEncodeString.decodeString(stored.getPassword()));
		// Fails both when nothing was logged and when any logged address contains "password=", so
		// an empty capture cannot pass by accident.
		assertFalse(addresses.toString(), addresses.isEmpty() || addresses.toString().contains("password="));
	}
}
