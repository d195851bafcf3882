/*
 * Describes one item to create through Connection.create: the server identification to reach plus
 * a client handle. The constructor gives a fresh identification and a zero handle, so the
 * identification getter is non-null until a setter passes null.
 */
package com.ibm.DAIS.HDA;

import com.ibm.DAIS.ServerItemIdentification;

public class SetUp {
	private ServerItemIdentification server_id;
	private long client_handle;
	public SetUp(){
		server_id = new ServerItemIdentification();
		client_handle = 0;
	}
	public long getClient_handle() {
		return client_handle;
	}
	public void setClient_handle(long client_handle) {
		this.client_handle = client_handle;
	}
	public ServerItemIdentification getServer_id() {
		return server_id;
	}
	public void setServer_id(ServerItemIdentification server_id) {
		this.server_id = server_id;
	}
}
