/*
 * Holds one item's reading: a value, a timestamp, a quality and a client handle. The object fields
 * start non-null and the client handle starts at -1, so a state that was never filled in can still
 * be read without null checks.
 */
package com.ibm.DAIS.DataAccess.IO;

import com.ibm.DAFDescriptions.SimpleValue;
import com.ibm.DAIS.Quality;

import java.util.Date;

public class ItemState{
	private SimpleValue value = new SimpleValue();
	/**
	 * new Date() records when this object was built, not when any value was read.
	 */
	private Date time_stamp = new Date();
	private Quality dais_quality = new Quality();
	private long client_handle = -1;
	public long getClient_handle() {
		return client_handle;
	}
	public void setClient_handle(long client_handle) {
		this.client_handle = client_handle;
	}
	public Quality getDais_quality() {
		return dais_quality;
	}
	public void setDais_quality(Quality dais_quality) {
		this.dais_quality = dais_quality;
	}
	public Date getTime_stamp() {
		return time_stamp;
	}
	public void setTime_stamp(Date time_stamp) {
		this.time_stamp = time_stamp;
	}
	public SimpleValue getValue() {
		return value;
	}
	public void setValue(SimpleValue value) {
		this.value = value;
	}
}
