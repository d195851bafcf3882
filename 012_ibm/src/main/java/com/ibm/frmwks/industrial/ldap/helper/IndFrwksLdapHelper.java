package com.ibm.frmwks.industrial.ldap.helper;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.role.ConfigRole;
import com.ibm.frameworks.industrial.role.ConfigUser;
import com.ibm.frameworks.industrial.role.RoleConfiguratorRemote;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * This class provides utilities
 */
public class IndFrwksLdapHelper {

	private static final String CLASS_NAME = IndFrwksLdapHelper.class.getCanonicalName();
	private static final Logger logger = Logger.getLogger(CLASS_NAME);
		
	private static final boolean isTestMode = false;
	
	/** Look up a set of ConfigUser instances using the group names contained
	 *  in the given strings and collect the names of their roles as the result.
	 *  
	 *  If there is an error, it is logged and the names collected so far
	 *  are returned.
	 *  
	 * @param theLDAPGroups - the String array containing group and user names
	 * to lookup
	 * @return a String array of role names
	 */
	public static String[] findRoleNames( String[] theLDAPGroups )
	{
		String methodName = "findRoleNames";
		ConfigUser cu = null;
		ArrayList<String> roleNames = new ArrayList<String> ();
		try
		{
			// Ensure the groups array isn't null
			if(theLDAPGroups != null ){
				
				// if groups are defined, use them...
				for( int i = 0; i < theLDAPGroups.length ; i++  ){
					// A null entry in the array throws inside the tokenizer; the catch below then
					// stops the whole loop, and only the roles collected so far are returned.
					String[] grpsOne = groupNamesFromString( theLDAPGroups[i] );
					for( int grpI = 0; grpI < grpsOne.length ; grpI++  ) {
						// from group name, we get a user on it to harvest roles
						cu = IndFrwksLdapHelper.getUserDataByName(grpsOne[grpI]);
						if ((cu!=null) && 
						    (cu.getRoles() != null)){
							 for( int rI =0; rI< cu.getRoles().size(); rI++) {
								 // Duplicate role names from several groups are kept; no
								 // de-duplication is done.
								 roleNames.add( cu.getRoles().get(rI).getName());
							 }
						}
					}
				}
			}
		} catch( Exception e ){
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		}

		return roleNames.toArray(new String[0]);
	}

	/**
	 * Looks for a user by name in the data array that currently exists
	 * @param name
	 * @return
	 */
	public static ConfigUser getUserDataByName( String name ) {
		String methodName="getUserDataByName";
		ConfigUser rslt = null;
		// Both a failed lookup (null) and an empty user list end up here, and both give a null
		// result.
		if ( (getUserData() != null) && 
		     (getUserData().size() > 0) ) {
			for (int i = 0; i<getUserData().size() ; i++) {
				// Names match without regard to case, and the first match wins. getUserData()
				// makes a fresh remote call on every use, so this loop looks the list up again on
				// each pass.
				if (getUserData().get(i).getName().equalsIgnoreCase(name)) {
					rslt = getUserData().get(i);
					break;
				}
			}
		} 
		else {
			if ( logger.isLoggable(Level.INFO) ) {
				logger.logp(Level.INFO, CLASS_NAME, methodName, "User Data is null");
			}
		}
		return rslt;
	}
	
	public static ArrayList<ConfigRole> getRoleData() {
		ArrayList<ConfigRole> rslt = null;
		try {
			rslt = (ArrayList<ConfigRole>) getStudioRoleFacade().findAllRoleInformation();
		} catch (Exception e) {
			IndFrwksLdapHelper.logMethodException( e, CLASS_NAME, "getRoleData", null);
		}
		return rslt;
	}

	public static ArrayList<ConfigUser> getUserData() {
		ArrayList<ConfigUser> rslt = null;
		try {
			rslt = (ArrayList<ConfigUser>) getStudioRoleFacade().getAllUserInformation();
		} catch (Exception e) {
			IndFrwksLdapHelper.logMethodException( e, CLASS_NAME, "getUserData", null);
		}
		return rslt;
	}

	/*
	 * This method is used to log the exceptions in this framework in a standard
	 * manner.
	 * 
	 * @param anException - exception to log
	 * @param className - class from which the exception was thrown
	 * @param methodName - method from which the exception was thrown
	 * @param parms - a single or array (multiple) parameter to a method
	 */
	private static void logMethodException(Exception anException, String className, String methodName
			, Object[] parms) {
		StringBuffer sb = new StringBuffer();
		Logger logger = Logger.getLogger( className );

		sb.append("\n Exception in Method: ").append(className).append("===>").append(methodName)
		  .append(" Error: ").append(anException.toString()).append("\n");	
		if( parms != null){
			int cnt =0;	
			for (Object aParm : parms)
			{
				sb.append("\n Parameter #: ").append(cnt)
				  .append(" Type: ").append(aParm!=null?aParm.getClass().getName():"NULL")
				  .append(" Value: ");
				sb.append(aParm==null?"NULL":aParm.toString());
				cnt++;
			}
		}
		
		// just print out all of the stack trace of the exception
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		// The full stack trace is written into the message, and the exception is passed to the
		// logger as well.
		anException.printStackTrace(pw);
		sb.append("\n").append(sw.toString()).append("\n");
		
		logger.logp(Level.SEVERE, className, methodName, sb.toString(), anException);

	}
	
	/**
	 * Splits the given comma separated string and collects, for each part
	 * containing an "=", the value following it as a group name
	 * @param str - the string that is returned from the LDAP
	 * @return an array of string names 
	 */
	private static String[] groupNamesFromString(String str){
		ArrayList<String> list = new ArrayList<String>();
		StringTokenizer st = new StringTokenizer( str, "," );
		while( st.hasMoreTokens() ){
			String strOne = st.nextToken();
			// Only the text after the first "=" is kept, so "cn=admins" gives "admins"; parts
			// without "=" are dropped.
			int cnt = strOne.indexOf("=");
			if ( cnt > -1) {
				// if there is an "=" sign, then take everything past it to
				// the end
				list.add(strOne.substring(cnt + 1));
			}
		}
		return  list.toArray(new String[0]); // force to size

	}
	
	private static RoleConfiguratorRemote getStudioRoleFacade(){
		String roleFacadeStr = null;
		try {
			 roleFacadeStr = MessageHelper.getFormattedDebugMessage(MessageHelper.solLCM, "studioRoleInterface", null);
		}
		catch ( Exception e){
			// If the configured name cannot be read, the built-in JNDI name is used; it is used as
			// well when the name is null or blank.
			roleFacadeStr = "cell/clusters/IICMgmtSvcs/ejb/IIFStudioRoleConfiguratorFacade";
		}
		try {
			if (( roleFacadeStr == null )||
				( roleFacadeStr.trim().length() < 1 )) {
				roleFacadeStr = "cell/clusters/IICMgmtSvcs/ejb/IIFStudioRoleConfiguratorFacade";
			}
			Context ic = new InitialContext();
			Object reference =ic.lookup( roleFacadeStr );
			// The remote reference is narrowed, not just cast, so that the lookup result can be
			// used as a RoleConfiguratorRemote.
			return (RoleConfiguratorRemote)PortableRemoteObject.narrow( reference, RoleConfiguratorRemote.class );
		} catch (NamingException e) {
			logger.log( Level.SEVERE, e.getMessage(), e );
			// Returning null means the callers' method call on the facade throws; getRoleData and
			// getUserData catch that and return null.
			return null;
		}
	}

	
}
