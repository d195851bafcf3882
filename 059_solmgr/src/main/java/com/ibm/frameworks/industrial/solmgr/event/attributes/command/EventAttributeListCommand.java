/*
 * Loads business event attribute rows into SolMgrBizEventDefinition objects. The constructor sets
 * a forward-only SELECT with no filter. Before the inherited query runs, callers may narrow it
 * with findByEvtGroup or add ordering with findAllAttributes. initTarget starts a fresh list and
 * extractRow appends one definition per row; getResultAsCollection hands back that list, and
 * returns null if initTarget has not run.
 */
package com.ibm.frameworks.industrial.solmgr.event.attributes.command;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.dao.DBCommand;
import com.ibm.frameworks.industrial.dao.DBListQueryCommand;
import com.ibm.frameworks.industrial.solmgr.bizevent.config.SolMgrBizEventDefinition;

import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

public class EventAttributeListCommand extends DBListQueryCommand {
	static final long serialVersionUID = -6305358015723288070L;

	/**
	 * Get the Copywrite statement
	 */
	private static final String copyWriteStmt = "/** \n\t * (C)Copyright Sample Vendor Ltd. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";

	/**
	 * Null until initTarget runs. extractRow adds to it without a check, so initTarget must come
	 * first.
	 */
	private Collection<SolMgrBizEventDefinition> properties = null;

	private static String tempQuery = "SELECT ATTRIBUTENAME, ATTRIBUTEDATATYPE, ATTRIBUTESHORTNAME, EVENTGROUP,  LASTMODIFIEDTIMESTAMP FROM PPB.BUSINESSEVENTDEFINTION ";

	public EventAttributeListCommand() {

		this.setStatement(tempQuery);
		// Each row is read once, in order, so a cursor that can move only forward is enough.
		this.setCursorType(ResultSet.TYPE_FORWARD_ONLY);
	}

	@Override
	public Collection getResultAsCollection() throws CommandException {
		// Returns the field itself rather than a copy, so changes the caller makes to the
		// collection affect this command's list.
		return properties;
	}

	/**
	 * @see com.ibm.frameworks.industrial.dao.DBListQueryCommand#initTarget()
	 */
	public void initTarget() throws CommandException {
		// Each call starts a new empty list, so rows from an earlier run are not kept.
		properties = new ArrayList<SolMgrBizEventDefinition>();
	}

	/**
	 * @see com.ibm.frameworks.industrial.dao.DBListQueryCommand#extractRow(java.sql.ResultSet)
	 */
	public void extractRow(ResultSet resultSet) throws CommandException,
			SQLException {
		// Columns are read by name. ATTRIBUTESHORTNAME fills the well-known name, the reverse of
		// the create command's mapping.
		SolMgrBizEventDefinition bizAttribDef = new SolMgrBizEventDefinition();

		bizAttribDef.setAttributeName(resultSet.getString("ATTRIBUTENAME"));
		bizAttribDef.setAttributeDataType(resultSet
				.getString("ATTRIBUTEDATATYPE"));
		bizAttribDef.setAttributeWellKnownName(resultSet
				.getString("ATTRIBUTESHORTNAME"));
		bizAttribDef.setEventGroup(resultSet.getString("EVENTGROUP"));
		bizAttribDef.setLastModTS(resultSet
				.getTimestamp("LASTMODIFIEDTIMESTAMP"));

		properties.add(bizAttribDef);
	}

	/**
	 * Binds the single event group placeholder at position 1.
	 */
	private class BindByEvtGroup implements DBCommand.BindWhereParameters {

		private String evtGrp;

		/**
		 * @throws SQLException
		 * @see com.ibm.frameworks.industrial.dao.DBCommand.BindWhereParameters#setWhereParameters(java.sql.CallableStatement)
		 */
		public void setWhereParameters(CallableStatement preparedStatement)
				throws SQLException {
			preparedStatement.setString(1, this.getEvtGrp());
		}

		/**
		 * @return Returns the evtGrp.
		 */
		public String getEvtGrp() {
			return evtGrp;
		}

		/**
		 * @param evtGrp
		 *            The evtGrp to set.
		 */
		public void setEvtGrp(String evtGrp) {
			this.evtGrp = evtGrp;
		}
	}

	/**
	 * @param bizAttribDef
	 */
	public void findByEvtGroup(SolMgrBizEventDefinition bizAttribDef) {
		// Only the argument's event group is read; its other fields are ignored. The value is
		// copied into the binder at call time.
		setWhereClause(" WHERE EVENTGROUP = ? ");
		BindByEvtGroup whereBnd = new BindByEvtGroup();
		whereBnd.setEvtGrp(bizAttribDef.getEventGroup());
		setBindWhere(whereBnd);
	}

	public void findAllAttributes() {
		// Orders by group and then by name, and adds no filter. Used together with findByEvtGroup,
		// it orders the attributes within that one group.
		this.setOrderClause(" Order By EVENTGROUP, ATTRIBUTENAME ");
	}

	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}

}
