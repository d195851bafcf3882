/*
 * Inserts one business event attribute row. The caller stores a definition with setProperty, and
 * execute then runs the inherited executeUpdate. setInputParameters fills the INSERT's five
 * placeholders from that definition, in the INSERT's column order.
 */
package com.ibm.frameworks.industrial.solmgr.event.attributes.command;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.dao.DBUpdateCommand;
import com.ibm.frameworks.industrial.solmgr.bizevent.config.SolMgrBizEventDefinition;

import java.sql.CallableStatement;
import java.sql.SQLException;

public class EventAttributeCreateCommand extends DBUpdateCommand {
	private static final long serialVersionUID = 2897779679613384363L;

	/**
	 * Get the Copywrite statement
	 */
	private static final String copyWriteStmt = "/** \n\t * (C)Copyright Sample Vendor Ltd. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";

	private static String statement = "INSERT INTO PPB.BUSINESSEVENTDEFINTION (ATTRIBUTENAME, ATTRIBUTEDATATYPE, ATTRIBUTESHORTNAME, EVENTGROUP, LASTMODIFIEDTIMESTAMP) VALUES (?, ?, ?, ?, ?) ";

	/**
	 * Must be set through setProperty before execute. setInputParameters reads it without a null
	 * check, so a missing definition shows up as an SQLException from the catch below.
	 */
	private SolMgrBizEventDefinition bizAttribDef = null;

	public EventAttributeCreateCommand() {
		setStatement(statement);
	}

	/**
	 * Placeholder indexes follow the INSERT column list: 1 name, 2 data type, 3 the well-known
	 * name (stored in ATTRIBUTESHORTNAME), 4 event group and 5 timestamp.
	 */
	protected void setInputParameters(CallableStatement preparedStatement)
			throws SQLException {
		try {

			preparedStatement.setString(1, bizAttribDef.getAttributeName()); // ATTRIBUTENAME
			preparedStatement.setString(2, bizAttribDef.getAttributeDataType()); // ATTRIBUTEDATATYPE
			preparedStatement.setString(3, bizAttribDef
					.getAttributeWellKnownName()); // ATTRIBUTESHORTNAME
			preparedStatement.setString(4, bizAttribDef.getEventGroup()); // EVENTGROUP
			preparedStatement.setTimestamp(5, bizAttribDef.getLastModTS()); // LASTMODIFIEDTIMESTAMP
			System.out.println(preparedStatement.toString());
		} catch (Exception e) {
			e.printStackTrace(System.out);
			// Any failure, including a NullPointerException from an unset definition, reaches the
			// caller as an SQLException that carries only the original message.
			throw new SQLException(e.getMessage());
		}
	}

	/**
	 * @throws CommandException
	 */
	public void execute() throws CommandException {
		executeUpdate();
	}

	/**
	 * @param bizAttribDef
	 */
	public void setProperty(SolMgrBizEventDefinition bizAttribDef) {
		this.bizAttribDef = bizAttribDef;
	}

	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}
}
