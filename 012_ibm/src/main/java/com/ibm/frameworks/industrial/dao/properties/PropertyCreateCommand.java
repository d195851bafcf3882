/*
 * Inserts one row into PPB.PPBParameters from a ConfigurationProperties given through setProperty.
 * It binds category, key name, value and encoded flag in the column order of the INSERT.
 * setProperty must be called before execution, because setInputParameters reads the property.
 */
package com.ibm.frameworks.industrial.dao.properties;

import com.ibm.frameworks.industrial.config.ConfigurationProperties;
import com.ibm.frameworks.industrial.dao.DBUpdateCommand;
import com.ibm.frameworks.industrial.dao.IICCoreServicesThrowLogger;

import java.sql.CallableStatement;
import java.sql.SQLException;

public class PropertyCreateCommand extends DBUpdateCommand {

    static final long serialVersionUID = -6305358015723288074L;
	private static final String copyWriteStmt =  
				"/** \n\t"+ 
				" * (C)Copyright Sample Industries 2004, 2003 "+
				"\n\t * ALL RIGHTS RESERVED "+ 
				"\n\t */"; 

	private static String statement = "INSERT INTO PPB.PPBParameters (Category,KeyName,AVALUE,ENCODED) VALUES (?, ?, ?, ?) ";

	private ConfigurationProperties aProperty = null;

  	public PropertyCreateCommand ()
 	{
 		setStatement(statement);
 	}

	protected void setInputParameters(CallableStatement preparedStatement) throws SQLException {
 		// Any failure here is logged and then rethrown as an SQLException that carries only the
 		// message, including a null property.
 		try {
			preparedStatement.setString(1,aProperty.getCategory());
 			preparedStatement.setString(2,aProperty.getKeyname());
 			preparedStatement.setString(3,aProperty.getValue());
 			// The flag is stored as 1 or 0; PropertyListCommand treats any value above 0 as
 			// encoded.
 			preparedStatement.setShort(4,(short)((aProperty.isEncoded()) ? 1 : 0));
		}
		catch(Exception e) {
			IICCoreServicesThrowLogger.logMethodException(e,this.getClass().getName(),"setInputParameters",null);
			throw new SQLException(e.getMessage());
		}
	}

	public void setProperty(ConfigurationProperties aProperty) {
		this.aProperty = aProperty;
	}

	public static String getCopyWriteStmt() {
        return copyWriteStmt;
    }

}
