package com.ibm.frameworks.industrial.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ResourceBundle;

import org.junit.Test;

import appserver.ProgramRun;

/** The message bundles: the common entries, each bundle's own and those of its properties file. */
public class MessageBundlesTest {

	/** testerMain lists the solution manager codes and prints its sample messages with their arguments. */
	@Test
	public void testerMainPrintsTheSampleMessages() throws Exception {
		String printed = ProgramRun.out(() -> testerMain.main(new String[0]));
		assertTrue(printed, printed.contains("CDIIC6029: Attributes successfully published"));
		assertTrue(printed, printed.contains("CDIIC5001E: Could not clear event SampleEvent in portlet SamplePortlet, action SampleAction."));
		assertTrue(printed, printed.contains("Attribute SampleAttribute deleted for event group SampleGroup."));
	}

	/** The adapter and solution manager bundles run their mains and answer common, own and file entries. */
	@Test
	public void bundlesCombineTheirEntries() throws Exception {
		// The main prints the contents array as it is: an Object[][], whose default toString
		// starts like this.
		assertTrue(ProgramRun.out(() -> MAAdapterMessageBundle.main(new String[0])).startsWith("[[Ljava.lang.Object;"));
		// Only checks that this main runs without throwing.
		ProgramRun.out(() -> SolMgrMessageBundle.main(new String[0]));
		ResourceBundle ma = ResourceBundle.getBundle(MAAdapterMessageBundle.class.getName());
		// Common entries take the message key at {0}, ahead of their own arguments.
		assertEquals("{0}: Naming exception getting {1}", ma.getString("CDIIC103"));
		ResourceBundle sm = ResourceBundle.getBundle(SolMgrMessageBundle.class.getName());
		assertEquals("{0}: Attributes successfully published", sm.getString("CDIIC6029"));
		assertEquals("SMEvents, Events, Actions", sm.getString("EventGroups"));
		assertEquals("SOLMGR", new SolMgrMessageBundle().getCategory());
	}
}
