package com.ibm.UIB;

/**
 * All client side CIM base objects extend
 * this interface.
 * 
 *
 */
public interface ClientObjectBase {

	/**
	 * ValidState
	 * 
	 * Determines whether the UIB client object is in a state of 
	 * good health
	 * 
	 * @return boolean
	 */
	public boolean ValidState();
	
	/**
	 * SetConnErrorHandler
	 * 
	 * Any object passed to this method must implement the
	 * ClientConnErrorHandler interface. The SetConnErrorHandler method
	 * serves as a just-in-case mechanism that allows the
	 * UIB Connectivity layer to notify the user of the 
	 * loss of connection in a timely fashion.
	 * 
	 * @param conErrHandler If set to null, no notification will
	 * 					be attempted
	 */
	public void SetConnErrorHandler(ClientConnErrorHandler conErrHandler);
	
	/**
	 * SetConnRestoreHandler
	 * 
	 * Any object passed to this method must implement the
	 * ClientConnRestoreHandler interface. The SetConnRestoreHandler must
	 * be called to notify a user client that a UIB connection has been
	 * re-established (This only after an FF has declared loss of connection
	 * or when ValidState has returned false)
	 * 
	 * @param conRestoreHandler If set to null, no notification will
	 * 							be attempted
	 */
	public void SetConnRestoreHandler(ClientConnRestoreHandler conRestoreHandler);
	
}
