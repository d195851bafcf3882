package com.ibm.mif;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The period unit of an activity schedule.
 */
public enum Periods implements Enumerator {
	/**
	 * Values start at 1, not at 0 as in DataTypes, so get(0) returns null.
	 */
	MINUTE(1, "MINUTE", "minute"),
	HOUR(2, "HOUR", "hour"),
	DAY(3, "DAY", "day"),
	WEEK(4, "WEEK", "week"),
	MONTH(5, "MONTH", "month");

	private final int value;
	private final String name;
	private final String literal;

	private Periods(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/** The literal of the given value, or null. */
	public static Periods get(int value) {
		for (Periods each : values()) {
			if (each.value == value) {
				return each;
			}
		}
		return null;
	}

	/** The literal of the given literal text, or null. */
	public static Periods get(String literal) {
		for (Periods each : values()) {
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
	 * Prints the lowercase literal: WEEK prints as "week".
	 */
	public String toString() {
		return literal;
	}
}
