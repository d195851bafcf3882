// Stand-in for the history read request of the IIF web service TSDA adapter's client bindings.
package com.ibm.www.tsda;

import java.util.Calendar;

public class ReadTSDAIn {

	private Calendar startdate;
	private Calendar enddate;
	private boolean bounds;
	private int recordsize;
	private long interval;
	private TSDARequest[] recordset;

	public void setStartdate(Calendar startdate) {
		this.startdate = startdate;
	}

	public void setEnddate(Calendar enddate) {
		this.enddate = enddate;
	}

	public void setBounds(boolean bounds) {
		this.bounds = bounds;
	}

	public void setRecordsize(int recordsize) {
		this.recordsize = recordsize;
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public void setRecordset(TSDARequest[] recordset) {
		this.recordset = recordset;
	}

	public TSDARequest[] getRecordset() {
		return recordset;
	}

	public Calendar getStartdate() {
		return startdate;
	}

	public Calendar getEnddate() {
		return enddate;
	}

	public boolean isBounds() {
		return bounds;
	}
}
