/*
 * Holds one read result for a point of interest: source timestamp, quality, measurement values by
 * name, optional per-measurement property maps and a return code. The setters that record data
 * (quality, the GMT timestamp string, measurement values) also set hasValue, so callers can tell
 * an empty result from a filled one; setting the source timestamp does not. The GMT string is
 * built from the source timestamp on first request and then cached, so a later setSourceTimestamp
 * does not change it. getOPCDataValue packages one measurement with that string and the quality.
 */
package com.ibm.iss.iic.das.adapter.common;

import com.ibm.iss.iic.das.dto.OPCDataValue;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public class AdapterReadResult implements Serializable, IReadResult {

	private static final long serialVersionUID = 2741024291295619769L;
	
	public static final String COPYRIGHT =
			"\n\nLicensed Materials - Property of Example\n\n"
			+ "Example Integrated Information Core PID 5724-Y59IB\n\n"
			+ "(C) Copyright Example Corp. 2011, All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\n"
			+ "Example Corp.\n\n";
	// Attributes
	private String serverId;
	private String adapterId;
	private String poiName;
	private String gmt_timestamp;
	private Date timestamp;
	/**
	 * Starts at DA_QUALITY_GOOD (0xC0), so a result whose quality is never set reports good.
	 */
	private long quality = DA_QUALITY_GOOD;
	private Map<String,String> measurements; 
	private int return_code;
	private boolean hasValue = false; // Indicate if there is any value in the result
	private Map<String, Map> properties; // measurementId -> properties
	
	public AdapterReadResult(Date sourceTimestamp) {
		// Copied into a java.sql.Timestamp; a null argument throws NullPointerException here.
		timestamp = new Timestamp(sourceTimestamp.getTime()) ;
	}

	public AdapterReadResult(String serverId, String adapterId, String poiName){
		this.serverId = serverId; 
		this.adapterId = adapterId; 
		this.poiName = poiName; 
	}
	
	public AdapterReadResult(String serverId, String adapterId, String poiName, Date timestamp){
		this.serverId = serverId; 
		this.adapterId = adapterId; 
		this.poiName = poiName; 
		this.timestamp = timestamp;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getAdapterId() {
		return adapterId;
	}

	public void setAdapterId(String adapter_id) {
		this.adapterId = adapter_id;
	}
	
	public String getPOIName() {
		return poiName;
	}

	public void setPOIName(String poiName) {
		this.poiName = poiName;
	}

	public long getQuality() {
		return quality;
	}
	
	public void setQuality(long quality) {
		// The cast keeps only the low 32 bits; every quality constant in IReadResult fits, the
		// largest being 0x1000000.
		this.quality = (int) quality;
		hasValue = true;
	}

	public String getGMTTimestamp() {
		// If the source timestamp is null, formatResponseTimestamp returns null, so nothing is
		// cached and each call tries again.
		if (gmt_timestamp == null) {
			gmt_timestamp = AdapterTimestampFormat.formatResponseTimestamp(timestamp);
		}	
		return gmt_timestamp;
	}
	
	public void setTimestampResult(String timestamp) {
		this.gmt_timestamp = timestamp;
		hasValue = true;
	}
	
	public Date getSourceTimestamp() {
		return timestamp;
	}

	public void setSourceTimestamp(Date timestamp) {
		this.timestamp = timestamp;
	}
	
	public void addMeasurementValue(String measurementName, String value) {
		if ( measurements == null ) {
			measurements = new HashMap<String,String>();
		}
		measurements.put(measurementName, value);
		hasValue = true;
	}
	
	public void addAllMeasurementValue(AdapterReadResult anotherResult) {
		if ( measurements == null ) {
			measurements = new HashMap<String,String>();
		}
		// Entries from the other result replace same-named values here, and hasValue is only set
		// when the other result has a measurement map.
		if ( anotherResult.getMeasurements() != null ) {
			measurements.putAll(anotherResult.getMeasurements());
			hasValue = true;
		}
	}	
	
	public Map<String,String> getMeasurements() {
		return measurements;
	}
	
	/**
	 * The argument is used as the measurement name key; null comes back when no map exists or the
	 * name is absent.
	 */
	public String getMeasurementValue(String measurementValue) {
		String value = null;
		if ( measurements != null ) {
			value = measurements.get(measurementValue);
		}
		return value;
	}

	/**
	 * A missing measurement still yields an object carrying the timestamp and quality, with a null
	 * value.
	 */
	public OPCDataValue getOPCDataValue(String measurementId) {
		OPCDataValue opcDataValue = new OPCDataValue();
		opcDataValue.setValue(getMeasurementValue(measurementId));
		opcDataValue.setOpcTimestamp(getGMTTimestamp());
		opcDataValue.setOpcQuality(getQuality());
		return opcDataValue;
	}

	public String toString() {
		StringBuffer result = new StringBuffer();
		// Meta data
		result.append("serverId: " + serverId +", adapterId: " + adapterId + ", poiName: " + poiName + "\n");
		// Calling getGMTTimestamp here caches the formatted string as a side effect.
		result.append("timestamp: " + getGMTTimestamp() + ", quality: " + quality + ", hasValue: " + hasValue + ", returnCode: " + return_code + "\n");
		// Measurements
		if ( measurements != null ) {
			Iterator entries = measurements.entrySet().iterator();
			while (entries.hasNext()) {
	          Map.Entry<String, Object> entry = (Map.Entry) entries.next();
	          result.append(entry.getKey() + ": " + entry.getValue() + "\n");
	        }
		}
		return result.toString();
	}
	
	public void setReturnCode(int return_code) {
		this.return_code = return_code;
	}

	public int getReturnCode() {
		return return_code;
	}
	
	public boolean hasValue() {
		return hasValue;
	}
	
	public void setHasValue(boolean hasValue) {
		this.hasValue = hasValue;
	}

	public Map<String, Map> getProperties() {
		return properties;
	}

	public Map getProperties(String measurementId) {
		Map extraProperties = null;
		if ( properties != null ) {
			extraProperties = properties.get(measurementId);
		}
		return extraProperties;
	}

	/**
	 * Add one property to a measurement
	 * @param measurementId
	 * @param name
	 * @param value
	 */
	public void addProperty(String measurementId, String name, Object value) {
		if (properties == null) {
			// Hashtable rejects null keys and values, so a null measurementId, name or value
			// throws NullPointerException.
			properties = new Hashtable<String, Map>();
		}
		Map extraProperties = properties.get(measurementId);
		if (extraProperties == null) {
			extraProperties = new Hashtable();
			properties.put(measurementId, extraProperties);
		}
		extraProperties.put(name, value);
	}


	/**
	 * Set properties of a measurement
	 * @param measurementId
	 * @param properties
	 */
	public void setProperties(String measurementId, Map properties) {
		if (this.properties == null) {
			this.properties = new Hashtable<String, Map>();
		}
		// Replaces the whole property map of that measurement with the caller's map object, which
		// is stored as given.
		this.properties.put(measurementId, properties);
	}


}
