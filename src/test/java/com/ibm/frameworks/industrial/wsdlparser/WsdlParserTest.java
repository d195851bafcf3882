/*
 * Checks WSDL and XSD reading through the shared helper returned by WsdlParserHelper.getDefault().
 * readWsdl turns a file URL into WsdlData, a service holding ports, then bindings, then operations
 * whose parts and faults carry typed fields. Missing or broken input ends in a
 * CommandExtendException with a reason code. Every test uses the same helper object, so what it
 * remembers about a URL lasts for the whole JVM, and the last test depends on that. The server is
 * booted once before any test runs.
 */
package com.ibm.frameworks.industrial.wsdlparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.wsdl.vo.OperationVO;
import com.ibm.frameworks.industrial.wsdl.vo.PartVO;
import com.ibm.frameworks.industrial.wsdl.vo.PortVO;
import com.ibm.frameworks.industrial.wsdl.vo.WsdlData;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Scanner;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The WSDL and XSD parsing of TestParserClass (WsdlParserHelper, XsdParser) on Pump.wsdl, on
 * Orders.wsdl with its imported Orders.xsd, and on broken WSDL.
 */
public class WsdlParserTest {

	@BeforeClass
	public static void boot() throws Exception {
		appserver.Start.boot(); // the error messages come from the server's message cache
	}

	private static String url(String name) {
		return WsdlParserTest.class.getResource("/pumpline/" + name).toString().replace("file:/", "file:///");
	}

	/**
	 * Searches the service's parts by exact name and throws AssertionError instead of returning
	 * null, so a missing part fails the test with its name.
	 */
	private static PartVO part(WsdlData data, String name) {
		for (PartVO each : data.getService().getParts()) {
			if (each.getName().equals(name)) {
				return each;
			}
		}
		throw new AssertionError("no part " + name);
	}

	@Test
	public void serviceOfAWsdlIsRead() throws Exception {
		WsdlData data = WsdlParserHelper.getDefault().readWsdl(url("Pump.wsdl"));
		assertEquals("PumpService", data.getService().getName());
		PortVO port = data.getService().getPorts()[0];
		assertEquals("http://localhost:9080/plant/PumpService", port.getSoapAddr());
		assertEquals("PumpPortType", port.getBindings()[0].getPortTypeName());
		OperationVO op = port.getBindings()[0].getOperations()[0];
		assertEquals("checkPressure", op.getName());
		// The input part's first field has the operation's own name as its type, and the service
		// part of that name holds the double-typed field at index 1.
		assertEquals("checkPressure", op.getInParts()[0].getFields()[0].getType());
		assertEquals("double", part(data, "checkPressure").getFields()[1].getType());
	}

	@Test
	public void typesOfAnImportedXsdAndFaultsAreRead() throws Exception {
		WsdlData data = WsdlParserHelper.getDefault().readWsdl(url("Orders.wsdl"));
		OperationVO op = data.getService().getPorts()[0].getBindings()[0].getOperations()[0];
		assertEquals("orderFault", op.getFaults()[0].getName());
		assertEquals("orderFault", op.getFaults()[0].getParts()[0].getFields()[0].getType());
		// OrderLine is defined only in the imported Orders.xsd, and placeOrder's field at index 1
		// is an OrderLine array, so types from the import resolve inside the WSDL.
		assertEquals("quantity", part(data, "OrderLine").getFields()[1].getName());
		assertEquals("OrderLine", part(data, "placeOrder").getFields()[1].getType());
		assertTrue(part(data, "placeOrder").getFields()[1].isArray());
	}

	@Test
	public void typesOfAnXsdFileAreRead() throws Exception {
		// The "\A" delimiter makes next() return the whole stream as a single token.
		String xsd = new Scanner(getClass().getResourceAsStream("/pumpline/Orders.xsd"), "UTF-8").useDelimiter("\\A").next();
		// The result is a raw ArrayList of PartVO, so every element needs a cast.
		ArrayList parts = TestParserClass.getDataStructuresFromImportFile(xsd, "/srv/Orders.xsd");
		assertEquals("OrderLine", ((PartVO)parts.get(0)).getName());
		assertEquals("item", ((PartVO)parts.get(0)).getFields()[0].getName());
	}

	@Test
	public void unknownFieldTypeIsRefused() throws Exception {
		File wsdl = File.createTempFile("pumpline", ".wsdl");
		String text = new Scanner(getClass().getResourceAsStream("/pumpline/Pump.wsdl"), "UTF-8").useDelimiter("\\A").next();
		// Swaps the double type for a tns type that the document never defines, so parsing must
		// fail on the field type.
		Files.write(wsdl.toPath(), text.replace("type=\"xsd:double\"", "type=\"tns:Gauge\"").getBytes("UTF-8"));
		try {
			WsdlParserHelper.getDefault().readWsdl(wsdl.toURI().toString());
			fail("read a WSDL with an unknown type");
		} catch (CommandExtendException e) {
			// The outer exception carries one reason code, and its linked exception is itself a
			// CommandExtendException with a second code.
			assertEquals("CDIIC2204", e.getReasonCode());
			assertEquals("CDIIC2207", ((CommandExtendException)e.getLinkedException()).getReasonCode());
		}
	}

	@Test
	public void missingWsdlIsRefused() throws Exception {
		try {
			WsdlParserHelper.getDefault().readWsdl("file:///no/such/dir/Missing.wsdl");
			fail("read a missing WSDL");
		} catch (CommandExtendException e) {
			assertEquals("CDIIC2201", e.getReasonCode());
		}
	}

	@Test
	public void failedWsdlIsNotReadAgainWithinItsRetryTime() throws Exception {
		// A new temporary directory makes sure the file is absent on the first read, and the same
		// URL string is used for every later lookup.
		File wsdl = new File(Files.createTempDirectory("pumpline").toFile(), "Pump.wsdl");
		String url = wsdl.toURI().toString();
		try {
			WsdlParserHelper.getDefault().readWsdl(url);
			fail("read a missing WSDL");
		} catch (CommandExtendException e) {
			assertEquals("CDIIC2201", e.getReasonCode());
		}
		Files.copy(getClass().getResourceAsStream("/pumpline/Pump.wsdl"), wsdl.toPath());
		// the file is there now, but the failed URL waits out its retry time before a new read
		assertNull(WsdlParserHelper.getDefault().findWsdlData(url));
		Thread.sleep(3000);
		assertNull(WsdlParserHelper.getDefault().findWsdlData(url));
	}
}
