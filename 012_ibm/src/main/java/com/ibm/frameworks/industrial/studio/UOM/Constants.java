package com.ibm.frameworks.industrial.studio.UOM;

/**
 * The unit-of-measure settings of the studio, filled by ConfigParser from UOMConfig.xml and read by
 * UnitConversionUtility.
 */
public class Constants {
	/**
	 * The field has the same name as its type. Inside this class, UOMConfig in an expression means
	 * the field.
	 */
	public static final UOMConfig UOMConfig = new UOMConfig();
}
