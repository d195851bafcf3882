/*
 * Typed Vector wrapper of Result objects, returned by Manager's create and validate calls. Get
 * casts back, and an out-of-range index throws.
 */
package com.ibm.DAIS.DataAccess.GroupEntry;

import java.util.Vector;

public class Results {
	private Vector dataVector = new Vector();

	public boolean add(Result data) {
		return dataVector.add(data);
	}

	public void add(int i, Result data) {
		dataVector.add(i,data);
	}

	public int size() {
		return dataVector.size();
	}
	public Result get(int i) {
		return (Result) dataVector.get(i);
	}

	public void clear() {
		dataVector.clear();
	}
}
