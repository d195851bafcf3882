package com.ibm.iss.iic.das.adapter.util;

/**
 * <p>
 * Encapsulate the Point Of Interest name and Measurement name pair.
 * </p>
 * <p>
 * Make access easier.
 * </p>
 *
 */
public class POI_Measurement {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\nAcme Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Acme Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Corp.\n\n";
	
	private String poi;
	private String measurement;
	
	public static final String POI_MEASUREMENT_KEY_DELIMITOR = "#$#";
	
	public POI_Measurement(String poi, String measurement)
	{
		this.poi = poi;
		this.measurement = measurement;
	}
	
	/**
	 * Splits at the first delimiter only; without a delimiter the poi stays null and the whole
	 * string is the measurement.
	 */
	public POI_Measurement(String poi_measurement)
	{
		// get poiname and measurement name from this
		int index = poi_measurement.indexOf(POI_MEASUREMENT_KEY_DELIMITOR);
		if (index != -1)
		{
			poi = poi_measurement.substring(0, index);
			measurement = poi_measurement.substring(index+POI_MEASUREMENT_KEY_DELIMITOR.length());
		}
		else{
			// user could refer directly to the separate measurement name property
			measurement = poi_measurement;
		}
	}
	
	public String getPoi()
	{
		return poi;
	}
	
	public String getMeasurement()
	{
		return measurement;
	}

	/**
	 * A null part is joined as the text "null".
	 */
	public static String getPOI_Measurement(String poi, String measurement)
	{
		return poi + POI_MEASUREMENT_KEY_DELIMITOR + measurement;
	}
	
}
