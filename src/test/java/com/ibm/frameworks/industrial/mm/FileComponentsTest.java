/*
 * Exercises the model management module's FileCopyService, TransformationWorker and RAMService
 * components by locating each through ServiceManager by its component name and calling
 * Service.invoke with an operation name and its arguments. The server is booted once for the whole
 * class, and every file made by file() lands in one temporary directory created at that boot, so
 * tests must use distinct file names or they overwrite each other's inputs. Results are checked by
 * reading back the files whose paths the components return, or, for the differences tree, by
 * walking the output XML with the children helper.
 */
package com.ibm.frameworks.industrial.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;

import com.ibm.websphere.bo.BOFactory;
import com.ibm.websphere.sca.Service;
import com.ibm.websphere.sca.ServiceBusinessException;
import com.ibm.websphere.sca.ServiceManager;

import commonj.sdo.DataObject;

/**
 * The model management module's file components (FileCopyService, TransformationWorker,
 * RAMService), located through ServiceManager by their component names and invoked by operation,
 * as the module's processes call them.
 */
public class FileComponentsTest {

	/**
	 * Shared by every test of the class and set only in boot, so file() cannot be called before
	 * boot has run.
	 */
	private static File dir;

	@BeforeClass
	public static void boot() throws Exception {
		// The server must be up before any component is located through ServiceManager.
		appserver.Start.boot();
		dir = Files.createTempDirectory("transform").toFile();
	}

	/**
	 * locateService takes the component name; the cast is needed so invoke can be called with an
	 * operation name.
	 */
	private static Service component(String name) {
		return (Service) ServiceManager.INSTANCE.locateService(name);
	}

	/**
	 * Files.write creates the file or truncates an existing one, so a name reused by two tests
	 * keeps only the last text.
	 */
	private static File file(String name, String text) throws Exception {
		File f = new File(dir, name);
		Files.write(f.toPath(), text.getBytes("UTF-8"));
		return f;
	}

	@Test
	public void fileCopyServiceCopiesAndMovesFiles() throws Exception {
		File orig = file("model.rdf", "<rdf/>");
		// copy takes source and target paths and returns the path of the copy, which is then read
		// back to compare contents.
		String copy = (String) component("FileCopyService").invoke("copy", new Object[] { orig.getPath(), new File(dir, "copy.rdf").getPath() });
		assertEquals("<rdf/>", new String(Files.readAllBytes(new File(copy).toPath()), "UTF-8"));

		File archive = new File(dir, "archive");
		archive.mkdir();
		// move takes the file and a target directory and returns the new path; both sides are made
		// canonical because the returned path may be spelled differently from the one built here.
		String moved = (String) component("FileCopyService").invoke("move", new Object[] { copy, archive.getPath() });
		assertEquals(new File(archive, "copy.rdf").getCanonicalPath(), new File(moved).getCanonicalPath());
		// Requiring the source to be gone is what tells a move from a copy.
		assertTrue(new File(moved).exists() && !new File(copy).exists());
	}

	/** A file moved into the directory it is in stays as it was. */
	@Test
	public void fileCopyServiceMovesAFileIntoItsOwnDirectory() throws Exception {
		File orig = file("inplace.rdf", "<rdf/>");
		// Source and target directory are the same here, so the returned path must equal the
		// original.
		String moved = (String) component("FileCopyService").invoke("move", new Object[] { orig.getPath(), dir.getPath() });
		assertEquals(orig.getCanonicalPath(), new File(moved).getCanonicalPath());
		assertEquals("<rdf/>", new String(Files.readAllBytes(orig.toPath()), "UTF-8"));
	}

	/** No source name gives null, an empty one "", a missing file "" (nothing copied). */
	@Test
	public void fileCopyServiceTellsNoInputFromNothingCopied() throws Exception {
		Service s = component("FileCopyService");
		// A null source gives null while an empty name or a missing file gives "", so callers can
		// tell "no input" from "nothing copied".
		assertNull(s.invoke("copy", new Object[] { null, "x" }));
		assertEquals("", s.invoke("copy", new Object[] { "", "x" }));
		assertEquals("", s.invoke("move", new Object[] { new File(dir, "missing.rdf").getPath(), dir.getPath() }));
	}

	@Test
	public void transformationWorkerAppliesAStylesheetWithItsParameters() throws Exception {
		File in = file("items.xml", "<items><item>a</item><item>b</item></items>");
		// BOFactory builds business objects from a namespace and a type name.
		BOFactory bo = (BOFactory) ServiceManager.INSTANCE.locateService("com/ibm/websphere/bo/BOFactory");
		DataObject prefix = bo.create("http://IndFrwksModelManagementFlows", "Parameter");
		prefix.setString("name", "prefix");
		prefix.setString("value", "tag");
		List<DataObject> list = new ArrayList<DataObject>();
		list.add(prefix);
		DataObject parameters = bo.create("http://IndFrwksModelManagementFlows", "Parameters");
		// One name/value Parameter, prefix=tag, is handed to the stylesheet; with items a and b
		// the expected output is tag-a and tag-b.
		parameters.setList("parameter", list);

		// transform takes the input path, a stylesheet resource path and the parameters, and
		// returns the path of the file it wrote.
		String out = (String) component("TransformationWorker").invoke("transform", new Object[] { in.getPath(), "/mm/label.xsl", parameters });
		String xml = new String(Files.readAllBytes(new File(out).toPath()), "UTF-8");
		assertTrue(xml, xml.contains("<label>tag-a</label><label>tag-b</label>"));
	}

	@Test
	public void transformationWorkerGivesNullForAFailingStylesheet() throws Exception {
		File in = file("items2.xml", "<items/>");
		// Parameters may be null; a stylesheet that cannot be used gives a null result rather than
		// an exception.
		assertNull(component("TransformationWorker").invoke("transform", new Object[] { in.getPath(), "/mm/broken.xsl", null }));
	}

	/** A transform that fails does not make the transforms after it fail. */
	@Test
	public void transformationWorkerTransformsAgainAfterAFailure() throws Exception {
		Service worker = component("TransformationWorker");
		// The input stops inside an element, so parsing fails; the next call on the same Service
		// must still produce output.
		assertNull(worker.invoke("transform", new Object[] { file("cut.xml", "<items><item>").getPath(), "/mm/label.xsl", null }));
		File in = file("items3.xml", "<items><item>c</item></items>");
		assertNotNull(worker.invoke("transform", new Object[] { in.getPath(), "/mm/label.xsl", null }));
	}

	/** The flat diff list becomes a forest: unresolved parents are dropped, changes mark their ancestors CHILD. */
	@Test
	public void transformationWorkerBuildsTheDifferencesTree() throws Exception {
		File in = new File(FileComponentsTest.class.getResource("/mm/diff.xml").toURI());
		// buildTree takes the path itself, not an argument array.
		String out = (String) component("TransformationWorker").invoke("buildTree", in.getPath());
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		Element root = f.newDocumentBuilder().parse(new File(out)).getDocumentElement();
		// Top-level nodes are named child while nested ones are named children, hence the two
		// names used below.
		List<Element> tops = children(root, "child");
		assertEquals(2, tops.size());
		Element plant = tops.get(0);
		assertEquals("Plant", plant.getAttribute("name"));
		assertEquals("CHILD", plant.getAttribute("modType"));
		Element unit = children(plant, "children").get(0);
		assertEquals("CHILD", unit.getAttribute("modType"));
		// The ADD sits two levels down, so both its parent and the Plant above it are marked
		// CHILD.
		assertEquals("ADD", children(unit, "children").get(0).getAttribute("modType"));
		assertEquals("Valve 9", tops.get(1).getAttribute("name"));
	}

	@Test
	public void transformationWorkerReportsAnUnreadableDiffAsBuildTreeFault() {
		try {
			// A missing file is reported as a declared fault, not as a null return as with
			// transform.
			component("TransformationWorker").invoke("buildTree", new File(dir, "none.xml").getPath());
			fail("no fault");
		} catch (ServiceBusinessException e) {
			assertEquals("buildTreeFault", e.getFaultName());
		}
	}

	/** Each save of an asset name versions it anew: 1.0, then 2.0; an unknown asset type saves nothing. */
	@Test
	public void ramServiceVersionsArtifacts() throws Exception {
		File rdf = file("unit7.rdf", "<rdf:RDF/>");
		Service ram = component("RAMService");
		// saveArtifact takes asset name, file path and asset type; the stored name joins the asset
		// name with a suffix chosen by type, and desc is the file's own name.
		DataObject first = (DataObject) ram.invoke("saveArtifact", new Object[] { "Unit7", rdf.getPath(), "Full_RDF" });
		assertEquals("Unit7_fullRDF", first.getString("name"));
		assertEquals("unit7.rdf", first.getString("desc"));
		assertEquals("1.0", first.getString("version"));
		DataObject second = (DataObject) ram.invoke("saveArtifact", new Object[] { "Unit7", rdf.getPath(), "Full_RDF" });
		assertEquals("2.0", second.getString("version"));
		// An asset type the service does not know gives null.
		assertNull(ram.invoke("saveArtifact", new Object[] { "Unit7", rdf.getPath(), "Spreadsheet" }));
	}

	/** Versions are counted as numbers: after 9.0 and 10.0 the next save is 11.0. */
	@Test
	public void ramServiceVersionsPastNine() throws Exception {
		File rdf = file("unit8.rdf", "<rdf:RDF/>");
		Service ram = component("RAMService");
		DataObject saved = null;
		// Eleven saves of the fresh name Unit8 give 1.0 through 11.0; ordering versions as strings
		// would put 10.0 before 9.0 and break the count.
		for (int i = 0; i < 11; i++) {
			saved = (DataObject) ram.invoke("saveArtifact", new Object[] { "Unit8", rdf.getPath(), "Full_RDF" });
		}
		assertEquals("11.0", saved.getString("version"));
	}

	/**
	 * Only direct element children are collected, not deeper descendants.
	 */
	private static List<Element> children(Element e, String name) {
		List<Element> l = new ArrayList<Element>();
		for (org.w3c.dom.Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && name.equals(((Element) n).getLocalName() == null ? n.getNodeName() : ((Element) n).getLocalName())) {
				l.add((Element) n);
			}
		}
		return l;
	}
}
