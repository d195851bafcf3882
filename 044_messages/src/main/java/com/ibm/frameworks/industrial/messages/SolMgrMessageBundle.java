/*
 * Adds messages about events, message logs and event group attributes to the inherited message
 * table. Most templates put the reporting component in {0}, the portlet in {1} and the action in
 * {2}, with ids, states, levels or dates from {3} on, so callers must pass their arguments in that
 * order. CDIIC5015 and the CDIIC60xx templates use {1} and {2} for attribute, data type or group
 * names instead. getContents returns the table built once by getCombinedContents and cached in
 * combinedContents, and main runs that same path.
 */
package com.ibm.frameworks.industrial.messages;

public class SolMgrMessageBundle extends BaseMessageBundle implements IndFrwksMessageBundleInterface {

	private static final String copyWriteStmt="/** \n" +
		"\t * (C)Copyright Sample Vendor 2004, 2003 \n" +
		"\t * ALL RIGHTS RESERVED \n" +
		"\t */";
	
	/**
	 * Test entry point that builds the bundle contents and prints the result.
	 * */
	public static void main(String[] args) {
		// Constructing the bundle does not build the table; the getContents call on the next line
		// starts the build through getCombinedContents.
		SolMgrMessageBundle sb = new SolMgrMessageBundle();		
		// println of an Object[][] prints the array's type and identity hash code, not its
		// entries, so this shows only that the build finished without an exception.
		System.out.println(sb.getContents());
		
	}
	
	// get the message
	static final Object[][] contents = {

		 {"CDIIC5000A", "{0}: GGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGg"},
		 {"CDIIC5000", "{0}: An exception has occurred while attempting to retrieve Events for state {3}, start date {4} and end date {5} in Portlet {1} Action {2}"},
		 {"CDIIC5001", "{0}: An exception has occurred while attempting to clear Event {3} in Portlet {1} Action {2}"},
		 {"CDIIC5003", "{0}: An exception has occurred while attempting to retrieve Actions for Event ID {3} in Portlet {1} Action {2}"},
		 {"CDIIC5004", "{0}: An exception has occurred while attempting to retrieve Event log entries for Event ID {3} in Portlet {1} Action {2}"},
		 {"CDIIC5005", "{0}: An exception has occurred while attempting to retrieve error events for today in Portlet {1} Action {2}"},
		 {"CDIIC5006", "{0}: Attempt to resume event in Portlet {1} Action {2}"},
		 {"CDIIC5007", "{0}: An exception has occurred while attempting to resume event {3} in Portlet {1} Action {2}"},
		 {"CDIIC5008", "{0}: An exception has occurred while attempting to retrieve Messages for level {3}, start date {4} and end date {5} in Portlet {1} Action {2}"},
		 {"CDIIC5009", "{0}: An exception has occurred while attempting to retrieve Messages for Event ID {3} in Portlet {1} Action {2}"},
		 {"CDIIC5010", "{0}: An exception has occurred while attempting to retrieve messages for today in Portlet {1} Action {2}"},
		 {"CDIIC5011", "{0}: An exception has occurred while attempting to retrieve Messages for start date {3} and level {4} in Portlet {1} Action {2}"},
		 {"CDIIC5012", "{0}: An exception has occurred while attempting to retrieve the latest Action for resumed event {3} in Portlet {1} Action {2}"},
		 {"CDIIC5013", "{0}: An exception has occurred while attempting to retrieve Application Messages for logType {3}, start date {4} and end date {5} in Portlet {1} Action {2}"},
	 	 {"CDIIC5014", "{0}: An exception has occurred while attempting to retrieve Variables for Application Message ID {3} in Portlet {1} Action {2}"},
	 	 {"CDIIC5015", "{0}: Value of attribute {1} should be set with data type of {2}"},
	 	 
	 	{"CDIIC6011", "{0}: An attribute with this name already exists for the selected Event Group {1}"},
		{"CDIIC6020", "{0}: Please select an Event Group to perform this action"},
		{"CDIIC6021", "{0}: Please enter a valid attribute name to perform this action"},
		{"CDIIC6022", "{0}: Attribute {1} already exists for this Event Group {2}. Please choose Update option or enter a new attribute name to Add "},
		{"CDIIC6023", "{0}: Attribute {1} does not exist for this Event Group {2}. Please choose Add option or modify attribute name to Update existing attribute"},
		{"CDIIC6024", "{0}: Attribute {1} does not exist for this Event Group {2}. No attributes deleted. Please modify attribute name to delete an existing attribute"},
		{"CDIIC6025", "{0}: No attributes found for Event Group {1}"},
		{"CDIIC6026", "{0}: Attribute {1} successfully added for Event Group {2}"},
		{"CDIIC6027", "{0}: Attribute {1} successfully updated for Event Group {2}"},
		{"CDIIC6028", "{0}: Attribute {1} successfully deleted for Event Group {2}"},
		{"CDIIC6029", "{0}: Attributes successfully published"}
			  	 
	 	 
	};
	
	/**
	 * Returns array of messages
	 * 
	 * @return : Messages string array
	 */
	protected Object[][] getContents() {
		// Delegates so that the ListResourceBundle lookup sees the inherited rows and the 27 local
		// rows together.
		return getCombinedContents();
	};

	/**
	 * Returns the inherited messages followed by this bundle's messages
	 * 
	 * @return : Messages string array
	 */
	public Object[][] getCombinedContents() {
		// Builds the table on the first call only; afterwards the cached array is returned and the
		// superclass is not asked again.
		if ((combinedContents == null)) {
			// The inherited rows come first and keep their indexes; the local rows are added after
			// them.
			Object[][] array = super.getCombinedContents(); // this will have
															// the local
															// classes, plus the
															// base bundle
			Object[][] rslt = new Object[array.length + contents.length][2]; // then
																				// add
																				// this
																				// classes
																				// to
																				// the
																				// end
			for (int i = 0; i < array.length; i++)
				rslt[i] = array[i];
			// With 30 inherited rows, CDIIC5000A lands at index 30 and CDIIC6029 at index 56.
			for (int j = 0; j < contents.length; j++)
				rslt[j + array.length] = contents[j];
			// Stored only once every row has been filled.
			combinedContents = rslt;
		}
		// The same array instance is returned each time and its rows are the static row arrays, so
		// a write through it changes what every later lookup sees.
		return combinedContents;
	};

	/**
	 * A fixed name that does not follow getClass, so a subclass reports it unless it overrides the
	 * method.
	 */
	protected String getClassName() {
		return "SolMgrMessageBundle.properties";
	};
	
}
