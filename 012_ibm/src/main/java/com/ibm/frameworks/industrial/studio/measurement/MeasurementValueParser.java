package com.ibm.frameworks.industrial.studio.measurement;

import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Parses a comma separated string of measurements into MeasurementValue objects.
 */
public class MeasurementValueParser
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n" + //$NON-NLS-1$
	"Example Product Suite PID 0000-00000\n\n" + "(C) Copyright Example Vendor 2011, All Rights Reserved\n\n" + //$NON-NLS-1$ 
	"US Government Users Restricted Rights - Use, duplication or\n" + //$NON-NLS-1$
	"disclosure restricted by GSA ADP Schedule Contract with\n" + "Example Vendor.\n\n"; //$NON-NLS-1$ //$NON-NLS-2$
	
	private static final int NUMBER_OF_FIELDS_PER_MEASUREMENT = 4;
	
	/**
	 * Counts measurements assuming four fields per measurement, matching the four fields that
	 * parseMeasurementsFromString reads per measurement.
	 */
	public int getNumberOfMeasurements( String measurementStr )
	{
		if( measurementStr != null )
		{
			String[] measurementStrArray = measurementStr.split(",");
			// Integer division, so trailing fields that do not make a full group are ignored, e.g.
			// 10 fields give 2 measurements.
			return measurementStrArray.length / NUMBER_OF_FIELDS_PER_MEASUREMENT;
		}
		return 0;
	}
	public List<MeasurementValue> parseMeasurementsFromString( String measurementStr )
	{
		List<MeasurementValue> measurements = new LinkedList<MeasurementValue>();
		// A string with no comma yields an empty list, even if it holds a single token.
		if( measurementStr != null && measurementStr.contains(",")  )
		{
			// The commas are returned as tokens too, so ",," yields an empty field and later fields
			// keep their places.
			StringTokenizer tokenizer = new StringTokenizer( measurementStr, ",", true );
			while( tokenizer.hasMoreTokens() )
			{
				// Four fields are read per measurement in this order: uri, unknown1, uomStr,
				// uomType.
				String uri = getToken( tokenizer ); 
				String unknown1 = getToken( tokenizer );  //not sure what this field is
				// unknown2 and name both reuse the value of unknown1.
				String unknown2 = unknown1;
				String name = unknown1;
				// When the input runs out partway through a group, the remaining fields become
				// null and the partial measurement is still added.
				String uomStr = getToken( tokenizer );
				String uomType = getToken( tokenizer );
				measurements.add( new MeasurementValue( unknown1, unknown2, uri, name, uomStr, uomType ) );
			}
		}
		return measurements;
	}
	
	private String getToken( StringTokenizer tokenizer )
	{
		// Returns null instead of throwing once the tokenizer is exhausted, and an empty field for
		// a comma; the comma that closes a field is read with it.
		String token = tokenizer.hasMoreTokens()  ? tokenizer.nextToken() : null;
		if( ",".equals( token ) )
			return "";
		if( tokenizer.hasMoreTokens() )
			tokenizer.nextToken();
		return token;
	}
	
}
