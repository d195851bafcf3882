package com.ibm.frameworks.industrial.messages;

/**
 * Bundle whose getContents serves the inherited entries with this class's contents table appended.
 */
public class SequencingFacadeMessageBundle extends BaseMessageBundle implements IndFrwksMessageBundleInterface {

	private static final String copyWriteStmt="/** \n" +
		"\t * (C)Copyright Sample Vendor 2004, 2003 \n" +
		"\t * ALL RIGHTS RESERVED \n" +
		"\t */";
	
	// get the message
	static final Object[][] contents = {
		 {"102","{0}: Exception occured executing command" },
		 {"102A","AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA" },
		 {"103","{0}: Naming exception getting {1}"}
	};

	/**
	* Returns array of messages
	*
	* @return :	Messages string array
	*/
	protected Object[][] getContents(){return getCombinedContents();};

	/**
	* Returns the inherited messages followed by this bundle's messages
	*
	* @return :	Messages string array
	*/
	public Object[][] getCombinedContents(){
		// The merged table is built once per instance and cached in combinedContents.
		if ((combinedContents == null)) {
			Object[][] array = super.getCombinedContents(); // this will have the local classes, plus the base bundle
			// Appended rows override inherited rows with the same key, such as "102" and "103",
			// once ListResourceBundle loads them into its map.
			Object[][] rslt  = new Object[array.length + contents.length][2];  // then add this classes to the end
			for (int i = 0 ; i < array.length; i++)
				rslt[i] = array[i];
			for (int j = 0 ; j < contents.length; j++)
				rslt[j+array.length] = contents[j];
			combinedContents = rslt;
		}
		return combinedContents;
	}; 
	
	protected String getClassName(){return "SequencingFacadeMessageBundle.properties";};	
}
