package com.ibm.frameworks.industrial.mm.unmapped;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Texts of the unmapped tag processor, from the bundle named by Constants.MESSAGES_BUNDLE_NAME.
 */
public class Messages implements Constants {

	/**
	 * The bundle is loaded once, when the class is initialized. A missing bundle makes that
	 * initialization fail.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(MESSAGES_BUNDLE_NAME);

	private Messages() {
	}

	/**
	 * A key missing from the bundle gives the key between exclamation marks.
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// The missing key shows in the text instead of failing the caller: key x gives !x!.
			return '!' + key + '!';
		}
	}
}
