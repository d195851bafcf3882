/*
 * Produces the RDF difference of two plant models by three routes (JMS requests to the processor
 * bean, RDFDiffProcessWorker.main, and RDFDiffWorker called directly) and checks the incremental
 * RDF and its tree view. request serializes a business object named after the function as XML,
 * sends it as a bytes message to jms/RdfProcessor with a temporary reply queue, and blocks until
 * the correlated reply arrives. The package-visible helpers model, temp, parse, instances and tree
 * are also used by MmMainsTest.
 */
package com.ibm.frameworks.industrial.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import javax.jms.BytesMessage;
import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.MessageConsumer;
import javax.jms.Queue;
import javax.jms.Session;
import javax.naming.InitialContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.ibm.frameworks.industrial.mm.rdfdiff.RDFDiffWorker;
import com.ibm.iif.mm.rsmDiff.RSMDiffObject;
import com.ibm.iif.mm.rsmDiff.RsmObjectsDocument;
import com.ibm.websphere.bo.BOFactory;
import com.ibm.websphere.bo.BOXMLSerializer;
import com.ibm.websphere.sca.ServiceManager;

import commonj.sdo.DataObject;

/**
 * The RDF difference of two plant models (src/test/resources/mm: a pump removed, a transmitter
 * added, a unit changed) and its comparison tree, through the RDFProcessorBean's queue, the
 * RDFDiffProcessWorker main and the older RDFDiffWorker.
 */
public class RDFDiffTest {

	/**
	 * Namespace of the request elements that request builds and serializes.
	 */
	static final String NS = "http://www.ibm.com/xmlns/prod/frameworks/industrial/mm/diffasync";
	/**
	 * RDF syntax namespace, used to read rdf:ID and rdf:about.
	 */
	static final String RDF = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";
	/**
	 * Namespace of the forwardDifferences and reverseDifferences elements.
	 */
	static final String DM = "http://iec.ch/2002/schema/CIM_difference_model#";

	@BeforeClass
	public static void boot() throws Exception {
		appserver.Start.boot();
	}

	/**
	 * getResource returns null for a missing resource, so a wrong name fails here with an
	 * exception.
	 */
	static String model(String name) throws URISyntaxException {
		return new File(RDFDiffTest.class.getResource("/mm/" + name).toURI()).getPath();
	}

	static File temp(String suffix) throws Exception {
		File f = File.createTempFile("rdfdiff", suffix);
		// Marked for deletion when the JVM exits, so test outputs do not pile up.
		f.deleteOnExit();
		return f;
	}

	/** Sends a request of the function to the bean's queue; the reply's text. */
	static String request(String function, String... properties) throws Exception {
		DataObject input = ((BOFactory) ServiceManager.INSTANCE.locateService("com/ibm/websphere/bo/BOFactory")).createByElement(NS, function);
		// properties are name/value pairs; an odd count makes properties[i + 1] throw.
		for (int i = 0; i < properties.length; i += 2) {
			input.setString(properties[i], properties[i + 1]);
		}
		BOXMLSerializer serializer = (BOXMLSerializer) ServiceManager.INSTANCE.locateService("com/ibm/websphere/bo/BOXMLSerializer");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The XML root element takes the function's name in NS, matching the element the input was
		// created by.
		serializer.writeXMLDocument(serializer.createXMLDocument(input, NS, function), bytes);
		InitialContext ic = new InitialContext();
		Connection c = ((ConnectionFactory) ic.lookup("jms/IIFQCF")).createConnection();
		try {
			Session s = c.createSession(false, Session.AUTO_ACKNOWLEDGE);
			// A temporary queue receives only this call's reply, so concurrent requests do not
			// take each other's answers.
			Queue replies = s.createTemporaryQueue();
			MessageConsumer consumer = s.createConsumer(replies);
			// Delivery to the consumer starts only after the connection is started.
			c.start();
			BytesMessage m = s.createBytesMessage();
			m.writeBytes(bytes.toByteArray());
			// This property selects which function the bean runs on the body.
			m.setStringProperty("TargetFunctionName", function);
			m.setJMSReplyTo(replies);
			s.createProducer((Queue) ic.lookup("jms/RdfProcessor")).send(m);
			// Waits up to 60 seconds; receive returns null on timeout, which the next assertion
			// reports.
			BytesMessage reply = (BytesMessage) consumer.receive(60000);
			assertNotNull("no reply to " + function, reply);
			byte[] b = new byte[(int) reply.getBodyLength()];
			reply.readBytes(b);
			// The message id is assigned when send runs, so it can only be compared after sending.
			assertEquals(m.getJMSMessageID(), reply.getJMSCorrelationID());
			return new String(b, "UTF-8");
		} finally {
			// Closing the connection also ends the temporary queue, whose life is bound to the
			// connection.
			c.close();
		}
	}

	static Document parse(File f) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Namespace awareness is needed for getElementsByTagNameNS and getAttributeNS to match.
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(f);
	}

	/** The rdf:ID or rdf:about of each instance under a difference element. */
	static List<String> instances(Document d, String difference) {
		List<String> ids = new ArrayList<String>();
		// Only the first difference element of that name is read, and only its direct element
		// children count; text nodes are skipped.
		NodeList n = ((Element) d.getElementsByTagNameNS(DM, difference).item(0)).getChildNodes();
		for (int i = 0; i < n.getLength(); i++) {
			if (n.item(i) instanceof Element) {
				Element e = (Element) n.item(i);
				// Instances defined in the file carry rdf:ID (WE3), references carry rdf:about
				// with a leading # (#M1).
				ids.add(e.hasAttributeNS(RDF, "ID") ? e.getAttributeNS(RDF, "ID") : e.getAttributeNS(RDF, "about"));
			}
		}
		return ids;
	}

	/** Each object of the tree as id=modType, depth first. */
	static void flatten(RSMDiffObject o, List<String> out) {
		// Parent before children, so the list is a pre-order walk of the tree.
		out.add(o.getId() + "=" + o.getModType());
		if (o.getChildren() != null) {
			for (RSMDiffObject c : o.getChildren().getChildArray()) {
				flatten(c, out);
			}
		}
	}

	static List<String> tree(File treeView) throws Exception {
		RsmObjectsDocument doc = RsmObjectsDocument.Factory.parse(treeView);
		// The tree view must also be valid against its schema, not just parse.
		assertTrue(doc.validate());
		List<String> out = new ArrayList<String>();
		for (RSMDiffObject o : doc.getRsmObjects().getRsmObjectArray()) {
			flatten(o, out);
		}
		return out;
	}

	@Test
	public void processorBeanWritesTheIncrementalRdfOfTwoModels() throws Exception {
		File incremental = temp(".rdf");
		String reply = request("createIncrementalRDF", "originalFile", model("plant-original.rdf"), "updatedFile",
				model("plant-updated.rdf"), "incrementalFile", incremental.getPath());
		// The reply names the incremental file by its canonical path.
		assertTrue(reply, reply.contains(incremental.getCanonicalPath()));
		Document d = parse(incremental);
		assertEquals("[WE3, #M1, #PU1]", instances(d, "forwardDifferences").toString());
		assertEquals("[WE1, #M1, #PU1]", instances(d, "reverseDifferences").toString());
		// The regex reduces the text to kPa when it occurs anywhere in it; otherwise the whole
		// text is returned and the check fails.
		assertEquals("kPa", d.getElementsByTagNameNS(DM, "forwardDifferences").item(0).getTextContent().replaceAll("(?s).*(kPa).*", "$1"));
	}

	/** An instance without properties that gains one is a modified instance of the difference. */
	@Test
	public void instanceGainingItsFirstPropertyIsModified() throws Exception {
		String head = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rdf:RDF xmlns:rdf=\"" + RDF
				+ "\" xmlns:cim=\"http://iec.ch/TC57/2006/CIM-schema-cim10#\"><cim:Enterprise rdf:ID=\"E1\">"
				+ "<cim:IdentifiedObject.name>North Sea Oil</cim:IdentifiedObject.name></cim:Enterprise>";
		File original = temp(".rdf");
		// In the original, WE2 has no properties at all; the updated model gives it a name.
		java.nio.file.Files.write(original.toPath(), (head + "<cim:WorkEquipment rdf:ID=\"WE2\"/></rdf:RDF>").getBytes("UTF-8"));
		File updated = temp(".rdf");
		java.nio.file.Files.write(updated.toPath(), (head + "<cim:WorkEquipment rdf:ID=\"WE2\">"
				+ "<cim:IdentifiedObject.name>PT-2306</cim:IdentifiedObject.name></cim:WorkEquipment></rdf:RDF>").getBytes("UTF-8"));
		File incremental = temp(".rdf");
		RDFDiffProcessWorker.main(new String[] { original.getPath(), updated.getPath(), incremental.getPath() });
		assertEquals("[#WE2]", instances(parse(incremental), "forwardDifferences").toString());
		File older = temp(".rdf");
		// The older worker returns the path it wrote to.
		assertEquals(older.getPath(), new RDFDiffWorker().createIncrementalRDF(original.getPath(), updated.getPath(), older.getPath()));
		assertEquals("[#WE2]", instances(parse(older), "forwardDifferences").toString());
	}

	/** The incremental file made by the worker's main, then the tree view of the change (to the configured depth, 3). */
	@Test
	public void comparisonTreeMarksCreatedDeletedAndUpdatedObjects() throws Exception {
		File incremental = temp(".rdf");
		RDFDiffProcessWorker.main(new String[] { model("plant-original.rdf"), model("plant-updated.rdf"), incremental.getPath() });
		File treeView = temp(".xml");
		request("createTreeViewWithIncremental", "originalRdfFile", model("plant-original.rdf"), "treeViewFile", treeView.getPath(),
				"incrementalFile", incremental.getPath());
		// WE2 is unchanged but still appears, marked NONE.
		assertEquals("[E1=CHILD, PU1=UPDATE, WE1=DELETE, WE2=NONE, WE3=CREATE]", tree(treeView).toString());
	}

	/** Without an incremental file every object is new; the tree stops at the configured depth (3). */
	@Test
	public void treeViewOfOneModelStopsAtTheConfiguredDepth() throws Exception {
		File treeView = temp(".xml");
		request("createTreeView", "originalRdfFile", model("plant-updated.rdf"), "treeViewFile", treeView.getPath());
		// With no incremental file every object is CREATE, and the order follows the updated
		// model.
		assertEquals("[E1=CREATE, PU1=CREATE, WE3=CREATE, WE2=CREATE]", tree(treeView).toString());
	}

	@Test
	public void olderDiffWorkerFindsTheSameChangesAndNoneBetweenEqualModels() throws Exception {
		File incremental = temp(".rdf");
		assertEquals(incremental.getPath(), new RDFDiffWorker().createIncrementalRDF(model("plant-original.rdf"),
				model("plant-updated.rdf"), incremental.getPath()));
		Document d = parse(incremental);
		assertEquals("[WE3, #M1, #PU1]", instances(d, "forwardDifferences").toString());
		// Unlike the processor route, the older worker lists WE1 twice in the reverse differences,
		// once as a reference and once by ID.
		assertEquals("[#WE1, WE1, #M1, #PU1]", instances(d, "reverseDifferences").toString());
		// Identical models give null instead of a path.
		assertNull(new RDFDiffWorker().createIncrementalRDF(model("plant-updated.rdf"), model("plant-updated.rdf"), temp(".rdf").getPath()));
	}
}
