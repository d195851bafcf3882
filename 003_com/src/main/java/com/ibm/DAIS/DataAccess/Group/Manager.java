/*
 * Java front end for a native group manager handle held in managerPtr. Each public method forwards
 * its arguments, together with that handle, to the matching native method and returns the native
 * result. When the handle is zero, because destroy ran or the constructor received zero, the
 * methods skip native code and return null, -1 or nothing instead. Per-item errors come back in
 * ItemErrors objects, either passed in or returned. Connection, activity, name and cancel failures
 * can only arrive as checked exceptions thrown by the native calls.
 */
package com.ibm.DAIS.DataAccess.Group;

import com.ibm.DAIS.DataAccess.GroupEntry.Descriptions;
import com.ibm.DAIS.DataAccess.GroupEntry.Results;
import com.ibm.DAIS.DataAccess.IO.AsyncIO;
import com.ibm.DAIS.DataAccess.IO.Callback;
import com.ibm.DAIS.DataAccess.IO.ConnectionPoint;
import com.ibm.DAIS.DataAccess.IO.ItemStates;
import com.ibm.DAIS.DataAccess.IO.ItemUpdates;
import com.ibm.DAIS.DataAccess.IO.NotActive;
import com.ibm.DAIS.DataAccess.IO.NotConnected;
import com.ibm.DAIS.DataAccess.IO.SyncIO;
import com.ibm.DAIS.DuplicateName;
import com.ibm.DAIS.InvalidCancelID;
import com.ibm.DAIS.ItemErrors;

public class Manager implements ConnectionPoint, AsyncIO, SyncIO, com.ibm.DAIS.DataAccess.GroupEntry.Manager {

	private native void _destroy(long mgr_ptr);

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	private native Results _create_entries(long mgr_ptr, Descriptions entries, ItemErrors errors);
	private native void _cllbck(long mgr_ptr, Callback cb);

	private native long _set_state(long mgr_ptr, State group_state)
																																																																		throws DuplicateName;

	private native long _async_read(long mgr_ptr, long[] server_handles, int data_source, int transaction_id)
																																																																		throws NotConnected, NotActive;

	private native ItemStates _sync_read(long mgr_ptr, int data_source, long[] server_handles, ItemErrors errors);

	private native void _cancel(long mgr_ptr, long cancel_id)
																																																																		throws InvalidCancelID;

	private native long _refresh(long mgr_ptr, int data_source, int transaction_id)
																																																																		throws NotConnected, NotActive;

	private native Results _validate_entries(long mgr_ptr, Descriptions entries, ItemErrors errors);
	private native ItemErrors _remove_entries(long mgr_ptr, long[] server_handles);
	private native ItemErrors _set_active_state(long mgr_ptr, long[] server_handles);
	private native ItemErrors _set_inactive_state(long mgr_ptr, long[] server_handles);
	private native ItemErrors _sync_write(long mgr_ptr, ItemUpdates updates);
	private native long _async_write(long mgr_ptr, ItemUpdates itemUpdates, int transaction_id) throws NotConnected;

	/**
	 * Native handle. Zero marks a manager that was destroyed or never created, and every public
	 * method checks it before calling native code.
	 */
	private long managerPtr = 0;

	/**
	 * Frees the native manager at most once. Clearing managerPtr afterwards turns a second
	 * destroy, and any later call, into a no-op instead of passing a freed handle to native code.
	 */
	public void destroy() {
		if (managerPtr != 0) {
			_destroy(managerPtr);
		}
		managerPtr = 0;
	}

	/**
	 * Takes the handle that Home.create_group got from native code. A zero handle yields a manager
	 * whose calls all return their fallback values.
	 */
	public Manager(long ptr) { managerPtr = ptr; }

	public Results create_entries(Descriptions entries, ItemErrors errors) {
		if (managerPtr != 0) {
			return _create_entries(managerPtr, entries, errors);
		}
		return null;
	}

	public void cllbck(Callback cb) {
		if (managerPtr != 0) {
			_cllbck(managerPtr, cb);
		}
	}

	/**
	 * Returns -1 without touching native state when the handle is zero; otherwise it returns the
	 * native result, and DuplicateName may propagate from the native call.
	 */
	public long set_state(State group_state) throws DuplicateName {
		if (managerPtr != 0) return _set_state(managerPtr, group_state);
		return -1;
	}

	/**
	 * @throws NotConnected
	 * @throws NotActive
	 */
	public long async_read(long[] server_handles, int data_source, int transaction_id)
																																																																		throws NotConnected, NotActive {
		// A result of -1 means no native call was made. The declared exceptions can only come from
		// _async_read.
		if (managerPtr != 0) {
			return _async_read(managerPtr, server_handles, data_source, transaction_id);
		}
		return -1;
	}

	/**
	 * The errors object goes to native code together with the handles. When the handle is zero,
	 * null is returned and errors is left untouched.
	 */
	public ItemStates sync_read(int data_source, long[] server_handles, ItemErrors errors) {
		if (managerPtr != 0) {
			return _sync_read(managerPtr, data_source, server_handles, errors);
		}
		return null;
	}

	/**
	 * @throws InvalidCancelID
	 */
	public void cancel(long cancel_id) throws InvalidCancelID {
		// On a zero handle this returns silently, so InvalidCancelID is never thrown for a
		// destroyed manager.
		if (managerPtr != 0) {
			_cancel(managerPtr, cancel_id);
		}
	}

	/**
	 * @throws NotActive
	 * @throws NotConnected
	 */
	public long refresh(int data_source, int transaction_id)
																																																																		throws NotConnected, NotActive {
		// Like async_read, -1 marks a manager whose handle is zero, and NotConnected or NotActive
		// come only from the native refresh.
		if (managerPtr != 0) {
			return _refresh(managerPtr, data_source, transaction_id);
		}
		return -1;
	}

	/**
	 * Follows the same pattern as create_entries: the same Descriptions and ItemErrors arguments,
	 * and null when the handle is zero.
	 */
	public Results validate_entries(Descriptions entries, ItemErrors errors) {
		if (managerPtr != 0) {
			return _validate_entries(managerPtr, entries, errors);
		}
		return null;
	}

	/**
	 * This method, set_active_state and set_inactive_state take server handles and return the
	 * per-item errors built by native code. After destroy they return null without a native call.
	 */
	public ItemErrors remove_entries(long[] server_handles) {
		if (managerPtr != 0) {
			return _remove_entries(managerPtr, server_handles);
		}
		return null;
	}

	public ItemErrors set_active_state(long[] server_handles) {
		if (managerPtr != 0) {
			return _set_active_state(managerPtr, server_handles);
		}
		return null;
	}

	public ItemErrors set_inactive_state(long[] server_handles) {
		if (managerPtr != 0)
			return _set_inactive_state(managerPtr, server_handles);
		return null;
	}

	public ItemErrors sync_write(ItemUpdates updates) {
		if (managerPtr != 0) {
			return _sync_write(managerPtr, updates);
		}
		return null;
	}
	
	/**
	 * As with async_read, -1 signals that no native call happened, and NotConnected comes only
	 * from the native write.
	 */
	public long async_write(ItemUpdates itemUpdates, int transaction_id) throws NotConnected {
		if (managerPtr != 0) {
			return _async_write(managerPtr, itemUpdates, transaction_id);
		}
		return -1;
	}
}
