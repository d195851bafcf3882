/*
 * Typed Vector wrapper of ItemUpdate entries, passed as one batch to sync_write or async_write. An
 * out-of-range index given to get throws.
 */
package com.ibm.DAIS.DataAccess.IO;

import java.util.Vector;

public class ItemUpdates {
	private Vector dataVector = new Vector();

	public boolean add(ItemUpdate data) {
		return dataVector.add(data);
	}

	public void add(int i, ItemUpdate data) {
		dataVector.add(i,data);
	}

	public int size() {
		return dataVector.size();
	}
	public ItemUpdate get(int i) {
		return (ItemUpdate) dataVector.get(i);
	}
	public void clear() {
		dataVector.clear();
	}
}
