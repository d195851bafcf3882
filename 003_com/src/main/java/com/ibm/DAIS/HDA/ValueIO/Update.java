/*
 * One value to write: it pairs a server_handle with a Value, and an Updates list of these goes to
 * Home's native insert and replace calls.
 */
package com.ibm.DAIS.HDA.ValueIO;

import com.ibm.DAIS.HDA.Value;

public class Update {

	private long server_handle;
	private Value item_value;

	public long getServer_handle() {
		return server_handle;
	}

	public void setServer_handle(long server_handle) {
		this.server_handle = server_handle;
	}

	public void setItem_value(Value item_value) {
		this.item_value = item_value;
	}

	public Value getItem_value() {
		return item_value;
	}

}
