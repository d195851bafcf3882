package com.ibm.frameworks.industrial.bp.dto;

import java.io.Serializable;

/**
 * The class name given to the return of a web service operation.
 */
public class WebServiceOperationClassNameData extends OperationStatus implements Serializable {
	/**
	 * Both fields start null and stay null until their setters run. The status part comes from
	 * OperationStatus.
	 */
	private String id = null;
	private String className = null;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}
}
