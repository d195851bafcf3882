/*
 * Pairs a value id with its measurement property set, and serves as one entry of a measurement
 * resource's value list. It compares and renders itself the same way its container does,
 * delegating to the id's and the properties' own methods.
 */
package com.ibm.frameworks.industrial.rsm;

import java.io.Serializable;

/**
  *	RSM;
  *	Used for source of measurement.
  *
  *	Java class for MeasurementResourceValues complex type.
  */
public class MeasurementResourceValues implements Serializable {
	private static final long serialVersionUID = -25103514897210887L;

	private ListNodeIdInfo	valueId = null;
	private MeasurementResourceValueProperty properties = null;
			
	/**
	 * This object's value id and properties are dereferenced without a null check, so both must be
	 * set. Only a match on both parts returns true.
	 */
	public boolean isEqual(MeasurementResourceValues mrv) {
		if (this.getValueId().isEqual(mrv.getValueId()) && 
			this.getProperties().isEqual(mrv.getProperties())) {
			return true;
		}
		
		return false;
	} // end isEqual()
	
	private String getTabs(int cnt) {
		String str = "\n";
		
		for(int i=0;i<cnt;i++) {
			str = str + "\t";
		}
		
		return str;
	}
	
	public String toXMLString() {
		return toXMLString(0);
	}
	
	/**
	 * Tags go at cnt + 1 and part content at cnt + 2, and null parts are omitted. The container
	 * calls this with its own cnt + 2, so entries line up inside its valueIds element.
	 */
	public String toXMLString(int cnt) {
		StringBuffer sb = new StringBuffer();
				
		sb.append(getTabs(cnt)).append("<MeasurementResourceValues>");
		if (this.getValueId() != null) {
			sb.append(getTabs(cnt + 1)).append("<valueId>");
			sb.append(this.getValueId().toXMLString(cnt + 2));
			sb.append(getTabs(cnt + 1)).append("</valueId>");
		}

		if (this.getProperties() != null) {
			sb.append(getTabs(cnt + 1)).append("<properties>");
			sb.append(this.getProperties().toXMLString(cnt + 2));
			sb.append(getTabs(cnt + 1)).append("</properties>");
		}
		
		sb.append(getTabs(cnt)).append("</MeasurementResourceValues>");
		
		return sb.toString();
	} // end toXMLString()

	public MeasurementResourceValueProperty getProperties() {
		return properties;
	}
	public void setProperties(MeasurementResourceValueProperty properties) {
		this.properties = properties;
	}
	
	public ListNodeIdInfo getValueId() {
		return valueId;
	}
    public void setValueId(ListNodeIdInfo valueId) {
		this.valueId = valueId;
	}
	
} // end class
