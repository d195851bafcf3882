// Stand-in for the history of one item and aggregate returned by the IIF web service TSDA
// adapter's client bindings.
package com.ibm.www.tsda;

import com.ibm.www.ReadItemValues;

public class ReadItems {

	private final String itemId;
	private final long aggrId;
	private final boolean moreToFollow;
	private final ReadItemValues[] readresponce;

	public ReadItems(String itemId, long aggrId, boolean moreToFollow, ReadItemValues[] readresponce) {
		this.itemId = itemId;
		this.aggrId = aggrId;
		this.moreToFollow = moreToFollow;
		this.readresponce = readresponce;
	}

	public String getItemId() {
		return itemId;
	}

	public long getAggrId() {
		return aggrId;
	}

	public boolean getMoreToFollow() {
		return moreToFollow;
	}

	public ReadItemValues[] getReadresponce() {
		return readresponce;
	}
}
