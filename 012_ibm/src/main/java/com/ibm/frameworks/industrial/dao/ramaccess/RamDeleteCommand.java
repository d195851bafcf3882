/*
 * Deletes the PPB.RAMASSETRT row whose RAM key and asset key both match a value object.
 * setProperty stores the object and at once builds the WHERE clause and its binder, so it must run
 * before execute, which passes straight to executeUpdate.
 */
package com.ibm.frameworks.industrial.dao.ramaccess;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.dao.DBCommand;
import com.ibm.frameworks.industrial.dao.DBUpdateCommand;
import com.ibm.frameworks.industrial.ram.RamAssetKeyVO;

import java.sql.CallableStatement;
import java.sql.SQLException;

public class RamDeleteCommand extends DBUpdateCommand{
	static final long serialVersionUID = -6305358015723288072L;
	private static final String copyWriteStmt =  "/** \n"
						+ "\t * (C)Copyright Sample Works 2004, 2003 \n"
						+ "\t * ALL RIGHTS RESERVED \n"
						+ "\t */";
	private RamAssetKeyVO ramvo = null;
	
	
	// Constructor
	public RamDeleteCommand() {
		// Assigned to the inherited field directly; the filter is appended separately by
		// setWhereClause.
		statementString = "DELETE FROM PPB.RAMASSETRT ";
	}


	/**
	 * Holds copies of the two key strings taken when the clause is built, so later edits to the
	 * value object do not change which row is deleted.
	 */
	private class BindByWhere implements DBCommand.BindWhereParameters 
	{
		private String ramkey = null;
		private String assetkey = null;
	
		public void setWhereParameters(CallableStatement preparedStatement) throws SQLException {
			// Positions 1 and 2 follow the RAMKEY, ASSETKEY order of the clause text.
			preparedStatement.setString(1, getRamkey());
			preparedStatement.setString(2, getAssetkey());
	}
		
	/**
	 * @return Returns the assetkey.
	 */
	public String getAssetkey() {
		return assetkey;
	}
	/**
	 * @param assetkey The assetkey to set.
	 */
	public void setAssetkey(String assetkey) {
		this.assetkey = assetkey;
	}
	/**
	 * @return Returns the ramkey.
	 */
	public String getRamkey() {
		return ramkey;
	}
	/**
	 * @param ramkey The ramkey to set.
	 */
	public void setRamkey(String ramkey) {
		this.ramkey = ramkey;
	}
	}	
	/**
	 * Reads ramvo immediately, so calling it before a value object is set throws a
	 * NullPointerException.
	 */
	public void setWhereClause(){
		setWhereClause(" WHERE RAMKEY = ? AND ASSETKEY = ? ");	
		BindByWhere whereBind = new BindByWhere();
		whereBind.setRamkey(ramvo.getRamkey());
		whereBind.setAssetkey(ramvo.getAssetkey());
		setBindWhere(whereBind);
	}


	public void execute() throws CommandException {
		executeUpdate();
	}
	
	/**
	 * @param ramvo The ramvo to set.
	 */
	public void setProperty(RamAssetKeyVO ramvo) {
		this.ramvo = ramvo;
		setWhereClause();
	}
	
	/**
	 * @return Returns the copyWriteStmt.
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}
	

}
