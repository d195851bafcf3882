package com.ibm.frameworks.industrial.studio.ui.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.frameworks.industrial.rsm.DifferenceTreeVO;
import com.ibm.frameworks.industrial.studio.modeldifferences.ModelDifferencesTableView;
import com.ibm.iss.iic.model.management.dto.ProcessInstance;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The studio's model management requests on the start: a model file uploaded to the model
 * management queue (ModelFileUploadJMSHelper) becomes a process waiting for review, whose proposed
 * changes and review go through MMProcess (ModelServerDifferenceRequestHelper); model files
 * uploaded to a sub unit (ModelFileJMSHelper, FILEUPLOAD on PNIDIN) are taken by the
 * create-and-load flow.
 */
public class ModelManagementRequestsTest {

	private static final File MM = new File("/tmp/iif/mm");
	private static final String RUN = Long.toString(System.nanoTime(), 36);

	@BeforeClass
	public static void boot() throws Exception {
		appserver.Start.boot();
		RSMVisualRequestHelper.setURL("localhost", String.valueOf(appserver.Start.httpPort()));
		new File(MM, "working").mkdirs();
	}

	/** A plant model of the test resources (mm/) in the namespace given, as a file of its own. */
	private static File model(String name, String namespace) throws Exception {
		String rdf = new String(Files.readAllBytes(new File(ModelManagementRequestsTest.class.getResource("/mm/" + name).toURI()).toPath()), "UTF-8");
		File f = File.createTempFile("model", ".rdf");
		f.deleteOnExit();
		Files.write(f.toPath(), rdf.replace("<rdf:RDF ", "<rdf:RDF xml:base=\"" + namespace + "\" ").getBytes("UTF-8"));
		return f;
	}

	/** Uploads the model file; the process listed ready for review for it (waiting up to a minute). */
	private static ProcessInstance upload(File model) throws Exception {
		Object name = ModelFileUploadJMSHelper.getDefault().startProcess(model);
		assertTrue(String.valueOf(name), name instanceof String);
		for (int i = 0; i < 120; i++) {
			for (ProcessInstance p : ModelServerDifferenceRequestHelper.getDefault().getProcessesReadyForApproval()) {
				if (name.equals(p.getName())) {
					return p;
				}
			}
			Thread.sleep(500);
		}
		throw new AssertionError("process " + name + " not ready for review");
	}

	/** The proposed changes of the process, each object as id=modification, depth first. */
	private static List<String> changes(String process) throws Exception {
		RSMDifferenceTreeParser parser = new RSMDifferenceTreeParser();
		parser.parseDocument(ModelServerDifferenceRequestHelper.getDefault().retrieveProposedChanges(process));
		List<String> out = new ArrayList<String>();
		flatten(parser.getRootNodes(), out);
		return out;
	}

	private static void flatten(List<DifferenceTreeVO> nodes, List<String> out) {
		for (DifferenceTreeVO n : nodes) {
			out.add(n.getId() + "=" + n.getModificationType());
			if (n.getChildren() != null) {
				flatten(n.getChildren(), out);
			}
		}
	}

	private static void delete(File f) {
		File[] in = f.listFiles();
		for (int i = 0; in != null && i < in.length; i++) {
			delete(in[i]);
		}
		f.delete();
	}

	/** The process's files and its archived model. */
	private static void clean(String process) {
		File root = new File(System.getProperty("java.io.tmpdir"), "appserver-mm");
		delete(new File(root, process));
		new File(root, "archive/" + process + ".rdf").delete();
	}

	@Test
	public void uploadedModelFileWaitsForReview() throws Exception {
		String namespace = "http://plant.example/upload" + RUN;
		ProcessInstance p = upload(model("plant-original.rdf", namespace));
		try {
			assertEquals(namespace, p.getXmlBase());
			assertEquals("APPROVAL", p.getStepAsString());
			assertEquals("[E1=CREATE, PU1=CREATE, WE1=CREATE, WE2=CREATE]", changes(p.getName()).toString());
		} finally {
			ModelServerDifferenceRequestHelper.getDefault().submitReviewedChanges(p.getName(), "test", false, false);
			clean(p.getName());
		}
	}

	/**
	 * The second version of a model is compared with the first, approved one; its rejection ends
	 * the process.
	 */
	@Test
	public void reviewApprovesOneVersionAndRejectsTheChangesOfTheNext() throws Exception {
		String namespace = "http://plant.example/review" + RUN;
		ProcessInstance first = upload(model("plant-original.rdf", namespace));
		ProcessInstance second = null;
		try {
			assertEquals("Process " + first.getName() + ": changes approved, model of namespace " + namespace + " loaded and bound",
					ModelServerDifferenceRequestHelper.getDefault().submitReviewedChanges(first.getName(), "first version", true, true));
			second = upload(model("plant-updated.rdf", namespace));
			assertEquals("[E1=CHILD, PU1=UPDATE, WE1=DELETE, WE2=NONE, WE3=CREATE]", changes(second.getName()).toString());
			assertEquals("Process " + second.getName() + ": changes rejected, nothing loaded",
					ModelServerDifferenceRequestHelper.getDefault().submitReviewedChanges(second.getName(), "keep the pump", false, false));
			for (ProcessInstance p : ModelServerDifferenceRequestHelper.getDefault().getProcessesReadyForApproval()) {
				assertTrue(p.getName(), !p.getName().equals(first.getName()) && !p.getName().equals(second.getName()));
			}
		} finally {
			clean(first.getName());
			if (second != null) {
				clean(second.getName());
			}
		}
	}

	/**
	 * In the review view, a second process selected while the first one's proposed changes are
	 * still being fetched (from a server that answers only later) is shown after the first.
	 */
	@Test
	public void aProcessSelectedWhileAnotherLoadsIsShownAfterIt() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		final ServerSocket server = new ServerSocket(0);
		final CountDownLatch answer = new CountDownLatch(1);
		new Thread(() -> {
			try {
				while (true) {
					Socket s = server.accept();
					answer.await();
					s.close();
				}
			} catch (Exception e) {
				return;
			}
		}).start();
		String host = RSMVisualRequestHelper.getRsmhostURL();
		RSMVisualRequestHelper.setRsmhostURL("http://localhost:" + server.getLocalPort());
		ModelDifferencesTableView view = new ModelDifferencesTableView();
		try {
			ProcessInstance first = new ProcessInstance(), second = new ProcessInstance();
			first.setName("first");
			second.setName("second");
			first.setStep("APPROVAL");
			second.setStep("APPROVAL");
			List<Object> shown = new CopyOnWriteArrayList<Object>();
			view.addActionListener(e -> shown.add(e.getSource()));
			JTable table = view.buildRsltTable(new ProcessInstance[] { first, second }, new JScrollPane(), new JScrollPane(), new JScrollPane());
			SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(0, 0));
			SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(1, 1));
			answer.countDown();
			for (int i = 0; i < 100 && shown.size() < 2; i++) {
				Thread.sleep(100);
			}
			assertEquals(Arrays.asList(first, second), shown);
		} finally {
			RSMVisualRequestHelper.setRsmhostURL(host);
			server.close();
			SwingUtilities.invokeAndWait(view::closeDifferencesTree);
		}
	}

	/** Two files uploaded to the sub unit of the input directory itself reach the flow's working directory. */
	@Test
	public void filesUploadedToASubUnitAreTakenByTheCreateAndLoadFlow() throws Exception {
		File a = model("plant-original.rdf", "http://plant.example/a" + RUN), b = model("plant-updated.rdf", "http://plant.example/b" + RUN);
		File wa = new File(MM, "working/" + a.getName()), wb = new File(MM, "working/" + b.getName());
		try {
			String answer = ModelFileJMSHelper.getDefault().uploadFiles(".", new ArrayList<String>(Arrays.asList(a.getPath(), b.getPath())));
			assertEquals("uploaded to sub unit ConnectivityDiagram (" + new File(MM, "input").getCanonicalPath() + "): " + a.getName() + ", " + b.getName(), answer);
			for (int i = 0; i < 200 && !(wa.length() == a.length() && wb.length() == b.length()); i++) {
				Thread.sleep(100);
			}
			assertArrayEquals(Files.readAllBytes(a.toPath()), Files.readAllBytes(wa.toPath()));
			assertArrayEquals(Files.readAllBytes(b.toPath()), Files.readAllBytes(wb.toPath()));
		} finally {
			wa.delete();
			wb.delete();
			for (File f : new File(MM, "archive").listFiles()) {
				if (f.getName().startsWith(a.getName()) || f.getName().startsWith(b.getName())) {
					f.delete();
				}
			}
		}
	}
}
