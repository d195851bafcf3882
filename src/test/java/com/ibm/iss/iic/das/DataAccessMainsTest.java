/*
 * Runs command-line main methods as programs through ProgramRun, which returns what each one
 * prints, and checks that output. The checks cover an encode/decode round trip, an instance URI
 * split into its parts, the shape of a UTC timestamp, SPARQL fragments, and several mains that
 * print nothing. The RSM test configuration is booted once before all of them.
 */
package com.ibm.iss.iic.das;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.gs.workers.RsmTestConfig;
import com.ibm.util.EncodeString;

import appserver.ProgramRun;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The command-line programs of the data access services and the model server, run as a user starts
 * them (on the program's start, which registers the IBMJCE provider and binds the RSM configuration).
 */
public class DataAccessMainsTest {

	@BeforeClass
	public static void boot() throws Exception {
		RsmTestConfig.boot();
	}

	static String run(String main, String... args) throws Exception {
		// Loads the class by name, so each test names the program the way a user starting it
		// would; the captured output is returned.
		return ProgramRun.main(Class.forName(main), args);
	}

	@Test
	public void encodeStringEncodesWhatDecodeStringGivesBack() throws Exception {
		String out = run("com.ibm.util.EncodeString", "plant", "secret");
		assertTrue(out, out.startsWith("The string is encoded to :"));
		// Everything after the first colon is the encoded text; decoding it yields both arguments
		// joined by one space.
		String encoded = out.substring(out.indexOf(':') + 1).trim();
		assertEquals("plant secret", EncodeString.decodeString(encoded));
	}

	@Test
	public void instanceUriSplitsServerAdapterTagAndMeasurement() throws Exception {
		String out = run("com.ibm.iss.iic.das.props.InstanceURI");
		assertTrue(out, out.contains("server_id=IBMDATASERVER;adapter_id=OPC-Mat-Adapt-1;tag_id=NAT-201-PT-1;measurement_id=2:Dynamic Data/Square [15 sec]"));
	}

	@Test
	public void utcConverterAndTheOtherMainsRun() throws Exception {
		// Output must be exactly twelve digits, then a plus or minus sign, then four digits, with
		// surrounding whitespace trimmed.
		assertTrue(run("com.ibm.util.utc.UTCConverter").trim().matches("\\d{12}[+-]\\d{4}"));
		// An empty string means the main ran to the end without printing anything.
		assertEquals("", run("com.ibm.iss.iic.das.adapter.common.AdapterTimestampFormat"));
		assertEquals("", run("com.ibm.iss.iic.das.helper.IVTDataAccessServiceHelper"));
		assertEquals("", run("com.ibm.iss.iic.model.server.rsm.RsmAccess"));
		assertTrue(run("com.ibm.iif.ims.adapt.rt.HSDADataManagerProxy").contains("HSDADataManager"));
	}

	@Test
	public void queryMainsPrintTheirSparql() throws Exception {
		String select = run("com.ibm.iss.iic.model.server.rsm.query.Select");
		assertTrue(select, select.contains("FILTER") && select.contains("UNION"));
		assertTrue(run("com.ibm.iss.iic.model.server.rsm.query.Union").contains("UNION{"));
		assertTrue(run("com.ibm.iss.iic.model.server.rsm.query.TriplePattern").contains("Subject predicate object ."));
		assertTrue(run("com.ibm.iss.iic.model.server.rsm.query.Expression").contains("Subject p o ;"));
	}
}
