/*
 * Exercises the MASA managers against the booted database and plant data. Connectors and adapters
 * are created, bound, listed and deleted, a trimmed path is imported for an adapter, and its model
 * instances, bulk-loaded properties, automatic mappings and mapping cache are then checked in
 * turn. All tests share one database, so each test creates adapters and connectors under its own
 * names; resource is also used by TrimmedPathTest. Within a test the order matters: the trimmed
 * path is imported before its model instances, plant items are put before the bulk load, and the
 * bulk load comes before automatic mapping.
 */
package com.ibm.frameworks.industrial.masa.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import org.junit.BeforeClass;
import org.junit.Test;

import MAAdapterLib.PlantData;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.maa.vo.AdapterInstanceVO;
import com.ibm.frameworks.industrial.maa.vo.ConnectorInstanceVO;
import com.ibm.frameworks.industrial.maa.vo.GlobalSettingsVO;
import com.ibm.frameworks.industrial.maa.vo.ModelMappingVO;
import com.ibm.frameworks.industrial.maa.vo.TrimmedModelInstanceVO;
import com.ibm.frameworks.industrial.maa.vo.TrimmedPathVO;
import com.ibm.frameworks.industrial.masa.cache.ModelMappingCache;
import com.ibm.frameworks.industrial.masa.cache.ModelMappingCacheHome;

/**
 * The MASA workers against the start's database (jdbc/MASA) and plant model: connector and adapter
 * instances, trimmed paths, the model instances and class metadata imported through a trimmed
 * path, the properties bulk-loaded from the adapter's connector, the model mappings between them
 * and the model mapping cache, and the global settings.
 */
public class MasaWorkersTest {

	/**
	 * Classpath resource holding the trimmed path XML that the import and model instance tests
	 * read.
	 */
	private static final String TRIMMED_PATH = "/mm/trimmed-path-v100.xml";

	@BeforeClass
	public static void boot() throws Exception {
		com.ibm.gs.workers.RsmTestConfig.boot();
	}

	public static String resource(String name) throws Exception {
		// The \A delimiter matches only at the start of input, so next returns the whole resource
		// as one string. A missing resource gives a null stream, on which the Scanner constructor
		// throws, and an empty one makes next throw NoSuchElementException.
		InputStream in = MasaWorkersTest.class.getResourceAsStream(name);
		return new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
	}

	/** A new HSDA connector and an adapter using it; the adapter's VO as the database holds it. */
	static AdapterInstanceVO newAdapter(String name) throws Exception {
		// The connector is named after the adapter plus " connector", so distinct adapter names
		// keep the tests from colliding on connector names.
		assertTrue(ConnectorInstanceManager.createConnectorInstance(name + " connector", "test connector", "MA_HSDA",
				"http://localhost:9080/IIFMAHSDAAdapterWeb/sca/IIFMAHSDAAdapterExport1", "WS", "UTC", "yyyy-MM-dd HH:mm:ss"));
		return AdapterInstanceManager.createServerAdapterInstance(name, "test adapter", "MA_HSDA", "HSDA" + name, name + " connector");
	}

	static boolean tableExists(String name) throws Exception {
		// Looks the table up by its exact name in the MASA schema through the JDBC metadata; any
		// row returned means the table exists.
		try (Connection c = appserver.Jdbc.dataSource().getConnection();
				ResultSet r = c.getMetaData().getTables(null, "MASA", name, null)) {
			return r.next();
		}
	}

	@Test
	public void connectorInstancesAreCreatedListedUpdatedAndDeleted() throws Exception {
		assertTrue(ConnectorInstanceManager.createConnectorInstance("Historian A", "plant historian", "MA_TSDA",
				"http://localhost:9080/tsda", "WS", "UTC", "yyyy-MM-dd"));
		List<String> names = new ArrayList<String>();
		for (ConnectorInstanceVO c : ConnectorInstanceManager.listAllConnectors("MA_TSDA").getConnectorInstanceList()) {
			// A connector that no adapter uses reads as available "TRUE"; the adapter test shows
			// it turn "FALSE" once an adapter is bound to it.
			names.add(c.getConnectorName() + "=" + c.getAvailable());
		}
		assertTrue(names.toString(), names.contains("Historian A=TRUE"));
		assertTrue(ConnectorInstanceManager.updateConnectorEndpoint("Historian A", "http://localhost:9080/tsda2"));
		assertEquals("http://localhost:9080/tsda2", ConnectorInstanceManager.getConnectorInstance("Historian A").getServiceEndpointURL());
		assertTrue(ConnectorInstanceManager.deleteConnectorInstance("Historian A"));
		assertNull(ConnectorInstanceManager.getConnectorInstance("Historian A"));
		// without an endpoint nothing is stored
		assertFalse(ConnectorInstanceManager.createConnectorInstance("Historian B", "", "MA_TSDA", null, "WS", "UTC", ""));
		assertNull(ConnectorInstanceManager.getConnectorInstance("Historian B"));
	}

	@Test
	public void adapterInstancesAreCreatedListedUpdatedAndDeleted() throws Exception {
		AdapterInstanceVO adapter = newAdapter("Adapter A");
		// The unique ID is a fixed prefix plus the adapter ID as upper-case hexadecimal padded to
		// seven digits: ID 26 gives a last group of 0000001A.
		assertEquals(String.format("C40509A4-BC8247FD-961DAECC-0%07X", adapter.getAdapterID()), adapter.getUniqueID());
		assertEquals("FALSE", ConnectorInstanceManager.getConnectorInstance("Adapter A connector").getAvailable());
		assertEquals("Adapter A", AdapterInstanceManager.getAdapterInstance(adapter.getUniqueID()).getAdapterName());
		List<String> names = new ArrayList<String>();
		for (Object a : AdapterInstanceManager.listServerAdapters().getAdapterInstanceList()) {
			names.add(((AdapterInstanceVO) a).getAdapterName());
		}
		assertTrue(names.toString(), names.contains("Adapter A"));

		// another connector: the old one is free again, the new one taken
		assertTrue(ConnectorInstanceManager.createConnectorInstance("Spare connector", "", "MA_HSDA", "http://localhost:9080/hsda", "WS", "UTC", ""));
		// associateConnector takes the adapter ID, the current connector and the new one; the
		// checks below show the old connector freed and the new one taken.
		assertTrue(AdapterInstanceManager.associateConnector(adapter.getAdapterID(), "Adapter A connector", "Spare connector"));
		assertEquals("Spare connector", AdapterInstanceManager.getAdapterInstanceSettings(String.valueOf(adapter.getAdapterID())).getConnectorName());
		assertEquals("TRUE", ConnectorInstanceManager.getConnectorInstance("Adapter A connector").getAvailable());
		assertEquals("FALSE", ConnectorInstanceManager.getConnectorInstance("Spare connector").getAvailable());

		assertTrue(AdapterInstanceManager.deleteAdapterInstance(adapter.getAdapterID()));
		// After the delete the settings lookup gives null, and the connector the adapter held is
		// available again.
		assertNull(AdapterInstanceManager.getAdapterInstanceSettings(String.valueOf(adapter.getAdapterID())));
		assertEquals("TRUE", ConnectorInstanceManager.getConnectorInstance("Spare connector").getAvailable());
	}

	@Test
	public void trimmedPathIsImportedForAnAdapterAndListed() throws Exception {
		AdapterInstanceVO adapter = newAdapter("Adapter T");
		String xml = resource(TRIMMED_PATH);
		// The import ties the path's name to the adapter and sets the adapter's import file status
		// to true, as the settings read next show.
		assertTrue(TrimmedPathManager.importTrimmedModelFromFile(adapter.getAdapterID(), "V-100 path T", "separator V-100", xml));
		AdapterInstanceVO stored = AdapterInstanceManager.getAdapterInstanceSettings(String.valueOf(adapter.getAdapterID()));
		assertEquals("V-100 path T", stored.getTrimmedPathName());
		assertTrue(stored.getImportFileStatus());
		List<String> names = new ArrayList<String>();
		for (TrimmedPathVO t : TrimmedPathManager.listTrimmedPaths().getTrimmedPathList()) {
			names.add(t.getTrimmedPathName());
		}
		assertTrue(names.toString(), names.contains("V-100 path T"));
		assertEquals(xml, TrimmedPathManager.getTrimmedPath("V-100 path T").getTrimmedPathXMLDocument());
		// a second trimmed path of that name is refused, and the adapter's import status says so
		try {
			TrimmedPathManager.importTrimmedModelFromFile(adapter.getAdapterID(), "V-100 path T", "", xml);
			fail("a trimmed path stored twice");
		} catch (CommandException expected) {
		}
		// The refused second import leaves the adapter's status false, although the first import
		// succeeded.
		assertFalse(AdapterInstanceManager.getAdapterInstanceSettings(String.valueOf(adapter.getAdapterID())).getImportFileStatus());
	}

	/**
	 * The adapter's items (the plant data its connector serves), mapped by name onto the leaves of
	 * its trimmed path; the mappings reach the model mapping cache the server adapter reads.
	 */
	@Test
	public void modelInstancesAreImportedMappedToTheBulkLoadedPropertiesAndCached() throws Exception {
		AdapterInstanceVO adapter = newAdapter("Adapter M");
		String id = String.valueOf(adapter.getAdapterID());
		TrimmedPathManager.importTrimmedModelFromFile(adapter.getAdapterID(), "V-100 path M", "separator V-100", resource(TRIMMED_PATH));

		// Reads the leaves of the trimmed path imported just above; the resource holds two, listed
		// in this order.
		assertTrue(TrimmedModelInstanceManager.importModelInstances(id));
		List<String> leaves = new ArrayList<String>();
		for (TrimmedModelInstanceVO leaf : TrimmedModelInstanceManager.viewModelInstances(id).getTrimmedModelInstanceList()) {
			leaves.add(leaf.getPath());
		}
		assertEquals("[V-100/TT-104, V-100/PT-37]", leaves.toString());

		for (String item : new String[] { "TT-104", "PT-37", "FT-999" }) {
			// FT-999 has no leaf in the trimmed path, so it is bulk-loaded but left unmapped, and
			// only the two matching names appear in the mappings below.
			PlantData.get().put(item, "double", "", new Date(), "GOOD", "1.0");
		}
		assertTrue(PropertiesManager.bulkLoad(id));
		// Each loaded property is paired with the leaf of the same name, e.g. TT-104 with
		// V-100/TT-104.
		assertTrue(ModelMappingsManager.autoMapModels(id));
		List<String> mappings = new ArrayList<String>();
		for (ModelMappingVO m : ModelMappingsManager.viewModelPair(id).getModelMappingList()) {
			mappings.add(m.getProperty() + "->" + m.getPath());
		}
		assertEquals("[TT-104->V-100/TT-104, PT-37->V-100/PT-37]", mappings.toString());

		// The cache is a remote EJB found by its JNDI home name; narrow casts the looked-up
		// reference to the home before create is called.
		ModelMappingCache cache = ((ModelMappingCacheHome) PortableRemoteObject.narrow(new InitialContext()
				.lookup("ejb/com/ibm/frameworks/industrial/masa/cache/ModelMappingCacheHome"), ModelMappingCacheHome.class)).create();
		assertTrue(cache.isCacheUpdated(adapter.getAdapterID()));
		// The cache finds a mapping by adapter ID and leaf path and returns the property mapped to
		// that leaf.
		assertEquals("PT-37", cache.getModelMappingVO_Path(adapter.getAdapterID(), "V-100/PT-37").getProperty());
		List<String> classes = new ArrayList<String>();
		for (Object c : cache.getClassAndPropertiesVO(adapter.getAdapterID()).getClassMetadataListVO().getClassMetadataList()) {
			classes.add(((com.ibm.frameworks.industrial.maa.vo.ClassMetadataVO) c).getName());
		}
		assertTrue(classes.toString(), classes.contains("RSM Measurement Value"));

		// deleting the adapter drops its tables
		assertTrue(tableExists("MODEL_MAPPING_" + id));
		assertTrue(AdapterInstanceManager.deleteAdapterInstance(adapter.getAdapterID()));
		assertFalse(tableExists("MODEL_MAPPING_" + id));
		assertFalse(tableExists("CLASS_METADATA_" + id));
	}

	/** A bulk load of an exact multiple of 100 items (above 100) stores every item. */
	@Test
	public void bulkLoadOfAnExactMultipleOfAHundredItemsStoresThemAll() throws Exception {
		String id = String.valueOf(newAdapter("Adapter B").getAdapterID());
		PlantData plant = PlantData.get();
		// Rounds the current item count down to a hundred and adds two hundred: 37 items give 200
		// and 250 give 400. The target is thus a multiple of 100, above 100, and more than 100
		// beyond the present count.
		int items = (plant.itemIds().size() / 100 + 2) * 100;
		// The loop compares the plant's item count with the target rather than counting the puts
		// made.
		for (int i = 0; plant.itemIds().size() < items; i++) {
			plant.put("BL-" + i, "double", "", new Date(), "GOOD", "1.0");
		}
		assertTrue(PropertiesManager.bulkLoad(id));
		try (Connection c = appserver.Jdbc.dataSource().getConnection();
				ResultSet r = c.createStatement().executeQuery("SELECT COUNT(*) FROM MASA.PROPERTIES_" + id)) {
			assertTrue(r.next());
			assertEquals(items, r.getInt(1));
		}
	}

	@Test
	public void adapterIdsAndConnectorsAreCheckedBeforeLoading() throws Exception {
		try {
			// An adapter ID that is not a number is refused with a CommandException; the next line
			// checks that the table named in the text still exists.
			ModelMappingsManager.autoMapModels("26; DROP TABLE MASA.ADAPTER_INSTANCE");
			fail("a table name made of a text");
		} catch (CommandException expected) {
		}
		assertTrue(tableExists("ADAPTER_INSTANCE"));
		// A null connector name creates the adapter without a connector, and the bulk load then
		// refuses it with a message naming the missing value.
		AdapterInstanceVO adapter = AdapterInstanceManager.createServerAdapterInstance("Adapter N", "", "MA_HSDA", "HSDAN", null);
		try {
			PropertiesManager.bulkLoad(String.valueOf(adapter.getAdapterID()));
			fail("bulk load without a connector");
		} catch (CommandException expected) {
			assertTrue(expected.getMessage(), expected.getMessage().contains("connectorName is null"));
		}
	}

	@Test
	public void globalSettingsAreReplaced() throws Exception {
		assertTrue(GlobalSettingsManager.updateAdapterSettings("q1", "jms/IIFQCF", "ctx", "iiop://localhost:2809", "u", "p"));
		// The second update replaces the first, so the settings read back hold queue q2.
		assertTrue(GlobalSettingsManager.updateAdapterSettings("q2", "jms/IIFQCF", "ctx", "iiop://localhost:2809", "u", "p"));
		GlobalSettingsVO settings = GlobalSettingsManager.getAdapterSettings();
		assertEquals("q2", settings.getQueueName());
		assertEquals("iiop://localhost:2809", settings.getJNDIProviderUrl());
	}
}
