/*
 * Deletes the PPB.PPBParameters row whose category and key name match a given
 * ConfigurationProperties. The constructor sets the table part of the DELETE, setProperty stores
 * the property and attaches the WHERE clause with a binder holding its two values, and execute
 * runs the update through the base class. setProperty has to be called before execute, because it
 * is what attaches the filter and its values.
 */
package com.ibm.frameworks.industrial.dao.properties;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.config.ConfigurationProperties;
import com.ibm.frameworks.industrial.dao.DBCommand;
import com.ibm.frameworks.industrial.dao.DBUpdateCommand;

import java.sql.CallableStatement;
import java.sql.SQLException;

public class PropertyDeleteCommand extends DBUpdateCommand
{
	/** The Error Identifier for the Serializable Interface */
	static final long serialVersionUID = -6305358015723288072L;

	/** The Copywrite statment for the "Configuration" entity */
	private static final String copyWriteStmt = "/** \n\t * (C)Copyright Acme Widgets 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";
	
  /** The "Property" to be published */
	private ConfigurationProperties aProperty = null;
 
	public PropertyDeleteCommand()
  {
		super();
    /** Set the SQL Statement */
		statementString = "DELETE FROM PPB.PPBParameters ";
	}

  /**
   * Holds copies of the category and key name taken when the clause is built.
   */
  private class BindByParameter implements DBCommand.BindWhereParameters
  {
    private String category = null;
    private String keyname = null;

    public void setWhereParameters( CallableStatement preparedStatement ) throws SQLException
    {
      // Indexes follow the placeholder order in the WHERE clause: Category is 1 and KeyName is 2.
      preparedStatement.setString( 1, getCategory() );
      preparedStatement.setString( 2, getKeyname() );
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
  } // end class BindByParameter

  public void setWhereClause()
  {
    setWhereClause(" WHERE Category = ? AND KeyName = ? ");
    BindByParameter whereBind = new BindByParameter();
    
    // aProperty must already be set, or these calls throw a NullPointerException.
    whereBind.setCategory(aProperty.getCategory());
    whereBind.setKeyname(aProperty.getKeyname());
    setBindWhere(whereBind);
  }

  public void execute() throws CommandException
  {
  	executeUpdate();
  }

	public void setProperty( ConfigurationProperties aProperty )
  {
    this.aProperty = aProperty;
    // Each call rebuilds the clause and binder, so the latest property's values are used.
    setWhereClause();
	}
	
  /** Returns the Copyright Statment for the Class and the supporting SQL Statements */
  public static String getCopyWriteStmt()
  {
    return copyWriteStmt;
  }
}
