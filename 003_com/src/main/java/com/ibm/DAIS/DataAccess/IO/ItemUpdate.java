/*
 * Pairs a server handle with the value to write to it. The value starts null and the handle zero
 * until set.
 */
package com.ibm.DAIS.DataAccess.IO;

import com.ibm.DAFDescriptions.SimpleValue;

public class ItemUpdate {
	private long server_handle;
	private SimpleValue value;
	public long getServer_handle() {
		return server_handle;
	}
	public void setServer_handle(long server_handle) {
		this.server_handle = server_handle;
	}
	public SimpleValue getValue() {
		return value;
	}
	public void setValue(SimpleValue value) {
		this.value = value;
	}
}
