/*
 * Deletes rows from PPB.MANAGED_TEXT. The constructor sets the bare DELETE. One of three methods
 * then supplies a WHERE clause together with a binder whose setWhereParameters fills that clause's
 * placeholders in order: by uid, type, version and owner; by type and status; or by uid alone.
 * setAttributes and setDeleteAttributes store a TextAttributesDto and build their clause from it
 * at once, and execute runs the update.
 */
package com.ibm.frameworks.industrial.dao.pnid;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.dao.DBCommand;
import com.ibm.frameworks.industrial.dao.DBUpdateCommand;
import com.ibm.util.persistence.dto.TextAttributesDto;

import java.sql.CallableStatement;
import java.sql.SQLException;

public class PnidDeleteCommand extends DBUpdateCommand {
	static final long serialVersionUID = -6305358015723288072L;

	private final static String copyWriteStmt = "/** \n\t" + " * (C)Copyright Northwind Software 2004, 2003 \n\t"
			+ " * ALL RIGHTS RESERVED \n\t" + " */";

	/**
	 * Read only while a WHERE clause is built; the binders copy its values, so later changes to
	 * the DTO do not reach the bound parameters.
	 */
	private TextAttributesDto attributes = null;

	/**
	 * Constructor for PnidDeleteCommand.
	 */
	public PnidDeleteCommand() {
		super();
		statementString = "DELETE FROM PPB.MANAGED_TEXT ";
	}

	/*
	 * Inner class to bind values
	 */
	private class BindByParms implements DBCommand.BindWhereParameters {
		private String uid;
		private int type;
		private int version;
		private String owner;

		public void setWhereParameters(CallableStatement preparedStatement) throws SQLException {
			preparedStatement.setString(1, getUid());
			preparedStatement.setInt(2, getType());
			preparedStatement.setInt(3, getVersion());
			preparedStatement.setString(4, getOwner());
		}

		public String getOwner() {
			return owner;
		}

		/**
		 * Sets the owner.
		 * 
		 * @param owner
		 *            The owner to set
		 */
		public void setOwner(String owner) {
			this.owner = owner;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public String getUid() {
			return uid;
		}

		public void setUid(String uid) {
			this.uid = uid;
		}

		public int getVersion() {
			return version;
		}

		public void setVersion(int version) {
			this.version = version;
		}
	}

	/**
	 * Matches the two placeholders of the type-and-status clause, with type first and status
	 * second.
	 */
	private class BindByTypeStatusParms implements DBCommand.BindWhereParameters {
		private int status;
		private int type;

		public void setWhereParameters(CallableStatement preparedStatement) throws SQLException {
			preparedStatement.setInt(1, getType());
			preparedStatement.setInt(2, getStatus());
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}
	}

	/**
	 * Fills the single DOCUID placeholder of the clause built by setDeleteByIDWhereClause.
	 */
	private class BindByIDParm implements DBCommand.BindWhereParameters {
		private String uid;

		public void setWhereParameters(CallableStatement preparedStatement) throws SQLException {
			preparedStatement.setString(1, getUid());
		}

		public String getUid() {
			return uid;
		}

		public void setUid(String uid) {
			this.uid = uid;
		}

	}

	/**
	 * Reads the stored DTO directly, so it throws NullPointerException if attributes is still
	 * null; setAttributes calls it right after storing.
	 */
	public void setWhereClause() {
		setWhereClause(" WHERE DOCUID = ? and DOCTYPE= ? and DOCVERSION=? and OWNER = ? ");

		BindByParms whereBind = new BindByParms();
		whereBind.setUid(attributes.getUid());
		whereBind.setType(attributes.getTextType());
		whereBind.setVersion(attributes.getVersion());
		whereBind.setOwner(attributes.getOwnerId());

		setBindWhere(whereBind);

	}

	/**
	 * Uses only the DTO's type and status, so every row with that type and status matches,
	 * whatever its uid, version or owner.
	 */
	public void setDeleteTypeStatusWhereClause() {
		setWhereClause(" WHERE DOCTYPE= ? and STATUS = ? ");

		BindByTypeStatusParms whereBind = new BindByTypeStatusParms();
		whereBind.setType(attributes.getTextType());
		whereBind.setStatus(attributes.getTextStatus());

		setBindWhere(whereBind);
	}

	/**
	 * Needs no stored DTO; rows of every version and owner with the given uid match.
	 */
	public void setDeleteByIDWhereClause(String uid) {
		setWhereClause(" WHERE DOCUID = ? ");

		BindByIDParm whereBind = new BindByIDParm();
		whereBind.setUid(uid);

		setBindWhere(whereBind);
	}

	public void execute() throws CommandException {
		executeUpdate();
	}

	/**
	 * Sets the attributes to delete. The DocUid, DocType, DocVersion, and Owner
	 * need to be included in order for the WHERE clause to be built correctly.
	 * 
	 * @param newAttributes
	 *            The attributes to set
	 */
	public void setAttributes(TextAttributesDto newAttributes) {
		attributes = newAttributes;
		setWhereClause();
	}

	/**
	 * Sets the delete by status attributes.
	 * 
	 * @param newAttributes
	 *            The newAttributes to set
	 */
	public void setDeleteAttributes(TextAttributesDto newAttributes) {
		attributes = newAttributes;
		setDeleteTypeStatusWhereClause();
	}
	
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}

}
