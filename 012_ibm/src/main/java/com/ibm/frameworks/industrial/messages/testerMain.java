/*
 * Loads the message bundle registered under MessageHelper.solMgr and prints its entries whose keys
 * start with "CD". It gathers those entries as ConfigurationProperties and merges them into the
 * static PropertiesHashMapForCategory. It then formats a fixed list of message codes with sample
 * arguments through MessageHelper and prints them together. getAllMessageCodeFromFileAndBundle
 * must run before consolidatePropertiesForCategory, because it is the method that creates the
 * shared map the consolidation writes into.
 */
package com.ibm.frameworks.industrial.messages;

import com.ibm.frameworks.industrial.config.ConfigurationProperties;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class testerMain
{
	
	/**
	 * Filled only by convertArrayToHM; keys and values are stored untyped.
	 */
	static HashMap hm = new HashMap ();
	/**
	 * Stays null until getAllMessageCodeFromFileAndBundle runs. Each run replaces it with a fresh
	 * map, so entries from an earlier run are dropped.
	 */
	private static HashMap<String,String> PropertiesHashMapForCategory = null;

	/**
	 * Column 0 of each row is the key and column 1 the value. A later row with the same key
	 * overwrites the earlier one, and a row shorter than two elements throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static void convertArrayToHM(Object[][] Props) {
		for(int i=0;i<Props.length;i++){
		     Object key = Props[i][0];
		     Object value = Props[i][1];
		     hm.put(key,value);
		}
		
		
		
	}


	public static void main(String[] args) {
		
		testerMain.testSolMgr();
		 
		
		
	}
	
	/**
	 * Uppercases the whole string, not only its first character, when isUpper is true; otherwise
	 * returns text unchanged.
	 */
	private static String changeFirstLetterCase(String text, boolean isUpper){
		
		if (isUpper)return text.toUpperCase();
		else return text;
	
	}
	private static void getAllMessageCodeFromFileAndBundle(String keyName) {
		String className = "";
		Collection<ConfigurationProperties> FileProperties = new ArrayList<ConfigurationProperties>();
		
		// If keyName has no entry, className is null; Class.forName then throws, and the catch
		// below reports the failure with "null" as the class name.
		className = (MessageHelper.getDefault().getProjectRbNameHt()).get(keyName);
		 Object[][] PSet =null;
		// The map is reset before the try, so after any failure it is left empty rather than
		// holding stale entries.
		PropertiesHashMapForCategory = new HashMap<String,String>();
			try{
				 // Reflection needs a public no-argument constructor. An instance that does not
				 // implement IndFrwksMessageBundleInterface fails with ClassCastException at the
				 // cast below and lands in the same catch.
				 Object mbi = Class.forName(className).newInstance();
				 System.out.println(" " + mbi.getClass().getName());
				
				   PSet = ((IndFrwksMessageBundleInterface)mbi).getCombinedContents();
				   System.out.println("Here1");
				   for(int i = 0; i < PSet.length; i++){
								String propertyName = (String)PSet[i][0];
								// Only keys with the "CD" prefix are kept; a key that is not a
								// String throws ClassCastException.
								if (propertyName.startsWith("CD")){
									String propertyValue = (String)PSet[i][1];
									// Drops the first three characters of the value, so "abcdef"
									// prints as "def". A value shorter than three characters
									// throws, which ends the loop and skips consolidation
									// entirely.
									System.out.println(propertyName + propertyValue.substring(3));
									ConfigurationProperties aProperty = new ConfigurationProperties();
									aProperty.setCategory(((IndFrwksMessageBundleInterface)mbi).getCategory());
									aProperty.setKeyname(propertyName);
									aProperty.setValue(propertyValue );
									FileProperties.add(aProperty);
									aProperty = null;
									
								}
				   }
				   System.out.println(FileProperties.size());
				   // Runs only after the whole bundle has been scanned; if two entries share a key
				   // name, the later one wins in the map.
				   testerMain.consolidatePropertiesForCategory(FileProperties);
				  
			  } 
			   catch (Exception e1){
					
				  System.out.println("MessageHelper.getCategoryList() Can not create class named: " + className);
			 }
       }
	
	/**
	 * Copies each property's key name and value into PropertiesHashMapForCategory, so that map
	 * must already exist. The object created for cp is replaced on the first iteration.
	 */
	public static void consolidatePropertiesForCategory(Collection<ConfigurationProperties> PropertyList) {
			ConfigurationProperties cp = new ConfigurationProperties();
		
		       Iterator<ConfigurationProperties> iList =  PropertyList.iterator();
			while (iList.hasNext()){
				cp = iList.next();
				PropertiesHashMapForCategory.put(cp.getKeyname(), cp.getValue());
			}
	
	}
   
	/**
	 * The bundle is loaded first, then each code is formatted with its sample arguments, appended
	 * on a new tab-indented line, and printed once as a block. Codes ending in "E" go through the
	 * instance method getErrorMessage, and codes ending in "I" through the static
	 * getBundleMessage.
	 */
	public static void testSolMgr(){
		testerMain.getAllMessageCodeFromFileAndBundle(MessageHelper.solMgr);
	 StringBuffer sb = new StringBuffer();
	 // The argument counts differ per code, for example five for CDIIC5000E and two for
	 // CDIIC5005E, matching the placeholders each message expects.
	 sb.append("\n\t").append(MessageHelper.getDefault().getErrorMessage(MessageHelper.SOLUTIONMANAGEMENT,"CDIIC5000E",new String []{"SamplePortlet","SampleAction","SampleState","SampleDate1","SampleDate2"}));
	 sb.append("\n\t").append(MessageHelper.getDefault().getErrorMessage(MessageHelper.SOLUTIONMANAGEMENT,"CDIIC5001E",new String []{"SamplePortlet","SampleAction","SampleEvent"}));
	 sb.append("\n\t").append(MessageHelper.getDefault().getErrorMessage(MessageHelper.SOLUTIONMANAGEMENT,"CDIIC5003E",new String []{"SamplePortlet","SampleAction","SampleID"}));
	 sb.append("\n\t").append(MessageHelper.getDefault().getErrorMessage(MessageHelper.SOLUTIONMANAGEMENT,"CDIIC5004E",new String []{"SamplePortlet","SampleAction","SampleID"}));
	 sb.append("\n\t").append(MessageHelper.getDefault().getErrorMessage(MessageHelper.SOLUTIONMANAGEMENT,"CDIIC5005E",new String []{"SamplePortlet","SampleAction"}));
	 sb.append("\n\t").append(MessageHelper.getBundleMessage(MessageHelper.SOLUTIONMANAGEMENT,"CDIIC5006I",new String []{"SamplePortlet","SampleAction"}));
	 sb.append("\n\t").append(MessageHelper.getDefault().getErrorMessage(MessageHelper.SOLUTIONMANAGEMENT,"CDIIC5007E",new String []{"SamplePortlet","SampleAction","SampleEvent"}));
	 sb.append("\n\t").append(MessageHelper.getDefault().getErrorMessage(MessageHelper.SOLUTIONMANAGEMENT,"CDIIC5008E",new String []{"SamplePortlet","SampleAction","SampleLevel","SampleDate1","SampleDate2"}));
	 sb.append("\n\t").append(MessageHelper.getDefault().getErrorMessage(MessageHelper.SOLUTIONMANAGEMENT,"CDIIC5009E",new String []{"SamplePortlet","SampleAction","SampleID"}));
	 sb.append("\n\t").append(MessageHelper.getDefault().getErrorMessage(MessageHelper.SOLUTIONMANAGEMENT,"CDIIC5010E",new String []{"SamplePortlet","SampleAction"}));
	 sb.append("\n\t").append(MessageHelper.getDefault().getErrorMessage(MessageHelper.SOLUTIONMANAGEMENT,"CDIIC5011E",new String []{"SamplePortlet","SampleAction","SampleDate","SampleLevel"}));
	 sb.append("\n\t").append(MessageHelper.getDefault().getErrorMessage(MessageHelper.SOLUTIONMANAGEMENT,"CDIIC5012E",new String []{"SamplePortlet","SampleAction","SampleEvent"}));
	 sb.append("\n\t").append(MessageHelper.getDefault().getErrorMessage(MessageHelper.SOLUTIONMANAGEMENT,"CDIIC5013E",new String []{"SamplePortlet","SampleAction","SampleLogType","SampleDate1","SampleDate2"}));
	 sb.append("\n\t").append(MessageHelper.getDefault().getErrorMessage(MessageHelper.SOLUTIONMANAGEMENT,"CDIIC5014E",new String []{"SamplePortlet","SampleAction","SampleID"}));
	 sb.append("\n\t").append(MessageHelper.getBundleMessage(MessageHelper.SOLUTIONMANAGEMENT,"CDIIC5015I",new String []{"SampleAtribute","SampleType"}));
	 sb.append("\n\t").append(MessageHelper.getBundleMessage(MessageHelper.SOLUTIONMANAGEMENT,"CDIIC6011I",new String []{"SampleGroup"}));
	 // An empty array is passed for codes that take no arguments.
	 sb.append("\n\t").append(MessageHelper.getBundleMessage(MessageHelper.SOLUTIONMANAGEMENT,"CDIIC6020I",new String []{}));
	 sb.append("\n\t").append(MessageHelper.getBundleMessage(MessageHelper.SOLUTIONMANAGEMENT,"CDIIC6021I",new String []{}));
	 sb.append("\n\t").append(MessageHelper.getBundleMessage(MessageHelper.SOLUTIONMANAGEMENT,"CDIIC6022I",new String []{"SampleAttribute","SampleGroup"}));
	 sb.append("\n\t").append(MessageHelper.getBundleMessage(MessageHelper.SOLUTIONMANAGEMENT,"CDIIC6023I",new String []{"SampleAttribute","SampleGroup"}));
	 sb.append("\n\t").append(MessageHelper.getBundleMessage(MessageHelper.SOLUTIONMANAGEMENT,"CDIIC6024I",new String []{"SampleAttribute","SampleGroup"}));
	 sb.append("\n\t").append(MessageHelper.getBundleMessage(MessageHelper.SOLUTIONMANAGEMENT,"CDIIC6025I",new String []{"SampleGroup"}));
	 sb.append("\n\t").append(MessageHelper.getBundleMessage(MessageHelper.SOLUTIONMANAGEMENT,"CDIIC6027I",new String []{"SampleAttribute","SampleGroup"}));
	 sb.append("\n\t").append(MessageHelper.getBundleMessage(MessageHelper.SOLUTIONMANAGEMENT,"CDIIC6028I",new String []{"SampleAttribute","SampleGroup"}));
	 sb.append("\n\t").append(MessageHelper.getBundleMessage(MessageHelper.SOLUTIONMANAGEMENT,"CDIIC6029I",new String []{}));
	 System.out.println(sb);
	}
}
