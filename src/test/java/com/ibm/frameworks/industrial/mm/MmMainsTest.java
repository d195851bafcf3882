package com.ibm.frameworks.industrial.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.frameworks.industrial.masa.workers.AdapterInstanceManager;
import com.ibm.frameworks.industrial.masa.workers.ConnectorInstanceManager;
import com.sun.net.httpserver.HttpServer;

/**
 * The command-line programs of 009, run as a user would start them, on the program's start.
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
