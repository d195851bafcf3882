/*
 * Reads the RESOURCE_ID, NAME and PATH of every row of one adapter's MODEL_INSTANCE_ table into
 * TrimmedModelInstanceVOs. setProperty builds the SELECT from the adapter ID, and initTarget makes
 * the empty list. extractRow appends a VO for the current row, and getResultAsCollection returns
 * the list. initTarget must come before extractRow, or the add fails on a null list.
 */
package com.ibm.frameworks.industrial.masa.dao.modelinstance;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.dao.DBListQueryCommand;
import com.ibm.frameworks.industrial.maa.vo.TrimmedModelInstanceVO;
import com.ibm.frameworks.industrial.masa.dao.MasaTables;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Reads the table MODEL_INSTANCE_{adapterID} of the adapter's model instances of the trimmed path
 * that hold measurements (leaves).
 */
public class ModelInstanceListCommand extends DBListQueryCommand {

	static final long serialVersionUID = 1L;

	private ArrayList<TrimmedModelInstanceVO> rows = null;

	public ModelInstanceListCommand() {
		super();
		setCursorType(ResultSet.TYPE_FORWARD_ONLY);
	}

	public void setProperty(String adapterID) {
		// The constructor sets no statement, so the query exists only after this has been called
		// with the adapter ID.
		setStatement("SELECT RESOURCE_ID, NAME, PATH FROM " + MasaTables.adapterTable("MODEL_INSTANCE_", adapterID) + " ");
	}

	public Collection getResultAsCollection() throws CommandException {
		return rows;
	}

	public void initTarget() throws CommandException {
		rows = new ArrayList<TrimmedModelInstanceVO>();
	}

	public void extractRow(ResultSet resultSet) throws CommandException, SQLException {
		TrimmedModelInstanceVO row = new TrimmedModelInstanceVO();
		row.setResourceID(resultSet.getString("RESOURCE_ID"));
		row.setName(resultSet.getString("NAME"));
		row.setPath(resultSet.getString("PATH"));
		rows.add(row);
	}
}
