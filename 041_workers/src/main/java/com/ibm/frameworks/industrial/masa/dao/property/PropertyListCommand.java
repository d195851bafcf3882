/*
 * Reads the single PROPERTY column of every row of one adapter's PROPERTIES_ table into
 * PropertyVOs. setProperty builds the SELECT from the adapter ID, and initTarget makes the empty
 * list that extractRow fills. getResultAsCollection returns the list.
 */
package com.ibm.frameworks.industrial.masa.dao.property;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.dao.DBListQueryCommand;
import com.ibm.frameworks.industrial.maa.vo.PropertyVO;
import com.ibm.frameworks.industrial.masa.dao.MasaTables;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Reads the table PROPERTIES_{adapterID} of the items (points of interest) the adapter's connector
 * serves.
 */
public class PropertyListCommand extends DBListQueryCommand {

	static final long serialVersionUID = 1L;

	private ArrayList<PropertyVO> rows = null;

	public PropertyListCommand() {
		super();
		setCursorType(ResultSet.TYPE_FORWARD_ONLY);
	}

	public void setProperty(String adapterID) {
		// Must be called before the query runs, since the constructor sets no statement.
		setStatement("SELECT PROPERTY FROM " + MasaTables.adapterTable("PROPERTIES_", adapterID) + " ");
	}

	public Collection getResultAsCollection() throws CommandException {
		return rows;
	}

	public void initTarget() throws CommandException {
		rows = new ArrayList<PropertyVO>();
	}

	public void extractRow(ResultSet resultSet) throws CommandException, SQLException {
		// Each row becomes one PropertyVO built from its PROPERTY value, which is null when the
		// column is NULL.
		rows.add(new PropertyVO(resultSet.getString("PROPERTY")));
	}
}
