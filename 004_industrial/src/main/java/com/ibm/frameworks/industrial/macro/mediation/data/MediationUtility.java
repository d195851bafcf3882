package com.ibm.frameworks.industrial.macro.mediation.data;

import java.util.ResourceBundle;

/**
 * Utility class I/F for collecting a property from the mediationProps properties file
 *   
 */
public class MediationUtility
{
	
	/** rb - ResourceBundle object used for reading the strings from the mediationProps bundle */
	private static ResourceBundle rb = null;

	/**
	 * Constructor for the MediationUtility object
	 */
	public MediationUtility()
	{
		super();
	}

	/**
	 * Method getProperty 
	 * To return the value of the given property which should be defined in mediationProps 
	 * Check to make sure this property is included in the above property file.
	 */
	public static String getProperty(String name)
	{
		String val = null;
		// An undefined key throws MissingResourceException rather than returning null.
		val = getRb().getString(name);
		return val;
	}

	/**
	 * Method getRb - getter to provide access to the resource bundle.
	 */
	private static ResourceBundle getRb()
	{
		// Loaded lazily once and then reused; a missing bundle throws MissingResourceException on
		// every call until it loads.
		if (rb == null)
			rb = ResourceBundle.getBundle("mediationProps");
		return rb;
	}

}
