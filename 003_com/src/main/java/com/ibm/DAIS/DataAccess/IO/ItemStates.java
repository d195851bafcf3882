/*
 * Typed Vector wrapper of ItemState objects, returned by sync_read and passed to the callbacks.
 * Get casts each stored element back.
 */
package com.ibm.DAIS.DataAccess.IO;

import java.util.Vector;

public class ItemStates  {
	
	private Vector dataVector = new Vector();

	public boolean add(ItemState data) {
		return dataVector.add(data);
	}

	public void add(int i, ItemState data) {
		dataVector.add(i,data);
	}

	public int size() {
		return dataVector.size();
	}
	public ItemState get(int i) {
		return (ItemState) dataVector.get(i);
	}

	public void clear() {
		dataVector.clear();
	}
}
