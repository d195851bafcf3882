/*
 * Runs the module's command-line mains and checks what they print or write. Mains that only print
 * are run through ProgramRun, which returns their output as a string; mains that resolve fixed or
 * configured paths against their working directory are run through FolderRun in a temporary
 * directory that holds those paths. Result files are read back with RDFDiffTest's package-visible
 * helpers, and the server is booted once for the class.
 */
package com.ibm.frameworks.industrial.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

import appserver.FolderRun;
import appserver.ProgramRun;

import com.ibm.frameworks.industrial.masa.workers.AdapterInstanceManager;
import com.ibm.frameworks.industrial.masa.workers.ConnectorInstanceManager;
import com.ibm.frameworks.industrial.mm.rdfdiff.RDFDiffWorker;

/**
 * The command-line programs of 009, run as a user would start them, on the program's start; and
 * the RDF mains that read or write files relative to their directory, each in a JVM of its own.
 */
public class MmMainsTest {

	@BeforeClass
	public static void boot() throws Exception {
		appserver.Start.boot();
	}

	/** The visualization main reads the visualizer configuration at the (Windows) path it names, here under its directory. */
	@Test
	public void visualizationMainWritesTheTreeOfAnIncrementalChange() throws Exception {
		File dir = Files.createTempDirectory("viz").toFile();
		File cfg = new File(dir, "C:/IIFClusterSharedDir/Artifacts/cfg/PandidVisualizer.cfg");
		// Files.copy does not create missing parent directories, so they are made first.
		cfg.getParentFile().mkdirs();
		Files.copy(MmMainsTest.class.getResourceAsStream("/config/PandidVisualizerConfig.xml"), cfg.toPath());
		File incremental = new File(dir, "incremental.rdf");
		File tree = new File(dir, "tree.xml");
		// The incremental file must exist before the visualization main runs, since it is one of
		// that main's inputs.
		RDFDiffProcessWorker.main(new String[] { RDFDiffTest.model("plant-original.rdf"), RDFDiffTest.model("plant-updated.rdf"), incremental.getPath() });
		// Arguments are the depth (3), the original model, the tree file to write and the
		// incremental file to read.
		FolderRun.runOk(dir, RDFDiffVisualizationWorker.class, "3", RDFDiffTest.model("plant-original.rdf"), tree.getPath(), incremental.getPath());
		assertEquals("[E1=CHILD, PU1=UPDATE, WE1=DELETE, WE2=NONE, WE3=CREATE]", RDFDiffTest.tree(tree).toString());
	}

	/** The older diff main compares its two fixed files under c:/temp/sortRDF, here under its directory. */
	@Test
	public void olderDiffMainComparesItsTwoFixedFiles() throws Exception {
		File sorted = new File(Files.createTempDirectory("rdfdiff").toFile(), "c:/temp/sortRDF");
		sorted.mkdirs();
		// The models are copied under the two fixed names the main opens.
		Files.copy(new File(RDFDiffTest.model("plant-original.rdf")).toPath(), new File(sorted, "IBMOilRSMInstance.rdf").toPath());
		Files.copy(new File(RDFDiffTest.model("plant-updated.rdf")).toPath(), new File(sorted, "IBMOilRSMInstanceAddedTransmitter.rdf").toPath());
		FolderRun.runOk(sorted.getParentFile().getParentFile().getParentFile(), RDFDiffWorker.class);
		// The main writes result.rdf beside its inputs; its forward differences must match the
		// other diff routes.
		assertEquals("[WE3, #M1, #PU1]", RDFDiffTest.instances(RDFDiffTest.parse(new File(sorted, "result.rdf")), "forwardDifferences").toString());
	}

	@Test
	public void fileHelperCopiesAFile() throws Exception {
		File from = File.createTempFile("model", ".rdf");
		File to = new File(from.getPath() + ".copy");
		from.deleteOnExit();
		to.deleteOnExit();
		Files.write(from.toPath(), "<rdf:RDF/>".getBytes("UTF-8"));
		String out = ProgramRun.main(FileHelper.class, "copy", from.getPath(), to.getPath());
		// The message names the source as given but the target in canonical form, so the two paths
		// are built differently.
		assertTrue(out, out.contains("Copied " + from.getPath() + " to " + to.getCanonicalPath()));
		assertEquals("<rdf:RDF/>", new String(Files.readAllBytes(to.toPath()), "UTF-8"));
	}

	@Test
	public void parametersMainPrintsTheUnmappedTagSettings() throws Exception {
		String out = ProgramRun.main(com.ibm.frameworks.industrial.mm.unmapped.Parameters.class);
		assertTrue(out, out.contains("Enterprise"));
	}

	@Test
	public void subUnitTestReadsTheSubUnitOfTheBlankDirectory() throws Exception {
		String out = ProgramRun.main(com.ibm.frameworks.industrial.mm.dao.SubUnitTest.class);
		// The run passes as long as nothing is reported with "Received exception".
		assertTrue(out, !out.contains("Received exception"));
	}

	/** The adapter services of the start (listServerAdapters) give the id of the adapter named. */
	@Test
	public void adapterIdOfANamedModelAwareServerAdapter() throws Exception {
		// The connector must exist before the adapter that names it; teardown removes them in the
		// reverse order.
		ConnectorInstanceManager.createConnectorInstance("dev5opc connector", "", "MA_HSDA", "http://localhost/hsda", "WS", "UTC", "");
		int id = AdapterInstanceManager.createServerAdapterInstance("dev5opc", "", "MA_HSDA", "HSDAdev5", "dev5opc connector").getAdapterID();
		try {
			// The service URL is built from the HTTP port the booted server listens on.
			String out = ProgramRun.main(com.ibm.frameworks.industrial.mm.masa.ModelAwareServerAdapterConfigServices.class,
					"http://localhost:" + appserver.Start.httpPort() + "/IndFrwksMAServerAdapterServices/obj");
			assertTrue(out, out.contains("AdapterID = " + id));
		} finally {
			// Cleanup runs in finally so a failed assertion does not leave the adapter and
			// connector behind for later tests.
			AdapterInstanceManager.deleteAdapterInstance(id);
			ConnectorInstanceManager.deleteConnectorInstance("dev5opc connector");
		}
	}
}
