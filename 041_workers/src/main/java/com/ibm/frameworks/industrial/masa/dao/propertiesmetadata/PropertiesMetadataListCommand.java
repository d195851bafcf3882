/*
 * Reads the RESOURCE_ID, DESCRIPTION and DATA_TYPE of every row of one adapter's
 * PROPERTIES_METADATA_ table into PropertiesMetadataVOs. setProperty builds the SELECT from the
 * adapter ID, initTarget creates the empty list, and extractRow appends one VO per current row.
 * getResultAsCollection returns the list, so initTarget must precede extractRow.
 */
package com.ibm.frameworks.industrial.masa.dao.propertiesmetadata;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.dao.DBListQueryCommand;
import com.ibm.frameworks.industrial.maa.vo.PropertiesMetadataVO;
import com.ibm.frameworks.industrial.masa.dao.MasaTables;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Reads the table PROPERTIES_METADATA_{adapterID} of the properties of the classes of the
 * adapter's model.
 */
public class PropertiesMetadataListCommand extends DBListQueryCommand {

	static final long serialVersionUID = 1L;

	private ArrayList<PropertiesMetadataVO> rows = null;

	public PropertiesMetadataListCommand() {
		super();
		setCursorType(ResultSet.TYPE_FORWARD_ONLY);
	}

	public void setProperty(String adapterID) {
		// The constructor sets no statement, so this call must happen before the query runs.
		setStatement("SELECT RESOURCE_ID, DESCRIPTION, DATA_TYPE FROM " + MasaTables.adapterTable("PROPERTIES_METADATA_", adapterID) + " ");
	}

	public Collection getResultAsCollection() throws CommandException {
		return rows;
	}

	public void initTarget() throws CommandException {
		rows = new ArrayList<PropertiesMetadataVO>();
	}

	public void extractRow(ResultSet resultSet) throws CommandException, SQLException {
		PropertiesMetadataVO row = new PropertiesMetadataVO();
		// SQL NULL columns come back as null strings.
		row.setResourceID(resultSet.getString("RESOURCE_ID"));
		row.setDescription(resultSet.getString("DESCRIPTION"));
		row.setDataType(resultSet.getString("DATA_TYPE"));
		rows.add(row);
	}
}
