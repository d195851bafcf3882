package com.ibm.frameworks.industrial.macro.mediation.data;

import java.io.Serializable;

/**
 * One field of a mediated message: its name, type, value and, for fixed-length layouts such as C
 * records, its length (-1 when the field has no fixed length).
 */
public class FieldInfoData implements Serializable {

	/**
	 * Keep this value fixed so that serialized instances can still be read.
	 */
	static final long serialVersionUID = -6305358015723288032L;

	private String fieldName;
	private String fieldType;
	private String fieldValue;
	/**
	 * Starting at -1 leaves 0 free to mean a real length of zero.
	 */
	private int fieldLength = -1;

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getFieldType() {
		return fieldType;
	}

	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}

	public String getFieldValue() {
		return fieldValue;
	}

	public void setFieldValue(String fieldValue) {
		this.fieldValue = fieldValue;
	}

	public int getFieldLength() {
		return fieldLength;
	}

	public void setFieldLength(int fieldLength) {
		this.fieldLength = fieldLength;
	}
}
