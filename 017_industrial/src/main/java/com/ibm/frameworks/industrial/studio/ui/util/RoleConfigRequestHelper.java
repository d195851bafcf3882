/*
 * Sends role, user and group requests from the studio UI to a role-configuration web application
 * and turns the replies into role, user and group objects. A lazily created single instance fixes
 * the host prefix on first access. Each method appends a fixed path-and-query template to that
 * prefix and fills its {0}/{1} slots with MessageFormat. It then hands the URL to the inherited
 * makeObjectURLCall, or to makePostObjectURLCall with a form-encoded body. Most failures are
 * printed to standard output instead of thrown: group lookups return an empty array, list lookups
 * return null, and writes return null or the reply's toString().
 */
package com.ibm.frameworks.industrial.studio.ui.util;

import com.ibm.frameworks.industrial.role.ConfigRole;
import com.ibm.frameworks.industrial.role.ConfigUser;
import com.ibm.frameworks.industrial.role.LDAPGroups;

import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * Extends RSMVisualRequestHelper to reuse its makeObjectURLCall, makePostObjectURLCall and
 * rsmhostURL; instances come only from getDefault_2, because the constructor is private.
 */
public class RoleConfigRequestHelper extends RSMVisualRequestHelper 
{
	/**
	 * The shared instance, created on the first call to getDefault_2 and returned on every later
	 * call.
	 */
	private static RoleConfigRequestHelper idefault = null;
	/**
	 * The prefix of every request URL; it is assigned only when idefault is first created, so a
	 * later change to rsmhostURL does not reach this helper.
	 */
	private static String roleHostUrl;
	/**
	 * Only read in getDefault_2; while false, the host comes from the inherited rsmhostURL.
	 */
	private static boolean isTestMode = false;
	
	/**
	 * Each {0} is filled by MessageFormat.format in the matching method; the add and update paths
	 * below carry no query because their parameters travel in the POST body.
	 */
	private final static String getRoleDataStr = "/IndFrwksRoleConfigAppWeb/IndFrwksRoleConfig?rqstType=getRoleData";
	private final static String getRoleDataByName = "/IndFrwksRoleConfigAppWeb/IndFrwksRoleConfig?rqstType=getRoleDataByName&name={0}";
	
	private final static String deleteRoleDataById = "/IndFrwksRoleConfigAppWeb/IndFrwksRoleConfig?rqstType=deleteRoleDataByID&id={0}";
	private final static String deleteRoleDataByName = "/IndFrwksRoleConfigAppWeb/IndFrwksRoleConfig?rqstType=deleteRoleDataByName&name={0}";
	
	private final static String addRoleData = "/IndFrwksRoleConfigAppWeb/IndFrwksRoleConfig";
	private final static String updateRoleData = "/IndFrwksRoleConfigAppWeb/IndFrwksRoleConfig";
	
	private final static String getUserDataStr = "/IndFrwksRoleConfigAppWeb/IndFrwksRoleConfig?rqstType=getUserData";
	private final static String getUserDataByName = "/IndFrwksRoleConfigAppWeb/IndFrwksRoleConfig?rqstType=getUserDataByName&name={0}";
	private final static String getUserDataByRoleName = "/IndFrwksRoleConfigAppWeb/IndFrwksRoleConfig?rqstType=getUserDataByRoleName&name={0}";
	
	private final static String deleteUserDataByName = "/IndFrwksRoleConfigAppWeb/IndFrwksRoleConfig?rqstType=deleteUserDataByName&name={0}";
	
	private final static String addUserData = "/IndFrwksRoleConfigAppWeb/IndFrwksRoleConfig";
	private final static String updateUserData = "/IndFrwksRoleConfigAppWeb/IndFrwksRoleConfig";
	
	/**
	 * Group and user-role lookups go to a different web-application path from the
	 * role-configuration requests above, on the same host.
	 */
	private final static String findAllGroupData = "/IndFrwksVizUIAppWeb/SolutionStudioApp?rqstType=getAllGroups";
	private final static String findAllGroupInPatternData = "/IndFrwksVizUIAppWeb/SolutionStudioApp?rqstType=getAllGroupsInPattern&pattern={0}";
	private final static String findUserRoleData = "/IndFrwksVizUIAppWeb/SolutionStudioApp?rqstType=getUserRoles";
	private final static String findUserGroupData = "/IndFrwksVizUIAppWeb/SolutionStudioApp?rqstType=getUserGroups";
	
	private final static String clearCookieData = "/IndFrwksVizUIAppWeb/SolutionStudioApp?rqstType=clearCookies";
	
	private RoleConfigRequestHelper()
	{
		
	}
	
	/**
	 * The null check and the assignment run unsynchronized, and roleHostUrl is chosen inside the
	 * same branch, so the host is fixed by whichever call creates the instance.
	 */
	public static RoleConfigRequestHelper getDefault_2()
	{
		if (idefault == null) 
		{
			idefault = new RoleConfigRequestHelper();
			
			if(isTestMode)
			{
				roleHostUrl = "http://localhost:9081";
			}
			else
			{
				roleHostUrl = rsmhostURL;
			}
		}

		return idefault;
	}
	
	/**
	 * The reply of the call is ignored; the method returns "" in every case.
	 */
	public String clearCookieData()
	{
		String aURL = roleHostUrl + clearCookieData;
		makeObjectURLCall(aURL);
		return "";
	}
	
	/**
	 * A null reply or a reply that is not an LDAPGroups (ClassCastException, caught) both give an
	 * empty array; whatever getGroups() returns otherwise, null included, is passed back
	 * unchanged.
	 */
	public String[] getAllGroupData()
	{
		Object rslt = null;
		LDAPGroups groupData = null;
		String[] data;
		
		String aURL = roleHostUrl + findAllGroupData;
		rslt = makeObjectURLCall(aURL);
		
        if(rslt == null)
        {
	    	System.out.println("Error: Get All Group data is null." );
	    	data = new String[0];
        }
        else
        {
	        try
	        {
	        	groupData = (LDAPGroups) rslt;
	        	data = groupData.getGroups();
        	}
	        catch(Exception e1)
	        {	        	  
	        	System.out.println("Error: Convert Get All Group data to String[] failed." );
	        	data = new String[0];
	        }
        }
        
        return data;
	}
	
	public String[] getAllGroupsInPattern(String aPattern)
	{
		Object rslt = null;
		LDAPGroups groupData = null;
		String[] data;
		
		String aURL = roleHostUrl + findAllGroupInPatternData;
		// The pattern is inserted exactly as given, with no URL encoding, so callers must pass
		// text that is already fit for a query string.
		aURL = MessageFormat.format(aURL, aPattern);
		rslt = makeObjectURLCall(aURL);
		
        if(rslt == null)
        {
	    	System.out.println("Error: Get All Groups in pattern data is null." );
	    	data = new String[0];
        }
        else
        {
	        try
	        {
	        	groupData = (LDAPGroups) rslt;
	        	data = groupData.getGroups();
	        	// getGroups() may return null here, so the printing loop is guarded; the null is
	        	// still returned to the caller.
	        	if(data != null)
	        	{
	        		for(String aGroup:data)
	        		{
	        			System.out.println("Group: " + aGroup);
	        		}
	        	}
        	}
	        catch(Exception e1)
	        {	        	  
	        	System.out.println("Error: Convert Get All Groups in pattern data to String[] failed." );
	        	data = new String[0];
	        }
        }
        
        return data;
	}
	
	/**
	 * The user's roles arrive in the same LDAPGroups shape as groups, so they are read through
	 * getGroups().
	 */
	public String[] getUserRoleData()
	{
		Object rslt = null;
		LDAPGroups userRoleData = null;
		String[] data;
		
		String aURL = roleHostUrl + findUserRoleData;
		rslt = makeObjectURLCall(aURL);
		
        if(rslt == null)
        {
	    	System.out.println("Error: Get User Role data is null." );
	    	data = new String[0];
        }
        else
        {
	        try
	        {
	        	userRoleData = (LDAPGroups) rslt;
	        	data = userRoleData.getGroups();
        	}
	        catch(Exception e1)
	        {	        	  
	        	System.out.println("Error: Convert Get User Role data to String[] failed." );
	        	data = new String[0];
	        }
        }
        
        return data;
	}
	
	public String[] getUserGroupData()
	{
		Object rslt = null;
		LDAPGroups groupData = null;
		String[] data;
		
		String aURL = roleHostUrl + findUserGroupData;
		rslt = makeObjectURLCall(aURL);
		
        if(rslt == null)
        {
	    	System.out.println("Error: Get All Group data is null." );
	    	data = new String[0];
        }
        else
        {
	        try
	        {
	        	groupData = (LDAPGroups) rslt;
	        	data = groupData.getGroups();
        	}
	        catch(Exception e1)
	        {	        	  
	        	System.out.println("Error: Convert Get All Group data to String[] failed." );
	        	data = new String[0];
	        }
        }
        
        return data;
	}
	
	/**
	 * Returns null both when the reply is null and when it cannot be cast, so callers must check
	 * for null rather than for an empty list.
	 */
	public ArrayList<ConfigRole> getRoleData()
	{
		Object rslt = null;
		ArrayList<ConfigRole> roleData = null;
		
		String aURL = roleHostUrl + getRoleDataStr;
		rslt = makeObjectURLCall(aURL);
		
        if(rslt == null)
        {
	    	System.out.println("Error: Get Role config data is null." );
        }
        else
        {
	        try
	        {
	        	// The generic cast only checks ArrayList at run time; the element type is not
	        	// checked, so a list of other objects fails later where an element is used as a
	        	// ConfigRole.
	        	roleData = (ArrayList<ConfigRole>)rslt;
        	}
	        catch(Exception e1)
	        {	        	  
	        	System.out.println("Error: Convert Get Role config data to ArrayList<ConfigRole> failed." );
	        }
        }
        
        return roleData;
	}

	public ArrayList<ConfigRole> getRoleDataByName(String name)
	{
		Object rslt = null;
		ArrayList<ConfigRole> roleData = null;
		
		String aURL = roleHostUrl + getRoleDataByName;
		// For name "Line A", encodeName gives "Line+A" and the URL ends with
		// "rqstType=getRoleDataByName&name=Line+A".
		aURL = MessageFormat.format(aURL, encodeName(name));
		rslt = makeObjectURLCall(aURL);
		
        if(rslt == null)
        {
	    	System.out.println("Error: Get Role config data by name is null. Name: " + name );
        }
        else
        {
	        try
	        {
	        	roleData = (ArrayList<ConfigRole>)rslt;
        	}
	        catch(Exception e1)
	        {	        	  
	        	System.out.println("Error: Convert Get Role config data by name to ArrayList<ConfigRole> failed. Name: " + name );
	        }
        }
        
        return roleData;
	}
	
	public String deleteRoleDataById(int id)
	{
		Object rslt = null;
		
		String aURL = roleHostUrl + deleteRoleDataById;
		// The id is passed as a string, so MessageFormat applies no locale number formatting.
		aURL = MessageFormat.format(aURL, String.valueOf(id));
		rslt = makeObjectURLCall(aURL);
		
        if(rslt == null)
        {
	    	System.out.println("Error: Delete Role config data by id is null. ID: " + id );
        }
        
        // Null when the call gave no reply; otherwise the reply's text is passed back as is.
        return rslt == null ? null : rslt.toString();
	}
	
	public String deleteRoleDataByName(String name)
	{
		Object rslt = null;
		
		String aURL = roleHostUrl + deleteRoleDataByName;
		// Falls back to the unencoded name if encoding throws, the same rule encodeName applies in
		// the other by-name methods.
		String encName = name;
		try
		{
			encName = URLEncoder.encode(name, "UTF-8");
		}
		catch(Exception e1)
		{
			System.out.println("Exception: " + e1.toString());
		}
		aURL = MessageFormat.format(aURL, encName);
		rslt = makeObjectURLCall(aURL);
		
        if(rslt == null)
        {
	    	System.out.println("Error: Delete Role config data by name is null. Name: " + name );
        }
        
        return rslt == null ? null : rslt.toString();
	}
	
	/**
	 * The role is serialized with its toString(), URL-encoded and sent as configData in a POST
	 * body with rqstType=addRoleData.
	 */
	public String addRoleData(ConfigRole cd)
	{		
		Object rslt = null;
		
        try
        {
            String data = MessageFormat.format("rqstType=addRoleData&configData={0}",URLEncoder.encode(cd.toString(),"UTF-8"));
    		String aURL = roleHostUrl + addRoleData;        		
    		rslt = makePostObjectURLCall(aURL,data);
	          
        }
        catch(Exception e1)
        {	        	  
          System.out.println("Exception: " + e1.toString());
        }
        
        if(rslt == null)
        {
	    	// cd must not be null: this toString() runs outside the try, so a null role throws
	    	// here after the first exception has been printed.
	    	System.out.println("Error: Add Role config data is null. ConfigRole: " + cd.toString() );
        }
        
        return rslt == null ? null : rslt.toString();
	}
	
	public String updateRoleData(ConfigRole cd)
	{
		Object rslt = null;
		
        try
        {
            // The server picks the action from the rqstType value, so this string must match
            // exactly what the server expects for a role update.
            String data = MessageFormat.format("rqstType=updatetRoleData&configData={0}",URLEncoder.encode(cd.toString(),"UTF-8"));
    		String aURL = roleHostUrl + updateRoleData;        		
    		rslt = makePostObjectURLCall(aURL,data);
	          
        }
        catch(Exception e1)
        {	        	  
          System.out.println("Exception: " + e1.toString());
        }
        
        if(rslt == null)
        {
	    	System.out.println("Error: Update Role config data is null. ConfigRole: " + cd.toString() );
        }
        
        return rslt == null ? null : rslt.toString();
	}
	
	/**
	 * Prints the result of getAllGroupData to the console; it returns null on both the empty path
	 * and the printing path.
	 */
	public String testRoleData()
	{
		String rslt = new String();
		String[] data;
		
		data = getAllGroupData();
		// getAllGroupData returns an empty array on failure, but it can also pass back null from
		// getGroups(), so both cases are checked.
		if(data == null || data.length < 1)
		{
			System.out.println("getAllGroupData is null or empty");
			return null;
		}
		else
		{
			System.out.println("getAllGroupData : ");
			for(int i=0; i < data.length; i++)
			{
				System.out.print(data[i] + ", ");
			}
			System.out.println();
		}

		return null;
	}
	
	/**
	 * Same null-on-failure rule as getRoleData, with elements expected to be ConfigUser.
	 */
	public ArrayList<ConfigUser> getUserData()
	{
		Object rslt = null;
		ArrayList<ConfigUser> userData = null;
		
		String aURL = roleHostUrl + getUserDataStr;
		rslt = makeObjectURLCall(aURL);
		
        if(rslt == null)
        {
	    	System.out.println("Error: Get User config data is null." );
        }
        else
        {
	        try
	        {
	        	userData = (ArrayList<ConfigUser>)rslt;
        	}
	        catch(Exception e1)
	        {	        	  
	        	System.out.println("Error: Convert Get User config data to ArrayList<ConfigUser> failed." );
	        }
        }
        
        return userData;
	}
	
	/**
	 * The printed error text names role config data, but this request asks for user data by name.
	 */
	public ArrayList<ConfigUser> getUserDataByName(String name)
	{
		Object rslt = null;
		ArrayList<ConfigUser> userData = null;
		
		String aURL = roleHostUrl + getUserDataByName;
		aURL = MessageFormat.format(aURL,encodeName(name));
		rslt = makeObjectURLCall(aURL);
		
        if(rslt == null)
        {
	    	System.out.println("Error: Get User config data by name is null. Name: " + name );
        }
        else
        {
	        try
	        {
	        	userData = (ArrayList<ConfigUser>)rslt;
        	}
	        catch(Exception e1)
	        {	        	  
	        	System.out.println("Error: Convert Get Role config data by name to ArrayList<ConfigUser> failed. Name: " + name );
	        }
        }
        
        return userData;
	}
	
	/**
	 * The role name is URL-encoded like the other names and sent as the name parameter of
	 * getUserDataByRoleName.
	 */
	public ArrayList<ConfigUser> getUserDataByRoleName(String roleName)
	{
		Object rslt = null;
		ArrayList<ConfigUser> userData = null;
		
		String aURL = roleHostUrl + getUserDataByRoleName;
		aURL = MessageFormat.format(aURL, encodeName(roleName));
		rslt = makeObjectURLCall(aURL);
		
        if(rslt == null)
        {
	    	System.out.println("Error: Get User config data by name is null. RoleID: " + roleName );
        }
        else
        {
	        try
	        {
	        	userData = (ArrayList<ConfigUser>)rslt;
        	}
	        catch(Exception e1)
	        {	        	  
	        	System.out.println("Error: Convert Get Role config data by name to ArrayList<ConfigUser> failed. RoleID: " + roleName );
	        }
        }
        
        return userData;
	}
	
	/**
	 * Null when there is no reply; otherwise the reply's text.
	 */
	public String deleteUserDataByName(String name)
	{
		Object rslt = null;
		
		String aURL = roleHostUrl + deleteUserDataByName;
		aURL = MessageFormat.format(aURL, encodeName(name));
		rslt = makeObjectURLCall(aURL);
		
        if(rslt == null)
        {
	    	System.out.println("Error: Delete User config data by name is null. Name: " + name );
        }
        
        return rslt == null ? null : rslt.toString();
	}

	/**
	 * roleNames must not be null; an empty array sends a user with no roles, so configData is just
	 * "<Data></Data>".
	 */
	public String addUserData(String name, String[] roleNames)
	{
        ConfigUser aUser = new ConfigUser();
        aUser.setName(name);
        
        for(int i=0; i < roleNames.length; i++)
        {
            ConfigRole aRole = new ConfigRole();
            // The role is added before its name is set; this works because the list holds the same
            // object, and it relies on getRoles() returning the user's own list.
            aUser.getRoles().add(aRole);
            
            aRole.setName(roleNames[i]);
        }
        
        return addUserData(aUser);
	}
	
	/**
	 * aUser and its name must not be null: the name is encoded inside the try, but the failure
	 * message below reads getName() again.
	 */
	public String addUserData(ConfigUser aUser)
	{
		Object rslt = null;
		    		
        try
        {
        	// Builds the configData XML by concatenation, so for two roles it is "<Data>" + first
        	// role XML + second role XML + "</Data>", each produced by asXMLString(0).
        	String data = "<Data>";
        	for(int i=0; i < aUser.getRoles().size(); i++)
        	{
        		data += aUser.getRoles().get(i).asXMLString(0);
        	}
        	data += "</Data>";
        	// Both the name and configData are URL-encoded.
        	String dataOne = MessageFormat.format("rqstType=addUserData&name={0}&configData={1}",URLEncoder.encode(aUser.getName(),"UTF-8"),URLEncoder.encode(data,"UTF-8"));
    		String aURL = roleHostUrl + addUserData;        		
    		rslt = makePostObjectURLCall(aURL,dataOne);
	          
        }
        catch(Exception e1)
        {	        	  
          System.out.println("Exception: " + e1.toString());
        }
        
        if(rslt == null)
        {
	    	System.out.println("Error: Add User config data is null. UserName: " + aUser.getName() );
        }
        
        return rslt == null ? null : rslt.toString();
	}
	
	/**
	 * Builds the user the same way as addUserData(String, String[]) but sends it as an update.
	 */
	public String updateUserData(String name, String[] roleNames)
	{
        ConfigUser aUser = new ConfigUser();
        aUser.setName(name);
        
        for(int i=0; i < roleNames.length; i++)
        {
            ConfigRole aRole = new ConfigRole();
            aUser.getRoles().add(aRole);
            
            aRole.setName(roleNames[i]);
        }
        
        // Overload resolution picks updateRoleData(ConfigUser), not updateRoleData(ConfigRole),
        // because aUser is declared as ConfigUser.
        return updateRoleData(aUser);
	}
	
	/**
	 * Sends the user's name and the role XML, both URL-encoded, with rqstType=updatetUserData; the
	 * role XML is built as in addUserData(ConfigUser).
	 */
	public String updateRoleData(ConfigUser aUser)
	{
		Object rslt = null;
		    		
        try
        {
        	String data = "<Data>";
        	for(int i=0; i < aUser.getRoles().size(); i++)
        	{
        		data += aUser.getRoles().get(i).asXMLString(0);
        	}
        	data += "</Data>";
        	String dataOne = MessageFormat.format("rqstType=updatetUserData&name={0}&configData={1}",URLEncoder.encode(aUser.getName(),"UTF-8"),URLEncoder.encode(data,"UTF-8"));
    		String aURL = roleHostUrl + updateUserData;        		
    		rslt = makePostObjectURLCall(aURL,dataOne);
	          
        }
        catch(Exception e1)
        {	        	  
          System.out.println("Exception: " + e1.toString());
        }
        
        if(rslt == null)
        {
	    	System.out.println("Error: Update User config data is null. UserName: " + aUser.getName() );
        }
        
        return rslt == null ? null : rslt.toString();
	}
	
	/**
	 * Returns the same instance as getDefault_2, typed as the supertype RSMVisualRequestHelper.
	 */
	public static RSMVisualRequestHelper getDefault()
	{
		return getDefault_2();
	}
	
	/**
	 * The name URL-encoded for the query string; the name as given if it cannot be encoded.
	 */
	private static String encodeName(String name)
	{
		try
		{
			return URLEncoder.encode(name, "UTF-8");
		}
		catch(Exception e1)
		{
			// A null name makes URLEncoder throw, so null comes back; MessageFormat then writes it
			// into the query as the text "null".
			return name;
		}
	}
	
}
