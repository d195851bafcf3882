package com.ibm.frameworks.industrial.bp.dto;

import java.io.Serializable;

/**
 * An argument of a message definition: its name and type.
 */
public class BusinessProcessBaseArgument implements Serializable {
	private String name = null;
	private String type = null;

	/**
	 * Matches on name and type, both compared without regard to case.
	 */
	public boolean isSame(Object iarg) {
		if (!(iarg instanceof BusinessProcessBaseArgument)) {
			return false;
		}
		BusinessProcessBaseArgument arg = (BusinessProcessBaseArgument) iarg;
		// A null name on the other argument never matches, even when this one is null too. Two
		// null types do match. Example: "Temp"/"INT" matches "temp"/"int".
		return arg.getName() != null && arg.getName().equalsIgnoreCase(getName())
				&& (arg.getType() == null ? getType() == null : arg.getType().equalsIgnoreCase(getType()));
	}

	public String toString() {
		return "name: " + getName() + " type: " + getType();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
