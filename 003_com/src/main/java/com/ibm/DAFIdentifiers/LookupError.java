/*
 * Checked lookup failure that only this package can construct.
 */
package com.ibm.DAFIdentifiers;

public class LookupError extends Exception {
	LookupError() {
		super();
	}

	LookupError(String s) {
		super(s);
	}
}
