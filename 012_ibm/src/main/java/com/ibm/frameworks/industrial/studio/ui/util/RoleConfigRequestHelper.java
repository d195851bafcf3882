/*
 * Client-side helper that sends role, user and group requests to the role configuration web app
 * and the studio app, and converts each reply into arrays, lists or strings. Callers must get the
 * single instance through getDefault, which sets the shared host prefix roleHostUrl before any
 * request method uses it. Lookups send GET-style URLs through the inherited makeObjectURLCall, and
 * add and update calls send a form-encoded body through makePostObjectURLCall. Failures are logged
 * by message key and not thrown: group lookups fall back to an empty array, while the others
 * return null.
 */
package com.ibm.frameworks.industrial.studio.ui.util;

import com.ibm.frameworks.industrial.base.util.HttpUrlConnectionHelper;
import com.ibm.frameworks.industrial.role.ConfigRole;
import com.ibm.frameworks.industrial.role.ConfigUser;
import com.ibm.frameworks.industrial.role.LDAPGroups;

import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Utility for all role configuration calls.
 **/

public class RoleConfigRequestHelper extends RSMVisualRequestHelper {

	/**
	 * Log records carry only message keys such as CDIST0744E, which are resolved through the named
	 * resource bundle.
	 */
	private static final Logger logger = Logger.getLogger(RoleConfigRequestHelper.class.getCanonicalName(), 
	"com.ibm.frameworks.industrial.studio.log_IndFrwksVizServices");

	/**
	 * Lazily created single instance; the private constructor leaves getDefault as the only way to
	 * obtain one.
	 */
	private static RoleConfigRequestHelper idefault = null;

	/**
	 * Host prefix, protocol and port included, placed in front of every URL fragment below. It is
	 * assigned only when getDefault creates the instance, so a later change to rsmhostURL is not
	 * picked up.
	 */
	private static String	roleHostUrl;

	/**
	 * When true, getDefault targets a local server on port 9081 instead of the inherited host.
	 */
	private static boolean isTestMode = false;
	
	/**
	 * URL fragments
	 */
	private static final String getRoleDataStr = "/IndFrwksRoleConfigAppWeb/IndFrwksRoleConfig?rqstType=getRoleData";

	/**
	 * Placeholders such as {0} are filled by MessageFormat.format after the host is prepended.
	 */
	private static final String getRoleDataByName = "/IndFrwksRoleConfigAppWeb/IndFrwksRoleConfig?rqstType=getRoleDataByName&name={0}";

	private static final String deleteRoleDataById = "/IndFrwksRoleConfigAppWeb/IndFrwksRoleConfig?rqstType=deleteRoleDataByID&id={0}";

	private static final String deleteRoleDataByName = "/IndFrwksRoleConfigAppWeb/IndFrwksRoleConfig?rqstType=deleteRoleDataByName&name={0}";

	/**
	 * The add and update fragments carry no query string, because the request type travels in the
	 * POST body.
	 */
	private static final String addRoleData = "/IndFrwksRoleConfigAppWeb/IndFrwksRoleConfig"; 

	private static final String updateRoleData = "/IndFrwksRoleConfigAppWeb/IndFrwksRoleConfig";

	
	private static final String getUserDataStr = "/IndFrwksRoleConfigAppWeb/IndFrwksRoleConfig?rqstType=getUserData";

	private static final String getUserDataByName = "/IndFrwksRoleConfigAppWeb/IndFrwksRoleConfig?rqstType=getUserDataByName&name={0}";

	private static final String getUserDataByRoleName = "/IndFrwksRoleConfigAppWeb/IndFrwksRoleConfig?rqstType=getUserDataByRoleName&name={0}";

	private static final String deleteUserDataByName = "/IndFrwksRoleConfigAppWeb/IndFrwksRoleConfig?rqstType=deleteUserDataByName&name={0}";

	private static final String addUserData = "/IndFrwksRoleConfigAppWeb/IndFrwksRoleConfig";

	private static final String updateUserData = "/IndFrwksRoleConfigAppWeb/IndFrwksRoleConfig";
	
	/**
	 * The group, user-role and cookie requests go to the studio app rather than to the role
	 * configuration app.
	 */
	private static final String findAllGroupData = "/IndFrwksVizUIAppWeb/SolutionStudioApp?rqstType=getAllGroups";

	private static final String findAllGroupInPatternData = "/IndFrwksVizUIAppWeb/SolutionStudioApp?rqstType=getAllGroupsInPattern&pattern={0}";

	private static final String findUserRoleData = "/IndFrwksVizUIAppWeb/SolutionStudioApp?rqstType=getUserRoles";
	
	private static final String findUserGroupData = "/IndFrwksVizUIAppWeb/SolutionStudioApp?rqstType=getUserGroups";

	private static final String clearCookieData = "/IndFrwksVizUIAppWeb/SolutionStudioApp?rqstType=clearCookies";
	

	private RoleConfigRequestHelper(){
	}

	public static RoleConfigRequestHelper getDefault() {

		// The check is not synchronized, so two threads making the first call together could each
		// build an instance and set roleHostUrl.
		if (idefault == null) {
			idefault = new RoleConfigRequestHelper();

			if ( isTestMode ) {
				roleHostUrl = HttpUrlConnectionHelper.getProtocol() + "://localhost" + ":9081";
			} else {
				roleHostUrl = rsmhostURL;
			} 

		}

		return idefault;
	}

	/** The same instance, under the name most callers use. */
	public static RoleConfigRequestHelper getDefault_2() {
		return getDefault();
	}
	
	/**
	 * The reply is ignored, and the method returns "" whatever the server does.
	 */
	public String clearCookieData() {
		
		String aURL  = roleHostUrl+clearCookieData;
		makeObjectURLCall(aURL);	
		return "";
	}

	/**
	 * Returns an empty array when the call yields null or the reply is not LDAPGroups. It returns
	 * null only if getGroups itself returns null.
	 */
	public String [] getAllGroupData() {
		
		Object rslt = null;
		LDAPGroups groupData = null;
		
		String aURL  = roleHostUrl+findAllGroupData;
		rslt = makeObjectURLCall(aURL);	
		
		String [] data = null;

		// A null result is logged and replaced by an empty array, so callers can iterate without a
		// null check.
		if ( rslt == null ) {
			logger.log(Level.SEVERE, "CDIST0744E" );
			data = new String[0];
		} else {		
			try {
				groupData = ( LDAPGroups )rslt;
				data = groupData.getGroups();
				
			} catch ( Exception e ) {
				logger.log(Level.SEVERE, "CDIST0745E" );
				data = new String [0];	
			}
		}
		
		return data;
	}

	/**
	 * The pattern is inserted into the URL as given, without the encodeParam step that name
	 * lookups use.
	 */
	public String [] getAllGroupsInPattern( String aPattern ) {
		
		Object rslt = null;
		LDAPGroups groupData = null;		
		String aURL  = MessageFormat.format(roleHostUrl + findAllGroupInPatternData, aPattern );
		rslt = makeObjectURLCall(aURL);	
		
		String [] data = null;

		if ( rslt == null ) {
			logger.log(Level.SEVERE, "CDIST0746E" );
			data = new String[0];
		} else {		
			try {
				groupData = ( LDAPGroups )rslt;
				data = groupData.getGroups();
				// getGroups may return null, so that case is passed through rather than iterated.
				if ( data != null ) {
					for ( String aGroup : data ) {
				        logger.log(Level.INFO, "CDIST0747I",aGroup);
					}
				}
			} catch ( Exception e ) {
				logger.log(Level.SEVERE, "CDIST0748E" );
				data = new String [0];	
			}
		}

		return data;
	}

	/**
	 * Reads the current user's roles, which also arrive wrapped in an LDAPGroups reply.
	 */
	public String [] getUserRoleData() {
		
		Object rslt = null;
		LDAPGroups userRoleData = null;
		
		String aURL  = roleHostUrl+findUserRoleData;
		rslt = makeObjectURLCall(aURL);	
		
		String [] data = null;

		if ( rslt == null ) {
			logger.log(Level.SEVERE, "CDIST0749E" );
			data = new String[0];
		} else {		
			try {
				userRoleData = ( LDAPGroups )rslt;
				data = userRoleData.getGroups();
				
			} catch ( Exception e ) {
				logger.log(Level.SEVERE, "CDIST0750E" );
				data = new String [0];		
			}
		}

		return data;
	}

	/**
	 * Works like getAllGroupData against the user-groups request, and logs the same message keys.
	 */
	public String [] getUserGroupData() {
		
		Object rslt = null;
		LDAPGroups groupData = null;
		
		String aURL  = roleHostUrl+findUserGroupData;
		rslt = makeObjectURLCall(aURL);	
		
		String [] data = null;

		if ( rslt == null ) {
			logger.log(Level.SEVERE, "CDIST0744E" );
			data = new String[0];
		} else {		
			try {
				groupData = ( LDAPGroups )rslt;
				data = groupData.getGroups();
				
			} catch ( Exception e ) {
				logger.log(Level.SEVERE, "CDIST0745E" );
				data = new String [0];	
			}
		}

		return data;
	}

	/**
	 * Returns null on any failure instead of an empty list, so callers must check for null.
	 */
	public ArrayList<ConfigRole> getRoleData() {

		Object rslt = null;
		ArrayList<ConfigRole> roleData = null;
		String aURL  = roleHostUrl+getRoleDataStr;
		rslt = makeObjectURLCall(aURL);	
		
		if ( rslt == null ) {
			logger.log(Level.SEVERE, "CDIST0751E" );
		} else {		
			try {
				// Because of erasure this cast only checks that the reply is an ArrayList. Its
				// elements are not checked until a caller reads them.
				roleData = ( ArrayList<ConfigRole> )rslt;
				
			} catch ( Exception e ) {
				logger.log(Level.SEVERE, "CDIST0752E" );
			}
		}

		
		return roleData;

	}
	
	/**
	 * The name is URL-encoded in the URL. Like getRoleData, this returns null on failure.
	 */
	public ArrayList<ConfigRole> getRoleDataByName(String name) {

		Object rslt = null;
		ArrayList<ConfigRole> roleData = null;
		
		//prepare the URL
		String aURL  = MessageFormat.format(roleHostUrl+getRoleDataByName,encodeParam(name));

		rslt = makeObjectURLCall(aURL);	

		if ( rslt == null ) {
			logger.log(Level.SEVERE, "CDIST0753E", name );
		} else {		
			try {
				roleData = ( ArrayList<ConfigRole> )rslt;		
			} catch ( Exception e ) {
				logger.log(Level.SEVERE, "CDIST0754E", name );
			}
		}
		
		return roleData;
	}

	public String deleteRoleDataById(int id) {
		
		Object rslt = null;
		
		//prepare the URL; the id is passed as a plain string so it is not locale-formatted
		String aURL  = MessageFormat.format(roleHostUrl+deleteRoleDataById,String.valueOf(id));
		rslt = makeObjectURLCall(aURL);	
		
		if ( rslt == null ) {
			logger.log(Level.SEVERE, "CDIST0755E", id );
			return null;
		} 
		
		// The server's reply is returned as its string form, and null means the call failed.
		return rslt.toString();
	}
	
	public String deleteRoleDataByName(String name) {
		
		Object rslt = null;
		
		//prepare the URL
		String encName = name;
		// If encoding throws, for example on a null name, the error is logged and the raw name is
		// used in the URL.
		try {
			encName = URLEncoder.encode( name, "UTF-8" );
		} catch ( Exception e1 ) {
			logger.log(Level.SEVERE, "CDIST0757E", e1.toString());
		}
		String aURL  = MessageFormat.format(roleHostUrl+deleteRoleDataByName,encName);
		rslt = makeObjectURLCall(aURL);	
	
		if ( rslt == null ) {
			logger.log(Level.SEVERE, "CDIST0756E", name );
			return null;
		} 
		
		return rslt.toString();
		
	}
	
	/**
	 * cd must be non-null: its toString output is URL-encoded as the configData form field and
	 * posted.
	 */
	public String addRoleData(ConfigRole cd) {
		
		Object rslt = null;
		
		try {
			// Any exception while building or sending the request leaves rslt null, so the method
			// then returns null.
			String data  = MessageFormat.format("rqstType=addRoleData&configData={0}",URLEncoder.encode( cd.toString(), "UTF-8" ));
			
			rslt = makePostObjectURLCall(roleHostUrl+addRoleData, data);
			
		} catch ( Exception e1 ) {
			logger.log(Level.SEVERE, "CDIST0757E", e1.toString());
		}
		
		if ( rslt == null ) {
			logger.log(Level.SEVERE, "CDIST0758E", cd.toString() );
			return null;
		} 
		
		return rslt.toString();	
	}
	
	public String updateRoleData(ConfigRole cd) {
		
		Object rslt = null;
		try {
			String data  = MessageFormat.format("rqstType=updatetRoleData&configData={0}",URLEncoder.encode( cd.toString(), "UTF-8" ));
			
			rslt = makePostObjectURLCall(roleHostUrl+updateRoleData, data);
			
		} catch ( Exception e1 ) {
			logger.log(Level.SEVERE, "CDIST0757E", e1.toString());
		}
		
		
		if ( rslt == null ) {
			logger.log(Level.SEVERE, "CDIST0759E", cd.toString() );
			return null;
		} 
		
		return rslt.toString();	
	}

	/**
	 * Fetches all groups and logs them joined with ", ". For ["a","b"] the log argument is "a, b,
	 * ". It returns null on both paths.
	 */
	public String testRoleData() {
		
		String rr = new String();
		String [] data;
		int i;
		
		data = getAllGroupData();
		
		if ( data == null || data.length < 1 ) {
			logger.log(Level.SEVERE, "CDIST0760E");
			return null;
		} else {
			StringBuffer res = new StringBuffer();
			for ( i = 0; i < data.length; i++ ) {
				res.append(data[i]+", ");
			}
			logger.log(Level.INFO, "CDIST0761I", res.toString() );
		}

		return null;
	}
	
	/**
	 * Like getRoleData, this returns null when the call fails or the reply is not an ArrayList.
	 */
	public ArrayList<ConfigUser> getUserData() {

		Object rslt = null;
		ArrayList<ConfigUser> userData = null;
		String aURL  = roleHostUrl+getUserDataStr;
		rslt = makeObjectURLCall(aURL);	
	
		if ( rslt == null ) {
			logger.log(Level.SEVERE, "CDIST0762E" );
		} else {		
			try {
				userData = ( ArrayList<ConfigUser> )rslt;
				
			} catch ( Exception e ) {
				logger.log(Level.SEVERE, "CDIST0763E" );
			}
		}

		return userData;
	}

	public ArrayList<ConfigUser> getUserDataByName(String name) {

		Object rslt = null;
		ArrayList<ConfigUser> userData = null;
		
		//prepare the URL
		String aURL  = MessageFormat.format(roleHostUrl+getUserDataByName,encodeParam(name));

		rslt = makeObjectURLCall(aURL);	

		if ( rslt == null ) {
			logger.log(Level.SEVERE, "CDIST0764E", name );
		} else {		
			try {
				userData = ( ArrayList<ConfigUser> )rslt;		
			} catch ( Exception e ) {
				logger.log(Level.SEVERE, "CDIST0765E", name );
			}
		}

		return userData;
	}

	public ArrayList<ConfigUser> getUserDataByRoleName(String roleName) {

		Object rslt = null;
		ArrayList<ConfigUser> userData = null;
		
		//prepare the URL
		String aURL  = MessageFormat.format(roleHostUrl+getUserDataByRoleName,encodeParam(roleName));
		
		rslt = makeObjectURLCall(aURL);	

		if ( rslt == null ) {
			logger.log(Level.SEVERE, "CDIST0766E", roleName );
		} else {		
			try {
				userData = ( ArrayList<ConfigUser> )rslt;		
			} catch ( Exception e ) {
				logger.log(Level.SEVERE, "CDIST0767E", roleName );
			}
		}

		return userData;
	}

	
	/**
	 * The name is passed through encodeParam before formatting, and null is returned when no reply
	 * comes back.
	 */
	public String deleteUserDataByName(String name) {
		
		Object rslt = null;
		
		//prepare the URL
		String aURL  = MessageFormat.format(roleHostUrl + deleteUserDataByName, encodeParam(name));
		rslt = makeObjectURLCall(aURL);	
	
		if ( rslt == null ) {
			logger.log(Level.SEVERE, "CDIST0767E", name );
			return null;
		} 
		
		return rslt.toString();
		
	}
	
	
	/**
	 * roleNames must be non-null. Each name becomes a ConfigRole holding only its name, and an
	 * empty array yields a user with no roles.
	 */
	public String addUserData(String name, String[] roleNames) {
		
		ConfigUser aUser = new ConfigUser();
		aUser.setName(name);
		int i;
		
		for ( i = 0; i < roleNames.length; i++ ) {
			
			ConfigRole aRole = new ConfigRole();			
			// The role is added before its name is set. Both steps act on the same object, so the
			// list sees the name.
			aUser.getRoles().add(aRole);
			aRole.setName(roleNames[i]);
		}
		
		return addUserData(aUser);
	}


	/**
	 * Wraps the XML of each role in <Data> tags. For two roles the body holds "<Data>" + role1 XML
	 * + role2 XML + "</Data>". That body and the user name are URL-encoded into one POST.
	 */
	public String addUserData(ConfigUser aUser) {
		
		Object rslt = null;
		
		String data = "<Data>";
		try {
			
			// With no roles the body is just "<Data></Data>".
			for ( int i = 0; i < aUser.getRoles().size(); i++ ) {		
				data = data + (aUser.getRoles().get(i)).asXMLString(0);
			}
			data = data + "</Data>";
			
			// Both the name and configData are URL-encoded.
			String dataOne  = MessageFormat.format("rqstType=addUserData&name={0}&configData={1}",URLEncoder.encode( aUser.getName(), "UTF-8" ),URLEncoder.encode( data, "UTF-8" ));
			
			rslt = makePostObjectURLCall(roleHostUrl+addUserData, dataOne);
			
		} catch ( Exception e1 ) {
			logger.log(Level.SEVERE, "CDIST0757E", e1.toString());
		}
		
		if ( rslt == null ) {
			logger.log(Level.SEVERE, "CDIST0769E", aUser.getName() );
			return null;
		} 
		
		return rslt.toString();	
	}

	
	/**
	 * Builds the same ConfigUser as addUserData, but sends it as an update.
	 */
	public String updateUserData(String name, String[] roleNames) {
		
		ConfigUser aUser = new ConfigUser();
		aUser.setName(name);
		int i;
		
		for ( i = 0; i < roleNames.length; i++ ) {
			
			ConfigRole aRole = new ConfigRole();			
			aUser.getRoles().add(aRole);
			aRole.setName(roleNames[i]);
		}
		
		// Overload resolution picks updateRoleData(ConfigUser), which posts to the user update
		// request, not the role one.
		return updateRoleData(aUser);
	}
	
	/**
	 * Same body as addUserData(ConfigUser), sent with the update request type. An exception or a
	 * null reply makes the method return null.
	 */
	public String updateRoleData(ConfigUser aUser) {

		Object rslt = null;
		
		String data = "<Data>";
		try {
			
			for ( int i = 0; i < aUser.getRoles().size(); i++ ) {		
				data = data + (aUser.getRoles().get(i)).asXMLString(0);
			}
			data = data + "</Data>";
			
			String dataOne  = MessageFormat.format("rqstType=updatetUserData&name={0}&configData={1}",URLEncoder.encode( aUser.getName(), "UTF-8" ),URLEncoder.encode( data, "UTF-8" ));
			
			rslt = makePostObjectURLCall(roleHostUrl+updateUserData, dataOne);
			
			
		} catch ( Exception e1 ) {
			logger.log(Level.SEVERE, "CDIST0757E", e1.toString());
		}
		
		
		if ( rslt == null ) {
			logger.log(Level.SEVERE, "CDIST0770E", aUser.getName() );
			return null;
		} 
		
		return rslt.toString();	
	}
	
}
