// Stand-in for the in-memory data grid's TransactionCallbackException: a transaction could not begin or commit.
package com.ibm.websphere.objectgrid.plugins;

import com.ibm.websphere.objectgrid.ObjectGridException;

public class TransactionCallbackException extends ObjectGridException {

	private static final long serialVersionUID = 1L;

	public TransactionCallbackException(String message) {
		super(message);
	}
}
