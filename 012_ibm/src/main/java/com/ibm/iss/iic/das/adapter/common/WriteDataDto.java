package com.ibm.iss.iic.das.adapter.common;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Contains requested write data. 
 *
 */
public class WriteDataDto implements Serializable{

	private static final long serialVersionUID = 1L;

    public static final String COPYRIGHT =
    	"\n\nLicensed Materials - Property of Example\n\n"
    	+ "Example Integrated Information Core PID 5724-Y59IB\n\n"
    	+ "(C) Copyright Example Corp. 2011, All Rights Reserved\n\n"
    	+ "US Government Users Restricted Rights - Use, duplication or\n"
    	+ "disclosure restricted by GSA ADP Schedule Contract with\n"
    	+ "Example Corp.\n\n";
    
	private String instanceURI;
	private String poi;
	private String measurementId;
	/**
	 * When set, it is used instead of measurementId to match the value back to the request.
	 */
	private String measurementAlias; // used to map with respective requested value
	private String value;
	private int type; // For DB usage
	private Calendar timestamp; // For HDA usage
	
	// Used to check if value has to be written or write has succeeded
	private boolean success;
	private boolean processed;
	
	// For HDAs, that can have each several measurementIds, and so of values
	private long opcQuality;
	private String qualityStr;
	private String mode;

	// Key is not set but composed
	private static final String KEY_DELIMITOR = "#";
	private String key;
	
	/**
	 * Constructs a WriteDataDto object.
	 * @param poi
	 * @param measurementId
	 * @param value
	 * @param type
	 */
	public WriteDataDto(String poi, String measurementId, String value, int type) {
		// This constructor stores an empty instance URI rather than null.
		this.instanceURI = "";
		this.poi = poi;
		this.measurementId = measurementId;
		this.value = value;
		this.type = type;
	}

	/**
	 * Constructs a WriteDataDto object.
	 * @param instanceURI
	 * @param poi
	 * @param measurementId
	 * @param value
	 * @param type
	 */
	public WriteDataDto(String instanceURI, String poi, String measurementId, String value, int type) {
		this.instanceURI = instanceURI;
		this.poi = poi;
		this.measurementId = measurementId;
		this.value = value;
		this.type = type;
	}

	// Used for HDA with timestamp
	/**
	 * Constructs a WriteDataDto object.
	 * @param instanceURI
	 * @param poi
	 * @param measurementId
	 * @param value
	 * @param type
	 * @param timestamp
	 */
	public WriteDataDto(String instanceURI, String poi, String measurementId, String value, int type, Calendar timestamp) {
		this.instanceURI = instanceURI;
		this.poi = poi;
		this.measurementId = measurementId;
		this.value = value;
		this.type = type;
		this.timestamp = timestamp;
	}

	// Used for HDA with timestamp, OPC Quality and Mode
	/**
	 * Constructs a WriteDataDto object.
	 * 
	 * @param instanceURI
	 * @param poi
	 * @param measurementId
	 * @param value
	 * @param type
	 * @param timestamp
	 * @param opcQuality
	 * @param mode
	 */
	public WriteDataDto(String instanceURI, String poi, String measurementId, String value, int type, Calendar timestamp, long opcQuality, String mode) {
		this.instanceURI = instanceURI;
		this.poi = poi;
		this.measurementId = measurementId;
		this.value = value;
		this.type = type;
		this.timestamp = timestamp;
		this.opcQuality = opcQuality;
		this.mode = mode;
	}

	public String getInstanceURI() {
		return instanceURI;
	}

	public void setInstanceURI(String instanceURI) {
		this.instanceURI = instanceURI;
	}

	public String getPoi() {
		return poi;
	}

	public void setPoi(String poi) {
		this.poi = poi;
	}

	public String getMeasurementId() {
		return measurementId;
	}

	public void setMeasurementId(String measurementId) {
		this.measurementId = measurementId;
	}

	public void setMeasurementAlias(String measurementAlias) {
		this.measurementAlias = measurementAlias;
	}

  public String getMeasurementAlias() {
  // Falls back to measurementId, so callers always get the alias when one is set.
  if ( measurementAlias != null ) return measurementAlias;
  return measurementId;
  }

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Calendar getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Calendar timestamp) {
		this.timestamp = timestamp;
	}

	public long getOpcQuality() {
		return opcQuality;
	}

	public void setOpcQuality(long opcQuality) {
		this.opcQuality = opcQuality;
	}

	public String getQualityStr() {
		// With no explicit string, quality is shown as its decimal number, e.g. 192 for 0xC0.
		if (qualityStr == null) {
			// return OPC Quality as string
			return String.valueOf(opcQuality);
		}
		return qualityStr;
	}

	public void setQualityStr(String qualityStr) {
		this.qualityStr = qualityStr;
	}

	public String getMode() {
		return mode;
	}
	
	public void setMode(String mode) {
		this.mode = mode;
	}

	public boolean isSuccess() {
		return success;
	}
	
	public void setSuccess(boolean success) {
		this.success = success;
	}

	public boolean isProcessed() {
		return processed;
	}
	
	public void setProcessed(boolean processed) {
		this.processed = processed;
	}
	
	public String getKey() {
		// The key is built once and cached, so later changes to poi, timestamp, quality or mode
		// are not reflected in it.
		if (key == null) {
			String timestampStr = null;
			if (timestamp != null) {
				timestampStr = timestamp.getTime().toString();
			}
			// It groups writes by poi, timestamp, quality and mode, with a null timestamp or mode
			// written as "null"; for example "P1#null#192#null".
			key = poi + KEY_DELIMITOR + timestampStr + KEY_DELIMITOR + opcQuality + KEY_DELIMITOR + mode;
		}
		return key;
	}
	
}
