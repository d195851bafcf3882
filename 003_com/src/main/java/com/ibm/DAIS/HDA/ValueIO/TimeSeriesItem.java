/*
 * One entry of a TimeSeries: the Values read for one client_handle, tagged with an aggregate_id,
 * as produced by Home's raw and processed reads.
 */
package com.ibm.DAIS.HDA.ValueIO;

import com.ibm.DAIS.HDA.Values;

public class TimeSeriesItem {

	private long client_handle;
	private long aggregate_id;
	/**
	 * Starts null and stays null until setItem_values is called, so getItem_values can return
	 * null.
	 */
	private Values item_values = null;

	public long getAggregate_id() {
		return aggregate_id;
	}

	public void setAggregate_id(long aggregate_id) {
		this.aggregate_id = aggregate_id;
	}

	public long getClient_handle() {
		return client_handle;
	}

	public void setClient_handle(long client_handle) {
		this.client_handle = client_handle;
	}

	public Values getItem_values() {
		return item_values;
	}

	public void setItem_values(Values item_values) {
		this.item_values = item_values;
	}

}
