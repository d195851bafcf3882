/*
 * Runs one of five UPDATE statements on PPB.MANAGED_TEXT, chosen by the type code given to the
 * constructor, with values taken from a TextBinaryDataDto. The stored type code drives both
 * binding steps: setInputParameters fills status and content for the two variants that rewrite
 * data, and the inner binder fills the key placeholders at the positions each statement expects.
 * Both steps read the DTO, so setData must be called before the command runs. setData stores the
 * DTO and immediately registers a binder holding its key values.
 */
package com.ibm.frameworks.industrial.dao.pnid;

import com.ibm.frameworks.industrial.dao.DBCommand;
import com.ibm.frameworks.industrial.dao.DBUpdateCommand;
import com.ibm.util.persistence.dto.TextBinaryDataDto;

import java.io.ByteArrayInputStream;
import java.sql.CallableStatement;
import java.sql.SQLException;

/**
 * Document data access command for binary content information.
 */

public class PnidUpdateCommand extends DBUpdateCommand {

    static final long serialVersionUID = -6305358015723288071L;
	private static final String copyWriteStmt =  
				"/** \n\t"+ 
				" * (C)Copyright Sample Industries 2004, 2003 "+
				"\n\t * ALL RIGHTS RESERVED "+ 
				"\n\t */"; 

	/**
	 * These type codes are the values the constructor accepts, and each one picks the statement
	 * with the matching digit.
	 */
	public static final int updatePnid = 0;
	public static final int versionPnid = 1;
	public static final int archievePnid = 2;
	public static final int updatePnidByUID = 3;
	public static final int unarchievePnid = 4;

	/**
	 * Status and data are bound at 1 and 2 and the keys at 3 to 5; only rows whose current STATUS
	 * is 2 are changed.
	 */
	private static String statement0 = " UPDATE PPB.MANAGED_TEXT SET STATUS = ?,DATA = ? WHERE DOCUID = ? and DOCTYPE=? and DOCVERSION=? and STATUS=2 ";
	private static String statement1 = "UPDATE PPB.MANAGED_TEXT SET STATUS = 1 WHERE DOCUID = ? ";
	private static String statement2 = "UPDATE PPB.MANAGED_TEXT SET STATUS = 3 WHERE DOCUID = ? ";
	/**
	 * This uses the same two SET parameters as statement0 but matches every row with the given
	 * DOCUID, whatever its type, version or status.
	 */
	private static String statement3 = " UPDATE PPB.MANAGED_TEXT SET STATUS = ?,DATA = ? WHERE DOCUID = ? ";
	private static String statement4 = "UPDATE PPB.MANAGED_TEXT SET STATUS = 2 WHERE DOCUID = ? and DOCTYPE = 1 ";


	private TextBinaryDataDto dataDto = null;

	private int typeStatement;

	private PnidUpdateCommand ()
	{
	}

  	public PnidUpdateCommand (int typeUpdate)
 	{
		// A code outside 0 to 4 sets no statement, though typeStatement still records it.
		if (typeUpdate == updatePnid) setStatement(statement0);
		else if (typeUpdate == versionPnid) setStatement(statement1);
		else if (typeUpdate == archievePnid) setStatement(statement2);
		else if (typeUpdate == updatePnidByUID) setStatement(statement3);
		else if (typeUpdate == unarchievePnid) setStatement(statement4);

		typeStatement = typeUpdate;
 	}

	protected void setInputParameters(CallableStatement preparedStatement) throws SQLException {

		// only the statements that rewrite the data take status and content parameters
		if ((typeStatement == updatePnid) || (typeStatement == updatePnidByUID)) {
			// Positions 1 and 2 line up with "STATUS = ?,DATA = ?", which is shared by statement0
			// and statement3.
			preparedStatement.setInt(1,dataDto.getTextStatus());
			bw = getBlobWrapper();
			preparedStatement.setBinaryStream(2,bw.getInputStream(),bw.getLength());
		}
 	}

	private com.ibm.frameworks.industrial.dao.serverside.BlobWrapper bw;

	private com.ibm.frameworks.industrial.dao.serverside.BlobWrapper getBlobWrapper()
	{
		// The DTO's bytes are wrapped in an in-memory stream, and their array length is recorded
		// for setBinaryStream; a 1024-byte array gives a length of 1024.
		ByteArrayInputStream bais = new ByteArrayInputStream(dataDto.getTextData());
		com.ibm.frameworks.industrial.dao.serverside.BlobWrapper wrapper = new com.ibm.frameworks.industrial.dao.serverside.BlobWrapper();
		wrapper.setInputStream(bais);
		wrapper.setLength(dataDto.getTextData().length);

		return wrapper;

	}

/**
 * The binder maps key values to placeholders according to typeStatement, because the key positions
 * differ between statements.
 */
private class BindByData implements DBCommand.BindWhereParameters {
	private String uid;
	private String owner;
	private int type;
	private int version;

  	public void setWhereParameters(CallableStatement preparedStatement) throws SQLException
 	{

		if (typeStatement == updatePnid) {
			preparedStatement.setString(3,uid);
			preparedStatement.setInt(4,type);
			preparedStatement.setInt(5,version);
		}

		else if (typeStatement == versionPnid) {
			preparedStatement.setString(1,uid);
		}

 		else if ((typeStatement == archievePnid) || (typeStatement == unarchievePnid)) {
			// Archive and unarchive share this branch because each statement takes only the uid,
			// at position 1.
			preparedStatement.setString(1,uid);
		}

 		else if (typeStatement == updatePnidByUID) {
			// The uid goes at 3 here because status and data fill positions 1 and 2.
			preparedStatement.setString(3,uid);
		}

	}

 	public void setOwner(String owner) {
		this.owner = owner;
	}
  	public void setType(int type) {
		this.type = type;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
 	public void setVersion(int version) {
		this.version = version;
	}

}

  	/**
  	 * The binder copies uid, version, type and owner from the DTO as they are at this call;
  	 * changes made to the DTO later do not reach the binder.
  	 */
  	public void findByWhere() {

 		BindByData whereBind = new BindByData();
 		whereBind.setUid(dataDto.getUid());

 		whereBind.setVersion(dataDto.getVersion());
  		whereBind.setType(dataDto.getTextType());
 		whereBind.setOwner(dataDto.getOwnerId());

 		setBindWhere(whereBind);

  	}
	public void setData(TextBinaryDataDto idataDto) {
		dataDto = idataDto;
		// Each call replaces the where binder with one built from the new DTO.
		findByWhere();
	}

	public static String getCopyWriteStmt() {
        return copyWriteStmt;
    }

}
