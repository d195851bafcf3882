/*
 * Typed Vector wrapper of HDA Value samples, kept in insertion order. Get casts back, and an
 * out-of-range index throws.
 */
package com.ibm.DAIS.HDA;

import java.util.Vector;

public class Values {
	private Vector dataVector = new Vector();

	public boolean add(Value data) {
		return dataVector.add(data);
	}

	public void add(int i, Value data) {
		dataVector.add(i,data);
	}

	public int size() {
		return dataVector.size();
	}
	public Value get(int i) {
		return (Value) dataVector.get(i);
	}

	public void clear() {
		dataVector.clear();
	}
}
