/*
 * Calls the visualizer's servlets and REST services over HTTP on the booted server. get returns
 * the status, the body text and the raw body; obj deserializes the object the obj servlet writes;
 * child finds a tree node by ID. ModelChangeEventsTest and StudioRequestsTest reuse these helpers.
 * The tests cover the full tree, sub-trees and parent trees, the chain up from a measurement
 * value, the JSON subtree and its errors, the common enterprise path, and P&ID documents.
 */
package com.ibm.frameworks.industrial.viz.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.rsm.MeasurementResource;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

/**
 * The visualizer services over HTTP from the start: the RSM tree of the plant model (the
 * VisualizerObjMapper servlet's serialized tree, the REST services' JSON), the common enterprise
 * path and the P&ID documents.
 */
public class VisualizerServicesTest {

	@BeforeClass
	public static void boot() throws Exception {
		appserver.Start.boot();
	}

	/**
	 * Returns the status code, the body as UTF-8 text and the body bytes. For codes of 400 and
	 * above the error stream is read instead, so error bodies can be checked too.
	 */
	static Object[] get(String path) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL("http://localhost:" + appserver.Start.httpPort() + path).openConnection();
		InputStream in = con.getResponseCode() < 400 ? con.getInputStream() : con.getErrorStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) > 0;) {
			out.write(b, 0, n);
		}
		in.close();
		return new Object[] {con.getResponseCode(), out.toString("UTF-8"), out.toByteArray()};
	}

	/**
	 * The body is one Java-serialized object. For a request the servlet does not answer, it
	 * deserializes to null, as subTreeAndParentTree checks.
	 */
	static Object obj(String query) throws Exception {
		byte[] body = (byte[]) get("/IndFrwsVizServices/obj?" + query)[2];
		return new ObjectInputStream(new java.io.ByteArrayInputStream(body)).readObject();
	}

	/**
	 * Searches only the direct children, by ID. If none matches, it throws AssertionError naming
	 * both the missing ID and the parent.
	 */
	static ListNodeElement child(ListNodeElement parent, String id) {
		for (Object c : parent.getChildren()) {
			if (id.equals(((ListNodeElement) c).getInfo().getId().getId())) {
				return (ListNodeElement) c;
			}
		}
		throw new AssertionError(id + " not under " + parent.getInfo().getId().getId());
	}

	@Test
	public void treeOfThePlantModel() throws Exception {
		ListNodeElement root = (ListNodeElement) obj("rqstType=getData&userName=admin");
		assertEquals("local:folder/root", root.getInfo().getId().getId());
		ListNodeElement unit = child(child(child(root, "local:folder/enterprises"), "uib:NorthSeaOil"), "uib:System13");
		assertEquals("System 13", unit.getInfo().getLabel());
		ListNodeElement pt = child(unit, "uib:PT2306");
		assertEquals("Transmitter", pt.getInfo().getType());
		assertEquals("uib:PT2306.M", pt.getMeasurements()[0].getMeasurementsForResource()[0].getMeasurementId().getId());
		// each measurement lists its own values
		MeasurementResource[] m = pt.getMeasurements()[0].getMeasurementsForResource();
		assertEquals(1, m.length);
		assertEquals("uib:PT2306.MV", m[0].getValueIds()[0].getValueId().getId());
	}

	/** A sub-tree is the node's children; a parent tree runs from the enterprises down to the node's folder. */
	@Test
	public void subTreeAndParentTree() throws Exception {
		// The returned node holds System14's children, such as P1401.
		ListNodeElement sub = (ListNodeElement) obj("rqstType=getSubNodeData&rsmid=uib:System14");
		assertEquals("14-P    1401", child(sub, "uib:P1401").getInfo().getLabel());
		// The parent tree of LT2310 starts at the enterprises folder and goes through System13's
		// Transmitter folder, which is labelled "Transmitters".
		ListNodeElement top = (ListNodeElement) obj("rqstType=listParentTreeNodes&fromNodeIds=uib:LT2310");
		assertEquals("local:folder/enterprises", top.getInfo().getId().getId());
		assertEquals("Transmitters", child(child(child(top, "uib:NorthSeaOil"), "uib:System13"),
				"local:folder/uib:System13/Transmitter").getInfo().getLabel());
		// Both a getSubNodeData without rsmid and an unknown rqstType give null.
		assertNull(obj("rqstType=getSubNodeData"));
		assertNull(obj("rqstType=noSuchRequest"));
	}

	/** From a measurement value up to its work equipment and that equipment's parents. */
	@Test
	public void parentHierarchyOfAMeasurementValue() throws Exception {
		// From value FT184.MV2 the chain reaches FT184 inside System14's Transmitter folder under
		// NorthSeaOil.
		ListNodeElement top = (ListNodeElement) obj("rqstType=getParentHierarchyForMeasurementId&measurementID=uib:FT184.MV2");
		ListNodeElement unit = child(child(top, "uib:NorthSeaOil"), "uib:System14");
		assertNotNull(child(child(unit, "local:folder/uib:System14/Transmitter"), "uib:FT184"));
	}

	@Test
	public void restTreeDataAndErrors() throws Exception {
		Object[] r = get("/IndFrwsVizServices/data/listSubtree?nodeIds=uib:NorthSeaOil");
		assertEquals(200, r[0]);
		JSONObject tree = (JSONObject) JSONArray.parse((String) r[1]).get(0);
		assertEquals(Boolean.TRUE, tree.get("success"));
		assertTrue((String) r[1], ((String) r[1]).contains("\"uib:System14\""));
		// An empty nodeIds gives 500 with a message in the body, while an unknown service path
		// gives 404.
		r = get("/IndFrwsVizServices/data/listSubtree?nodeIds=");
		assertEquals(500, r[0]);
		assertTrue((String) r[1], ((String) r[1]).contains("empty nodeIds parameter"));
		assertEquals(404, get("/IndFrwsVizServices/data/noSuchService")[0]);
	}

	/** The event actions' common enterprise path: names without spaces, as far as all the nodes share it. */
	@Test
	public void commonEnterprisePath() throws Exception {
		String path = "/IifVizServices/rest/getCommonEnterprisePath?fromNodeIds=";
		// PT2306 and LT2310 share both enterprise and unit, so two names come back. PT2306 and
		// FT184 sit in different units, so only the enterprise is returned.
		assertEquals("[\"NorthSeaOIL\",\"System13\"]", enterprisePath(path + "uib:PT2306,uib:LT2310"));
		assertEquals("[\"NorthSeaOIL\"]", enterprisePath(path + "uib:PT2306,uib:FT184"));
	}

	private static String enterprisePath(String path) throws Exception {
		// Spaces are stripped from the serialized enterprisePath of the first object, so the
		// comparison does not depend on whitespace in the names.
		return ((JSONObject) JSONArray.parse((String) get(path)[1]).get(0)).get("enterprisePath").toString().replace(" ", "");
	}

	@Test
	public void pandidCreatedReadAndListed() throws Exception {
		String payload = "<PIDEditorPayload label=\"Separator train 24\"><SDM><node id=\"V-1301\"/></SDM></PIDEditorPayload>";
		// The payload travels URL-encoded in the query, and the first item of the JSON array
		// returned is the new document's uid.
		Object[] r = get("/IndFrwsVizServices/rest/createDocument?payload=" + URLEncoder.encode(payload, "UTF-8"));
		assertEquals(200, r[0]);
		String uid = ((JSONArray) JSONArray.parse((String) r[1])).get(0).toString();
		String doc = (String) get("/IndFrwsVizServices/rest/getDocument?status=editing&uid=" + uid)[1];
		assertTrue(doc, doc.contains("label=\"Separator train 24\"") && doc.contains("<node id=\"V-1301\"/>"));
		assertTrue(((String) get("/IndFrwsVizServices/rest/listDocuments")[1]).contains("\"" + uid + "\""));
		// A payload without a label attribute is refused with 500, and the body names the missing
		// attribute.
		r = get("/IndFrwsVizServices/rest/createDocument?payload=" + URLEncoder.encode("<PIDEditorPayload><SDM/></PIDEditorPayload>", "UTF-8"));
		assertEquals(500, r[0]);
		assertTrue((String) r[1], ((String) r[1]).contains("missing expected payload attribute label"));
	}

	@Test
	public void pandidLabelWithAnAmpersandIsEscapedInTheDocument() throws Exception {
		// The label arrives already escaped, and it must still be escaped in the stored document.
		String payload = "<PIDEditorPayload label=\"Pumps &amp; valves\"><SDM/></PIDEditorPayload>";
		String uid = ((JSONArray) JSONArray.parse((String) get("/IndFrwsVizServices/rest/createDocument?payload="
				+ URLEncoder.encode(payload, "UTF-8"))[1])).get(0).toString();
		String doc = (String) get("/IndFrwsVizServices/rest/getDocument?status=editing&uid=" + uid)[1];
		assertTrue(doc, doc.contains("label=\"Pumps &amp; valves\""));
	}
}
