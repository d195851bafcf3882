/*
 * Supplies the key/value rows that Java's ListResourceBundle reads: a fixed table of settings and
 * CDIIC message formats, optionally followed by every key from another resource bundle looked up
 * by the runtime class's simple name. Subclasses override getContents to return
 * getCombinedContents, call this class's getCombinedContents for the base rows, append their own
 * rows and cache the merged array in combinedContents. getCategory derives an upper-case category
 * from the class name.
 */
package com.ibm.frameworks.industrial.messages;

import java.util.Iterator;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * This is the class to list the messages and set message ids
 */

public class BaseMessageBundle extends ListResourceBundle implements IndFrwksMessageBundleInterface {

	/**
	 * Cache for the merged table. It stays null in this class, and subclasses fill it on their
	 * first getCombinedContents call so later calls return the same array.
	 */
	protected Object[][] combinedContents = null;

	private static final String copyWriteStmt =
		"/** \n" + "\t" + " * (C)Copyright Example Vendor 2004, 2003 \n" + "\t" + " * ALL RIGHTS RESERVED \n" + "\t" + " */";
	
	/**
	 * Holds 26 {key, value} rows: four settings and 22 message formats with numbered {n}
	 * placeholders.
	 */
	static final Object[][] contentsOne = {

		{ "ProviderURL", "corbaloc:iiop:apphost.example:2809" },
		{ "JndiPrefix", "cell/nodes/apphost.example/servers/server1/" },
		{ "TemplateSchema", "ADMIN" },
		{ "ExportDisplayID", "203.0.113.10" },

		// Generic message formats
		{ "CDIIC100", "{0}: Entering Method" },
		{ "CDIIC101", "{0}: Exiting Method" },

		// Diagnostics
		{ "CDIIC102", "{0}: Exception occured executing command" },
		{ "CDIIC103", "{0}: Naming exception getting {1}" },

		{ "CDIIC104", "{0}: Error creating remote interface" },

		{ "CDIIC105", "{0}: Remote error" },

		{ "CDIIC106", "{0}: Service not found exception getting {1}" },

		{ "CDIIC107", "{0}: SQL Exception" },
		{ "CDIIC110", "{0}: Null input results collection of {3} in Portlet {1} Action {2}" },
		{ "CDIIC111", "{0}: Exception occurred sending the event to ICS in Portlet {1} Action {2}" },
		{ "CDIIC112", "{0}: Create exception on EJB.create()" },

		// success
		{ "CDIIC120", "{0}: Successful completion. " },

		// Generic SQL exceptions
		{ "CDIIC200", "{0}: SQL Exception in executeBatchUpdate" },
		{ "CDIIC201", "{0}: SQL Exception in setting updateBatch statement." },
		{ "CDIIC202", "{0}: SQL Exception in close batch Statement." },
		{ "CDIIC203", "{0}: SQL Exception in commit Statement." },
		{ "CDIIC204", "{0}: SQL Exception in extract result Statement." },
		{ "CDIIC205", "{0}: SQL Exception in execute query Statement." },
		{ "CDIIC206", "{0}: SQL Exception in close Statement." },
		{ "CDIIC207", "{0}: SQL Exception in prepare Statement." },
		{ "CDIIC208", "{0}: SQL Exception in setResultSetAttributes Statement." },
		{ "CDIIC209", "{0}: SQL Exception in delete Statement." }

	};

	/**
	 * ListResourceBundle reads this array when it builds its lookup table on the first key lookup.
	 * Subclasses replace it with the merged table.
	 */
	protected Object[][] getContents() {
		return contentsOne;
	}

	public Object[][] getCombinedContents() {

		// Uses the runtime class, so when a subclass calls this method the lookup uses that
		// subclass's simple name with the package removed, e.g. SolMgrMessageBundle.
		String bundleName = this.getClass().getName();
		int index = bundleName.lastIndexOf(".");
		bundleName = bundleName.substring(index + 1);
		ResourceBundle bundle = null;
		// Any failure to find or load that bundle is swallowed and treated as having no extra
		// entries.
		try {
			bundle = (ResourceBundle) ResourceBundle.getBundle(bundleName);
		} catch (Exception e) {
			bundle = null;
		}
		Object[][] rslt;

		if (bundle != null) {
			// Example: with a bundle of 3 keys the array has 29 rows, with 0–25 from contentsOne
			// and 26–28 from the bundle. The first rows share contentsOne's row arrays rather than
			// copying them.
			rslt = new Object[bundle.keySet().size() + contentsOne.length][2];
			for (int i = 0; i < contentsOne.length; i++) {
				rslt[i] = contentsOne[i];

			}
			index = contentsOne.length;
			Iterator iter = bundle.keySet().iterator();
			while (iter.hasNext()) {
				bundleName = iter.next().toString();
				rslt[index][0] = bundleName;
				// getString requires each value in that bundle to be a String.
				rslt[index][1] = bundle.getString(bundleName);
				index++;
			}
		} else {
			// Without a bundle the static array itself is returned, not a copy.
			rslt = contentsOne;
		}
		return rslt;
	}

	public String getCategory() {

		String className = "";
		String category = "";
		className = this.getClass().getName();
		// Takes the simple class name up to "MessageBundle" and upper-cases it, e.g.
		// SolStudioMessageBundle gives SOLSTUDIO. A simple name without "MessageBundle" makes
		// indexOf return -1, and substring then throws.
		category = className.substring(className.lastIndexOf(".") + 1);
		category = category.substring(0, category.indexOf("MessageBundle")).toUpperCase();

		return category;

	}

}
