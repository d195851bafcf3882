package com.ibm.iss.iic.das.adapter.common;

import com.ibm.util.IICInternalTimestamp;

import java.util.Date;

/**
 * Holds the property keys and defaults shared by the adapters; the names must match the
 * configuration keys exactly, since they are looked up as plain strings.
 */
public class AdapterConstants {
	
    public static final String COPYRIGHT =
			"\n\nLicensed Materials - Property of Example\n\n"
			+ "Example Integrated Information Core PID 5724-Y59IB\n\n"
			+ "(C) Copyright Example Corp. 2011, All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\n"
			+ "Example Corp.\n\n";

	public static final String PROPERTY_TIMESTAMP_FORMAT = "Timestamp_Format";
	public static final String PROPERTY_TIME_ZONE = "Time_Zone";
	public static final String PROPERTY_TIME_TO_LIVE = "Time_to_live";
	/**
	 * Caps how many restored offline HDA records are held in memory; DEFAULT_MAX_HDA_RECORDS
	 * applies when the property is absent.
	 */
	public static final String PROPERTY_MAX_HDA_RECORDS = "HDA_Max_NoOfRecords";	// Maximum no of restored offline hda records to hold in memory
	public static final String PROPERTY_HDA_TIMEOUT = "HDA_Timeout";
	public static final String FIXNOTES_FILE_NAME = "fixes_note.txt";				// File name of service version/builds
	public static final String PROPERTY_TYPE_PASSWORD = "password";					// Property type, password
	public static final String PROPERTY_ENABLE_HDA_PROCESSED_DATA = "Enable_HDA_Processed_Data";	// Indicate if HDA Proc data should enabled
	public static final String PROPERTY_ENABLE_DA_MULTI_MEASUREMENTS = "Enable_DA_Multiple_Measurements";	
	public static final String PROPERTY_ENABLE_HDA_MULTI_MEASUREMENTS = "Enable_HDA_Multiple_Measurements";
	public static final String PROPERTY_HDA_PROCESSED_DATA_INTERVAL_LIMIT = "HDA_Processed_Data_Interval_Limit";
	public static final String PROPERTY_MAX_INSTANCE = "max_instances";
	public static final String PROPERTY_ENABLE_MULTIPLE_POI = "Enable_Multiple_POI";
	
	// Adapter type
	public static final String ADAPTER_TYPE_DB = "DB";
	public static final String ADAPTER_TYPE_OPC = "OPC";
	public static final String ADAPTER_TYPE_WS = "WS";

	/**
	 * MessageFormat pattern with four slots: operation, server, adapter and cause, in that order.
	 */
	public static final String ADAPTER_ERROR_PATTERN = "Operation {0} fails with server {1} / adapter {2}, cause: {3}";
	public static final String ADAPTER_OPERATION_DA_READ = "DA read";
	public static final String ADAPTER_OPERATION_DA_WRITE = "DA write";
	public static final String ADAPTER_OPERATION_HDA_READ = "HDA read";
	public static final String ADAPTER_OPERATION_HDA_WRITE = "HDA write";
	
	// Time zone for internal timestamp
	public static final String IIC_TIMESTAMP_TIMEZONE = "GMT+0";

	// Max Time to live for instance cache
	public static final String JVM_TTL_PROPERTY = "com.ibm.ws.cache.config.timeGranularityInSeconds";

	// No cache ttl; instance will be removed after this period of time in seconds
	public static final int DEFAULT_NO_CACHE_TTL = 5;
	// Default Maximum no of restored offline hda records to hold in memory
	public static final int DEFAULT_MAX_HDA_RECORDS = 10000;
	// Default extra HDA data before read end time
	public static final int DEFAULT_EXTRA_HDA_RECORD = 2;
	// Default value for processed data interval limit so that when processed data performance is too slow, the interval limit is better set to a number
	public static final int DEFAULT_HDA_PROCESSED_DATA_INTERVAL_LIMIT = 2000;

	/**
	 * Zero is the value that means no interval limit for processed HDA data.
	 */
	public static final int DEFAULT_HDA_PROCESSED_DATA_INTERVAL_NO_LIMIT = 0;
	
	public static final int HDA_READATTIME_EXPEND = 500;
	
	// Default value indicating if HDA Proc Data should enabled
	public static final boolean DEFAULT_ENABLE_HDA_PROCESSED_DATA = false;
	//Default value to enable/disable multiple measurements in DA	
	public static final boolean DEFAULT_ENABLE_DA_MULTI_MEASUREMENTS = true;
	//Default value to enable/disable multiple measurements in HDA	
	public static final boolean DEFAULT_ENABLE_HDA_MULTI_MEASUREMENTS = true;
	
	// Default max instances
	public static final int DEFAULT_MAX_INSTANCE = 10;

    /**
     * Bounds of the internal timestamp range; they stay null if parsing fails in the static block
     * below, so readers must handle null.
     */
    public static Date IIC_EARLIEST_TIMESTAMP = null;
    public static Date IIC_LATEST_TIMESTAMP = null;
	static {
		// Parse failures are swallowed, leaving both bounds null instead of failing class loading.
		try {
			IIC_EARLIEST_TIMESTAMP = IICInternalTimestamp.parse("1901010100:00:00.0");
			IIC_LATEST_TIMESTAMP = IICInternalTimestamp.parse("2100010100:00:00.0");
		}
		catch (Exception e) {}
	}
	

}
