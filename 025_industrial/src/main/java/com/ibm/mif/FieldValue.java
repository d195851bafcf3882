package com.ibm.mif;

/**
 * The value of a field of an event or message.
 */
public interface FieldValue extends MappingTarget {

	/**
	 * The event or message field whose value this stands for.
	 */
	Field getField();

	void setField(Field value);
}
