/*
 * Holds one historical sample: a simple value, its timestamp and its quality, each behind plain
 * accessors.
 */
package com.ibm.DAIS.HDA;

import com.ibm.DAFDescriptions.SimpleValue;
import com.ibm.DAIS.Quality;

import java.util.Date;

public class Value {
	private SimpleValue simple_value;
	private Date time_stamp;
	private Quality quality;
	{
		simple_value = null;
		time_stamp = null;
		quality = null;
	}
	public Quality getQuality() {
		return quality;
	}
	public void setQuality(Quality quality) {
		this.quality = quality;
	}
	public SimpleValue getSimple_value() {
		return simple_value;
	}
	public void setSimple_value(SimpleValue simple_value) {
		this.simple_value = simple_value;
	}
	public Date getTime_stamp() {
		return time_stamp;
	}
	public void setTime_stamp(Date time_stamp) {
		this.time_stamp = time_stamp;
	}
}
