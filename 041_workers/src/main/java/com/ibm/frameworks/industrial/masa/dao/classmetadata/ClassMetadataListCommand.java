/*
 * Reads one adapter's class metadata table into ClassMetadataVOs. setProperty picks the table,
 * initTarget creates the list, extractRow adds a VO for each row, and getResultAsCollection
 * returns the list.
 */
package com.ibm.frameworks.industrial.masa.dao.classmetadata;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.dao.DBListQueryCommand;
import com.ibm.frameworks.industrial.maa.vo.ClassMetadataVO;
import com.ibm.frameworks.industrial.masa.dao.MasaTables;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Reads the table CLASS_METADATA_{adapterID} of the classes of the adapter's model instances.
 */
public class ClassMetadataListCommand extends DBListQueryCommand {

	static final long serialVersionUID = 1L;

	private ArrayList<ClassMetadataVO> rows = null;

	/**
	 * Unlike the fixed-table list commands, no statement is set here; setProperty must supply it
	 * before the query runs.
	 */
	public ClassMetadataListCommand() {
		super();
		setCursorType(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * The table name is built from the adapter ID, e.g. "26" gives MASA.CLASS_METADATA_26; a
	 * non-numeric ID throws before any statement is set.
	 */
	public void setProperty(String adapterID) {
		setStatement("SELECT RESOURCE_ID, NAME, DESCRIPTION FROM " + MasaTables.adapterTable("CLASS_METADATA_", adapterID) + " ");
	}

	public Collection getResultAsCollection() throws CommandException {
		return rows;
	}

	public void initTarget() throws CommandException {
		rows = new ArrayList<ClassMetadataVO>();
	}

	public void extractRow(ResultSet resultSet) throws CommandException, SQLException {
		ClassMetadataVO row = new ClassMetadataVO();
		row.setResourceID(resultSet.getString("RESOURCE_ID"));
		row.setName(resultSet.getString("NAME"));
		row.setDescription(resultSet.getString("DESCRIPTION"));
		rows.add(row);
	}
}
