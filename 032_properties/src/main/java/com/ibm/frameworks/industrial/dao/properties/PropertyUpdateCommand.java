package com.ibm.frameworks.industrial.dao.properties;

import com.ibm.frameworks.industrial.config.ConfigurationProperties;
import com.ibm.frameworks.industrial.dao.DBCommand;
import com.ibm.frameworks.industrial.dao.DBUpdateCommand;

import java.sql.CallableStatement;
import java.sql.SQLException;

/**
 * Updates AVALUE for one row; setProperty stores the property and builds the WHERE clause in one
 * call.
 */
public class PropertyUpdateCommand extends DBUpdateCommand
{
	/** The Error Identifier for the Serializable Interface */
	static final long serialVersionUID = -6305358015723288071L;

	/** The Copywrite statment for the "Configuration" entity */
	private static final String copyWriteStmt = "/** \n\t * (C)Copyright Acme Widgets 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";
	
  /** The SQL statement for the update of a record */
	private static String statement = "UPDATE PPB.PPBParameters SET AVALUE = ? ";

  /** The "Property" to be published */
	private ConfigurationProperties aProperty = null;
 
	/** Class Constructor */
	public PropertyUpdateCommand()
  {
		super();
		setStatement(statement);
	}

  /** Sets the Input Parameters for the SQL Statement */
  protected void setInputParameters( CallableStatement preparedStatement ) throws SQLException
  {
    // Placeholder 1 is the SET value; the WHERE placeholders continue at 2 and 3.
    preparedStatement.setString( 1, aProperty.getValue() );
  }

  /** Implements the interface for the BindWhere Clause */
  private class BindByParameter implements DBCommand.BindWhereParameters
  {
    private String category = null;
    private String keyname = null;

    /** Sets the WHERE clause for the Command */
    public void setWhereParameters( CallableStatement preparedStatement ) throws SQLException
    {
      // Indexes start at 2 because AVALUE takes placeholder 1 in the SET clause. If a column is
      // added to SET, these indexes must move.
      preparedStatement.setString( 2, getCategory() );
      preparedStatement.setString( 3, getKeyname() );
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

  /** Sets the Query parameters for finding the properties by the Category and Key Name */
  public void findByCategoryAndKey()
  {
    // Without this clause every row would receive the new value.
    setWhereClause(" WHERE Category = ? AND KeyName = ? ");

    BindByParameter whereBind = new BindByParameter();
    
    // Category and KeyName are captured now; later changes to the property affect only the value
    // bound in setInputParameters.
    whereBind.setCategory(aProperty.getCategory());
    whereBind.setKeyname(aProperty.getKeyname());
    setBindWhere(whereBind);
  }
  
	/** Sets the "Configuration Property" to be handled by the command. */
	public void setProperty(ConfigurationProperties aProperty)
  {
    this.aProperty = aProperty;
    // The WHERE clause depends on the property just set, so a null property fails here.
    findByCategoryAndKey();
	}
	
  /** Returns the Copyright Statment for the Class and the supporting SQL Statements */
  public static String getCopyWriteStmt()
  {
    return copyWriteStmt;
  }
  
}
