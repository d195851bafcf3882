/*
 * Declares group entry operations: creating or validating entries from a Descriptions list, with
 * an ItemErrors passed alongside. It also declares removing entries or switching them active or
 * inactive by their server handles.
 */
package com.ibm.DAIS.DataAccess.GroupEntry;

import com.ibm.DAIS.ItemErrors;

public interface Manager {
	public Results create_entries (Descriptions entry_definitions,
										ItemErrors errors);
	public Results validate_entries (Descriptions entry_definitions,
										ItemErrors errors);
	public ItemErrors remove_entries (long[] server_item_handles);
	public ItemErrors set_active_state (long[] server_item_handles);
	public ItemErrors set_inactive_state (long[] server_item_handles);
}
