/*
 * Typed list of URI strings over a raw Vector.
 */
package com.ibm.DAFIdentifiers;

import java.util.Vector;

public class URISequence {
	private Vector dataVector;

	public URISequence() {
		super();
		dataVector = new Vector();
	}

	public boolean add(String data) {
		return dataVector.add(data);
	}

	public void add(int i, String data) {
		dataVector.add(i, data);
	}

	public int size() {
		return dataVector.size();
	}

	public String get(int i) {
		return (String) dataVector.get(i);
	}

	public void clear() {
		dataVector.clear();
	}

	/**
	 * Fills s if it is large enough, otherwise returns a new String array; for example, three URIs
	 * and new String[0] give a new length-3 array.
	 */
	public String[] toArray(String[] s) {
		return (String[]) dataVector.toArray(s);
	}
}
