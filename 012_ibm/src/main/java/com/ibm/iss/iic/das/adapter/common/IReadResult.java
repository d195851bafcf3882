/*
 * Read contract for adapter results, with the quality codes they report. DA codes combine a major
 * class (bad 0x00, uncertain 0x40, good 0xC0) with a substatus by OR; e.g.
 * DA_QUALITY_UNCERTAIN_SUB_NORMAL is 0x40 | 0x18 = 0x58. HDA codes are single-bit flags from
 * 0x010000 upward, above the DA byte, so one long can hold a DA code and several HDA flags
 * together.
 */
package com.ibm.iss.iic.das.adapter.common;

import com.ibm.iss.iic.das.dto.OPCDataValue;

import java.util.Date;
import java.util.Map;

public interface IReadResult {

	// DA quality
	public final long DA_NO_QUALITY = 0xFF;

	// Bad
	public final long DA_QUALITY_BAD = 0x00;
	public final long DA_QUALITY_BAD_CONFIGURATION_ERROR = DA_QUALITY_BAD | 0x04;
	public final long DA_QUALITY_BAD_NOT_CONNECTED = DA_QUALITY_BAD | 0x08;
	public final long DA_QUALITY_BAD_DEVICE_FAILURE = DA_QUALITY_BAD | 0x0C;
	public final long DA_QUALITY_BAD_SENSOR_FAILURE = DA_QUALITY_BAD | 0x10;
	public final long DA_QUALITY_BAD_LAST_KNOWN_VALUE = DA_QUALITY_BAD | 0x14;
	public final long DA_QUALITY_BAD_COMM_FAILURE = DA_QUALITY_BAD | 0x18;
	public final long DA_QUALITY_BAD_OUT_OF_SERVICE = DA_QUALITY_BAD | 0x1C;

	// Uncertain
	public final long DA_QUALITY_UNCERTAIN = 0x40;
	public final long DA_QUALITY_UNCERTAIN_LAST_USABLE_VALUE = DA_QUALITY_UNCERTAIN | 0x04;
	public final long DA_QUALITY_UNCERTAIN_SENSOR_NOT_ACCURATE = DA_QUALITY_UNCERTAIN | 0x10;
	public final long DA_QUALITY_UNCERTAIN_EU_UNITS_EXCEEDED = DA_QUALITY_UNCERTAIN | 0x14;
	public final long DA_QUALITY_UNCERTAIN_SUB_NORMAL = DA_QUALITY_UNCERTAIN | 0x18;

	// Good			
	public final long DA_QUALITY_GOOD = 0xC0;
	public final long DA_QUALITY_GOOD_LOCAL_OVERRIDE = DA_QUALITY_GOOD | 0x18;
	
	// HDA quality
	public final long HDA_QUALITY_EXTRADATA = 0x010000;
	public final long HDA_QUALITY_INTERPOLATED = 0x020000;
	public final long HDA_QUALITY_RAW = 0x040000;
	public final long HDA_QUALITY_CALCULATED = 0x080000;
	public final long HDA_QUALITY_NOBOUND = 0x100000;
	public final long HDA_QUALITY_NODATA = 0x200000;
	public final long HDA_QUALITY_DATALOST = 0x400000;
	public final long HDA_QUALITY_CONVERSION = 0x800000;
	public final long HDA_QUALITY_PARTIAL = 0x1000000;

	public long getQuality(); 
	
	public String getGMTTimestamp();

	public Date getSourceTimestamp();

	public String getPOIName();
	
	/**
	 * The argument is the measurement name; null when it is absent.
	 */
	public String getMeasurementValue(String measurementValue);

	public OPCDataValue getOPCDataValue(String measurementId);
	
	public int getReturnCode();
	
	public boolean hasValue();
	
	public Map<String, String> getMeasurements();
	
	/**
	 * Returns the properties of the given measurement.
	 * @param measurementId
	 * @return the measurement properties, or null if none are set
	 */
	public Map getProperties(String measurementId);
	
	/**
	 * Maps measurement ID to its property map; may be null when no properties were added.
	 */
	public Map<String, Map> getProperties();

}
