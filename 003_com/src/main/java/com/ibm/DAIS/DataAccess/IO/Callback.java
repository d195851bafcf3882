/*
 * Receives data-change, read-complete and write-complete notifications, each with a group or watch
 * handle and the item states or errors involved.
 */
package com.ibm.DAIS.DataAccess.IO;

import com.ibm.DAIS.ItemErrors;

public interface Callback {
	void on_data_change(int group_handle, boolean master_quality,
									ItemStates items);
	void on_read_complete(int watch_handle, boolean master_quality,
						ItemStates items,ItemErrors master_error);
	void on_write_complete(int watch_handle, ItemErrors item_errors);
}
