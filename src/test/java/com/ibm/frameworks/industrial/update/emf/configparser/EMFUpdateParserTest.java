/*
 * Round-trips the pump line configuration through EMFParser and EMFUpdateParser. The conversion
 * tests parse the configuration, write the factory node list as a serialized file, and check the
 * XMI that convertEMFModel builds from it. A node file with other classes yields an empty string.
 * The update tests load the XMI straight into an EMFUpdateParser and change a schedule, the
 * enabled flag, the input format and the areas. They then flatten the model to a string and parse
 * that again to read the changes back. Updates run only after setTheConfigurationData and then
 * setEMFConfiguration.
 */
package com.ibm.frameworks.industrial.update.emf.configparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.frameworks.industrial.emf.configparser.EMFParser;
import com.ibm.frameworks.industrial.process.vo.ProcessInvokeActivityVO;
import com.ibm.frameworks.industrial.process.vo.ProcessSwitchVO;
import com.ibm.frameworks.industrial.tree.FactoryNodeVO;
import com.ibm.frameworks.industrial.tree.ProcessPointVO;
import com.ibm.frameworks.industrial.tree.ScheduleVO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Date;
import java.util.Scanner;

import org.junit.Test;

/**
 * EMFUpdateParser: the file conversion ConvertEcoreUtility runs, and the updates of a loaded
 * configuration (TestEMFUpdater), on the pump line configuration (test resource pumpline).
 */
public class EMFUpdateParserTest {

	/**
	 * The \A delimiter matches only at the start of input, so next() returns the whole resource as
	 * one string.
	 */
	private static String configuration() {
		return new Scanner(EMFUpdateParserTest.class.getResourceAsStream("/pumpline/EnterpriseConfiguration.xmi"), "UTF-8").useDelimiter("\\A").next();
	}

	/** The pump line parsed by EMFParser, its WSDL in the directory given. */
	private EMFParser parsedPumpLine(File root) throws Exception {
		// The root directory is what convertDataToConfiguration gets as its WSDL location, so the
		// WSDL is copied into _ws1 beneath it first. REPLACE_EXISTING lets the copy overwrite a
		// file already there.
		new File(root, "_ws1").mkdirs();
		Files.copy(getClass().getResourceAsStream("/pumpline/Pump.wsdl"), new File(root, "_ws1/Pump.wsdl").toPath(), StandardCopyOption.REPLACE_EXISTING);
		EMFParser parser = new EMFParser();
		parser.setTheConfigurationData(configuration());
		parser.convertDataToConfiguration("Plant", "1.0", "0", root.getPath());
		return parser;
	}

	/** Writes the list to the file as ConvertEcoreUtility's node file; the file. */
	private static File nodeFile(File nodes, Object list) throws Exception {
		// Uses plain Java serialization of the list object, and convertEMFModel is given only the
		// path of this file.
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(nodes));
		out.writeObject(list);
		out.close();
		return nodes;
	}

	/** Adds the named area under the node of the given name and id, and returns the area. */
	private static FactoryNodeVO addArea(EMFUpdateParser updater, String parentName, String parentId, String name) {
		// The parent is a bare node carrying only a name and an ID, and the area points to it as
		// its parent reference. The name and ID pick where the updater attaches the area.
		FactoryNodeVO parent = new FactoryNodeVO();
		parent.setName(parentName);
		parent.setTheID(parentId);
		FactoryNodeVO area = new FactoryNodeVO();
		area.setName(name);
		area.setParentNode(parent);
		ArrayList<FactoryNodeVO> nodes = new ArrayList<FactoryNodeVO>();
		nodes.add(area);
		// The area is passed in a one-element list and then returned as the same object, so the
		// caller can read the ID the updater assigned to it.
		updater.addEnterpriseArea(nodes);
		return area;
	}

	@Test
	public void factoryNodeFileIsConvertedToAConfiguration() throws Exception {
		File root = Files.createTempDirectory("pumpline").toFile();
		EMFParser parser = parsedPumpLine(root);
		File nodes = nodeFile(new File(root, "ConvertECore.datout"), parser.getTheFactoryNodes());

		// The XMI is checked by substrings only: the child elements, the PumpService, the enabled
		// CheckPressure, Confirm with its operation, and the enabled PumpCheck event rule.
		String xmi = EMFUpdateParser.convertEMFModel(nodes.getPath());
		assertTrue(xmi, xmi.contains("<internalChildren") && xmi.contains("name=\"PumpService\""));
		assertTrue(xmi, xmi.contains("name=\"CheckPressure\" enabled=\"true\""));
		assertTrue(xmi, xmi.contains("name=\"Confirm\" webServiceOperation="));
		assertTrue(xmi, xmi.contains("<eventProcessingRules") && xmi.contains("name=\"PumpCheck\" enabled=\"true\""));
	}

	/** Both activities of a case body with two activities stay in that case. */
	@Test
	public void caseBodyKeepsAllItsActivities() throws Exception {
		File root = Files.createTempDirectory("pumpline").toFile();
		EMFParser parser = parsedPumpLine(root);
		// The switch is reached as the next step after the first activity of the first process
		// point of the first child of the first factory node. The first operation of its first
		// case is the Recheck invoke.
		ProcessSwitchVO aSwitch = (ProcessSwitchVO)parser.getTheFactoryNodes().get(0).getChildrenNodes()[0].getProcessPoints()[0].getProcessDefinition().getActivities()[0].getNext();
		ProcessInvokeActivityVO recheck = (ProcessInvokeActivityVO)aSwitch.getCases().get(0).getFirstOperation();
		// A renamed copy is set as Recheck's child, so that case body becomes a chain of two
		// activities.
		ProcessInvokeActivityVO again = recheck.getCopy();
		again.setDisplayName("RecheckAgain");
		recheck.setChildren(again);
		File nodes = nodeFile(new File(root, "ConvertECore.datout"), parser.getTheFactoryNodes());

		String xmi = EMFUpdateParser.convertEMFModel(nodes.getPath());
		// Only the text of the first cases element is searched, so both activities must be written
		// inside it rather than after it.
		String aCase = xmi.substring(xmi.indexOf("<cases"), xmi.indexOf("</cases>"));
		assertTrue(xmi, aCase.contains("name=\"Recheck\"") && aCase.contains("name=\"RecheckAgain\""));
	}

	@Test
	public void areaWithoutProcessPointsIsConverted() throws Exception {
		// A lone area with just a name: no ID, no children and no process points.
		FactoryNodeVO line = new FactoryNodeVO();
		line.setName("Line1");
		ArrayList<FactoryNodeVO> list = new ArrayList<FactoryNodeVO>();
		list.add(line);
		File nodes = nodeFile(File.createTempFile("pumpline", ".datout"), list);
		String xmi = EMFUpdateParser.convertEMFModel(nodes.getPath());
		assertTrue(xmi, xmi.contains("name=\"Line1\""));
	}

	@Test
	public void nodeFileWithOtherClassesIsRefused() throws Exception {
		ArrayList<Object> list = new ArrayList<Object>();
		// A JLabel serializes fine but is not a factory node, and convertEMFModel answers such a
		// list with an empty string.
		list.add(new javax.swing.JLabel("x"));
		File nodes = nodeFile(File.createTempFile("pumpline", ".datout"), list);
		assertEquals("", EMFUpdateParser.convertEMFModel(nodes.getPath()));
	}

	@Test
	public void updatesAreInTheSavedConfiguration() {
		EMFUpdateParser updater = new EMFUpdateParser();
		updater.setTheConfigurationData(configuration());
		updater.setEMFConfiguration();
		ScheduleVO schedule = new ScheduleVO();
		schedule.setPeriod("hour");
		schedule.setFrequency(5);
		schedule.setStartDate(new Date(0));
		// The schedule runs from the epoch to one day later (86400000 ms), 5 times per "hour". The
		// reparsed schedule reports the period as "HOUR".
		schedule.setEndDate(new Date(86400000L));
		// All three updates address process point "_13", which is the point read back later as the
		// first process point of the first child.
		updater.updateScheduleDataById("_13", schedule);
		updater.updateProcessPointEnableAttributeById("_13", false);
		updater.updateProcessPointInputFormatById("_13", "json");
		// Line3 goes under the node named Line1 with ID _line1. After the round trip it is that
		// node's first child, with the same ID.
		FactoryNodeVO line3 = addArea(updater, "Line1", "_line1", "Line3");
		assertTrue(line3.getTheID() != null);

		EMFParser parser = new EMFParser();
		// The flattened XMI is read by a fresh EMFParser like any configuration, so the checks
		// below see only what was saved.
		parser.setTheConfigurationData(updater.flattenFactoryConfigurationToString());
		parser.convertDataToConfiguration("Plant", "1.0", "0", "/srv/wsdl");
		FactoryNodeVO saved = parser.getTheFactoryNodes().get(0).getChildrenNodes()[0];
		ProcessPointVO point = saved.getProcessPoints()[0];
		assertFalse(point.isEnabled());
		assertEquals("json", point.getInputFormatType());
		assertEquals("HOUR", point.getSchedule().getPeriod());
		assertEquals(5, point.getSchedule().getFrequency());
		assertEquals("Line3", saved.getChildrenNodes()[0].getName());
		assertEquals(line3.getTheID(), saved.getChildrenNodes()[0].getTheID());
	}

	/** An area whose parent is the site itself is attached under the site, and can be deleted there. */
	@Test
	public void areaUnderTheSiteIsAddedAndDeleted() {
		EMFUpdateParser updater = new EMFUpdateParser();
		updater.setTheConfigurationData(configuration());
		updater.setEMFConfiguration();
		FactoryNodeVO line4 = addArea(updater, "Site", "_site", "Line4");
		String xmi = updater.flattenFactoryConfigurationToString();
		assertTrue(xmi, xmi.contains("name=\"Line4\""));

		// Deleting through the returned area object removes Line4 but leaves its sibling Line2 in
		// place.
		updater.deleteEnterpriseArea(line4);
		xmi = updater.flattenFactoryConfigurationToString();
		assertFalse(xmi, xmi.contains("name=\"Line4\""));
		assertTrue(xmi, xmi.contains("name=\"Line2\""));
	}

	@Test
	public void unreadableConfigurationIsNotSaved() {
		EMFUpdateParser updater = new EMFUpdateParser();
		updater.setTheConfigurationData("not a configuration");
		// Text that is not a configuration makes setEMFConfiguration return an empty string, and
		// afterwards nothing can be flattened.
		assertEquals("", updater.setEMFConfiguration());
		assertNull(updater.flattenFactoryConfigurationToString());
	}
}
