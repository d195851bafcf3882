/*
 * Parses trimmed path XML into a root node and navigation nodes, turns the enabled filter nodes
 * into filter expressions, and queries the plant model through a trimmed path to check the
 * instances it reaches. It also runs the mains of ModelMappingsManager, FilterNodeWorker and
 * TrimmedPathParser and checks what they print. The shared trimmed path resource is read through
 * MasaWorkersTest.resource.
 */
package com.ibm.frameworks.industrial.masa.workers.trimmedpath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.frameworks.industrial.masa.workers.MasaWorkersTest;
import com.ibm.gs.util.dto.InstanceDetail;
import com.ibm.gs.util.dto.QueryResponse;

import appserver.FolderRun;
import appserver.ProgramRun;

/**
 * Trimmed paths: their parse into navigation and filter nodes, the filter expressions made of the
 * filter nodes, and the model instances a trimmed path reaches in the start's plant model; and the
 * test mains of 041.
 */
public class TrimmedPathTest {

	@BeforeClass
	public static void boot() throws Exception {
		com.ibm.gs.workers.RsmTestConfig.boot();
	}

	/**
	 * Builds a filter node holding one rule that compares the given property with the given value.
	 */
	static FilterNode filter(String property, String value) {
		Rule rule = new Rule();
		rule.setProperty(property);
		rule.setValue(value);
		FilterNode node = new FilterNode();
		node.setRule(rule);
		return node;
	}

	@Test
	public void trimmedPathIsParsedIntoNodesAndEnabledFilters() throws Exception {
		String xml = "<TrimmedPath><ClassProperties Class='Area'><NamingProperty>IdentifiedObject.name</NamingProperty></ClassProperties>"
				+ "<Nodes><Node id='1'><Class>Enterprise</Class><Association>Enterprise</Association></Node>"
				+ "<Node id='2'><Class>Area</Class><Association>Enterprise.Areas</Association><ParentNode id='1'/></Node></Nodes>"
				+ "<Filters><Filter Node='2' Enabled='1'><Rule><Property>IdentifiedObject.name</Property><Value>Area A</Value></Rule></Filter>"
				+ "<Filter Node='2' Enabled='0'><Rule><Property>IdentifiedObject.name</Property><Value>Area B</Value></Rule></Filter></Filters></TrimmedPath>";
		TrimmedPathDto dto = new TrimmedPathParser().readTrimmedPath(xml);
		// The root node's class gets the cim: prefix, as do the properties checked below.
		assertEquals("cim:Enterprise", dto.getRootNode().getClassName());
		// The root is kept apart from the node list, so the Area node, child of node 1, is the
		// list's first entry.
		NavigationNode area = (NavigationNode) dto.getNodeList().get(0);
		assertEquals(1, area.getParentNodeID());
		// Area's naming property from ClassProperties comes first, followed by rdf:type and the
		// description property.
		assertEquals("[cim:IdentifiedObject.name, rdf:type, cim:RSM_UnnamedObject.description]", Arrays.toString(area.getProperties()));
		// Only the filter with Enabled='1' reaches the expression; the one for Area B is dropped.
		assertEquals("('cim:IdentifiedObject.name' eq 'Area A')", FilterNodeWorker.parseFilterNodeAsString(area.getFilterNodeList()));
		// A node with no filters gets a null list, not an empty one.
		assertNull(dto.getRootNode().getFilterNodeList());
	}

	/** Filters of one property are or-ed; the groups of different properties are and-ed. */
	@Test
	public void filtersOfOnePropertyAreOredAndOfSeveralAnded() {
		ArrayList<FilterNode> filters = new ArrayList<FilterNode>(Arrays.asList(filter("n", "A"), filter("n", "B"), filter("t", "X")));
		String expression = FilterNodeWorker.parseFilterNodeAsString(filters);
		// Either order of the two groups is accepted, since the test does not fix which property
		// comes first.
		assertTrue(expression, expression.equals("((('n' eq 'A') or ('n' eq 'B')) and ('t' eq 'X'))")
				|| expression.equals("(('t' eq 'X') and (('n' eq 'A') or ('n' eq 'B')))"));
		// An empty filter list gives null rather than an empty expression.
		assertNull(FilterNodeWorker.parseFilterNodeAsString(new ArrayList<FilterNode>()));
	}

	/** A filter value holding an apostrophe, as names do, reaches the filter as given. */
	@Test
	public void filterValueWithApostropheIsKept() {
		ArrayList<FilterNode> filters = new ArrayList<FilterNode>(Arrays.asList(filter("cim:IdentifiedObject.name", "St John's")));
		assertEquals("St John's", FilterNodeWorker.parseFilterNode(filters).getPropertyValue());
	}

	@Test
	public void trimmedPathReachesTheModelInstances() throws Exception {
		QueryResponse[] responses = new GWSWorker().loadModelInstances(MasaWorkersTest.resource("/mm/trimmed-path-v100.xml"));
		// The first response's first instance is the separator the path starts from, and its
		// associations hold the measurements below it.
		InstanceDetail separator = responses[0].getInstances()[0];
		assertEquals("V-100", separator.getPropertyValue("cim:RSM_IdentifiedObject.name"));
		ArrayList<String> values = new ArrayList<String>();
		for (InstanceDetail value : separator.getAssociations().getAssociatedInstances()) {
			values.add(value.getPropertyValue("cim:RSM_IdentifiedObject.name"));
		}
		assertEquals("[TT-104, PT-37]", values.toString());
	}

	@Test
	public void testMainsPrintTheirResults() throws Exception {
		// ProgramRun.main runs the class's main and returns what it printed;
		// ModelMappingsManager's main prints one mapped property.
		assertEquals("TT-104", ProgramRun.main(com.ibm.frameworks.industrial.masa.workers.ModelMappingsManager.class).trim());
		String filter = ProgramRun.main(FilterNodeWorker.class);
		assertTrue(filter, filter.contains("('cim:IdentifiedObject.name' eq 'Area A') or ('cim:IdentifiedObject.name' eq 'Area B')"));
	}

	/** The parser's main reads TrimmedPath.xml of its directory and prints the nodes it found. */
	@Test
	public void parserMainReadsTheTrimmedPathOfItsDirectory() throws Exception {
		File dir = Files.createTempDirectory("trimmed").toFile();
		Files.write(new File(dir, "TrimmedPath.xml").toPath(), MasaWorkersTest.resource("/mm/trimmed-path-v100.xml").getBytes("UTF-8"));
		// runOk runs the parser's main in dir, where the XML was just written under the name that
		// main reads.
		String out = FolderRun.runOk(dir, TrimmedPathParser.class);
		assertTrue(out, out.contains("className:RSM_MeasurementValue parentNode_S:1 associationName:RSM_WorkEquipment.MeasurementValues"));
	}
}
