/*
 * Pairs a server_handle with an aggregate_id; a ProcessedRefs list of these is what
 * Home.sync_read_processed passes unchanged to its native read, and both fields are 0 until set.
 */
package com.ibm.DAIS.HDA.ValueIO;

public class ProcessedRef {

	private long server_handle;
	private long aggregate_id;

	public long getAggregate_id() {
		return aggregate_id;
	}

	public void setAggregate_id(long aggregate_id) {
		this.aggregate_id = aggregate_id;
	}

	public long getServer_handle() {
		return server_handle;
	}

	public void setServer_handle(long server_handle) {
		this.server_handle = server_handle;
	}

}
