package com.ibm.frameworks.industrial.role;

import java.io.Serializable;

/**
 * The group (or role) names a studio request asked for, sent back serialized.
 */
public class LDAPGroups implements Serializable {

	private static final long serialVersionUID = -6823802798109677359L;

	/**
	 * Null until set. The array is kept as given, not copied.
	 */
	private String[] groups;

	public String[] getGroups() {
		return groups;
	}

	public void setGroups(String[] groups) {
		this.groups = groups;
	}
}
