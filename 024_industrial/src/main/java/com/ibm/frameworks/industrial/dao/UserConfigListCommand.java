/*
 * Lists users from PPB.ConfigUser, where each row pairs a user name with one role name, and
 * returns one ConfigUser per name holding all its roles. The constructor sets the SELECT and a
 * forward-only cursor. findByUserName, findByRoleName or findAllUsers then add a filter and
 * ordering. extractRow turns each row into a separate one-role user, and getResultAsCollection
 * merges them by name through patchResultData before returning the list.
 */
package com.ibm.frameworks.industrial.dao;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.role.ConfigRole;
import com.ibm.frameworks.industrial.role.ConfigUser;

import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class UserConfigListCommand extends DBListQueryCommand {

	static final long serialVersionUID = -6305358015723288070L;
	
	
	private static final String copyWriteStmt = "/** \n\t * (C)Copyright IBM Corp. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";
    private Collection<ConfigUser> users = null; //target list
    private static String tempQuery = "SELECT name, roleName FROM PPB.ConfigUser  ";

    public UserConfigListCommand() {
        super();
        setStatement(tempQuery);
        setCursorType(ResultSet.TYPE_FORWARD_ONLY);
    }

    @Override
    public Collection getResultAsCollection() throws CommandException {
    	// The merge runs on every call; a second call finds the names already unique and leaves
    	// each user's roles unchanged.
    	patchResultData();
        return users;
    }
    
    /**
     * Merges the rows of the same user into one ConfigUser holding all its roles
     */
    private void patchResultData() {
    	HashMap hm = new HashMap();
    	Iterator iter = users.iterator();
    	while (iter.hasNext()) {
    		ConfigUser cu = (ConfigUser) iter.next();
    		ConfigUser cuOne;
    		// The first user seen for a name is kept, and later rows for that name add their roles
    		// to it. So rows (ann, A), (bob, B), (ann, C) give ann with roles A and C, and bob
    		// with B.
    		if ((cuOne = (ConfigUser) hm.get(cu.getName())) == null) {
    			hm.put(cu.getName(), cu);
    		} else {
    			cuOne.getRoles().addAll(cu.getRoles());
    		}
    			
    	}
    	ArrayList theList = new ArrayList();
    	// Users come out in HashMap key order, so the list is not sorted by name even when the
    	// query ordered it; the SQL ordering only fixes the order of roles within each user.
    	iter = hm.keySet().iterator();
    	while (iter.hasNext()) {
    		String key = iter.next().toString();
    		theList.add(hm.get(key));
    	}
    	users = theList;
    }

    public void initTarget() throws CommandException {
        users = new ArrayList<ConfigUser>();
    }

    public void extractRow(final ResultSet resultSet) throws CommandException, SQLException {
    	final ConfigUser aUser = new ConfigUser();
    	// Only the role name is filled, since this query selects no role id. The role is added
    	// before its name is set, which works because the list holds the same object.
    	final ConfigRole role = new ConfigRole();    	
    	aUser.setName(resultSet.getString("name"));
		aUser.getRoles().add(role);
        role.setName(resultSet.getString("roleName"));
        users.add(aUser);
    }
    
    /**
     * This class represents the need to bind parameters
     * 
     */
    private class BindByName implements BindWhereParameters {

        private String name = null;
     
        /**
        * Set the parameters for the prepared statement
        * @param preparedStatement
        */
        public void setWhereParameters (final CallableStatement preparedStatement) throws SQLException {

            preparedStatement.setString(1, this.getName());

        }

		 public String getName() {
			 return name;
		 }

		 public void setName(final String aName) {
			 name = aName;
		 }

	}

    /**
     * 
     * Create the find by name
     * @param name contains key to find
     */
    public void findByUserName(final String name) {
        setWhereClause(" WHERE name = ? ");
        final BindByName whereBnd = new BindByName();
        whereBnd.setName(name);
        setBindWhere(whereBnd);
        setOrderClause(" Order By roleName  ");
    }
    
    public void findByRoleName(final String roleName) {
		setWhereClause(" WHERE roleName = ? ");
		final BindByName whereBnd = new BindByName();
		whereBnd.setName(roleName);
		setBindWhere(whereBnd);
		setOrderClause(" Order By name  ");
	}
    
    public void findAllUsers() {
        setOrderClause(" Order By name, roleName  ");
    }
    
    /**
     * 
     * @return java.lang.String copyright 
     */
    public static String getCopyWriteStmt() {
        return copyWriteStmt;
    }
}
