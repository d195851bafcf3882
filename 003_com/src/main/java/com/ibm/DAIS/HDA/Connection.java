/*
 * Declares creating HDA items from set-ups, which returns their descriptions, and removing them by
 * server handle.
 */
package com.ibm.DAIS.HDA;

import com.ibm.DAIS.ItemErrors;

public interface Connection {
	Descriptions create (SetUps connection_setups, ItemErrors errors);
	void remove (long[] server_handles,ItemErrors errors);
}
