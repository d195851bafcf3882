/*
 * Checked exception for an unknown association; only this package can construct it.
 */
package com.ibm.DAFQuery;

public class UnknownAssociation extends Exception {
	UnknownAssociation() {
		super();
	}

	UnknownAssociation(String s) {
		super(s);
	}
}
