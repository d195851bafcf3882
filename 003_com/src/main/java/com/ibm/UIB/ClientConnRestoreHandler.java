package com.ibm.UIB;

/**
 * Any object wanting to know when an lv connection
 * has been re-established must implement this
 * interface
 *
 */
public interface ClientConnRestoreHandler {
	
	/**
	 * Called with a ClientConnRestore, which holds no data beyond its own arrival.
	 */
	public void HandleRestoreEvent(ClientConnRestore restoreObj);
	
}
