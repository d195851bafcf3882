/*
 * Deletes the rows of PPB.PPBParameters whose category and key name match a given property.
 * setProperty stores the property and, at once, sets the WHERE clause and registers a binder
 * holding those two values. execute then runs the update.
 */
package com.ibm.frameworks.industrial.dao.properties;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.config.ConfigurationProperties;
import com.ibm.frameworks.industrial.dao.DBCommand;
import com.ibm.frameworks.industrial.dao.DBUpdateCommand;

import java.sql.CallableStatement;
import java.sql.SQLException;

/**
 * Data access command to delete an existing ConfigurationProperty object.
 */

public class PropertyDeleteCommand extends DBUpdateCommand {

    static final long serialVersionUID = -6305358015723288072L;
	private static final String copyWriteStmt =  
				"/** \n\t"+ 
				" * (C)Copyright Sample Industries 2004, 2003 "+
				"\n\t * ALL RIGHTS RESERVED "+ 
				"\n\t */"; 

	private ConfigurationProperties aProperty = null;

  	public PropertyDeleteCommand ()
 	{

		// The base statement is assigned to the inherited field directly, and the WHERE clause is
		// added separately by setWhereClause.
		statementString = "DELETE FROM PPB.PPBParameters ";

 	}


/**
 * The binder's positions 1 and 2 match the two placeholders in the clause that setWhereClause
 * installs.
 */
private class BindByParameter implements DBCommand.BindWhereParameters {
	private String category = null;
	private String keyname = null;

  	public void setWhereParameters(CallableStatement preparedStatement) throws SQLException
 	{
 		preparedStatement.setString(1,getCategory());
 		preparedStatement.setString(2,getKeyname());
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

	/**
	 * This reads aProperty, so it needs a property to be set first; setProperty calls it right
	 * after storing one. The binder keeps the category and key name as they were at this call.
	 */
	public void setWhereClause() {

		setWhereClause(" WHERE Category = ? AND KeyName = ? ");

 		BindByParameter whereBind = new BindByParameter();
 		whereBind.setCategory(aProperty.getCategory());
 		whereBind.setKeyname(aProperty.getKeyname());

 		setBindWhere(whereBind);

	}

	/**
	 * Delegates to executeUpdate, so any CommandException from it reaches the caller unchanged.
	 */
	public void execute() throws CommandException {

		executeUpdate();

 	}


	public void setProperty(ConfigurationProperties aProperty) {
		this.aProperty = aProperty;
		setWhereClause();
	}

	public static String getCopyWriteStmt() {
        return copyWriteStmt;
    }

}
