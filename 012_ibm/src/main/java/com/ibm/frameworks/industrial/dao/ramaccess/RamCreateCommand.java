/*
 * Inserts one row linking a RAM key to an asset key in PPB.RAMASSETRT. The constructor registers
 * the INSERT text and setProperty supplies the value object, which must happen before
 * setInputParameters binds its two keys.
 */
package com.ibm.frameworks.industrial.dao.ramaccess;

import com.ibm.frameworks.industrial.dao.DBUpdateCommand;
import com.ibm.frameworks.industrial.dao.IICCoreServicesThrowLogger;
import com.ibm.frameworks.industrial.ram.RamAssetKeyVO;

import java.sql.CallableStatement;
import java.sql.SQLException;

public class RamCreateCommand extends DBUpdateCommand {

	static final long serialVersionUID = -6305358015723288074L;
	private static final String copyWriteStmt = "/** \n"
			+ "\t * (C)Copyright Sample Works 2004, 2003 \n"
			+ "\t * ALL RIGHTS RESERVED \n" + "\t */";
	private static String statement = "INSERT INTO PPB.RAMASSETRT (RAMKEY, ASSETKEY) VALUES (?, ?) ";
	private RamAssetKeyVO ramvo = null;

	public RamCreateCommand() {
		setStatement(statement);
	}

	/**
	 * Keys are read from ramvo at bind time, so edits made after setProperty still reach the
	 * insert; a null ramvo causes a NullPointerException that is logged and rethrown as an
	 * SQLException with only its message.
	 */
	protected void setInputParameters(CallableStatement preparedStatement)
			throws SQLException {
		try {
			preparedStatement.setString(1, ramvo.getRamkey());
			preparedStatement.setString(2, ramvo.getAssetkey());
		} catch (Exception e) {

			IICCoreServicesThrowLogger.logMethodException(e, getClass()
					.getName(), "setInputParameters", null);
			throw new SQLException(e.getMessage());
		}
	}

	public void setProperty(RamAssetKeyVO ramvo) {
		this.ramvo = ramvo;
	}

	/**
	 * @return Returns the copyWriteStmt.
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}
}
