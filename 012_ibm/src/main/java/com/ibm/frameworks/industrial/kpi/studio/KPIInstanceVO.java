package com.ibm.frameworks.industrial.kpi.studio;

import java.io.Serializable;

/**
 * Value object of one KPI instance as the studio's tree and dashboard hold it: its name and uri.
 * The name is what the tree shows.
 */
public class KPIInstanceVO implements Serializable {

	private static final long serialVersionUID = -3116342059981512279L;

	private String name;
	private String uri;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	/**
	 * The tree shows toString, so this is the name alone; with no name set it returns null.
	 */
	public String toString() {
		return name;
	}
}
