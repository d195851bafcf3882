/*
 * Checked exception for an unknown resource; only this package can construct it.
 */
package com.ibm.DAFQuery;

public class UnknownResource extends Exception {
	UnknownResource() {
		super();
	}

	UnknownResource(String s) {
		super(s);
	}

}
