/*
 * Supplies a fixed table of key and message pairs to Java's ListResourceBundle lookup. The table
 * holds a few connection and schema settings, followed by numbered message templates with
 * placeholders such as {0}. getContents gives the library the static table alone.
 * getCombinedContents builds a larger array by appending every key of a separately loaded resource
 * bundle named after the class's simple name. getCategory turns the class name into an upper-case
 * category label.
 */
package com.ibm.frameworks.industrial.messages;

import java.util.Iterator;
import java.util.ListResourceBundle;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Lookups through the inherited ResourceBundle API see only the static table, because getContents
 * returns it directly; getCombinedContents is a separate call that returns the merged view.
 */
public class PpwBaseMessageBundle extends ListResourceBundle implements IndFrwksMessageBundleInterface {

	/**
	 * Kept apart from the message table and reachable only through the static getCopyWriteStmt, so
	 * it never becomes a lookup key.
	 */
	private static final String copyWriteStmt="/** \n" +
		"\t * (C)Copyright Sample Vendor 2004, 2003 \n" +
		"\t * ALL RIGHTS RESERVED \n" +
		"\t */";
	
	// get the message
	static final Object[][] contents = {
	
		 {"ProviderURL", "corbaloc:iiop:appserver.example:2809"},
		 {"JndiPrefix", "cell/nodes/appserver.example/servers/server1/"},
		 {"TemplateSchema", "ADMIN"},
		 {"ExportDisplayID","203.0.113.10"},
		 {"CDIIC100","{0}: Entering Method"},
		 {"CDIIC101","{0}: Exiting Method"},
		 {"CDIIC102","{0}: Exception occured executing command"},
		 {"CDIIC103","{0}: Naming exception getting {1}"},
		 {"CDIIC104","{0}: Error creating remote interface"},
		 {"CDIIC105","{0}: Remote error"},
		 {"CDIIC106","{0}: Service not found exception getting {1}"},
		 {"CDIIC107","{0}: SQL Exception"},
		 {"CDIIC110","{0}: Null input results collection of {3} in Portlet {1} Action {2}"},
		 {"CDIIC111","{0}: Exception occurred sending the event to ICS in Portlet {1} Action {2}"},
		 {"CDIIC112","{0}: Create exception on EJB.create()"},
		 
		 {"CDIIC120","{0}: Successful completion. "},
		 {"CDIIC200","{0}: SQL Exception in executeBatchUpdate"},
		 {"CDIIC201","{0}: SQL Exception in setting updateBatch statement."},
		 {"CDIIC202","{0}: SQL Exception in close batch Statement."},
		 {"CDIIC203","{0}: SQL Exception in commit Statement."},
		 {"CDIIC204","{0}: SQL Exception in extract result Statement."},
		 {"CDIIC205","{0}: SQL Exception in execute query Statement."},
		 {"CDIIC206","{0}: SQL Exception in close Statement."},
		 {"CDIIC207","{0}: SQL Exception in prepare Statement."},
		 {"CDIIC208","{0}: SQL Exception in setResultSetAttributes Statement."},
		 {"CDIIC209","{0}: SQL Exception in delete Statement."},
		 {"CDIIC211","{0}: SQL Exception in insert Statement. Record already exists"},
		 {"CDIIC221","{0}: No Rows match entered criteria"},
	};

	/**
	* Returns array of messages
	*
	* @return :	Messages string array
	*/
	protected Object[][] getContents(){return contents;};

	/**
	 * Never assigned in this class, so it stays null unless a subclass fills it;
	 * getCombinedContents here neither reads nor caches it and rebuilds its array on every call.
	 */
	protected Object[][] combinedContents = null;
	
	/**
	* Returns the static messages followed by the entries of the resource bundle
	* named after this class
	*
	* @return :	Messages string array
	*/
	public Object[][] getCombinedContents(){
		Object[][] rslt = null;
		String className = this.getClass().getName(); // fully qualified, reduced to the simple name below
		// lastIndexOf returns -1 for a class in the default package, so i+1 is 0 and the whole
		// name is kept.
		int i = className.lastIndexOf(".");
		className = className.substring(i+1);
		ResourceBundle rb = null;
		try {
			// The base name has no package prefix, so the bundle is looked up under the bare
			// simple name, using the default locale and its parent chain.
			rb = ResourceBundle.getBundle(className);
		} catch (MissingResourceException e) {
			// A missing bundle is not treated as an error; the null falls through to returning the
			// static table alone.
			rb = null;
		}
		if (rb != null){
			// keySet also counts keys from parent bundles, which the loop below visits too; with
			// the 28 static rows and a bundle of 5 keys, the array gets 33 rows.
			int length = contents.length + rb.keySet().size();
			// Every row starts as a fresh two-slot array, but the first 28 are then replaced by
			// the static rows themselves, so those rows are shared with the static table.
			rslt = new Object[length][2];
			for (i = 0 ; i < contents.length; i++ )
				rslt[i] = contents[i]; 
			i = contents.length;
			// Set iteration order is unspecified, so the appended rows can come in any order; only
			// the static rows keep fixed indexes.
			for (Iterator it = rb.keySet().iterator(); it.hasNext();){
				String key = it.next().toString();
				rslt[i][0] = key;
				// getString requires each value to be a String; any other value type throws
				// ClassCastException and the whole merge fails.
				rslt[i][1] = rb.getString(key);
				i++;
			}
		}
		else {
			// Returns the static array itself, the same one getContents hands out.
			rslt = contents;
		}
		return rslt;
	}

	/**
	* Returns copywrite statement as String
	*
	* @return :	Copywrite statement
	*/
	public static String getCopyWriteStmt(){return copyWriteStmt;};

	public String getCategory(){
		String className = "";
		String category = "";
		className = this.getClass().getName(); // fully qualified name, e.g. "...SolMgrMessageBundle"
		category = className.substring(className.lastIndexOf(".")+1) ;
		// Keeps the text before the first MessageBundle and upper-cases it, so
		// PpwBaseMessageBundle gives PPWBASE; the simple name must contain MessageBundle, or
		// indexOf returns -1 and substring(0, -1) throws StringIndexOutOfBoundsException.
		category = category.substring(0, category.indexOf("MessageBundle")).toUpperCase();
		return category;
	}
}
