/*
 * Models a measurement source as an id, a property set and an optional array of value entries, and
 * offers a structural equality check and an indented XML-like rendering. isEqual compares the id
 * and the properties through their own isEqual methods, then compares the value arrays entry by
 * entry. toXMLString nests each part by passing a deeper indent level down to that part's own
 * toXMLString.
 */
package com.ibm.frameworks.industrial.rsm;

import java.io.Serializable;

/**
  *	RSM;
  *	Used for source of measurement.
  *
  *	Java class for MeasurementResource complex type.
  */
public class MeasurementResource implements Serializable {
	private static final long serialVersionUID = -25103514897210887L;

	private ListNodeIdInfo  measurementId = null;
	private MeasurementResourceValues[]  valueIds  = null;
	private MeasurementResourceValueProperty properties = null;	
			
	/**
	 * This object's measurement id and properties are dereferenced without a null check, so both
	 * must be set before calling. The value arrays match when both are null, or when both have the
	 * same length and every entry here has some equal entry in the other array, in any order.
	 */
	public boolean isEqual(MeasurementResource mr) {
		if (this.getMeasurementId().isEqual(mr.getMeasurementId()) && 
			this.getProperties().isEqual(mr.getProperties())) {
			// check value Ids
			if (this.getValueIds() == null && mr.getValueIds() != null ||
				this.getValueIds() != null && mr.getValueIds() == null ||
				this.getValueIds() != null && this.getValueIds().length != mr.getValueIds().length) {				
				return false;
			} else if (this.getValueIds() != null && mr.getValueIds() != null) {
				// find if there are contents that not matched
				for(MeasurementResourceValues chlMRV : this.getValueIds()) {
					boolean found = false;
					for(MeasurementResourceValues anotherMRV : mr.getValueIds()) {
						if (chlMRV.isEqual(anotherMRV)) {
							found = true;
							break;
						}
					}
					
					if (!found) {
						return false;
					}
				} // end for
			} // end if
			
			// all others are matched
			return true;
		}
		
		return false;
	} // end isEqual()
	
	/**
	 * Yields a newline followed by cnt tabs, so cnt 2 gives "\n\t\t" and cnt 0 or less gives just
	 * "\n"; each element therefore starts on its own line.
	 */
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
	 * Wrapper tags go at cnt + 1 and the nested part's own output at cnt + 2, so at cnt 0 the
	 * properties content starts two tabs in. Null parts are left out entirely.
	 */
	public String toXMLString(int cnt) {
		StringBuffer sb = new StringBuffer();
				
		sb.append(getTabs(cnt)).append("<MeasurementResource>");
		if (this.getMeasurementId() != null) {
			sb.append(getTabs(cnt + 1)).append("<measurementId>");
			sb.append(this.getMeasurementId().toXMLString(cnt + 2));
			sb.append(getTabs(cnt + 1)).append("</measurementId>");
		}
		
		if (this.getProperties() != null) {
			sb.append(getTabs(cnt + 1)).append("<properties>");
			sb.append(this.getProperties().toXMLString(cnt + 2));
			sb.append(getTabs(cnt + 1)).append("</properties>");
		}
		
		if (this.getValueIds() != null) {
			sb.append(getTabs(cnt + 1)).append("<valueIds>");
			for(int i=0;i<this.getValueIds().length;i++) {
				sb.append(this.getValueIds()[i].toXMLString(cnt + 2));
			}
			sb.append(getTabs(cnt + 1)).append("</valueIds>");
		}
		
		sb.append(getTabs(cnt)).append("</MeasurementResource>");
		
		return sb.toString();
	} // end toXMLString()

	public ListNodeIdInfo getMeasurementId() {
		return measurementId;
	}
    public void setMeasurementId(ListNodeIdInfo measurementId) {
		this.measurementId = measurementId;
	}
	
	public MeasurementResourceValueProperty getProperties() {
		return properties;
	}
	public void setProperties(MeasurementResourceValueProperty properties) {
		this.properties = properties;
	}
	
	public MeasurementResourceValues[] getValueIds() {
		return valueIds;
	}
    public void setValueIds(MeasurementResourceValues[] valueIds) {
		this.valueIds = valueIds;
	}
} // end class
