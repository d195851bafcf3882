package com.ibm.frameworks.industrial.dao.properties;

import com.ibm.frameworks.industrial.config.ConfigurationProperties;
import com.ibm.frameworks.industrial.dao.DBCommand;
import com.ibm.frameworks.industrial.dao.DBUpdateCommand;

import java.sql.CallableStatement;
import java.sql.SQLException;

/**
 * Data access command update the value field of an existing 
 * ConfigurationProperty object.
 *   note the value field is the only field that can be updated. If you wish
 * to change the key name you must delete and rename the old
 * key and value pair.
 */

public class PropertyUpdateCommand extends DBUpdateCommand {

    static final long serialVersionUID = -6305358015723288071L;
	private static final String copyWriteStmt =  
				"/** \n\t"+ 
				" * (C)Copyright Sample Industries 2004, 2003 "+
				"\n\t * ALL RIGHTS RESERVED "+ 
				"\n\t */"; 

	private static String statement = "UPDATE PPB.PPBParameters SET AVALUE = ? ";

	private ConfigurationProperties aProperty = null;

  	public PropertyUpdateCommand ()
 	{
 		setStatement(statement);
 	}


	/**
	 * The new value takes position 1, which is why the where binder uses 2 and 3.
	 */
	protected void setInputParameters(CallableStatement preparedStatement) throws SQLException {
 		preparedStatement.setString(1,aProperty.getValue());
 	}


private class BindByParameter implements DBCommand.BindWhereParameters {
	private String category = null;
	private String keyname = null;

  	public void setWhereParameters(CallableStatement preparedStatement) throws SQLException
 	{
 		preparedStatement.setString(2,getCategory());
 		preparedStatement.setString(3,getKeyname());
 	}

	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getKeyname() {
		return keyname;
	}
	public void setKeyname(String keyname) {
		this.keyname = keyname;
	}
}

	public void findByCategoryAndKey() {

		setWhereClause(" WHERE Category = ? AND KeyName = ? ");

 		BindByParameter whereBind = new BindByParameter();
 		whereBind.setCategory(aProperty.getCategory());
 		whereBind.setKeyname(aProperty.getKeyname());

 		setBindWhere(whereBind);

	}

	/**
	 * The where clause is built from the property's category and key at this point, so both must
	 * be set before this call.
	 */
	public void setProperty(ConfigurationProperties aProperty) {
		this.aProperty = aProperty;
		findByCategoryAndKey();

	}

	public static String getCopyWriteStmt() {
        return copyWriteStmt;
    }

}
