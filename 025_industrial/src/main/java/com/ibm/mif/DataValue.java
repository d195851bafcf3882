package com.ibm.mif;

/**
 * A literal value.
 */
public interface DataValue extends MappingSource {

	/**
	 * The value is held as text, whatever the type of the field it is mapped to.
	 */
	String getValue();

	void setValue(String value);
}
