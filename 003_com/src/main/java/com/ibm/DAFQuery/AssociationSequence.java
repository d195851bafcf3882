/*
 * Typed list of Association objects over a raw Vector, passed to
 * ResourceQueryService.get_descendent_values.
 */
package com.ibm.DAFQuery;

import java.util.Iterator;
import java.util.Vector;

public class AssociationSequence {
	private Vector dataVector;

	public AssociationSequence() {
		super();
		dataVector = new Vector();
	}

	public boolean add(Association data) {
		return dataVector.add(data);
	}

	/**
	 * Inserts at i and shifts later items; an i outside 0..size() throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void add(int i, Association data) {
		dataVector.add(i, data);
	}

	public int size() {
		return dataVector.size();
	}

	public Association get(int i) {
		return (Association) dataVector.get(i);
	}

	public void clear() {
		dataVector.clear();
	}

	public Iterator iterator() {
		return dataVector.iterator();
	}
}
