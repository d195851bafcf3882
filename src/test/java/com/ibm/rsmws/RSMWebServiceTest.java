/*
 * Calls the RSM web service's SOAP endpoint over HTTP. call() puts one JSON argument inside an
 * operation element, adds Basic credentials, and returns the status and reply text. The tests
 * cover a query that navigates from an enterprise to its production units, insert then update then
 * delete of one work center, current and historical values, a refused current-data request
 * followed by good requests in both orders, and malformed JSON answered with an RSMFault.
 */
package com.ibm.rsmws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The RSM web service over HTTP SOAP from the start (the endpoint 009's client uses): queries,
 * insert, update and delete of plant model instances through the generic service worker, current
 * and historical data, and a fault for a bad query.
 */
public class RSMWebServiceTest {

	@BeforeClass
	public static void boot() throws Exception {
		com.ibm.gs.workers.RsmTestConfig.boot();
	}

	/** Calls an operation with its one JSON argument; the response code and text. */
	static Object[] call(String operation, String json) throws Exception {
		// Opens a new connection for each call, since one HttpURLConnection serves only one
		// request.
		HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + appserver.Start.httpPort()
				+ "/RSMWebService/services/RSMWebServiceSOAP").openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		// Every call carries HTTP Basic credentials: the user and password joined by a colon and
		// Base64-encoded.
		c.setRequestProperty("Authorization", "Basic " + java.util.Base64.getEncoder().encodeToString("iicadmin:iicadmin".getBytes("UTF-8")));
		// The part element's name is built from the operation: query becomes queryrequest (all
		// lower case), and any other operation gets Request appended, so insert becomes
		// insertRequest.
		String part = operation.equals("query") ? "queryrequest" : operation + "Request";
		OutputStream out = c.getOutputStream();
		// The JSON is sent as element text; & is escaped before <, so the & inside each new &lt;
		// is not escaped a second time.
		out.write(("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><r:" + operation
				+ " xmlns:r=\"http://rsmws.ibm.com/RSMWebService/\"><" + part + ">" + json.replace("&", "&amp;").replace("<", "&lt;")
				+ "</" + part + "></r:" + operation + "></s:Body></s:Envelope>").getBytes("UTF-8"));
		out.close();
		int code = c.getResponseCode();
		// For a status of 400 or more, the reply is read from the error stream, because
		// getInputStream would throw.
		InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		for (int b; (b = in.read()) >= 0;) {
			buf.write(b);
		}
		return new Object[] { code, buf.toString("UTF-8") };
	}

	@Test
	public void queryNavigatesFromAnEnterpriseToItsUnits() throws Exception {
		// Starts at the Enterprise named North Sea OIL and follows Contains_PhysicalEntity to its
		// ProductionUnit instances, asking only for their names.
		Object[] r = call("query", "[{\"root\":{\"rootNodeURI\":\"cim:Enterprise\",\"rootCriterion\":\"'cim:IdentifiedObject.name' eq 'North Sea OIL'\","
				+ "\"properties\":[\"cim:IdentifiedObject.name\"],\"hide\":false},\"navigations\":[{\"associationURI\":\"cim:PhysicalEntity.Contains_PhysicalEntity\","
				+ "\"associationType\":\"cim:ProductionUnit\",\"navCriterion\":null,\"hide\":false,\"properties\":[\"cim:IdentifiedObject.name\"]}],\"handle\":-1}]");
		assertEquals(200, r[0]);
		assertTrue((String) r[1], ((String) r[1]).contains("System 13") && ((String) r[1]).contains("System 14"));
	}

	@Test
	public void insertUpdateAndDeleteAWorkCenter() throws Exception {
		Object[] r = call("insert", "[{\"uri\":\"cim:WorkCenter\",\"newDetails\":{\"details\":[{\"propertyURI\":\"cim:IdentifiedObject.name\",\"value\":\"Center WS\"}],\"assocs\":null,\"associations\":null}}]");
		assertTrue((String) r[1], ((String) r[1]).contains("\"success\":true"));
		// The greedy .* keeps the value of the last "uri" key in the reply, and (?s) lets it cross
		// line breaks; the whole reply is replaced by that value.
		String uri = ((String) r[1]).replaceAll("(?s).*\"uri\":\"([^\"]*)\".*", "$1");
		// The old details repeat the name that the insert stored; the new details carry the
		// renamed value.
		r = call("update", "[{\"uri\":\"" + uri + "\",\"oldDetails\":{\"details\":[{\"propertyURI\":\"cim:IdentifiedObject.name\",\"value\":\"Center WS\"}]},"
				+ "\"newDetails\":{\"details\":[{\"propertyURI\":\"cim:IdentifiedObject.name\",\"value\":\"Center WS renamed\"}]}}]");
		assertTrue((String) r[1], ((String) r[1]).contains("\"success\":true"));
		r = call("delete", "[{\"instanceURI\":[\"" + uri + "\"]}]");
		assertTrue((String) r[1], ((String) r[1]).contains("\"success\":true"));
	}

	@Test
	public void retrievesCurrentAndHistoricalData() throws Exception {
		Object[] r = call("retrieveCurrentData", "[{\"subscriptionHandle\":-1,\"currentDataRequests\":[{\"instanceURI\":\"uib:PT2306.MV\","
				+ "\"property\":\"cim:MeasurementValue.value\",\"subscribe\":1}]}]");
		// 41.25 is the current value the test data holds for PT2306's measurement.
		assertTrue((String) r[1], ((String) r[1]).contains("\"value\":\"41.25\""));
		r = call("retrieveHistorical", "[{\"instanceURI\":\"uib:11001\",\"property\":\"cim:RSM_MeasurementValue.value\",\"historicalRequest\":"
				+ "{\"aggregateIDs\":[101],\"timeRange\":{\"rangeType\":1,\"startTime\":\"2007-10-12 00:00:00\",\"endTime\":\"2007-10-12 12:00:00\"},\"noOfRecords\":10}}]");
		assertTrue((String) r[1], ((String) r[1]).contains("\"value\":\"6.8\"") && ((String) r[1]).contains("\"value\":\"7.4\""));
	}

	/** A request naming an unknown measurement is refused; its other measurements are read after it, in either order. */
	@Test
	public void retrievesBothMeasurementsAfterARefusedRequest() throws Exception {
		// Template with one %s for each of the two instance URIs, filled in by String.format.
		String request = "[{\"subscriptionHandle\":-1,\"currentDataRequests\":[{\"instanceURI\":\"%s\",\"property\":\"cim:MeasurementValue.value\",\"subscribe\":1},"
				+ "{\"instanceURI\":\"%s\",\"property\":\"cim:MeasurementValue.value\",\"subscribe\":1}]}]";
		Object[] r = call("retrieveCurrentData", String.format(request, "uib:LT2310.MV", "uib:NoSuch.MV"));
		// One unknown measurement makes the whole request report success false.
		assertTrue((String) r[1], ((String) r[1]).contains("\"success\":false"));
		// Both orders are tried, so the later reads must return both values no matter which
		// measurement comes first.
		for (String[] pair : new String[][] { { "uib:LT2310.MV", "uib:PT2306.MV" }, { "uib:PT2306.MV", "uib:LT2310.MV" } }) {
			r = call("retrieveCurrentData", String.format(request, pair[0], pair[1]));
			// 3.5 is LT2310's value, the one the DAServices test restores after writing; 41.25 is
			// PT2306's value.
			assertTrue((String) r[1], ((String) r[1]).contains("\"value\":\"3.5\"") && ((String) r[1]).contains("\"value\":\"41.25\""));
		}
	}

	@Test
	public void badQueryIsAnRSMFault() throws Exception {
		// The JSON is cut off after the first key, and the service answers with status 500 and an
		// RSMFault.
		Object[] r = call("query", "[{\"root\":");
		assertEquals(500, r[0]);
		assertTrue((String) r[1], ((String) r[1]).contains("RSMFault"));
	}

	@Test
	public void badInsertIsAnRSMFault() throws Exception {
		Object[] r = call("insert", "[{\"uri\":");
		assertEquals(500, r[0]);
		assertTrue((String) r[1], ((String) r[1]).contains("RSMFault"));
	}
}
