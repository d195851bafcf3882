/*
 * Declares asynchronous reads, writes and refreshes that each return a long id. Cancel takes such
 * an id and may throw InvalidCancelID.
 */
package com.ibm.DAIS.DataAccess.IO;

import com.ibm.DAIS.InvalidCancelID;

public interface AsyncIO {
	long async_read(long[] server_handles,int buffer_time, int max_age) 
										throws NotConnected, NotActive;
	long async_write(ItemUpdates updates, int wait_time) throws NotConnected;
	long refresh(int buffer_time, int max_age) throws NotConnected,NotActive;
	void cancel( long cancel_id) throws InvalidCancelID;
}
