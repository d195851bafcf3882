/*
 * Resource bundle that merges three sources: the base rows, its own JMS queue entry, and the
 * properties MessageHelper returns for this bundle's category, SOLSTUDIO, from getCategory. The
 * merged array is built on the first call and cached for later lookups.
 */
package com.ibm.frameworks.industrial.messages;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This is the class to list the messages and set message ids
 */

public class SolStudioMessageBundle extends BaseMessageBundle implements IndFrwksMessageBundleInterface{


	private static final String copyWriteStmt = "/** \n" +
	"\t" +" * (C)Copyright Example Vendor 2004, 2003 \n" + 
	"\t" +" * ALL RIGHTS RESERVED \n" + 
	"\t" +" */"; 

	static final Object[][] contents = {
	
		{ "pnidQOut", "jms/pnidout" },
		
		};
		
	

	
	protected Object[][] getContents(){
		return this.getCombinedContents();
	}


	public Object[][] getCombinedContents(){

		if (combinedContents == null){
			Object[][] array = super.getCombinedContents();
			Hashtable<String, String> msgs = MessageHelper.getDefault().getCategoryProperties(this.getCategory());
			// Sized for all three parts, and a null from MessageHelper adds no rows. Example: 26
			// base rows, 1 local row and 3 properties give 30 rows, with the properties at indices
			// 27–29.
			Object[][] rslt  = new Object[array.length + contents.length + (msgs == null ? 0 : msgs.size())][2];
			int i;
			for (i = 0; i < array.length; i++){
				rslt[i] = array[i];
			}
			for (i = 0; i < contents.length; i++){
				rslt[i + array.length] = contents[i];
			}
			if ( msgs != null ) {
				Enumeration keys = msgs.keys();
				// Stops at msgs.size() or when the enumeration runs out. Each row is a new {key,
				// value} pair in Hashtable enumeration order.
				for(i = 0; i<msgs.size() && keys.hasMoreElements(); i++){
					String aKey = (String)keys.nextElement();
					rslt[i + array.length + contents.length] = new Object[] {aKey, msgs.get(aKey)};
				}
			}
			combinedContents = rslt;
		}
		return combinedContents;
	}
	
	protected String getClassName(){
		
		return "SolStudioMessageBundle.properties";
		
	}

}
