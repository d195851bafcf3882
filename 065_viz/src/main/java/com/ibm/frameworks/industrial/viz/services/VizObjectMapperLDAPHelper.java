/*
 * Looks up LDAP groups through JNDI. Settings come from ldapgroups.properties, which is loaded
 * from the class's package, and the whole properties set is also passed as the InitialDirContext
 * environment. One path finds a single user entry by uid, builds its full DN, and searches for
 * groups whose member attribute equals that DN. The other lists every groupOfNames entry under
 * basegrpdn. The two wrapper methods log failures and return whatever names they had collected.
 */
package com.ibm.frameworks.industrial.viz.services;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;

import javax.naming.NamingEnumeration;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

public class VizObjectMapperLDAPHelper {
	
	/**
	 * Throws when no entry or more than one entry has the uid, closing the context before it
	 * throws. Otherwise it returns the result of the group search.
	 */
	public static NamingEnumeration fetchGroups(Properties props, String uid) throws Exception {

		String basedn = props.getProperty("basedn");
		DirContext ctx = new InitialDirContext(props);
		SearchControls control = new SearchControls();
		control.setSearchScope(SearchControls.SUBTREE_SCOPE);
		// Only the dn attribute is requested; the entry name itself comes from
		// SearchResult.getName.
		String fetch[] = {"dn"};
		control.setReturningAttributes(fetch);

		//Make the uid the filter for the search; the filter argument is escaped by JNDI
		String queryString = "(uid={0})";
		NamingEnumeration results = ctx.search(basedn, queryString, new Object[] {uid}, control);
		if (results.hasMore()) {
			SearchResult sr = (SearchResult)results.nextElement();
			// The name of a search result is relative to the search base, so appending "," and
			// basedn gives the full DN. For example, "uid=u1,ou=people" becomes
			// "uid=u1,ou=people,dc=example,dc=com".
			String dn = sr.getName();
			
			// Add a comma separator between the dn name fetched and the basedn
			dn = dn + ",";
			dn = dn + basedn;
			
			// A second result means the uid is ambiguous, and no group search is made.
			if (results.hasMore()) {
				ctx.close();
				throw new Exception("uid is not unique");
			}
			
			//Now look for all the groups whose member refers to this dn
			SearchControls control1 = new SearchControls();
			control1.setSearchScope(SearchControls.SUBTREE_SCOPE);
			String fetch1[] = {"cn"};
			control1.setReturningAttributes(fetch1);
			System.out.println("basedn = "+ basedn);
			
			// Matches group entries whose member value is exactly the full user DN built above.
			String queryString1 = "(member="+dn+")";
			System.out.println("queryString = "+ queryString1);
			NamingEnumeration results1 = ctx.search(basedn, queryString1, control1);
			System.out.println("fetchGroups ctx.search return: "+ results1);
			ctx.close();
			return results1;

		} else {
			ctx.close();
			throw new Exception("No matching uid found");
		}
	}
	
	
	/**
	 * Returns the group names found for uid, as names relative to basedn. A null or blank uid
	 * gives an empty array. On any exception the error is logged and the names collected so far
	 * are returned.
	 */
	public String[] findUserGroups(String uid){
		ArrayList<String> groups = new ArrayList<String>();

		try {
			if(uid==null || uid.trim().length()<1)
				return new String[]{};
			
	        InputStream is = VizObjectMapperLDAPHelper.class.getResourceAsStream("ldapgroups.properties");
	        Properties props = new Properties();
	        props.load(is);

			NamingEnumeration results = fetchGroups(props, uid);
			System.out.println("fetchGroups return: "+ results);
			while (results.hasMore()) {
				groups.add(((SearchResult)results.nextElement()).getName());
				System.out.println("fetchGroups group add: ");
			}
			System.out.println("fetchGroups group add done ");
			
		} catch (Exception e) {
			System.out.println("Lookup failed: " + e.toString());
			e.printStackTrace();
		}
		// groups is never null at this point, so this always prints its size.
		System.out.println("fetchGroups group about to return: "+ (groups==null?"null":groups.size()));
		return groups.toArray(new String[groups.size()]);
	}
	

    /**
     * Returns the relative names of all groupOfNames entries under basegrpdn. Although the method
     * declares Exception, failures are caught and logged, and a partial or empty array is
     * returned.
     */
    public static String[] fetchGroups() throws Exception {
    	ArrayList<String> list = new ArrayList<String>();
		try {
	        InputStream is = VizObjectMapperLDAPHelper.class.getResourceAsStream("ldapgroups.properties");
	        Properties props = new Properties();
	        props.load(is);

			NamingEnumeration results = fetchGroups(props);
			System.out.print("Groups: ");
			String str;
			// The first name is printed on its own so that ", " appears only between names, and
			// "NONE" is printed when there are none.
			if (results.hasMore()) {
				str = ((SearchResult)results.nextElement()).getName();
				list.add(str);
				System.out.print(str);
			}
			else {
				System.out.print("NONE");
			}
			while (results.hasMore()) {
				System.out.print(", ");
				str = ((SearchResult)results.nextElement()).getName();
				list.add(str);
				System.out.print(str);
			}
			System.out.println();
		} catch (Exception e) {
			System.out.println("Lookup failed: " + e.toString());
			e.printStackTrace();
		}
		return list.toArray(new String[0]);
	}



	public static NamingEnumeration fetchGroups(Properties props) throws Exception {

		// Uses basegrpdn rather than the user search's basedn as the search root.
		String basedn = props.getProperty("basegrpdn");
		DirContext ctx = new InitialDirContext(props);
		SearchControls control = new SearchControls();
		control.setSearchScope(SearchControls.SUBTREE_SCOPE);
		String fetch[] = {"dn"};
		control.setReturningAttributes(fetch);

		// Matches every entry whose objectclass is groupOfNames, with no filter on membership.
		String queryGroupStr = "(objectclass=groupOfNames)";

		NamingEnumeration results = ctx.search(basedn, queryGroupStr, control);
		ctx.close();
		return results;

	}

}
