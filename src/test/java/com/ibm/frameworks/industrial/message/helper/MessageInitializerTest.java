/*
 * Loads the message bundles and the PPB parameter rows into the shared properties cache and checks
 * what the message helpers then return. Setup writes two parameter rows: one overrides a bundle
 * text, and the other is in a category only the database has. Teardown removes them from the
 * database, from the loaded map and from the cache.
 */
package com.ibm.frameworks.industrial.message.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Arrays;
import java.util.HashMap;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import com.ibm.websphere.cache.DistributedObjectCache;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** MessageInitializer loads the bundles and the PPB parameters into the properties cache that the helpers read. */
public class MessageInitializerTest {

	@BeforeClass
	public static void boot() throws Exception {
		appserver.Start.boot();
		DataSource ds = (DataSource) new InitialContext().lookup("jdbc/PPB");
		try (Connection c = ds.getConnection()) {
			for (String[] row : new String[][] { { "SOLSTUDIO", "aboutIIF", "Studio of test plant" },
					{ "TESTPLANT", "pumpCount", "3" } }) {
				// Deleting first lets the insert succeed when an earlier run left the row behind.
				try (PreparedStatement d = c.prepareStatement("DELETE FROM PPB.PPBParameters WHERE Category = ? AND KeyName = ?")) {
					d.setString(1, row[0]);
					d.setString(2, row[1]);
					d.executeUpdate();
				}
				try (PreparedStatement s = c.prepareStatement("INSERT INTO PPB.PPBParameters (Category, KeyName, AVALUE) VALUES (?, ?, ?)")) {
					s.setString(1, row[0]);
					s.setString(2, row[1]);
					s.setString(3, row[2]);
					s.executeUpdate();
				}
			}
		}
	}

	/** Removes the test's rows and reloads: the cache the helpers read holds the bundle's texts again. */
	@AfterClass
	public static void removeRows() throws Exception {
		DataSource ds = (DataSource) new InitialContext().lookup("jdbc/PPB");
		try (Connection c = ds.getConnection();
				PreparedStatement d = c.prepareStatement("DELETE FROM PPB.PPBParameters WHERE Category = ? AND KeyName = ?")) {
			for (String[] row : new String[][] { { "SOLSTUDIO", "aboutIIF" }, { "TESTPLANT", "pumpCount" } }) {
				d.setString(1, row[0]);
				d.setString(2, row[1]);
				d.executeUpdate();
			}
		}
		// The map is taken after the rows are deleted, and its solStudio aboutIIF value is written
		// back through the helper so later readers no longer get the test's text.
		HashMap<String, HashMap<String, String>> loaded = MessageInitializer.getDefault(null).getPropertyHashMap();
		// TESTPLANT exists only because of the test row, so it is dropped from both the loaded map
		// and the cache.
		loaded.remove("TESTPLANT");
		((DistributedObjectCache) new InitialContext().lookup(MessageInitializer.cacheName)).remove("TESTPLANT");
		MessageHelper.getDefault().updatePropertyValue(MessageHelper.solStudio, "aboutIIF", loaded.get(MessageHelper.solStudio).get("aboutIIF"));
	}

	/** The main (provider URL, user, password) loads; a database row wins over the bundle, a category only the database has is added. */
	@Test
	public void mainLoadsBundlesAndDatabaseRows() {
		MessageInitializer.main(new String[] { "corbaloc:iiop:localhost:2809", "", "" });
		MessageInitializer.getDefault(null).getPropertyHashMap();
		// The database row for aboutIIF wins over the bundle, while pnidQOut, with no row, still
		// comes from the bundle.
		assertEquals("Studio of test plant", SMMessageHelper.getFormattedMessage(SMMessageHelper.solStudio, "aboutIIF", null));
		assertEquals("jms/pnidout", SMMessageHelper.getFormattedMessage(SMMessageHelper.solStudio, "pnidQOut", null));
		// TESTPLANT has no bundle, yet its row is read, and the category is listed among those
		// only the database has.
		assertEquals("3", MessageHelper.getFormattedDebugMessage("TESTPLANT", "pumpCount", null));
		assertTrue(Arrays.asList(MessageHelper.getDefault().getDbOnlyCategories()).contains("TESTPLANT"));
	}

	/** Error-style formatting puts the key at {0}; debug-style puts the arguments from {0}. */
	@Test
	public void serverSideMessagesAreFormatted() {
		// Called in each test because JUnit fixes no order between them, so this test does not
		// depend on the main having run first.
		MessageInitializer.getDefault(null).getPropertyHashMap();
		// Error style puts the key 103 in front of the text; the debug style below gives the text
		// alone, with the argument at {0}.
		assertEquals("103: Naming exception getting java:comp/env/ejb/X",
				ServerSideMessageHelper.getFormattedMessage(ServerSideMessageHelper.serverSideFacade, "103", new String[] { "java:comp/env/ejb/X" }));
		assertEquals("<method name=\"pump\"/>",
				ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "importMethodStr", new String[] { "pump" }));
		// An unknown key gives null here rather than an explanatory text.
		assertEquals(null, ServerSideMessageHelper.getFormattedMessage(ServerSideMessageHelper.serverSideFacade, "noSuchKey", null));
	}
}
