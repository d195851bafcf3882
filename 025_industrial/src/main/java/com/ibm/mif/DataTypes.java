package com.ibm.mif;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The data types of fields and macro results.
 */
public enum DataTypes implements Enumerator {
	/**
	 * The int values run 0 to 11 in declaration order and get(int) matches on them. Keep existing
	 * values when adding constants.
	 */
	BOOLEAN(0, "BOOLEAN", "boolean"),
	BYTE(1, "BYTE", "byte"),
	BYTES(2, "BYTES", "bytes"),
	CHARACTER(3, "CHARACTER", "character"),
	DATE(4, "DATE", "date"),
	DECIMAL(5, "DECIMAL", "decimal"),
	DOUBLE(6, "DOUBLE", "double"),
	FLOAT(7, "FLOAT", "float"),
	INTEGER(8, "INTEGER", "integer"),
	LONG(9, "LONG", "long"),
	SHORT(10, "SHORT", "short"),
	STRING(11, "STRING", "string");

	private final int value;
	private final String name;
	private final String literal;

	private DataTypes(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/** The literal of the given value, or null. */
	public static DataTypes get(int value) {
		for (DataTypes each : values()) {
			if (each.value == value) {
				return each;
			}
		}
		return null;
	}

	/** The literal of the given literal text, or null. */
	public static DataTypes get(String literal) {
		for (DataTypes each : values()) {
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
	 * Prints the lowercase literal, not the constant name: INTEGER prints as "integer".
	 */
	public String toString() {
		return literal;
	}
}
