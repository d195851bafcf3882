package com.ibm.frameworks.industrial.bp.dto;

import java.io.Serializable;

/**
 * An enterprise area of the configuration's tree, with the status of the operation that gave it.
 */
public class EnterpriseAreaData extends OperationStatus implements Serializable {
	/**
	 * The operation status is inherited, so this carries both data and result.
	 */
	private String id = null;
	private String name = null;
	/**
	 * The parent is given both by id and by name. These are set separately, and nothing here keeps
	 * them consistent.
	 */
	private String parentid = null;
	private String parentName = null;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getParentid() {
		return parentid;
	}

	public void setParentid(String parentid) {
		this.parentid = parentid;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}
}
