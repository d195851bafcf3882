/*
 * Wraps an untyped Vector so only Description objects go in and get casts them back. Indices
 * follow Vector rules, so an out-of-range index throws.
 */
package com.ibm.DAIS.DataAccess.GroupEntry;

import java.util.Vector;

public class Descriptions {
	private Vector dataVector = new Vector();

	public boolean add(Description data) {
		return dataVector.add(data);
	}

	public void add(int i, Description data) {
		dataVector.add(i,data);
	}

	public int size() {
		return dataVector.size();
	}
	public Description get(int i) {
		return (Description) dataVector.get(i);
	}

	public void clear() {
		dataVector.clear();
	}
}
