// Stand-in for one item of a history read of the IIF web service TSDA adapter's client bindings.
package com.ibm.www.tsda;

public class TSDARequest {

	private int[] aggrIds;
	private String itemid;

	public void setAggrIds(int[] aggrIds) {
		this.aggrIds = aggrIds;
	}

	public int[] getAggrIds() {
		return aggrIds;
	}

	public void setItemid(String itemid) {
		this.itemid = itemid;
	}

	public String getItemid() {
		return itemid;
	}
}
