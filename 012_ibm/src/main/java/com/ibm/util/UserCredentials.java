package com.ibm.util;

import java.io.Serializable;
import java.util.Arrays;

/** *******************************************************************
 * This class is a Serializable POJO utility class to hold User Credentials --
 * User ID of Browser Client and LDAP Groups of User.
 * 
 * Groups are expected to be given as LDAP short names.
 */

public class UserCredentials implements Serializable{
	private static final long serialVersionUID = 1L;

	// These groups are expected to be LDAP Short Names
    private String[] grps = null;

    private String clientUserName = "";
    public String[] getGrps() {
        return grps;
    }
    public void setGrps(String[] grps) {
        this.grps = grps;
    }
    public String getClientUserName() {
        return clientUserName;
    }
    public void setClientUserName(String clientUserName) {
        this.clientUserName = clientUserName;
    }
    /**
     * Equality and hash use only the group array, not clientUserName, so users with the same
     * groups are equal.
     */
    @Override
    public boolean equals(Object that) {
        if ( this == that ) return true;
        if ( !(that instanceof UserCredentials) ) return false;
        if ( that == null ) return false;
        UserCredentials thatLdapGroups = (UserCredentials)that; 
        String[] thatGrps = thatLdapGroups.getGrps();
        // An instance whose grps is null equals only itself, even when the other instance's groups
        // are also null.
        if ( thatGrps == null ) return false;
        // Order matters: {"a","b"} does not equal {"b","a"}.
        return Arrays.equals(this.grps, thatGrps);
    }
    @Override
    public int hashCode() {
        return Arrays.hashCode(this.grps);
    }

}
