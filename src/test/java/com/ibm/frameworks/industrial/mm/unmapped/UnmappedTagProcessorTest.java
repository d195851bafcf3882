/*
 * Drives the unmapped tag processor end to end on the booted application server. Two tests look up
 * the asynchronous bean's local home through JNDI, pass it a report path, the server's host and
 * port and an adapter name, and check the string it returns. One gives a path that does not exist;
 * the other writes a small XML report and then asks the RSM web service for the work equipment
 * under the adapter's production unit. A third calls the web service proxy directly with broken
 * JSON to see how a server fault arrives.
 */
package com.ibm.frameworks.industrial.mm.unmapped;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Set;
import java.util.TreeSet;

import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.frameworks.industrial.mm.unmapped.ejb.UnmappedTagProcessorAsyncLocalHome;
import com.ibm.gs.util.dto.InstanceDetail;
import com.ibm.rsmws.RSMFault;
import com.ibm.rsmws.RSMWebService_PortTypeProxy;

/**
 * The UnmappedTagProcessorAsync bean runs the unmapped tag processor on its work manager and
 * returns the processor's result.
 */
public class UnmappedTagProcessorTest {

	/**
	 * Starts the server once for the class, so the JNDI lookups and appserver.Start.httpPort()
	 * below have a running server to reach.
	 */
	@BeforeClass
	public static void boot() throws Exception {
		appserver.Start.boot();
	}

	@Test
	public void aMissingReportFileIsReported() throws Exception {
		UnmappedTagProcessorAsyncLocalHome home = (UnmappedTagProcessorAsyncLocalHome) new InitialContext()
				.lookup("ejb/UnmappedTagProcessorAsync");
		// The file is named in the temp directory but never created; the expected message embeds
		// the same getPath() string.
		File missing = new File(System.getProperty("java.io.tmpdir"), "no-such-unmapped-report.xml");
		assertEquals("CDIMM0213E: The processed tag file " + missing.getPath() + " was not found.",
				home.create().processUnmappedTags(missing.getPath(), "localhost:" + appserver.Start.httpPort(), "OPC Server 7"));
	}

	/** Two tags and a branch of a new adapter: each tag becomes work equipment under the adapter's production unit. */
	@Test
	public void theTagsOfAReportBecomeWorkEquipment() throws Exception {
		// System.nanoTime() makes the adapter name new on each run, so its production unit holds
		// only this report's work equipment.
		String adapter = "OPC Server " + System.nanoTime();
		File report = File.createTempFile("unmapped", ".xml");
		report.deleteOnExit();
		// The report holds two Tag instances and one Branch instance, and only the two tags are
		// expected back as work equipment.
		Files.write(report.toPath(), ("<Report Name=\"" + adapter + "\">" + instance("FIC-101", "Tag") + instance("Area 1", "Branch")
				+ instance("FIC-102", "Tag") + "</Report>").getBytes("UTF-8"));
		String host = "localhost:" + appserver.Start.httpPort();
		UnmappedTagProcessorAsyncLocalHome home = (UnmappedTagProcessorAsyncLocalHome) new InitialContext()
				.lookup("ejb/UnmappedTagProcessorAsync");
		assertEquals("Completed", home.create().processUnmappedTags(report.getPath(), host, adapter));
		// A TreeSet sorts the names, so the string comparison does not depend on the order the web
		// service returns them in.
		Set<String> names = new TreeSet<String>();
		for (InstanceDetail d : RsmWebServiceWorker.findWorkEquipmentForProductionUnit(host, "Enterprise", "Unmapped tags", adapter)) {
			assertEquals("cim:RSM_WorkEquipment", d.getPropertyValue("rdf:type"));
			names.add(d.getPropertyValue("cim:RSM_IdentifiedObject.name"));
		}
		assertEquals("[FIC-101, FIC-102]", names.toString());
	}

	/** A fault of the RSM web service reaches the processor's client as an RSMFault with the server's message. */
	@Test
	public void aServerFaultReachesTheClientAsRSMFault() throws Exception {
		RSMWebService_PortTypeProxy proxy = new RSMWebService_PortTypeProxy();
		proxy.setEndpoint("http://localhost:" + appserver.Start.httpPort() + "/RSMWebService/services/RSMWebServiceSOAP");
		try {
			// The JSON stops right after the first key, so the server cannot parse it and must
			// answer with a fault.
			proxy.query("[{\"root\":");
			fail("bad query answered");
		} catch (RSMFault e) {
			assertEquals("Exception", e.getErrorCode());
			assertTrue(e.getMessage(), e.getMessage().startsWith("JSON value missing"));
		}
	}

	/**
	 * Builds one Instance element from the name, e.g. FIC-101 gives MappingName FIC-101.PV, ID
	 * FIC-101 and URI opc:FIC-101; nothing is XML-escaped.
	 */
	private static String instance(String name, String clazz) {
		return "<Instance><Name>" + name + "</Name><MappingName>" + name + ".PV</MappingName><Class>" + clazz
				+ "</Class><ID>" + name + "</ID><URI>opc:" + name + "</URI></Instance>";
	}
}
