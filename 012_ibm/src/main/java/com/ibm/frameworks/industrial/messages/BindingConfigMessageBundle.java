/*
 * Resource bundle whose table is the base rows followed by one local entry, key 4500.
 */
package com.ibm.frameworks.industrial.messages;

/**
 * This is the class to list the messages and set message ids
 */

public class BindingConfigMessageBundle extends BaseMessageBundle implements IndFrwksMessageBundleInterface {

	private static final String copyWriteStmt =
		"/** \n" + "\t" + " * (C)Copyright Example Vendor 2004, 2003 \n" + "\t" + " * ALL RIGHTS RESERVED \n" + "\t" + " */";
	
	static final Object[][] contents = {

		{ "4500", "{0}: BCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC. " },

	};

	/**
	 * ListResourceBundle reads this on the first key lookup, so every lookup sees the merged
	 * table.
	 */
	protected Object[][] getContents() {
		return this.getCombinedContents();
	}

	public Object[][] getCombinedContents() {

		// Built once and then cached. Example: 26 base rows and no extra bundle give 27 rows, with
		// 4500 at index 26.
		if (combinedContents == null) {
			Object[][] array = super.getCombinedContents();
			Object[][] rslt = new Object[array.length + contents.length][2];
			int i;
			for (i = 0; i < array.length; i++) {
				rslt[i] = array[i];
			}
			for (i = 0; i < contents.length; i++) {
				rslt[i + array.length] = contents[i];
			}
			combinedContents = rslt;
		}
		return combinedContents;
	}

	protected String getClassName() {

		return "BindingConfigMessageBundle.properties";

	}

}
