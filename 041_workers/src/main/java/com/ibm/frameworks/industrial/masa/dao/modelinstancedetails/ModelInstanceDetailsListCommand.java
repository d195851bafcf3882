/*
 * Reads all six columns of one adapter's MODEL_DETAILS_ table, including each instance's type and
 * parent resource IDs, into ModelInstanceVOs. setProperty builds the SELECT from the adapter ID,
 * initTarget creates the empty list, and extractRow appends one VO per current row.
 * getResultAsCollection returns that list, which is null until initTarget has run, so initTarget
 * must come before extractRow.
 */
package com.ibm.frameworks.industrial.masa.dao.modelinstancedetails;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.dao.DBListQueryCommand;
import com.ibm.frameworks.industrial.maa.vo.ModelInstanceVO;
import com.ibm.frameworks.industrial.masa.dao.MasaTables;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Reads the table MODEL_DETAILS_{adapterID} of every model instance of the adapter's trimmed path,
 * with its type and parent.
 */
public class ModelInstanceDetailsListCommand extends DBListQueryCommand {

	static final long serialVersionUID = 1L;

	private ArrayList<ModelInstanceVO> rows = null;

	public ModelInstanceDetailsListCommand() {
		super();
		setCursorType(ResultSet.TYPE_FORWARD_ONLY);
	}

	public void setProperty(String adapterID) {
		// The constructor leaves the statement unset, so this must be called with the adapter ID
		// before the query can run.
		setStatement("SELECT RESOURCE_ID, TYPE_RESOURCE_ID, LABEL, DESCRIPTION, PATH_NAME, PARENT_RESOURCE_ID FROM " + MasaTables.adapterTable("MODEL_DETAILS_", adapterID) + " ");
	}

	public Collection getResultAsCollection() throws CommandException {
		return rows;
	}

	public void initTarget() throws CommandException {
		rows = new ArrayList<ModelInstanceVO>();
	}

	public void extractRow(ResultSet resultSet) throws CommandException, SQLException {
		// A column holding SQL NULL comes back from getString as null and is stored in the VO as
		// null.
		ModelInstanceVO row = new ModelInstanceVO();
		row.setResourceID(resultSet.getString("RESOURCE_ID"));
		row.setTypeResourceID(resultSet.getString("TYPE_RESOURCE_ID"));
		row.setLabel(resultSet.getString("LABEL"));
		row.setDescription(resultSet.getString("DESCRIPTION"));
		row.setPathName(resultSet.getString("PATH_NAME"));
		row.setParentResourceID(resultSet.getString("PARENT_RESOURCE_ID"));
		rows.add(row);
	}
}
