/*
 * Adds six solution life cycle messages, with keys formed from CDILS and a number, to the
 * inherited message table. ListResourceBundle gets its entries through getContents, which returns
 * the array built once by getCombinedContents: the inherited rows first, then these six, cached in
 * combinedContents.
 */
package com.ibm.frameworks.industrial.messages;

public class SolLifeCycleMessageBundle extends BaseMessageBundle implements
		IndFrwksMessageBundleInterface {

	private static final String copyWriteStmt = "/** \n"
			+ "\t * (C)Copyright Sample Vendor 2004, 2003 \n"
			+ "\t * ALL RIGHTS RESERVED \n" + "\t */";

	// error messages
	static final Object[][] contents = {
		 {"CDILS1000","{0}: Error while attempting to retrieve IndFrwksRAMLCMFacadeHome" },
		 {"CDILS2000","{0}: Asset Successfully created with message " },
		 {"CDILS2001","{0}: Asset creation failed with message " },
		 {"CDILS2002","{0}: Error while attempting to retrieve IndFrwksSolLifeCycleManagerFacadeHome" },
		 {"CDILS3000","{0}: Error while attempting to retrieve IndFrwksWSRRFacadeHome" },
		 {"CDILS3002","{0}: Error while attempting to retrieve IndFrwksServiceRepositoryManagerFacadeHome" }
	};

	protected Object[][] getContents() {
		return getCombinedContents();
	};

	/**
	 * Returns the inherited messages followed by this bundle's messages
	 * 
	 * @return : Messages string array
	 */
	public Object[][] getCombinedContents() {
		// Later calls skip the rebuild, so any change in the inherited table after the first call
		// is not picked up.
		if ((combinedContents == null)) {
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
			// The local rows follow the inherited ones; with 20 inherited rows, CDILS1000 lands at
			// index 20 and CDILS3002 at 25.
			for (int j = 0; j < contents.length; j++)
				rslt[j + array.length] = contents[j];
			combinedContents = rslt;
		}
		// Returns the cached instance, whose rows are shared with the static tables.
		return combinedContents;
	};

	/**
	 * A fixed name that does not follow getClass, so subclasses report it unless they override it.
	 */
	protected String getClassName() {
		return "SolLifeCycleMessageBundle.properties";
	};

}
