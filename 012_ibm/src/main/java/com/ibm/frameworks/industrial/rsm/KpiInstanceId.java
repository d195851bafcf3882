package com.ibm.frameworks.industrial.rsm;

import java.io.Serializable;

/**
 * The id (URI) of a KPI instance.
 */
public class KpiInstanceId implements Serializable {

	private static final long serialVersionUID = -6152038339461007318L;

	/**
	 * Null until set.
	 */
	private String id = null;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
