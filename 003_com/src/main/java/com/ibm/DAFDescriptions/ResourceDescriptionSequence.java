/*
 * Typed list of ResourceDescription objects backed by a raw Vector; it is the container passed to
 * the native next_n call.
 */
package com.ibm.DAFDescriptions;

import java.util.Vector;

public class ResourceDescriptionSequence {
	private Vector dataVector;

	public ResourceDescriptionSequence() {
		super();
		dataVector = new Vector();
	}

	public boolean add(ResourceDescription data) {
		return dataVector.add(data);
	}

	public void add(int i, ResourceDescription data) {
		dataVector.add(i, data);
	}

	public int size() {
		return dataVector.size();
	}

	/**
	 * Throws ArrayIndexOutOfBoundsException unless 0 <= i < size().
	 */
	public ResourceDescription get(int i) {
		return (ResourceDescription) dataVector.get(i);
	}

	public void clear() {
		dataVector.clear();
	}

}
