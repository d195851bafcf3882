/*
 * Reads RAM-key and asset-key pairs from PPB.RAMASSETRT into a list of RamAssetKeyVO. One finder
 * method chooses the filter and ordering before execution. initTarget creates a fresh list,
 * extractRow appends one object per row, and getResultAsCollection returns that list. Parameter
 * values reach the statement through inner binder objects passed to setBindWhere.
 */
package com.ibm.frameworks.industrial.dao.ramaccess;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.dao.DBCommand;
import com.ibm.frameworks.industrial.dao.DBListQueryCommand;
import com.ibm.frameworks.industrial.ram.RamAssetKeyVO;

import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

public class RamListCommand extends DBListQueryCommand {
	
	static final long serialVersionUID = -6305358015723288070L;
	private static final String copyWriteStmt = "/** \n"
			+ "\t * (C)Copyright Sample Works 2004, 2003 \n"
			+ "\t * ALL RIGHTS RESERVED \n" + "\t */";

	
	
	/**
	 * Stays null until initTarget runs, so getResultAsCollection returns null if initTarget was
	 * never called.
	 */
	private Collection<RamAssetKeyVO> keys = null;
	private static String tempQuery = "SELECT RAMKEY, ASSETKEY FROM PPB.RAMASSETRT ";

	// Constructor
	public RamListCommand() {
		setStatement(tempQuery);
		// Rows are read in a single forward pass, which is all extractRow needs.
		setCursorType(ResultSet.TYPE_FORWARD_ONLY); 
	}

	public Collection getResultAsCollection() throws CommandException{
		return this.keys;
	} 

	public void initTarget() throws CommandException {
		keys = new ArrayList<RamAssetKeyVO>();
	} 

	public void extractRow(ResultSet resultSet) throws CommandException,
			SQLException {
		RamAssetKeyVO key = new RamAssetKeyVO();
		key.setRamkey(resultSet.getString("RAMKEY"));
		key.setAssetkey(resultSet.getString("ASSETKEY"));
		keys.add(key);
	} // End of extractRow()

	 /**
	  * Binds one string at position 1; findAllKeysByAsset and findAllKeysByRamKey both use it,
	  * each for a different column.
	  */
	 private class BindByKey implements DBCommand.BindWhereParameters {
	 private String key = null;

	 public void setWhereParameters(CallableStatement preparedStatement)
	 throws SQLException {
	 preparedStatement.setString(1, getkey());
	 }

	 public String getkey() {
	 return key;
	 }

	 public void setkey(String assetkey) {
	 this.key = assetkey;
	 }
	 } 
	  
	 /**
	  * Binds the asset key first and the RAM key second, matching the column order in the clause
	  * built by findByKeys.
	  */
	 private class BindByKeys implements DBCommand.BindWhereParameters {
			private String assetkey = null;
			private String ramkey = null;

			public void setWhereParameters(CallableStatement preparedStatement) throws SQLException {
				preparedStatement.setString(1, getAssetkey());
				preparedStatement.setString(2, getRamKey());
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
		public String getRamKey() {
			return ramkey;
		}
		/**
		 * @param ramkey The ramkey to set.
		 */
		public void setRamKey(String ramkey) {
			this.ramkey = ramkey;
		}
		}
	 
	/**
	 * Sets only an ordering and no filter: by asset key, then by RAM key within each asset.
	 */
	public void findAllKeys() {
		setOrderClause(" Order By ASSETKEY, RAMKEY "); 
	} 

	public void findAllKeysByAsset(String assetKey) {
		setWhereClause(" WHERE ASSETKEY = ? ");
		BindByKey whereBnd = new BindByKey();
		whereBnd.setkey(assetKey);
		setBindWhere(whereBnd);
		setOrderClause(" Order By RAMKEY ");
	}

	public void findAllKeysByRamKey(String ramkey) {
		setWhereClause(" WHERE RAMKEY = ? ");
		BindByKey whereBnd = new BindByKey();
		whereBnd.setkey(ramkey);
		setBindWhere(whereBnd);
		setOrderClause(" Order By ASSETKEY ");
	} 


	/**
	 * @return Returns the copyWriteStmt.
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}
	/**
	 * Unlike the other finders, it sets no order clause.
	 */
	public void findByKeys(String assetKey, String ramkey)
	{
		setWhereClause(" WHERE ASSETKEY = ? AND RAMKEY = ?");
		BindByKeys whereBnd = new BindByKeys();
		whereBnd.setAssetkey(assetKey);
		whereBnd.setRamKey(ramkey);
		setBindWhere(whereBnd);
	}

}
