/*
 * Immutable record for one measurement, holding six strings set once by the constructor and
 * exposed through getters. MeasurementValueParser builds these and fills name and unknown2 with
 * the same token as unknown1.
 */
package com.ibm.frameworks.industrial.studio.measurement;

public class MeasurementValue
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n" + 
	"Example Product Suite PID 0000-00000\n\n" + "(C) Copyright Example Vendor 2011, All Rights Reserved\n\n" + 
	"US Government Users Restricted Rights - Use, duplication or\n" + 
	"disclosure restricted by GSA ADP Schedule Contract with\n" + "Example Vendor.\n\n";  //$NON-NLS-1$

	private final String unknown1;
	private final String unknown2;
	
	private final String uri;
	private final String name;
	private final String uomStr;
	private final String uomType;
	
	/**
	 * Arguments are stored without checks, so any of them may be null, as the parser passes for
	 * fields missing at the end of its input.
	 */
	public MeasurementValue( String unknown1, String unknown2,
			String uri, String name, String uomStr, String uomType )
	{
		this.unknown1 = unknown1;
		this.unknown2 = unknown2;
		this.uri = uri;
		this.name = name;
		this.uomStr = uomStr;
		this.uomType = uomType;
	}
	public String getUnknown1()
	{
		return this.unknown1;
	}
	public String getUnknown2()
	{
		return this.unknown2;
	}
	public String getUri()
	{
		return this.uri;
	}
	public String getName()
	{
		return this.name;
	}
	public String getUomStr()
	{
		return this.uomStr;
	}
	public String getUomType()
	{
		return this.uomType;
	}
	
	/**
	 * Returns only the name, so a list showing these objects displays that text, or null when name
	 * is null.
	 */
	@Override
	public String toString()
	{
		return this.name;
	}
}
