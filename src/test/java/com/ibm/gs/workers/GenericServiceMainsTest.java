/*
 * Runs command-line main classes through ProgramRun and checks what they print, after the shared
 * boot has bound the RSM configuration. One test first stores a WSDL in the default service
 * registry, so WSRRUtility can look up the adapter's SOAP address there. The other test checks the
 * output of three sample request programs.
 */
package com.ibm.gs.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import appserver.ProgramRun;
import appserver.wsrr.ServiceRegistry;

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

	@Test
	public void wsrrUtilityFindsTheAdapterEndpointInTheRegistry() throws Exception {
		String wsdl = "<definitions xmlns='http://schemas.xmlsoap.org/wsdl/' xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/'>"
				+ "<service name='IIFWSAdapterExport1_IIFWSAdapterHttpService'><port name='p'>"
				+ "<soap:address location='http://localhost:9081/IIFWSAdapterWeb/sca/IIFWSAdapterExport1'/>"
				+ "</port></service></definitions>";
		// The registry entry must exist before the main runs. The expected output is the
		// soap:address location of the IIFWSAdapterExport1_IIFWSAdapterHttpService port.
		ServiceRegistry.getDefault().create("IIFWSAdapter.wsdl", wsdl.getBytes("UTF-8"));
		assertEquals("http://localhost:9081/IIFWSAdapterWeb/sca/IIFWSAdapterExport1", ProgramRun.main(WSRRUtility.class).trim());
	}

	@Test
	public void jsonStructureAndLifeCycleMainsPrintTheirRequests() throws Exception {
		String out = ProgramRun.main(com.ibm.test.TestJsonStructure.class);
		// The output must end with the completion text plus the platform line separator, so any
		// text printed after it fails the check.
		assertTrue(out, out.contains("\"rootNodeURI\": \"cim:Area\"") && out.endsWith("Test Complete" + System.lineSeparator()));
		out = ProgramRun.main(com.ibm.test.TestLifeCycleAPI.class);
		assertTrue(out, out.contains("\"value\": \"Area_Test1 -- updated\""));
		assertTrue(ProgramRun.main(com.ibm.test.TestFilterNodeDto.class).contains("Filter Test Completes"));
	}
}
