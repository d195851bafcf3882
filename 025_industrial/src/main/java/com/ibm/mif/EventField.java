package com.ibm.mif;

/**
 * A field of an event type, with its length and default value.
 */
public interface EventField extends Field {

	int getLength();

	void setLength(int value);

	/**
	 * The default is held as text; the field's DataTypes gives its type.
	 */
	String getDefaultValue();

	void setDefaultValue(String value);
}
