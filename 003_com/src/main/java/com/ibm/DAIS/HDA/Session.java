package com.ibm.DAIS.HDA;

import com.ibm.DAIS.HDA.ValueIO.Home;
import com.ibm.DAIS.ItemErrors;

/**
 * Wraps a native session pointer. 0 means none or destroyed, and every call then does nothing.
 */
public class Session implements Connection {
	private long sessionPtr = 0; 
	
	/**
	 * Provides the JNI connection to the C memory deletion of the Session object.
	 */	 
	private native void _destroy(long sessionPtr);
	
    /**
    * Creates the native items for the given setups and returns their descriptions
    */
    private native Descriptions _create (long sessionPtr, SetUps connection_setups, ItemErrors errors);
    
    private native long _item_value_home(long sessionPtr);

    /**
    * Removes the native items with the given server handles
    */
    private native void _remove (long sessionPtr, long[] server_handles,ItemErrors errors);

   /**
    * Constructor to store created C Session pointer
    */
    public Session (long sess) {
		sessionPtr = sess;
    }
    
    /**
     * Frees native memory if destroy was never called. destroy clears the pointer, so a second
     * free cannot happen.
     */
    protected void finalize() throws Throwable {
		this.destroy ();
    	super.finalize();
    }
	
	/**
	 * Provides the JNI connection to the C memory deletion of the Session object.
	 */	 
    public void destroy () {
		// Resetting to 0 after the free makes repeated destroy calls harmless.
		if (sessionPtr != 0) {
			this._destroy (sessionPtr);
			sessionPtr = 0;
		}
    }
    
    /**
     * Returns null once the session is destroyed.
     */
    public Descriptions create(SetUps connection_setups, ItemErrors errors) {
    	Descriptions retValue = null;
		if (sessionPtr != 0) {
			retValue = this._create(sessionPtr, connection_setups, errors);
		}
		return retValue;
	}
    
    public Home item_value_home() {
    	Home retValue = null;
    	if (sessionPtr != 0) {
    		long homePtr = this._item_value_home (sessionPtr);
    		// A native pointer of 0 means no home; null is returned.
    		if (homePtr != 0) {
    			retValue = new Home (homePtr);
    		}
    	}
    	return retValue;
    }
    
    public void remove(long []server_handles, ItemErrors errors) {
		if (sessionPtr != 0) {
			this._remove(sessionPtr, server_handles, errors);
		}
	}
	
}
