package com.ibm.frameworks.industrial.dao.userparms;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.config.UserProperties;
import com.ibm.frameworks.industrial.dao.DBCommand;
import com.ibm.frameworks.industrial.dao.DBListQueryCommand;

import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Reads PPB.UserParms rows into UserProperties, merging continuation rows; call one of the find
 * methods before running to pick the filter and order.
 */
public class UserParmListCommand extends DBListQueryCommand {

	private static final String copyWriteStmt = "/** \n"
			+ "\t * (C)Copyright Example Systems Ltd. " + "2004, 2003" + " \n"
			+ "\t * ALL RIGHTS RESERVED \n" + "\t */";

	static final long serialVersionUID = -6305358015723288070L;

	private java.util.Collection<UserProperties> properties = null;

	private static String tempQuery = "SELECT "
			+ "UserID, ParmName, ParmValue, ParmType "
			+ "FROM PPB.UserParms ";

	public UserParmListCommand() {
		super();
		setStatement(tempQuery);
		// Rows are read once in order, and the merge in extractRow needs only the previous row.
		setCursorType(ResultSet.TYPE_FORWARD_ONLY);
	}

	@Override
	public Collection getResultAsCollection() throws CommandException {

		return properties;
	}

	/***********************************************************************
	 * Called before the rows are read; sets up the collection that
	 * receives the results.
	 */
	@Override
	public void initTarget() throws CommandException {
		// A fresh list for each run, so results from an earlier run are not kept.
		properties = new ArrayList<UserProperties>();
	}

	/***********************************************************************
	 * This method is called once for every row which is returned by the
	 * database. In this case we are going to extract the data from the result
	 * set and set up a UserProperties object for each row and add it to a
	 * collection.
	 */
	@Override
	public void extractRow(ResultSet resultSet) throws CommandException,
			SQLException {
		UserProperties userProperty = new UserProperties();
		userProperty.setUserId(resultSet.getString("UserID"));
		userProperty.setParmName(resultSet.getString("ParmName"));
		userProperty.setParmValue(resultSet.getString("ParmValue"));
		userProperty.setParmType(resultSet.getString("ParmType"));
		
		// A type containing "##" marks a continuation row whose value is
		// appended to the previous row of the same user and parameter
		if(userProperty.getParmType().contains("##")){
			// A continuation row arriving first, while the list is empty, makes get(-1) throw
			// IndexOutOfBoundsException; merging relies on the ORDER BY placing each continuation
			// row right after its base row.
			UserProperties lastOne = ((ArrayList<UserProperties>) properties).get(properties.size()-1);
			if(lastOne.getUserId().equals(userProperty.getUserId())
					&& lastOne.getParmName().equals(userProperty.getParmName())
					&& userProperty.getParmType().startsWith(lastOne.getParmType())){
				// Values join in row order with no separator, so "ab" followed by "cd" becomes
				// "abcd".
				lastOne.setParmValue(
						lastOne.getParmValue() 
						+ userProperty.getParmValue());
				return;
			}
		}
		
		properties.add(userProperty);
	}
	
	private class BindByUser implements
			DBCommand.BindWhereParameters {
		private String userId;

		private String parmType = null;

		@Override
		public void setWhereParameters(CallableStatement preparedStatement)
				throws SQLException {

			preparedStatement.setString(1, getUserId());
			preparedStatement.setString(2, getParmType());
		}

		/**
		 * @return Returns the userId.
		 */
		public String getUserId() {
			return userId;
		}

		/**
		 * @param userId
		 *            The userId to set.
		 */
		public void setUserId(String userId) {
			this.userId = userId;
		}

		/**
		 * @return Returns the parmType.
		 */
		public String getParmType() {
			return parmType;
		}

		/**
		 * @param parmType
		 *            The parmType to set.
		 */
		public void setParmType(String parmType) {
			this.parmType = parmType;
		}
	}

	private class BindByParmType implements
			DBCommand.BindWhereParameters {
		private String parmType = null;

		@Override
		public void setWhereParameters(CallableStatement preparedStatement)
				throws SQLException {

			preparedStatement.setString(1, getParmType());
		}

		public String getParmType() {
			return parmType;
		}

		public void setParmType(String parmType) {
			this.parmType = parmType;
		}

	}
	
	public void findByUser(String userid, String parmType) {
		setWhereClause(" WHERE UserID = ? AND ParmType like ? ");
		BindByUser whereBnd = new BindByUser();
		whereBnd.setUserId(userid);
		// Prefix match: "X" also returns continuation types "X##...", which extractRow then
		// merges.
		whereBnd.setParmType(parmType + "%");	
		setBindWhere(whereBnd);
		// Ordering by ParmName, then ParmType, puts each base row right before its "##"
		// continuations, which the merge needs.
		setOrderClause(" Order By ParmName, ParmType ");
	}
	
	public void findAllProperties() {
		// No WHERE clause is set here, so all rows are read; any clause set earlier on this
		// instance stays in place.
		setOrderClause(" Order By UserID, ParmName, ParmType ");
	}
	
	public void findAllPropertiesByType(String parmType) {
		setWhereClause(" WHERE ParmType like ? ");
		BindByParmType whereBnd = new BindByParmType();
		whereBnd.setParmType(parmType + "%");	
		setBindWhere(whereBnd);
		setOrderClause(" Order By UserID, ParmName, ParmType ");
	}
	
	/**
	 * getCopyWriteStmt - Returns the copyright statement.
	 * 
	 * @return String
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}
}
