/*
 * Reads one adapter's class-to-property pairs into ClassPropertiesVOs, one VO for each row, after
 * setProperty has named the adapter's table.
 */
package com.ibm.frameworks.industrial.masa.dao.classproperties;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.dao.DBListQueryCommand;
import com.ibm.frameworks.industrial.maa.vo.ClassPropertiesVO;
import com.ibm.frameworks.industrial.masa.dao.MasaTables;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Reads the table CLASS_PROPERTIES_{adapterID} of which properties each class of the adapter's
 * model has.
 */
public class ClassPropertiesListCommand extends DBListQueryCommand {

	static final long serialVersionUID = 1L;

	private ArrayList<ClassPropertiesVO> rows = null;

	/**
	 * The statement depends on the adapter, so it is left to setProperty.
	 */
	public ClassPropertiesListCommand() {
		super();
		setCursorType(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * adapterTable parses the trimmed ID, so " 26 " gives MASA.CLASS_PROPERTIES_26, and a null or
	 * non-numeric ID throws.
	 */
	public void setProperty(String adapterID) {
		setStatement("SELECT CLASS_RESOURCE_ID, PROPERTIES_RESOURCE_ID FROM " + MasaTables.adapterTable("CLASS_PROPERTIES_", adapterID) + " ");
	}

	public Collection getResultAsCollection() throws CommandException {
		return rows;
	}

	/**
	 * Creates a fresh list; before this runs, getResultAsCollection returns null.
	 */
	public void initTarget() throws CommandException {
		rows = new ArrayList<ClassPropertiesVO>();
	}

	/**
	 * Each row becomes one VO, so a class with three properties yields three VOs that share its
	 * class resource ID.
	 */
	public void extractRow(ResultSet resultSet) throws CommandException, SQLException {
		ClassPropertiesVO row = new ClassPropertiesVO();
		row.setClassResourceID(resultSet.getString("CLASS_RESOURCE_ID"));
		row.setPropertiesResourceID(resultSet.getString("PROPERTIES_RESOURCE_ID"));
		rows.add(row);
	}
}
