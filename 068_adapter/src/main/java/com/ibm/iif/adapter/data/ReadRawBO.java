package com.ibm.iif.adapter.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A raw history read: the connector's item ids, the time range (UTC text "yyyy-MM-dd HH:mm:ss"),
 * the number of values asked for and whether bounding values are wanted.
 */
public class ReadRawBO extends RequestInBO implements Serializable {

	/**
	 * Starts null, but the getter creates a list on demand.
	 */
	private List<String> itemIDList = null;
	private String startTime = null;
	private String endTime = null;
	/**
	 * 0 until setNumValues is called.
	 */
	private int numValues = 0;
	private boolean bounds = false;

	/**
	 * setItemIDList may store null again; the next call here then replaces it with a new empty
	 * list.
	 */
	public List<String> getItemIDList() {
		if (itemIDList == null) {
			itemIDList = new ArrayList<String>();
		}
		return itemIDList;
	}

	public void setItemIDList(List<String> itemIDList) {
		this.itemIDList = itemIDList;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setNumValues(int numValues) {
		this.numValues = numValues;
	}

	public boolean isBounds() {
		return bounds;
	}

	public void setBounds(boolean bounds) {
		this.bounds = bounds;
	}
}
