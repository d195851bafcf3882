/*
 * Resource bundle that adds a JNDI data source name and a CallBpelAsService flag to the base rows.
 * It defines no getClassName.
 */
package com.ibm.frameworks.industrial.messages;

/**
 * This is the class to list the messages and set message ids
 */

public class EventManagerMessageBundle extends BaseMessageBundle implements IndFrwksMessageBundleInterface {

	private static final String copyWriteStmt =
		"/** \n" + "\t" + " * (C)Copyright Example Vendor 2004, 2003 \n" + "\t" + " * ALL RIGHTS RESERVED \n" + "\t" + " */";

	/**
	 * Hides the base field of the same name. The base getCombinedContents still reads its own
	 * static array, so both tables end up in the result.
	 */
	static final Object[][] contentsOne = {

		{ "dataSourceName", "jdbc/PPB" },
		{ "CallBpelAsService", "false" }

	};

	protected Object[][] getContents() {
		return this.getCombinedContents();
	}

	public Object[][] getCombinedContents() {

		// Built on first use and cached. With no extra bundle, 26 base rows plus these 2 give 28
		// rows.
		if (combinedContents == null) {
			Object[][] array = super.getCombinedContents();
			Object[][] rslt = new Object[array.length + contentsOne.length][2];
			int i;
			for (i = 0; i < array.length; i++) {
				rslt[i] = array[i];
			}
			for (i = 0; i < contentsOne.length; i++) {
				rslt[i + array.length] = contentsOne[i];
			}
			combinedContents = rslt;
		}
		return combinedContents;
	}
}
