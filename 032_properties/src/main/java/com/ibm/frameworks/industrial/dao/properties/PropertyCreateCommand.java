package com.ibm.frameworks.industrial.dao.properties;

import com.ibm.frameworks.industrial.config.ConfigurationProperties;
import com.ibm.frameworks.industrial.dao.DBUpdateCommand;

import java.sql.CallableStatement;
import java.sql.SQLException;

/**
 * This Class is the Create Command for the entity "Property" in the Framework Database.
 * It takes a "ConfigurationProperies" object to insert into the database.
 * 
 */

public class PropertyCreateCommand extends DBUpdateCommand
{
	/** The Error Identifier for the Serializable Interface */
	static final long serialVersionUID = -6305358015723288074L;

	/** The Copywrite statment for the "Configuration" entity */
	private static final String copyWriteStmt = "/** \n\t * (C)Copyright Acme Widgets 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";
	
	/** The SQL statement for the Insertion of a record */
	private static String statement = "INSERT INTO PPB.PPBParameters (Category,KeyName,AVALUE) VALUES (?, ?, ?) ";
  
  /** The "Property" to be published */
	private ConfigurationProperties aProperty = null;
 
  /** Class Constructor */
	public PropertyCreateCommand()
  {
		// The statement is fixed at construction; setProperty must be called before execution so
		// the three parameters have a source.
		super();
		setStatement(statement);
	}

  /** Sets the Input Parameters for the SQL Statement */
	protected void setInputParameters( CallableStatement preparedStatement ) throws SQLException
  	{
		try
    {
      // Parameter order follows the INSERT column list: Category, KeyName, then AVALUE. Reordering
      // the columns in the statement requires the same change here.
      preparedStatement.setString( 1, aProperty.getCategory() );
      preparedStatement.setString( 2, aProperty.getKeyname() );
      preparedStatement.setString( 3, aProperty.getValue() );
		} 
    catch( Exception e )
    {
      // The trace is written to standard output, not to a logger, before the failure is rethrown.
      e.printStackTrace(System.out);
			// Any failure while reading the property, including a NullPointerException when
			// setProperty was never called, reaches the caller as an SQLException carrying only
			// the message text.
			throw new SQLException( e.getMessage() );
		}
	} // end method setInputParameters
	
  /** Sets the "Configuration Property" to be handled by the command. */
	public void setProperty( ConfigurationProperties aProperty )
  {
    this.aProperty = aProperty;
	}
	
  /** Returns the Copyright Statment for the Class and the supporting SQL Statements */
  public static String getCopyWriteStmt()
  {
    return copyWriteStmt;
  }
}
