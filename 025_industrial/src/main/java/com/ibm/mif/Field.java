package com.ibm.mif;

/**
 * A field of an event or message type.
 */
public interface Field extends NamedElement {

	/**
	 * One of the twelve DataTypes constants.
	 */
	DataTypes getType();

	void setType(DataTypes value);
}
