package com.ibm.frameworks.industrial.message.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Locale;
import java.util.MissingResourceException;

import org.junit.Test;

import appserver.ProgramRun;

/** MessageHelper's bundle lookups, which need no server. */
public class MessageHelperTest {

	/** The main prints adapter and binding messages, the key at {0} and the arguments after it. */
	@Test
	public void mainPrintsFormattedMessages() throws Exception {
		String printed = ProgramRun.out(() -> MessageHelper.main(new String[0]));
		assertTrue(printed, printed.contains("My Message: CDIAD100I: "));
		assertTrue(printed, printed.contains("My Message3: CDIPB0101E: Setting AdapterBindingWebServiceURL of category BINDINGCONFIG is not defined."));
	}

	/** An unknown key or application gives a text that says so, not an exception. */
	@Test
	public void errorMessageOfUnknownKeyOrApplication() {
		assertEquals("Error message CDIAD999E was not found in resource bundle " + MessageHelper.ADAPTERS,
				MessageHelper.getDefault().getErrorMessage(MessageHelper.ADAPTERS, "CDIAD999E", null));
		assertEquals("Resource Bundle for Application Nowhere is undefined.",
				MessageHelper.getDefault().getErrorMessage("Nowhere", "CDIAD100I", null));
	}

	/** Bundle messages come from the bundle class of the application, for the locale given. */
	@Test
	public void bundleMessageOfAnApplication() {
		assertEquals("LengthConversion", MessageHelper.getBundleMessage(MessageHelper.uom, "LengthConversion.15", null, Locale.getDefault()));
		assertEquals("Attribute a deleted for event group g.",
				MessageHelper.getBundleMessage(MessageHelper.SOLUTIONMANAGEMENT, "CDIIC6028I", new String[] { "a", "g" }));
	}

	/** An application named by its bundle gets the bundle of the locale given. */
	@Test
	public void errorMessageOfABundleInTheLocaleGiven() {
		assertEquals("CDIPB0105E: Lecture de la configuration des liaisons impossible.",
				MessageHelper.getDefault().getErrorMessage(MessageHelper.POIBINDING, "CDIPB0105E", null, Locale.FRENCH));
	}

	/** Unlike getErrorMessage, getBundleMessage throws for an unknown key. */
	@Test(expected = MissingResourceException.class)
	public void bundleMessageOfUnknownKeyThrows() {
		MessageHelper.getBundleMessage(MessageHelper.uom, "LengthConversion.999", null);
	}
}
