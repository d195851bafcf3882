package com.ibm.UIB;

/**
 * Passed to a ClientConnRestoreHandler when a connection
 * has been re-established.
 *
 */
public class ClientConnRestore {

	/**
	 * Constructor for ClientConnRestore.
	 */
	public ClientConnRestore() {
		// The class has no fields, so receiving the object is the whole restore notice.
		super();
	}

}
