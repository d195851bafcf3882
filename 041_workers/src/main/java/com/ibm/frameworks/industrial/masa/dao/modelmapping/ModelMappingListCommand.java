/*
 * Reads the PROPERTY, RESOURCE_ID and PATH of every row of one adapter's MODEL_MAPPING_ table into
 * ModelMappingVOs. setProperty builds the SELECT from the adapter ID, and initTarget makes the
 * empty list. extractRow appends a VO for the current row, and getResultAsCollection returns the
 * list. initTarget must precede extractRow, since the list is null until then.
 */
package com.ibm.frameworks.industrial.masa.dao.modelmapping;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.dao.DBListQueryCommand;
import com.ibm.frameworks.industrial.maa.vo.ModelMappingVO;
import com.ibm.frameworks.industrial.masa.dao.MasaTables;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Reads the table MODEL_MAPPING_{adapterID} of the adapter's model mappings: a connector item
 * (property) and the model instance (resource ID, path) it measures.
 */
public class ModelMappingListCommand extends DBListQueryCommand {

	static final long serialVersionUID = 1L;

	private ArrayList<ModelMappingVO> rows = null;

	public ModelMappingListCommand() {
		super();
		setCursorType(ResultSet.TYPE_FORWARD_ONLY);
	}

	public void setProperty(String adapterID) {
		// No statement exists until this runs, because the constructor sets only the cursor type.
		setStatement("SELECT PROPERTY, RESOURCE_ID, PATH FROM " + MasaTables.adapterTable("MODEL_MAPPING_", adapterID) + " ");
	}

	public Collection getResultAsCollection() throws CommandException {
		return rows;
	}

	public void initTarget() throws CommandException {
		rows = new ArrayList<ModelMappingVO>();
	}

	public void extractRow(ResultSet resultSet) throws CommandException, SQLException {
		ModelMappingVO row = new ModelMappingVO();
		row.setProperty(resultSet.getString("PROPERTY"));
		row.setResourceID(resultSet.getString("RESOURCE_ID"));
		row.setPath(resultSet.getString("PATH"));
		rows.add(row);
	}
}
