/*
 * Declares synchronous reads by server handle and writes of batched updates, reporting per-item
 * errors.
 */
package com.ibm.DAIS.DataAccess.IO;

import com.ibm.DAIS.ItemErrors;

public interface SyncIO {
	ItemStates sync_read (int max_age, long[] server_handles, ItemErrors errors);
	ItemErrors sync_write (ItemUpdates updates);
}
