package com.ibm.UIB;

/**
 * Any object that wants to handle a lvconnection error
 * must implement this interface
 *
 */
public interface ClientConnErrorHandler {

	/**
	 * Called with a ClientConnError, which carries no data beyond its own arrival.
	 */
	public void HandleErrorEvent(ClientConnError errObj);

}
