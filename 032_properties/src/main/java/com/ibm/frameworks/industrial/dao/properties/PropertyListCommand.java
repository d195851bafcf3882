package com.ibm.frameworks.industrial.dao.properties;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.config.ConfigurationProperties;
import com.ibm.frameworks.industrial.dao.DBCommand;
import com.ibm.frameworks.industrial.dao.DBListQueryCommand;

import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * This Class is the List Query Command for the entity "Property" in the Framework Database.
 * It returns "ConfigurationProperites" in its result to be placed in the collection.
 * 
 */

public class PropertyListCommand extends DBListQueryCommand
{
	/** The Error Identifier for the Serializable Interface */
	static final long serialVersionUID = -6305358015723288070L;
	
	/** The Copywrite statment for the Peroperty Entity */
	private static final String copyWriteStmt = "/** \n\t * (C)Copyright Acme Widgets 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";

  /** The collection of "Configuration Properties" */
	private Collection<ConfigurationProperties> properties = null;

	/** The temporary SQL statement used when setting up and executing the query command  */
  private static String tempQuery = "SELECT Category, KeyName, AVALUE FROM PPB.PPBParameters ";
	
  /** Class Constructor */ 
	public PropertyListCommand()
  {
		super();
		// This is the base SELECT; a WHERE or ORDER BY clause is added only by findByCategory or
		// findAllProperties.
		setStatement(tempQuery);
		setCursorType(ResultSet.TYPE_FORWARD_ONLY);
	}

  /** Returns the collected properties */
	@Override
	public Collection getResultAsCollection() throws CommandException 
  {
		// Returns null if initTarget has not run, and a new list on each run because initTarget
		// replaces it.
		return properties;
	}

	/** Initializes the Collection for Configuration Properties */
	public void initTarget() throws CommandException
  {
		// A fresh list for each execution keeps rows from an earlier run out of the result.
		properties = new ArrayList<ConfigurationProperties>();
	}

	/** Extracts the properties rows returned by the result set from the executed statement */
	public void extractRow( ResultSet resultSet ) throws CommandException, SQLException 
  {
		ConfigurationProperties aProperty = new ConfigurationProperties();

		// Columns are read by name, so they must match the aliases in the SELECT statement.
		aProperty.setCategory(resultSet.getString("Category"));
		aProperty.setKeyname(resultSet.getString("KeyName"));
		aProperty.setValue(resultSet.getString("AVALUE"));

		properties.add(aProperty);
	}

  /** Implements the interface for the BindWhere Clause */
  private class BindByCategory implements DBCommand.BindWhereParameters
  {
    private String category;

    public void setWhereParameters(CallableStatement preparedStatement) throws SQLException
    {
      // Index 1 is the only placeholder in the SELECT, supplied by the WHERE clause.
      preparedStatement.setString(1, getCategory());
    }

    public String getCategory()
    {
      return category;
    }

    public void setCategory(String category)
    {
      this.category = category;
    }
  } // end class BindByCategory

	/** Sets the Query parameters for finding the properties by the Property Category */
	public void findByCategory( ConfigurationProperties aProperty )
  {
    setWhereClause(" WHERE Category = ? ");
  
    BindByCategory whereBnd = new BindByCategory();

    // Only the category is read; other fields of the argument are ignored.
    whereBnd.setCategory(aProperty.getCategory());
    setBindWhere(whereBnd);
	}
	
  /** Finds all the properties */
  public void findAllProperties()
  {
    // Sets only the ordering and no WHERE clause, so it lists all rows only when findByCategory
    // has not been called on this command.
    setOrderClause(" Order By Category, KeyName ");
  }
  
  /** Returns the statement for Copyright  */
  public static String getCopyWriteStmt()
  {
    return copyWriteStmt;
  }

 } // end class PropertyListCommand
