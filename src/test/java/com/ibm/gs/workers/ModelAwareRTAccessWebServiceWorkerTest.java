/*
 * Registers three measurement values in the item store, each with an alias naming WeldAdapter,
 * publishes the adapter's WSDL in the default service registry, and puts plant data for the first
 * two values only. retrieveCurrentData returns one response per request, in request order. Items
 * added at class setup are removed after the class. The per-test item is removed in a finally
 * block, so a failed assertion leaves no extra item behind.
 */
package com.ibm.gs.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.DAFDescriptions.SimpleValueType;
import com.ibm.gs.util.dto.CurrentDataRequest;
import com.ibm.gs.util.dto.CurrentDataResponse;
import com.ibm.gs.util.dto.RetrieveCurrentData;
import com.ibm.gs.util.dto.RetrieveCurrentDataResponse;

import MAAdapterLib.PlantData;
import appserver.wsrr.ServiceRegistry;
import gdajni.Items;

/**
 * Current values of measurement values whose alias names a web service adapter (Adapter=WeldAdapter):
 * the worker finds the adapter's endpoint in the service registry and reads the items through the
 * adapter's proxy, from the plant data. Two values of the weld shop's model are read; a third,
 * unknown to the adapter, gives the adapter's fault.
 */
public class ModelAwareRTAccessWebServiceWorkerTest {

	/**
	 * Each backslash here is a single character in the string. The third URI never gets plant
	 * data.
	 */
	private static final String[] VALUES = { "WeldShop\\FT-71", "WeldShop\\TT-72", "WeldShop\\PT-73" };

	@BeforeClass
	public static void boot() throws Exception {
		RsmTestConfig.boot();
		for (String uri : VALUES) {
			// Every URI gets both the measurement-value rdf:type and the adapter alias, including
			// the one with no plant data.
			Items.add(uri, "rdf:type", "cim:RSM_MeasurementValue", true, 0);
			Items.add(uri, "cim:RSM_UnnamedObject.alias", "Adapter=WeldAdapter", false, SimpleValueType.STRING_TYPE);
		}
		ServiceRegistry.getDefault().create("WeldAdapter.wsdl", ("<definitions xmlns='http://schemas.xmlsoap.org/wsdl/' "
				+ "xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/'><service name='WeldAdapter'><port name='p'>"
				+ "<soap:address location='http://localhost:9081/WeldAdapterWeb/sca/WeldAdapterExport'/></port></service>"
				+ "</definitions>").getBytes("UTF-8"));
		// Each entry gives a type name, unit, timestamp, quality word and value text.
		PlantData.get().put(VALUES[0], "double", "m3/h", new Date(), "good", "12.5");
		PlantData.get().put(VALUES[1], "int", "degC", new Date(), "uncertain", "80");
	}

	@AfterClass
	public static void removeValues() {
		for (String uri : VALUES) {
			Items.remove(uri, "cim:RSM_UnnamedObject.alias", "Adapter=WeldAdapter", false);
			Items.remove(uri, "rdf:type", "cim:RSM_MeasurementValue", true);
		}
	}

	/**
	 * Builds one current-data request per URI, in order, and calls the worker's static method, so
	 * responses line up with the arguments by index.
	 */
	private static RetrieveCurrentDataResponse read(String... uris) {
		CurrentDataRequest[] requests = new CurrentDataRequest[uris.length];
		for (int i = 0; i < uris.length; i++) {
			requests[i] = new CurrentDataRequest();
			requests[i].setInstanceURI(uris[i]);
		}
		RetrieveCurrentData retrieve = new RetrieveCurrentData();
		retrieve.setCurrentDataRequests(requests);
		return ModelAwareRTAccessWebServiceWorker.retrieveCurrentData(retrieve);
	}

	@Test
	public void valuesAreReadThroughTheWebServiceAdapter() {
		RetrieveCurrentDataResponse response = read(VALUES[0], VALUES[1]);
		// When every requested item has plant data, the response carries no fault.
		assertNull(response.getGenericServiceFault());
		CurrentDataResponse flow = response.getCurrentDataResponses()[0];
		assertEquals(VALUES[0], flow.getInstanceURI());
		assertEquals("12.5", flow.getCurrentValue()[0].getValue());
		assertEquals(7, flow.getCurrentValue()[0].getType()); // double
		assertEquals(0xc0L, flow.getCurrentValue()[0].getOpcQuality()); // good
		CurrentDataResponse temperature = response.getCurrentDataResponses()[1];
		assertEquals(VALUES[1], temperature.getInstanceURI());
		assertEquals("80", temperature.getCurrentValue()[0].getValue());
		assertEquals(0x40L, temperature.getCurrentValue()[0].getOpcQuality()); // uncertain

		// Reading the item that has no plant data gives a fault on the response whose message
		// contains "Unknown item".
		RetrieveCurrentDataResponse unknown = read(VALUES[2]);
		assertTrue(unknown.getGenericServiceFault().getMessage(), unknown.getGenericServiceFault().getMessage().contains("Unknown item"));
	}

	/** A short value is reported with the single-valued short type. */
	@Test
	public void aShortValueKeepsTheShortType() {
		String uri = "WeldShop\\LT-74";
		// This test adds its own item, so the values shared with the other test stay unchanged.
		Items.add(uri, "rdf:type", "cim:RSM_MeasurementValue", true, 0);
		Items.add(uri, "cim:RSM_UnnamedObject.alias", "Adapter=WeldAdapter", false, SimpleValueType.STRING_TYPE);
		try {
			PlantData.get().put(uri, "short", "mm", new Date(), "good", "7");
			CurrentDataResponse level = read(uri).getCurrentDataResponses()[0];
			assertEquals("7", level.getCurrentValue()[0].getValue());
			// The expected type is the SimpleValueType short constant, compared with the type code
			// of the returned value.
			assertEquals(SimpleValueType.SHORT_TYPE, level.getCurrentValue()[0].getType());
		} finally {
			Items.remove(uri, "cim:RSM_UnnamedObject.alias", "Adapter=WeldAdapter", false);
			Items.remove(uri, "rdf:type", "cim:RSM_MeasurementValue", true);
		}
	}
}
