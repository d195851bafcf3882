package com.ibm.frameworks.industrial.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.frameworks.industrial.masa.workers.AdapterInstanceManager;
import com.ibm.frameworks.industrial.masa.workers.ConnectorInstanceManager;
import com.ibm.frameworks.industrial.mm.rdfdiff.RDFDiffWorker;
import com.sun.net.httpserver.HttpServer;

/**
 * The command-line programs of 009, run as a user would start them, on the program's start; and
 * the RDF mains that read or write files relative to their directory, each in a JVM of its own.
 */
public class MmMainsTest {

	@BeforeClass
	public static void boot() throws Exception {
		appserver.Start.boot();
	}

	static String run(Class<?> main, String... args) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			main.getMethod("main", String[].class).invoke(null, (Object) args);
		} finally {
			System.setOut(out);
		}
		return buf.toString("UTF-8");
	}

	/** Runs a main in a JVM of its own, in the directory given; its output. */
	public static String runIn(File dir, String... args) throws Exception {
		List<String> command = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "-Djava.library.path=" + System.getProperty("java.library.path")));
		command.addAll(Arrays.asList(args));
		Process p = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		InputStream in = p.getInputStream();
		for (int n; (n = in.read()) >= 0;) {
			out.write(n);
		}
		assertEquals(out.toString("UTF-8"), 0, p.waitFor());
		return out.toString("UTF-8");
	}

	/** The visualization main reads the visualizer configuration at the (Windows) path it names, here under its directory. */
	@Test
	public void visualizationMainWritesTheTreeOfAnIncrementalChange() throws Exception {
		File dir = Files.createTempDirectory("viz").toFile();
		File cfg = new File(dir, "C:/IIFClusterSharedDir/Artifacts/cfg/PandidVisualizer.cfg");
		cfg.getParentFile().mkdirs();
		Files.copy(MmMainsTest.class.getResourceAsStream("/config/PandidVisualizerConfig.xml"), cfg.toPath());
		File incremental = new File(dir, "incremental.rdf");
		File tree = new File(dir, "tree.xml");
		RDFDiffProcessWorker.main(new String[] { RDFDiffTest.model("plant-original.rdf"), RDFDiffTest.model("plant-updated.rdf"), incremental.getPath() });
		runIn(dir, RDFDiffVisualizationWorker.class.getName(), "3", RDFDiffTest.model("plant-original.rdf"), tree.getPath(), incremental.getPath());
		assertEquals("[E1=CHILD, PU1=UPDATE, WE1=DELETE, WE2=NONE, WE3=CREATE]", RDFDiffTest.tree(tree).toString());
	}

	/** The older diff main compares its two fixed files under c:/temp/sortRDF, here under its directory. */
	@Test
	public void olderDiffMainComparesItsTwoFixedFiles() throws Exception {
		File sorted = new File(Files.createTempDirectory("rdfdiff").toFile(), "c:/temp/sortRDF");
		sorted.mkdirs();
		Files.copy(new File(RDFDiffTest.model("plant-original.rdf")).toPath(), new File(sorted, "IBMOilRSMInstance.rdf").toPath());
		Files.copy(new File(RDFDiffTest.model("plant-updated.rdf")).toPath(), new File(sorted, "IBMOilRSMInstanceAddedTransmitter.rdf").toPath());
		runIn(sorted.getParentFile().getParentFile().getParentFile(), RDFDiffWorker.class.getName());
		assertEquals("[WE3, #M1, #PU1]", RDFDiffTest.instances(RDFDiffTest.parse(new File(sorted, "result.rdf")), "forwardDifferences").toString());
	}

	@Test
	public void fileHelperCopiesAFile() throws Exception {
		File from = File.createTempFile("model", ".rdf");
		File to = new File(from.getPath() + ".copy");
		from.deleteOnExit();
		to.deleteOnExit();
		Files.write(from.toPath(), "<rdf:RDF/>".getBytes("UTF-8"));
		String out = run(FileHelper.class, "copy", from.getPath(), to.getPath());
		assertTrue(out, out.contains("Copied " + from.getPath() + " to " + to.getCanonicalPath()));
		assertEquals("<rdf:RDF/>", new String(Files.readAllBytes(to.toPath()), "UTF-8"));
	}

	@Test
	public void parametersMainPrintsTheUnmappedTagSettings() throws Exception {
		String out = run(com.ibm.frameworks.industrial.mm.unmapped.Parameters.class);
		assertTrue(out, out.contains("Enterprise"));
	}

	@Test
	public void subUnitTestReadsTheSubUnitOfTheBlankDirectory() throws Exception {
		String out = run(com.ibm.frameworks.industrial.mm.dao.SubUnitTest.class);
		assertTrue(out, !out.contains("Received exception"));
	}

	/** The adapter services (played here: listServerAdapters answers the workers' adapter list) give the adapter's id. */
	@Test
	public void adapterIdOfANamedModelAwareServerAdapter() throws Exception {
		ConnectorInstanceManager.createConnectorInstance("dev5opc connector", "", "MA_HSDA", "http://localhost/hsda", "WS", "UTC", "");
		int id = AdapterInstanceManager.createServerAdapterInstance("dev5opc", "", "MA_HSDA", "HSDAdev5", "dev5opc connector").getAdapterID();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/IndFrwksMAServerAdapterServices/obj", exchange -> {
			exchange.sendResponseHeaders(200, 0);
			try (OutputStream body = exchange.getResponseBody()) {
				if ("rqstType=listServerAdapters".equals(exchange.getRequestURI().getQuery())) {
					new ObjectOutputStream(body).writeObject(AdapterInstanceManager.listServerAdapters());
				}
			} catch (Exception e) {
				throw new java.io.IOException(e);
			}
		});
		server.start();
		try {
			String out = run(com.ibm.frameworks.industrial.mm.masa.ModelAwareServerAdapterConfigServices.class,
					"http://localhost:" + server.getAddress().getPort() + "/IndFrwksMAServerAdapterServices/obj");
			assertTrue(out, out.contains("AdapterID = " + id));
		} finally {
			server.stop(0);
			AdapterInstanceManager.deleteAdapterInstance(id);
		}
	}
}
