package com.ibm.DAIS.HDA.ValueIO;

import com.ibm.DAIS.ItemErrors;

/**
 * HDA SyncUpdate interface.
 */
public interface SyncUpdate {

	/**
	 * Provides a method for a client to insert data into a server database
	 */
	public ItemErrors sync_insert(Updates item_values);

	/**
	 * Component uses an earlier version to overwrite to a value into the HDA
	 * server.
	 */
	public ItemErrors sync_replace(Updates item_values);

	/**
	 * Component uses an earlier version to overwrite to a value into the HDA
	 * server.
	 */
	public ItemErrors sync_insert_replace(Updates item_values);

}
