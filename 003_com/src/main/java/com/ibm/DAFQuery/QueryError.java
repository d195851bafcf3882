/*
 * Checked query failure that only this package can construct.
 */
package com.ibm.DAFQuery;

public class QueryError extends Exception {
	QueryError() {
		super();
	}

	QueryError(String s) {
		super(s);
	}
}
