package com.ibm.iif.mediation;

/**
 * A measurement column of a connector's query and the value it takes when the row has none.
 */
public class MeaurementColumnDetails {

	private String columnName;
	/**
	 * Held as a string whatever the column's type; nothing here parses or checks it.
	 */
	private String defaultValue;

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}
}
