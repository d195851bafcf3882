package com.ibm.mif;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The state of a configuration version.
 */
public enum VersionStates implements Enumerator {
	/**
	 * The only state: get(0) and get("editing") return EDITING, and every other value gives null.
	 */
	EDITING(0, "EDITING", "editing");

	private final int value;
	private final String name;
	private final String literal;

	private VersionStates(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/** The literal of the given value, or null. */
	public static VersionStates get(int value) {
		for (VersionStates each : values()) {
			if (each.value == value) {
				return each;
			}
		}
		return null;
	}

	/** The literal of the given literal text, or null. */
	public static VersionStates get(String literal) {
		for (VersionStates each : values()) {
			if (each.literal.equals(literal)) {
				return each;
			}
		}
		return null;
	}

	public int getValue() {
		return value;
	}

	public String getName() {
		return name;
	}

	public String getLiteral() {
		return literal;
	}

	/**
	 * Prints "editing", not "EDITING".
	 */
	public String toString() {
		return literal;
	}
}
