/*
 * Holds one requested group entry: the server item to reach, the access path, a client handle, a
 * requested data type and an active flag. Each field is plain state behind a getter and setter,
 * and a Descriptions list of these is what Manager takes to create or validate entries.
 */
package com.ibm.DAIS.DataAccess.GroupEntry;

import com.ibm.DAIS.ServerItemIdentification;

public class Description {
	/**
	 * The identification and the access path start non-null, so their getters return null only
	 * after a setter is given null.
	 */
	private ServerItemIdentification server_item_id = new ServerItemIdentification();
	private String access_path = "";
	private long client_handle;
	private int requested_data_type;
	private boolean active;
	public String getAccess_path() {
		return access_path;
	}
	public void setAccess_path(String access_path) {
		this.access_path = access_path;
	}
	public boolean isActive() {
		return active;
	}
	public void setActive(boolean active) {
		this.active = active;
	}
	public long getClient_handle() {
		return client_handle;
	}
	public void setClient_handle(long client_handle) {
		this.client_handle = client_handle;
	}
	public int getRequested_data_type() {
		return requested_data_type;
	}
	public void setRequested_data_type(int requested_data_type) {
		this.requested_data_type = requested_data_type;
	}
	public ServerItemIdentification getServer_item_id() {
		return server_item_id;
	}
	public void setServer_item_id(ServerItemIdentification server_item_id) {
		this.server_item_id = server_item_id;
	}
}
