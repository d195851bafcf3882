package com.ibm.gs.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import appserver.wsrr.ServiceRegistry;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The command-line programs of 010, run as a user would start them, on the program's start.
 */
public class GenericServiceMainsTest {

	@BeforeClass
	public static void boot() throws Exception {
		RsmTestConfig.boot();
	}

	private static String run(Class<?> main) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			main.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
		} finally {
			System.setOut(out);
		}
		return buf.toString("UTF-8");
	}

	@Test
	public void wsrrUtilityFindsTheAdapterEndpointInTheRegistry() throws Exception {
		String wsdl = "<definitions xmlns='http://schemas.xmlsoap.org/wsdl/' xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/'>"
				+ "<service name='IIFWSAdapterExport1_IIFWSAdapterHttpService'><port name='p'>"
				+ "<soap:address location='http://localhost:9081/IIFWSAdapterWeb/sca/IIFWSAdapterExport1'/>"
				+ "</port></service></definitions>";
		ServiceRegistry.getDefault().create("IIFWSAdapter.wsdl", wsdl.getBytes("UTF-8"));
		assertEquals("http://localhost:9081/IIFWSAdapterWeb/sca/IIFWSAdapterExport1", run(WSRRUtility.class).trim());
	}

	@Test
	public void jsonStructureAndLifeCycleMainsPrintTheirRequests() throws Exception {
		String out = run(com.ibm.test.TestJsonStructure.class);
		assertTrue(out, out.contains("\"rootNodeURI\": \"cim:Area\"") && out.endsWith("Test Complete" + System.lineSeparator()));
		out = run(com.ibm.test.TestLifeCycleAPI.class);
		assertTrue(out, out.contains("\"value\": \"Area_Test1 -- updated\""));
		assertTrue(run(com.ibm.test.TestFilterNodeDto.class).contains("Filter Test Completes"));
	}
}
