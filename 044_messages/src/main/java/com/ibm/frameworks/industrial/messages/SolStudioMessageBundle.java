package com.ibm.frameworks.industrial.messages;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Bundle whose table has three parts: inherited entries, this class's entries, then the category
 * properties from MessageHelper.
 */
public class SolStudioMessageBundle extends BaseMessageBundle implements IndFrwksMessageBundleInterface {

	private static final String copyWriteStmt="/** \n" +
		"\t * (C)Copyright Sample Vendor 2004, 2003 \n" +
		"\t * ALL RIGHTS RESERVED \n" +
		"\t */";

	static final Object[][] contents = {
		{"pnidQOut","jms/pnidout"}
	};

	protected Object[][] getContents(){ 
		return getCombinedContents();
	};

	/**
	* Returns the inherited messages, this bundle's messages and the
	* category properties supplied by the message helper
	*
	* @return :	Messages string array
	*/
	public Object[][] getCombinedContents(){
		// The table is built once per instance. Category properties loaded later are not picked up
		// after that.
		if ((combinedContents == null)){
			Object[][] array = super.getCombinedContents(); // this will have the local classes, plus the base bundle
			// The category comes from the class name, here "SOLSTUDIO".
			Hashtable<String, String> msgs = MessageHelper.getDefault().getCategoryProperties(getCategory());
			// A null map adds no rows. Otherwise one row is reserved per entry, e.g. 10 inherited
			// rows + 1 + 4 entries = 15 rows.
			Object[][] rslt  = new Object[array.length + contents.length+(msgs == null?0:msgs.size())][2];  // then add this classes to the end
			int i;
			for (i = 0 ; i < array.length; i++)
				rslt[i] = array[i];
			for (i = 0 ; i < contents.length; i++)
				rslt[i+array.length] = contents[i];
			if (msgs != null) {
				Enumeration keys = msgs.keys();
				// The loop stops at whichever limit comes first, size or enumeration end.
				// Hashtable key order is unspecified, so the order of these rows varies.
				for(i = 0; i < msgs.size() && keys.hasMoreElements(); i++){
					String aKey = (String)keys.nextElement();
					rslt[i + array.length + contents.length] = new Object[] {aKey, msgs.get(aKey) };
				}
			}
			combinedContents = rslt;
		}
		return combinedContents;
	}; 
	
	protected String getClassName(){return "SolStudioMessageBundle.properties";};

	
}
