/*
 * Supplies keyed message patterns to a ListResourceBundle by appending its own key-pattern table
 * to the entries returned by the parent bundle's getCombinedContents. getContents delegates to
 * getCombinedContents, which builds the merged array on the first call and stores it in the
 * inherited combinedContents field, so later calls return that same array without rebuilding it.
 */
package com.ibm.frameworks.industrial.messages;

public class SolMgrMessageBundle extends BaseMessageBundle implements IndFrwksMessageBundleInterface {

	private final static String copyWriteStmt = "/** \n\t * (C)Copyright Acme Widgets Ltd. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";

	/**
	 * Only constructs an instance and discards it, so running it exercises the constructors and
	 * nothing more.
	 */
	public static void main(String[] args) {
		new SolMgrMessageBundle();
	}

	/**
	 * Each row is a key followed by a pattern whose numbered braces are filled by position; in the
	 * event and message rows {1} and {2} fill the Portlet and Action names, and {3} upward carry
	 * the event ID, dates, level or state.
	 */
	static final Object[][] contents = { 
		
		{ "CDIIC5000A", "{0}: GGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGg" },
		{ "CDIIC5000", "{0}: An exception has occurred while attempting to retrieve Events for state {3}, start date {4} and end date {5} in Portlet {1} Action {2}" },
		{ "CDIIC5001", "{0}: An exception has occurred while attempting to clear Event {3} in Portlet {1} Action {2}" },
		{ "CDIIC5003", "{0}: An exception has occurred while attempting to retrieve Actions for Event ID {3} in Portlet {1} Action {2}" },
		
		{ "CDIIC5004", "{0}: An exception has occurred while attempting to retrieve Event log entries for Event ID {3} in Portlet {1} Action {2}" },
		{ "CDIIC5005", "{0}: An exception has occurred while attempting to retrieve error events for today in Portlet {1} Action {2}" },
		{ "CDIIC5006", "{0}: Attempt to resume event in Portlet {1} Action {2}" },
		{ "CDIIC5007", "{0}: An exception has occurred while attempting to resume event {3} in Portlet {1} Action {2}" },
		
		{ "CDIIC5008", "{0}: An exception has occurred while attempting to retrieve Messages for level {3}, start date {4} and end date {5} in Portlet {1} Action {2}" },
		{ "CDIIC5009", "{0}: An exception has occurred while attempting to retrieve Messages for Event ID {3} in Portlet {1} Action {2}" },
		{ "CDIIC5010", "{0}: An exception has occurred while attempting to retrieve messages for today in Portlet {1} Action {2}" },
		{ "CDIIC5011", "{0}: An exception has occurred while attempting to retrieve Messages for start date {3} and level {4} in Portlet {1} Action {2}" },
		
		{ "CDIIC5012", "{0}: An exception has occurred while attempting to retrieve the latest Action for resumed event {3} in Portlet {1} Action {2}" },
		{ "CDIIC5013", "{0}: An exception has occurred while attempting to retrieve Application Messages for logType {3}, start date {4} and end date {5} in Portlet {1} Action {2}" },
		{ "CDIIC5014", "{0}: An exception has occurred while attempting to retrieve Variables for Application Message ID {3} in Portlet {1} Action {2}" },
		{ "CDIIC5015", "{0}: Value of attribute {1} should be set with data type of {2}" },
		
		{ "CDIIC6011", "{0}: An attribute with this name already exists for the selected Event Group {1}" },
		{ "CDIIC6020", "{0}: Please select an Event Group to perform this action" },
		{ "CDIIC6021", "{0}: Please enter a valid attribute name to perform this action" },
		{ "CDIIC6022", "{0}: Attribute {1} already exists for this Event Group {2}. Please choose Update option or enter a new attribute name to Add " },
		
		{ "CDIIC6023", "{0}: Attribute {1} does not exist for this Event Group {2}. Please choose Add option or modify attribute name to Update existing attribute" },
		{ "CDIIC6024", "{0}: Attribute {1} does not exist for this Event Group {2}. No attributes deleted. Please modify attribute name to delete an existing attribute" },
		{ "CDIIC6025", "{0}: No attributes found for Event Group {1}" },
		{ "CDIIC6026", "{0}: Attribute {1} successfully added for Event Group {2}" },
		
		{ "CDIIC6027", "{0}: Attribute {1} successfully updated for Event Group {2}" },
		{ "CDIIC6028", "{0}: Attribute {1} successfully deleted for Event Group {2}" },
		{ "CDIIC6029", "{0}: Attributes successfully published" },
		
	};

	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	@Override
	protected Object[][] getContents() {
		// ListResourceBundle builds its lookup from this array, so returning the merged array
		// makes the parent's keys resolvable through this bundle as well.
		return getCombinedContents();
	}

	/**
	 * Merges the contents of the parent bundle with this bundle's contents into the cached combined array.
	 * Watch out for duplicate keys between BaseMessageBundle and the localized subclass.
	 * @return combined Object array.
	 */
	@Override
	public Object[][] getCombinedContents() {
		// The merge runs once per instance; once combinedContents is set, the parent is not
		// consulted again.
		if (null == combinedContents) {
			Object[][] array = super.getCombinedContents();
			// The two-element inner arrays allocated here are overwritten by the row references
			// assigned below, so the result shares its rows with the parent array and with
			// contents instead of copying them.
			Object[][] rslt = new Object[array.length + contents.length][2];
			int i;
			for (i = 0; i < array.length; i++) {
				rslt[i] = array[i];
			}
			// Own rows follow the parent's: with 10 parent rows and the 27 rows here, the result
			// has 37 rows, and contents[0] lands at index 10.
			for (i = 0; i < contents.length; i++) {
				rslt[i + array.length] = contents[i];
			}
			combinedContents = rslt;
		}
		return combinedContents;
	}

	/**
	 * Returns a fixed name ending in .properties rather than the Java class name.
	 */
	protected String getClassName() {
		return "SolMgrMessageBundle.properties";
	}

}
