package com.ibm.iif.ims.adapt.rsm;

import com.ibm.GDAExtensions.ExtendedGDAObject;
import com.ibm.UIB.ClientConnError;
import com.ibm.UIB.ClientConnErrorHandler;
import com.ibm.UIB.ClientConnRestore;
import com.ibm.UIB.ClientConnRestoreHandler;

/**
 * A handler for receiving notifications if client
 * connection status changes.
 *
 */

public class ClientConnectionStatusEventHandler implements ClientConnErrorHandler,ClientConnRestoreHandler {
   //True if connection is active
	private boolean isConnectionActive = true;
	
    /**
     * Held by this handler but never read by any shown method.
     */
    private RsmConnectionPool pool;

	public ClientConnectionStatusEventHandler(RsmConnectionPool toSet) {
		this.pool = toSet;		
	}
	
	private ExtendedGDAObject extendedGDAObject;
	
    /**
     * Registers this handler for connection error and restore events of the given object.
     */
    public void registerForConnectionStatusEvents(ExtendedGDAObject eGDAObject) {
    	// Kept so the registered object stays referenced for as long as this handler lives.
    	this.extendedGDAObject = eGDAObject;
    	// This handler is both the error and the restore handler, so the latest event of either
    	// kind decides the flag.
    	eGDAObject.SetConnErrorHandler(this);
        eGDAObject.SetConnRestoreHandler(this);
               
    }

    /**
     * {@inheritDoc}
     */
	@Override
	public void HandleErrorEvent(ClientConnError event) {
		// No check on the event, so repeated errors simply leave the flag false.
		isConnectionActive = false;	
	}

	/**
     * {@inheritDoc}
     */
	@Override
	public void HandleRestoreEvent(ClientConnRestore event) {
		isConnectionActive = true;		
	}
	
	/**
	 * @return True if connectionstatus is active
	 */
	public boolean isConnectionActive() {
		return isConnectionActive;
	}

}
