/*
 * Loads rows of PPB.PPBParameters into ConfigurationProperties objects using a forward-only
 * cursor. initTarget creates a fresh list and extractRow maps one result row into it.
 * getResultAsCollection hands back that list, which is null until initTarget has run. The find
 * methods choose the filter: a single category through a bound parameter, the exclusion of a set
 * of categories written as literals, or all rows.
 */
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
 * Data access command to retrieve one or more ConfigurationProperty
 * objects from the database.
 */

public class PropertyListCommand extends DBListQueryCommand {

    static final long serialVersionUID = -6305358015723288070L;
	private static final String copyWriteStmt =  
				"/** \n\t"+ 
				" * (C)Copyright Sample Industries 2004, 2003 "+
				"\n\t * ALL RIGHTS RESERVED "+ 
				"\n\t */"; 

	private Collection<ConfigurationProperties> properties = null;

	private static String tempQuery = "SELECT Category, KeyName, AVALUE, ENCODED FROM PPB.PPBParameters ";

  	public PropertyListCommand() {
  		super();
		setStatement(tempQuery);
  		setCursorType(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * This returns the list instance itself, or null if initTarget has not yet run.
	 */
	public Collection getResultAsCollection() throws CommandException{
		return properties;
  	}


	public void initTarget() throws CommandException {
 		// Each call replaces the list, so rows gathered before are dropped.
 		properties = new ArrayList<ConfigurationProperties>();
 	}

	public void extractRow(ResultSet resultSet) throws CommandException, SQLException {
   		ConfigurationProperties aProperty = new ConfigurationProperties();
		aProperty.setCategory(resultSet.getString("Category"));
   		aProperty.setKeyname(resultSet.getString("KeyName"));
  		aProperty.setValue(resultSet.getString("AVALUE"));
 		// Any positive ENCODED counts as encoded. Zero, negative values and SQL NULL, which
 		// getShort reads as 0, all give false.
 		aProperty.setEncoded(((resultSet.getShort("ENCODED") > 0) ? true : false));
		properties.add(aProperty);
 	}


/**
 * The binder fills the single placeholder of the clause set by findByCategory.
 */
private class BindByCategory implements DBCommand.BindWhereParameters {
	private String category;

  	public void setWhereParameters(CallableStatement preparedStatement) throws SQLException
 	{
 		preparedStatement.setString(1,getCategory());
 	}

	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
}

	/**
	 * Unlike the other finders, this one sets no ordering.
	 */
	public void findByCategory(ConfigurationProperties aProperty) {

		setWhereClause(" WHERE Category = ? ");

 		BindByCategory whereBnd = new BindByCategory();
 		whereBnd.setCategory(aProperty.getCategory());

 		setBindWhere(whereBnd);

	}

	/**
	 * For {"a", null, "b'c"} this builds " WHERE Category NOT IN ( 'A', 'B''C' ) ". A null array,
	 * or one with only blank entries, sets no WHERE clause and leaves just the ordering.
	 */
	public void findByNotInCategory(String[] categories) {
		if (categories != null) {
			StringBuffer sb = new StringBuffer();
			sb.append(" WHERE Category NOT IN ( ");
			int cnt = 0;
			int written = 0;
			for(String aCategory : categories) {
				// Entries that are blank after trimming are skipped, but the value appended is the
				// untrimmed string, uppercased.
				if ((aCategory != null) && (aCategory.trim().length() >= 1)) {
					// The separator goes before every entry after the first one written, so blank
					// or null entries leave no stray comma.
					if (written > 0) sb.append(", ");
					// quotes are doubled so the literal cannot be broken out of
 					sb.append("'").append(aCategory.toUpperCase().replace("'", "''")).append("'");
					written++;
					cnt++;
				}
				else cnt++;
			}
			sb.append(" ) ");
			// The clause is set only when at least one literal was written, so an empty "NOT IN (
			// )" is never installed.
			if (written > 0) setWhereClause(sb.toString());
		}
		setOrderClause(" Order By Category, KeyName ");
	}


	public void findAllProperties() {
 		// No WHERE clause is set, so every row is returned, sorted by category and key.
 		setOrderClause(" Order By Category, KeyName ");
	}

	public static String getCopyWriteStmt() {
        return copyWriteStmt;
    }

}
