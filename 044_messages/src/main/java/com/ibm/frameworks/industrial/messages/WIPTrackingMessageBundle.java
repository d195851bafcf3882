/*
 * Adds work in process tracking messages, with numeric string keys, to the inherited message
 * table. The 33xx entries report failures while finding, creating or updating vehicle information,
 * product history, product locations and build results, with the reporting component in {0}.
 * ListResourceBundle reads entries through getContents, which returns the table that
 * getCombinedContents builds once: the inherited rows first, then the 27 local rows, kept in
 * combinedContents for later calls.
 */
package com.ibm.frameworks.industrial.messages;

public class WIPTrackingMessageBundle extends BaseMessageBundle implements IndFrwksMessageBundleInterface {

	/**
	 * Private and apart from contents, so it never becomes a message key.
	 */
	private static final String copyWriteStmt="/** \n" +
		"\t * (C)Copyright Sample Vendor 2004, 2003 \n" +
		"\t * ALL RIGHTS RESERVED \n" +
		"\t */";

	// get the message
	static final Object[][] contents = {
		{"3000","AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA"},
		{"3001","{0}: Vehicle not found for updating."},
		{"102","{0}: Exception occured executing command" },
		{"3300","{0}: An exception has occurred while attempting to find all options for a process point. "},
		{"3301","{0}: An exception has occurred while attempting to find vehicle information by vehicle id. "},
		{"3302","{0}: An exception has occurred while attempting to find vehicle information by vehicle and event id. "},
		{"3303","{0}: An exception has occurred while attempting to find vehicle information by vin. "},
		{"3304","{0}: An exception has occurred while attempting to find vehicle information by vin and event id. "},
		{"3305","{0}: An exception has occurred while attempting to find vehicle information by location. "},
		{"3306","{0}: An exception has occurred while attempting to find vehicle information by location and event id. "},
		{"3307","{0}: An exception has occurred while attempting to find product history by product id. "},
		{"3308","{0}: An exception has occurred while attempting to find product history by product and event id. "},
		{"3309","{0}: An exception has occurred while attempting to create product history. "},
		{"3310","{0}: An exception has occurred while attempting to create product history with event id. "},
		{"3311","{0}: An exception has occurred while attempting to update product history. "},
		{"3312","{0}: An exception has occurred while attempting to update product history with event id. "},
		{"3313","{0}: An exception has occurred while attempting to update product location. "},
		{"3314","{0}: An exception has occurred while attempting to update product location with event id. "},
		{"3315","{0}: An exception has occurred while attempting to find build results with product id and event source. "},
		{"3316","{0}: An exception has occurred while attempting to find build results with product id. "},
		{"3317","{0}: An exception has occurred while attempting to find build results with product and event id. "},
		{"3318","{0}: An exception has occurred while attempting to find build results with product id and option. "},
		{"3319","{0}: An exception has occurred while attempting to find build results with product and event id and option. "},
		{"3320","{0}: An exception has occurred while attempting to create build results. "},
		{"3321","{0}: An exception has occurred while attempting to create build results with event id. "},
		{"3322","{0}: An exception has occurred while attempting to create build results with MPSSBuildResultsPrimitiveVO. "},
		{"3323","{0}: An exception has occurred while attempting to create build results with MPSSBuildResultsPrimitiveVO and event id. "}
	};

	/**
	 * Returns array of messages
	 * 
	 * @return : Messages string array
	 */
	protected Object[][] getContents() {
		// Delegates so that lookups see the inherited rows and the local rows in one table.
		return getCombinedContents();
	};

	/**
	 * Returns the inherited messages followed by this bundle's messages
	 * 
	 * @return : Messages string array
	 */
	public Object[][] getCombinedContents() {
		// Only the first call builds the table; each later call returns the cached array
		// unchanged.
		if ((combinedContents == null)) {
			// Nothing here checks for repeated keys, so if the inherited table also holds a 102
			// key, the result carries both rows.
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
			// With 30 inherited rows, key 3000 lands at index 30 and key 3323 at index 56.
			for (int j = 0; j < contents.length; j++)
				rslt[j + array.length] = contents[j];
			// Cached only after the array is completely filled.
			combinedContents = rslt;
		}
		// The same array instance is returned each time, and its rows are shared with the static
		// tables.
		return combinedContents;
	};

}
