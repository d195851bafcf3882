/*
 * Reports which database product a JDBC connection uses by reading
 * DatabaseMetaData.getDatabaseProductName and testing a prefix. Each check makes its own metadata
 * call, and any SQLException reaches the caller.
 */
package com.ibm.iss.iic.das.db;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;

public class DBUtils {
	public final static String DB2 = "DB2";
	public final static String ORACLE = "Oracle";
	
	public DBUtils()
	{
	}
	
	public static boolean isDB2(Connection conn) throws SQLException
	{
		DatabaseMetaData  dbmetadata;
		
		dbmetadata = conn.getMetaData();
		String dbmsName = dbmetadata.getDatabaseProductName();
		// startsWith is case-sensitive, and the connection is left open, so the caller keeps
		// ownership of it.
		return (dbmsName.startsWith(DB2));
	}

	public static boolean isOracle(Connection conn) throws SQLException
	{
		// Check for Oracle
		
		DatabaseMetaData  dbmetadata;
		
		dbmetadata = conn.getMetaData();
		String dbmsName = dbmetadata.getDatabaseProductName();
		return (dbmsName.startsWith(ORACLE));
	}

	
}
