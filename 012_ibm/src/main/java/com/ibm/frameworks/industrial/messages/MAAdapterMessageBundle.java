/*
 * Resource bundle with no rows of its own. Its table is the base rows, copied once into a new
 * array and cached.
 */
package com.ibm.frameworks.industrial.messages;

/**
 * This is the class to list the messages and set message ids
 */

public class MAAdapterMessageBundle extends BaseMessageBundle implements IndFrwksMessageBundleInterface {

	private static final String copyWriteStmt =
		"/** \n" + "\t" + " * (C)Copyright Example Vendor 2004, 2003 \n" + "\t" + " * ALL RIGHTS RESERVED \n" + "\t" + " */";
	
	static final Object[][] contents = {

	};

	/**
	 * Only constructs the bundle. ListResourceBundle calls getContents on the first key lookup,
	 * not during construction.
	 */
	public static void main(String[] args) {
		new MAAdapterMessageBundle();
	}

	protected Object[][] getContents() {
		return this.getCombinedContents();
	}

	public Object[][] getCombinedContents() {

		// Because contents is empty, the second loop adds nothing and the result has the same
		// length as the base array.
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

		return "MAAdapterMessageBundle.properties";

	}

}
