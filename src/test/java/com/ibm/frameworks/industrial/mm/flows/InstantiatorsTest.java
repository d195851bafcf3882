package com.ibm.frameworks.industrial.mm.flows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Statement;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import appserver.bpe.ProcessEngine;

import commonj.sdo.DataObject;

/**
 * The flat file adapter's exports: a file put in an event directory is handed to the export's
 * listener (export.*ExportListenerImpl), whose inbound listener calls the wired instantiator's
 * emitFlatFile; the instantiator copies the file to the working directory and starts the
 * create-and-load process on the process engine with its sub-unit's settings.
 */
public class InstantiatorsTest {

	/**
	 * A fixed directory, polled by every process running the start.
	 */
	private static final File MM = new File("/tmp/iif/mm");
	/** Names of this run's files (other processes running the start poll the same directories). */
	private static final String RUN = Long.toString(System.nanoTime(), 36);

	@BeforeClass
	public static void boot() throws Exception {
		appserver.Start.boot();
		// The instantiator copies into working; it must exist before the first drop.
		new File(MM, "working").mkdirs();
		Connection c = appserver.Jdbc.dataSource().getConnection();
		try {
			Statement s = c.createStatement();
			// Delete then insert, and MERGE on the keys, so a rerun does not hit duplicate keys.
			s.executeUpdate("DELETE FROM MM.SUBUNIT WHERE SUBUNITID = 7");
			s.executeUpdate("INSERT INTO MM.SUBUNIT VALUES (7, 'Plant 7', 'plant7', 'Site/Plant7', 'p7-v1.rdf', 'http://localhost/convert', 1, 1)");
			s.executeUpdate("MERGE INTO MM.SERVERADAPTERS KEY (ADAPTERID) VALUES (70, 'OPC 7', 'opc7:4840', 'OPC')");
			s.executeUpdate("MERGE INTO MM.SERVERADAPTERPROFILES (PROFILEID, NAME, ADAPTERID) KEY (PROFILEID) VALUES (71, 'Pressures', 70)");
			s.executeUpdate("DELETE FROM MM.SUBUNIT_SA WHERE SUBUNITID = 7");
			// Ties sub-unit 7 to adapter 70 with profile 71, which the process input shows as OPC
			// 7 / [Pressures].
			s.executeUpdate("INSERT INTO MM.SUBUNIT_SA VALUES (7, 70, 71)");
		} finally {
			c.close();
		}
	}

	/** Puts a file into an event directory as a whole (written aside, then renamed). */
	private static File drop(String dir, String name, String text) throws Exception {
		File d = new File(MM, dir);
		d.mkdirs();
		// Written under a dot name and renamed in the same directory, so the poller never sees a
		// partial file.
		File tmp = new File(d, "." + name);
		Files.write(tmp.toPath(), text.getBytes("UTF-8"));
		File f = new File(d, name);
		assertTrue(tmp.renameTo(f));
		return f;
	}

	/** The input of the process run whose source file is the one given, waiting up to 20 seconds. */
	private static Map<String, Object> processFor(String template, File sourceFile) throws Exception {
		// 200 polls of 100 ms each, 20 seconds in all.
		for (int i = 0; i < 200; i++) {
			List<ProcessEngine.Call> calls = ProcessEngine.calls();
			for (ProcessEngine.Call c : calls) {
				// Matched on the template and the exact source path, so calls made for other files
				// are skipped.
				if (template.equals(c.template) && sourceFile.getPath().equals(c.input.get("sourceFile"))) {
					return c.input;
				}
			}
			Thread.sleep(100);
		}
		return null;
	}

	private static void awaitDelivery(File f) throws Exception {
		// A delivered file disappears from its event directory. Waits up to 20 seconds.
		for (int i = 0; i < 200 && f.exists(); i++) {
			Thread.sleep(100);
		}
		assertFalse("not delivered: " + f, f.exists());
	}

	@Test
	public void createAndLoadExportStartsTheProcessWithTheSubUnitOfTheFilesDirectory() throws Exception {
		// The copy keeps its name under working/<sub-unit directory>.
		File working = new File(MM, "working/plant7/orders" + RUN + ".rdf");
		drop("input/plant7", working.getName(), "<rdf:RDF/>");
		Map<String, Object> in = processFor("ModelManagement", working);
		assertNotNull("no process started for " + working, in);
		assertEquals("<rdf:RDF/>", new String(Files.readAllBytes(working.toPath()), "UTF-8"));
		assertEquals(7, in.get("subUnitID"));
		assertEquals("Plant 7", in.get("subUnitName"));
		assertEquals("Site/Plant7", in.get("attachPoint"));
		assertEquals(Boolean.TRUE, in.get("bypassApproval"));
		DataObject adapter = (DataObject) ((List<?>) in.get("serverAdapters")).get(0);
		assertEquals("OPC 7", adapter.getString("name"));
		assertEquals("[Pressures]", adapter.getList("profileNames").toString());
		assertFalse(in.containsKey("clientAdapters"));
		working.delete();
	}

	/** A file named like its sub-unit's directory belongs to that sub-unit. */
	@Test
	public void createAndLoadExportFindsTheSubUnitOfAFileNamedLikeItsDirectory() throws Exception {
		File working = new File(MM, "working/plant7/plant7.rdf");
		// This name has no RUN part, so a copy left by an earlier run is removed first.
		working.delete();
		drop("input/plant7", working.getName(), "<rdf:RDF/>");
		Map<String, Object> in = processFor("ModelManagement", working);
		assertNotNull("no process started for " + working, in);
		assertEquals(7, in.get("subUnitID"));
		working.delete();
	}

	/** A file of a directory no sub-unit names starts nothing and is not copied. */
	@Test
	public void createAndLoadExportIgnoresAFileOfNoSubUnit() throws Exception {
		File f = drop("input/nowhere", "stray" + RUN + ".rdf", "<rdf:RDF/>");
		// No process starts here, so only the file's pickup can be awaited.
		awaitDelivery(f);
		assertFalse(new File(MM, "working/nowhere").exists());
	}

	@Test
	public void generatedRdfExportCopiesThroughTheFileCopyPartnerAndStartsTheProcess() throws Exception {
		// Generated files are copied to the root of working, with no sub-unit directory.
		File working = new File(MM, "working/diagram" + RUN + ".rdf");
		drop("generated", working.getName(), "<rdf:RDF>generated</rdf:RDF>");
		Map<String, Object> in = processFor("CreateAndLoadModelInstance", working);
		assertNotNull("no process started for " + working, in);
		assertEquals("<rdf:RDF>generated</rdf:RDF>", new String(Files.readAllBytes(working.toPath()), "UTF-8"));
		assertEquals("ConnectivityDiagram", in.get("subUnitName"));
		assertEquals(Boolean.TRUE, in.get("incremental"));
		working.delete();
	}
}
