package com.ibm.frameworks.industrial.mm.unmapped;

import static org.junit.Assert.assertEquals;

import java.io.File;

import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.frameworks.industrial.mm.unmapped.ejb.UnmappedTagProcessorAsyncLocalHome;

/**
 * The UnmappedTagProcessorAsync bean runs the unmapped tag processor on its work manager and
 * returns the processor's result.
 */
public class UnmappedTagProcessorTest {

	@BeforeClass
	public static void boot() throws Exception {
		appserver.Start.boot();
	}

	@Test
	public void aMissingReportFileIsReported() throws Exception {
		UnmappedTagProcessorAsyncLocalHome home = (UnmappedTagProcessorAsyncLocalHome) new InitialContext()
				.lookup("ejb/UnmappedTagProcessorAsync");
		File missing = new File(System.getProperty("java.io.tmpdir"), "no-such-unmapped-report.xml");
		assertEquals("CDIMM0213E: The processed tag file " + missing.getPath() + " was not found.",
				home.create().processUnmappedTags(missing.getPath(), "localhost:" + appserver.Start.httpPort(), "OPC Server 7"));
	}
}
