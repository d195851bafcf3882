/*
 * A manual test run for the solMgr message bundle. The bundle class registered for a key is
 * created by reflection, its "CD"-prefixed entries are wrapped as ConfigurationProperties, and
 * they are copied into the static key-to-value map. testSolMgr then formats a fixed list of CDIIC
 * message codes with sample arguments through MessageHelper and prints them as one block. main
 * only calls testSolMgr, which loads the bundle before formatting anything.
 */
package com.ibm.frameworks.industrial.messages;

import com.ibm.frameworks.industrial.config.ConfigurationProperties;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class testerMain {

	/**
	 * Raw map filled only by convertArrayToHM; a repeated key replaces the earlier value.
	 */
	static HashMap hm = new HashMap();
	/**
	 * Stays null until getAllMessageCodeFromFileAndBundle assigns a new map, so
	 * consolidatePropertiesForCategory needs that assignment first or it throws
	 * NullPointerException.
	 */
	private static HashMap<String, String> PropertiesHashMapForCategory = null;

	/**
	 * Each row gives its element 0 as key and element 1 as value; a later row with the same key
	 * wins, and a row shorter than two elements throws ArrayIndexOutOfBoundsException.
	 */
	private static void convertArrayToHM(Object[][] Props) {
		for (int i = 0; i < Props.length; i++) {
			Object key = Props[i][0];
			Object value = Props[i][1];
			hm.put(key, value);
		}
	}

	public static void main(String[] args) {
		testSolMgr();
	}

	/**
	 * The whole string is upper-cased when upperCase is true, for example "abc" becomes "ABC";
	 * otherwise text comes back as given.
	 */
	private static String changeFirstLetterCase(String text, boolean upperCase) {
		if (upperCase) {
			text = text.toUpperCase();
		}
		return text;
	}

	private static void getAllMessageCodeFromFileAndBundle(String keyName) {
		String className = "";
		Collection<ConfigurationProperties> FileProperties = new ArrayList<ConfigurationProperties>();
		// If keyName has no entry, className is null, and Class.forName then throws inside the try
		// below.
		className = (String) MessageHelper.getDefault().getProjectRbNameHt().get(keyName);
		Object[][] PSet = null;
		Object mbi = null;

		// The map is reset before the try, so a failed load leaves it empty instead of holding the
		// previous bundle's entries.
		PropertiesHashMapForCategory = new HashMap<String, String>();
		try {
			mbi = Class.forName(className).newInstance();
			System.out.println(" " + mbi.getClass().getName());
			// Each row of the combined contents is read as a key/value pair of Strings.
			PSet = ((IndFrwksMessageBundleInterface) mbi).getCombinedContents();
			System.out.println("Here1");
			for (int i = 0; i < PSet.length; i++) {
				String propertyName = (String) PSet[i][0];
				// Only codes such as "CDIIC5000" pass this prefix test; other bundle keys are
				// skipped.
				if (propertyName.startsWith("CD")) {
					String propertyValue = (String) PSet[i][1];
					// The printed value drops its first three characters; a value shorter than
					// three characters throws StringIndexOutOfBoundsException, which ends the loop
					// early and lands in the catch.
					System.out.println(propertyName + propertyValue.substring(3));
					ConfigurationProperties aProperty = new ConfigurationProperties();
					aProperty.setCategory(((IndFrwksMessageBundleInterface) mbi).getCategory());
					aProperty.setKeyname(propertyName);
					aProperty.setValue(propertyValue);
					FileProperties.add(aProperty);
					aProperty = null;
				}
			}
			System.out.println(FileProperties.size());
			consolidatePropertiesForCategory(FileProperties);
		} catch (Exception e) {
			// Every failure is reported with this single line, whatever the cause: a missing
			// class, a failed cast or a bad entry. Nothing is rethrown.
			System.out.println("MessageHelper.getCategoryList() Can not create class named: " + className);
		}
	}

	/**
	 * Entries are copied in iteration order, so a later property with the same keyname overwrites
	 * an earlier one.
	 */
	public static void consolidatePropertiesForCategory(Collection<ConfigurationProperties> PropertyList) {

		// This first instance is never read, because each loop pass replaces it with the next
		// element.
		ConfigurationProperties cp = new ConfigurationProperties();
		Iterator<ConfigurationProperties> iList = PropertyList.iterator();
		while (iList.hasNext()) {
			cp = iList.next();
			PropertiesHashMapForCategory.put(cp.getKeyname(), cp.getValue());

		}

	}
	
	
	/**
	 * Each call looks up a code in the solMgr bundle and fills its placeholders from the array in
	 * order. Codes whose text has no placeholders get an empty array.
	 */
	public static void testSolMgr() {
		getAllMessageCodeFromFileAndBundle(MessageHelper.solMgr);
		StringBuffer sb = new StringBuffer();
		sb.append("\n\t"+MessageHelper.getFormattedDebugMessage(MessageHelper.solMgr, "CDIIC5000", new String[]{"SamplePortlet","SampleAction","SampleState","SampleDate1","SampleDate2"}));
		sb.append("\n\t"+MessageHelper.getFormattedDebugMessage(MessageHelper.solMgr, "CDIIC5001", new String[]{"SamplePortlet","SampleAction","SampleEvent"}));
		sb.append("\n\t"+MessageHelper.getFormattedDebugMessage(MessageHelper.solMgr, "CDIIC5003", new String[]{"SamplePortlet","SampleAction","SampleID"}));
		sb.append("\n\t"+MessageHelper.getFormattedDebugMessage(MessageHelper.solMgr, "CDIIC5004", new String[]{"SamplePortlet","SampleAction","SampleID"}));
		sb.append("\n\t"+MessageHelper.getFormattedDebugMessage(MessageHelper.solMgr, "CDIIC5005", new String[]{"SamplePortlet","SampleAction"}));
		sb.append("\n\t"+MessageHelper.getFormattedDebugMessage(MessageHelper.solMgr, "CDIIC5006", new String[]{"SamplePortlet","SampleAction"}));
		sb.append("\n\t"+MessageHelper.getFormattedDebugMessage(MessageHelper.solMgr, "CDIIC5007", new String[]{"SamplePortlet","SampleAction","SampleEvent"}));
		sb.append("\n\t"+MessageHelper.getFormattedDebugMessage(MessageHelper.solMgr, "CDIIC5008", new String[]{"SamplePortlet","SampleAction","SampleLevel","SampleDate1","SampleDate2"}));
		sb.append("\n\t"+MessageHelper.getFormattedDebugMessage(MessageHelper.solMgr, "CDIIC5009", new String[]{"SamplePortlet","SampleAction","SampleID"}));
		sb.append("\n\t"+MessageHelper.getFormattedDebugMessage(MessageHelper.solMgr, "CDIIC5010", new String[]{"SamplePortlet","SampleAction"}));
		sb.append("\n\t"+MessageHelper.getFormattedDebugMessage(MessageHelper.solMgr, "CDIIC5011", new String[]{"SamplePortlet","SampleAction","SampleDate","SampleLevel"}));
		sb.append("\n\t"+MessageHelper.getFormattedDebugMessage(MessageHelper.solMgr, "CDIIC5012", new String[]{"SamplePortlet","SampleAction","SampleEvent"}));
		sb.append("\n\t"+MessageHelper.getFormattedDebugMessage(MessageHelper.solMgr, "CDIIC5013", new String[]{"SamplePortlet","SampleAction","SampleLogType","SampleDate1","SampleDate2"}));
		sb.append("\n\t"+MessageHelper.getFormattedDebugMessage(MessageHelper.solMgr, "CDIIC5014", new String[]{"SamplePortlet","SampleAction","SampleID"}));
		sb.append("\n\t"+MessageHelper.getFormattedDebugMessage(MessageHelper.solMgr, "CDIIC5015", new String[]{"SampleAtribute","SampleType"}));
		sb.append("\n\t"+MessageHelper.getFormattedDebugMessage(MessageHelper.solMgr, "CDIIC6011", new String[]{"SampleGroup"}));
		sb.append("\n\t"+MessageHelper.getFormattedDebugMessage(MessageHelper.solMgr, "CDIIC6020", new String[]{}));
		sb.append("\n\t"+MessageHelper.getFormattedDebugMessage(MessageHelper.solMgr, "CDIIC6021", new String[]{}));
		sb.append("\n\t"+MessageHelper.getFormattedDebugMessage(MessageHelper.solMgr, "CDIIC6022", new String[]{"SampleAttribute","SampleGroup"}));
		sb.append("\n\t"+MessageHelper.getFormattedDebugMessage(MessageHelper.solMgr, "CDIIC6023", new String[]{"SampleAttribute","SampleGroup"}));
		sb.append("\n\t"+MessageHelper.getFormattedDebugMessage(MessageHelper.solMgr, "CDIIC6024", new String[]{"SampleAttribute","SampleGroup"}));
		sb.append("\n\t"+MessageHelper.getFormattedDebugMessage(MessageHelper.solMgr, "CDIIC6025", new String[]{"SampleGroup"}));
		sb.append("\n\t"+MessageHelper.getFormattedDebugMessage(MessageHelper.solMgr, "CDIIC6027", new String[]{"SampleAttribute","SampleGroup"}));
		sb.append("\n\t"+MessageHelper.getFormattedDebugMessage(MessageHelper.solMgr, "CDIIC6028", new String[]{"SampleAttribute","SampleGroup"}));
		sb.append("\n\t"+MessageHelper.getFormattedDebugMessage(MessageHelper.solMgr, "CDIIC6029", new String[]{}));
		// The buffer starts each message with a newline and a tab, so all messages print as one
		// indented block.
		System.out.println(sb);

	}

}
