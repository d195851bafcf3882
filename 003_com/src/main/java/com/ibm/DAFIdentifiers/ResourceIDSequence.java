/*
 * Typed list of ResourceID objects over a raw Vector, used as argument and result by
 * ResourceIDService and ResourceQueryService.
 */
package com.ibm.DAFIdentifiers;

import java.util.Iterator;
import java.util.Vector;

public class ResourceIDSequence {
	private Vector dataVector;

	public ResourceIDSequence() {
		super();
		dataVector = new Vector();
	}

	public boolean add(ResourceID data) {
		return dataVector.add(data);
	}

	public void add(int i, ResourceID data) {
		dataVector.add(i, data);
	}

	public int size() {
		return dataVector.size();
	}

	public ResourceID get(int i) {
		return (ResourceID) dataVector.get(i);
	}

	public void clear() {
		dataVector.clear();
	}

	/**
	 * Raw Iterator over the Vector; changing the sequence during iteration makes it throw
	 * ConcurrentModificationException.
	 */
	public Iterator iterator() {
		return dataVector.iterator();
	}
}
