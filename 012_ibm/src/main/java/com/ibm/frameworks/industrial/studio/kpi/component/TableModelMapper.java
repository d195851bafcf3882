package com.ibm.frameworks.industrial.studio.kpi.component;

/**
 * Mapper class used by the TableEditPanel to map java bean with a table row.
 * 
 * @param <T> pojo type
 */
public interface TableModelMapper<T> {

	/**
	 * Maps each row object to table cells, so a table panel can edit beans without knowing their
	 * type.
	 */
	final public static String copyright = "Licensed Material - Property of Acme (C) Copyright Acme Corporation 2011. All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP schedule contract with Acme Corp";

	/**
	 * Return the value in the table cell. By default, will always return a non
	 * null String (empty String by default).
	 */
	String getRowValue(Object row, int column);

	/**
	 * Set the value for the given table cell.
	 */
	String setRowValue(Object row, int column, Object value);

	/**
	 * Creates a new element for the table
	 */
	Object add();

	/**
	 * Create a copy of the given entry.
	 */
	Object copy(Object row);

	/**
	 * Update the <code>from</code> object with <code>to</code> content.
	 */
	void update(Object from, Object to);

}
