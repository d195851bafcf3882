/*
 * Typed Vector wrapper of SetUp entries, handed as one batch to Connection.create. Get casts back,
 * and an out-of-range index throws.
 */
package com.ibm.DAIS.HDA;

import java.util.Vector;

public class SetUps {
	private Vector dataVector = new Vector();

	public boolean add(SetUp data) {
		return dataVector.add(data);
	}

	public void add(int i, SetUp data) {
		dataVector.add(i,data);
	}

	public int size() {
		return dataVector.size();
	}
	public SetUp get(int i) {
		return (SetUp) dataVector.get(i);
	}

	public void clear() {
		dataVector.clear();
	}
}
