/*
 * Shared string constants for the request converters: the property key and the measurement name
 * put into each request's property map, a binding name, instance identifier kinds, and a date
 * format with its time zone.
 */
package com.ibm.iss.iic.daservices.utils;

public class Constants {
	
	public static final String COPYRIGHT = 
			"\n\n"
		+	"Licensed Materials - Property of Examplesoft\n\n"
		+	"Examplesoft Integrated Information Core PID 5724-Y59IB\n\n"
		+	"(C) Copyright Examplesoft Corp. 2011, All Rights Reserved\n\n"
		+	"US Government Users Restricted Rights - Use, duplication or\n"
		+	"disclosure restricted by GSA ADP Schedule Contract with\n"
		+	"Examplesoft Corp.\n\n";
	
	public static final String Default_DAFederator_BindingName = "ejb/DASFederator";
	public static final String Measurement_Value_Property = "MeasurementValueProperty";
	/**
	 * Value paired with Measurement_Value_Property in every property map that ConvertRequestObject
	 * builds.
	 */
	public static final String Measurement_Value ="cim:RSM_MeasurementValue.value";
	public static final String Instance_URI_Type = "INSTANCEURI";
	public static final String Instance_Path_Type = "PATH";
	public static final String DEFAULT_DATETIME_FORMAT_STRING = "yyyyMMddHH:mm:ss";
	
	public static final String GMT_TIMEZONE_STRING = "GMT";

}
