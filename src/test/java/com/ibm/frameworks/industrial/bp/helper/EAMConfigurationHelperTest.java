/*
 * Stores a configuration named HelperTest 1.0 holding the site model's XMI text, then checks that
 * EAMConfigurationHelper edits its enterprise area tree and that its main lists macros.
 * storeConfiguration creates an empty configuration, then writes the XMI bytes and format into it
 * through updateTheConfiguration, and removeConfiguration deletes it afterwards. The tree test
 * adds, renames and removes one child area in that order, reading the tree back after each step.
 * The macro test writes a jar in the working folder, captures main's output and then deletes the
 * jar.
 */
package com.ibm.frameworks.industrial.bp.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Scanner;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.naming.InitialContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.frameworks.industrial.ExtendedModelUpdaterLocal;
import com.ibm.frameworks.industrial.ExtendedModelUpdaterLocalHome;
import com.ibm.frameworks.industrial.bp.dto.EnterpriseAreaData;
import com.ibm.frameworks.industrial.bp.dto.EnterpriseAreaTreeData;
import com.ibm.frameworks.industrial.config.ConfigurationData;
import com.ibm.frameworks.industrial.deploy.ConfigurationElement;

import appserver.ProgramRun;

/**
 * EAMConfigurationHelper from the start: it edits the enterprise area tree of the stored
 * configuration (the studio's format, test resource bp/Site.xmi) through the deployment
 * facade and the EMF converter; and its main lists the assign macros of the macro jar.
 */
public class EAMConfigurationHelperTest {

	/**
	 * Returns a new bean from the local home on each call; no reference is kept between steps.
	 */
	private static ExtendedModelUpdaterLocal updater() throws Exception {
		return ((ExtendedModelUpdaterLocalHome) new InitialContext().lookup("ejb/ExtendedModelUpdater")).create();
	}

	@BeforeClass
	public static void storeConfiguration() throws Exception {
		appserver.Start.boot();
		InputStream in = EAMConfigurationHelperTest.class.getResourceAsStream("/bp/Site.xmi");
		String xmi = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		ConfigurationData cd = new ConfigurationData();
		cd.setVersionName("HelperTest");
		cd.setVersionLevel("1.0");
		// Deleting first lets the setup start clean even when an earlier run left HelperTest
		// behind.
		updater().deleteTheConfigurations("HelperTest", "1.0");
		updater().createTheConfiguration(cd);
		// The code takes the current element to be the one just created and fills that one in.
		ConfigurationElement ce = updater().getCurrentConfigurationElement();
		ce.setFormat("mpssppw");
		ce.setConfigurationData(xmi.getBytes());
		// Writes the element back, so the stored data becomes the XMI text instead of the empty
		// data created above.
		updater().updateTheConfiguration(null, ce);
	}

	@AfterClass
	public static void removeConfiguration() throws Exception {
		updater().deleteTheConfigurations("HelperTest", "1.0");
	}

	@Test
	public void enterpriseAreaTreeIsUpdated() throws Exception {
		EAMConfigurationHelper helper = EAMConfigurationHelper.getDefault();
		// Adds Line2 with id _line2 under the area _site. The return code must be 0, and the
		// operation status is shown if it is not.
		EnterpriseAreaData added = helper.addEnterpriseArea("Line2", "_site", "_line2", null);
		assertEquals(added.getOperationStatus(), 0, added.getReturnCode());
		EnterpriseAreaTreeData[] tree = helper.getEnterpriseAreaTree();
		assertEquals("Site", tree[0].getName());
		assertEquals("Line2", tree[0].getChildren()[0].getName());
		assertEquals("_site", tree[0].getChildren()[0].getParentid());

		assertEquals(0, helper.updateEnterpriseArea("Press Line", "_line2").getReturnCode());
		assertEquals("Press Line", helper.getEnterpriseAreaTree()[0].getChildren()[0].getName());

		assertEquals(0, helper.removeEnterpriseArea("_line2").getReturnCode());
		// After the removal Site has no children, and getChildren gives null rather than an empty
		// array.
		assertNull(helper.getEnterpriseAreaTree()[0].getChildren());
	}

	@Test
	public void areaUnderAnUnknownParentIsRefused() {
		EnterpriseAreaData refused = EAMConfigurationHelper.getDefault().addEnterpriseArea("Line9", "_nowhere", "_line9", null);
		// An unknown parent id gives -1, and the tree still has its single root.
		assertEquals(-1, refused.getReturnCode());
		assertEquals(1, EAMConfigurationHelper.getDefault().getEnterpriseAreaTree().length);
	}

	/**
	 * main, run in the server where the settings name the macro jar (IndFrwksPPWMacroSupportProject.jar,
	 * in the working folder), prints the assign macros the jar holds.
	 */
	@Test
	public void mainListsTheAssignMacrosOfTheMacroJar() throws Exception {
		// The file name and folder must match what the server's settings name as the macro jar.
		File jarFile = new File("IndFrwksPPWMacroSupportProject.jar");
		JarOutputStream jar = new JarOutputStream(new FileOutputStream(jarFile));
		// Two assign macros and one condition macro go into the jar, and main must list only the
		// two under assignmacros, in jar order.
		for (String c : new String[] { "assignmacros/GetSubString", "conditionmacros/TrueStatement", "assignmacros/RemoveQuoteFromString" }) {
			String entry = "com/ibm/frameworks/industrial/macro/" + c + ".class";
			jar.putNextEntry(new JarEntry(entry));
			// Copies each class file from the test classpath into the jar under the same path,
			// reusing the 64 KB buffer for each read.
			InputStream in = getClass().getClassLoader().getResourceAsStream(entry);
			byte[] b = new byte[65536];
			for (int n; (n = in.read(b)) > 0;) {
				jar.write(b, 0, n);
			}
			in.close();
		}
		jar.close();
		String out;
		try {
			out = ProgramRun.out(() -> EAMConfigurationHelper.main(new String[0]));
		} finally {
			// Deleted in finally even if main throws, so no jar stays in the working folder.
			jarFile.delete();
		}
		// Expected output is one entry path per line, without the .class suffix.
		assertEquals("com/ibm/frameworks/industrial/macro/assignmacros/GetSubString" + System.lineSeparator()
				+ "com/ibm/frameworks/industrial/macro/assignmacros/RemoveQuoteFromString" + System.lineSeparator(), out);
	}
}
