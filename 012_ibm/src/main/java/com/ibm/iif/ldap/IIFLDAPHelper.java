/*
 * Keeps one shared instance that caches role and user configuration lists, each fetched over HTTP
 * as a single serialized Java object. It also answers security questions through the WebSphere
 * run-as subject and the JNDI UserRegistry. findRoleNames joins the two: it takes the caller's
 * group ids, splits them into names, matches each name to a cached ConfigUser and collects that
 * user's role names. Both fetches go through makeObjectURLCall, which installs a process-wide
 * default Authenticator before connecting. Most failures are logged and become null or empty
 * results; the two credential methods instead rethrow them as ServletException.
 */
package com.ibm.iif.ldap;

import com.ibm.frameworks.industrial.base.util.IIFBaseRequestHelper;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.role.ConfigRole;
import com.ibm.frameworks.industrial.role.ConfigUser;
import com.ibm.util.EncodeString;
import com.ibm.websphere.security.Result;
import com.ibm.websphere.security.UserRegistry;
import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.websphere.security.cred.WSCredential;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.net.URLConnection;
import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;
import javax.security.auth.Subject;
import javax.servlet.ServletException;

/**
 * This class provides the functions to perform ldap util tasks.
 * 
 *
 */
public class IIFLDAPHelper {

	/**
	 * These two paths differ only in the rqstType value, and each is appended to the base built
	 * from roleHostUrl1.
	 */
	private final static String getRoleDataStr="/IndFrwksRoleConfigAppWeb/IndFrwksRoleConfig?rqstType=getRoleData";
	private final static String getUserDataStr="/IndFrwksRoleConfigAppWeb/IndFrwksRoleConfig?rqstType=getUserData";
	private static final String CLASS_NAME = IIFLDAPHelper.class.getCanonicalName();
	private static Logger logger= Logger.getLogger(CLASS_NAME);

	/**
	 * MessageFormat pattern in which {0} is the host and {1} the port, read from the solStudio
	 * keys defaultHostName and defaultHostPort.
	 */
	private static String roleHostUrl1="http://{0}:{1}";
	/**
	 * Null means not fetched yet, or every fetch so far returned nothing, so getRoleData and
	 * getUserData try again.
	 */
	private ArrayList<ConfigRole> roleData = null;
	private ArrayList<ConfigUser> userData = null;
	/**
	 * Whichever of getDefault or getDefaultNoInitialize runs first creates this. If
	 * getDefaultNoInitialize ran first, a later getDefault does not load the caches.
	 */
	private static IIFLDAPHelper idefault=null;
	private static final boolean isTestMode=false;
	
	protected IIFLDAPHelper() {

	}
	
	/**
	 * Creates the instance and fetches both caches only on the first call. Later calls return it
	 * as is, even if those fetches failed; the lazy getters then retry.
	 */
	public static IIFLDAPHelper getDefault() {
		if (idefault==null) {
			idefault=new IIFLDAPHelper();
			idefault.initializeHash();
		}
		return idefault;
	}

	/**
	 * Creates the instance without fetching, so the caches load on the first getUserData or
	 * getRoleData.
	 */
	public static IIFLDAPHelper getDefaultNoInitialize() {
		if (idefault==null) {
			idefault=new IIFLDAPHelper();
		}
		return idefault;
	}

	/**
	 * Duplicates are kept, so a role held by two matched names appears twice. Any exception,
	 * including the ServletException from getGroups, is logged and ends the scan, and the names
	 * gathered so far are returned.
	 */
	public String[] findRoleNames() {
		String methodName = "findRoleNames";
		ConfigUser cu = null;
		ArrayList<String> roleNames = new ArrayList<String>();
		try {
			String grps[] = this.getGroups();
			if (grps != null) {
				String[] grpsOne;
				for (int i = 0; i < grps.length; i++) {
					// One group string can give several names; "cn=Ops,ou=Teams" gives Ops and
					// Teams, and each is looked up as a user name.
					grpsOne = groupNamesFromString(grps[i]);
					for (int i3 = 0; i3 < grpsOne.length; i3++) {
						// The first lookup may trigger the HTTP fetch of the user list through
						// getUserData.
						cu = this.getUserDataByName(grpsOne[i3]);
						if (cu != null && cu.getRoles() != null) {
							for (int i2 = 0; i2 < cu.getRoles().size(); i2++) {
								roleNames.add(cu.getRoles().get(i2).getName());
							}
						}
					}
				}
			}
		} catch (Exception e1) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName,
					e1.getMessage(), e1);
		}
		return roleNames.toArray(new String[0]);
	}

	/**
	 * Splits on commas and keeps the text after the first '=' of each token. Tokens without '='
	 * are dropped, so "cn=A, ou=B" gives "A" and "B", and "a=b=c" gives "b=c". str must not be
	 * null, or StringTokenizer throws NullPointerException.
	 */
	public static String[] groupNamesFromString(String str) {
		ArrayList<String> list = new ArrayList<String>();

		StringTokenizer st = new StringTokenizer(str, ",");
		while (st.hasMoreTokens()) {
			String strOne = st.nextToken();
			int cnt = strOne.indexOf("=");
			if (cnt > -1) {
				list.add(strOne.substring(cnt + 1));
			}
		}
		return list.toArray(new String[0]);
	}

	/**
	 * Case-insensitive linear search in which the first match wins. It returns null when nothing
	 * matches or the user cache is empty or could not be fetched.
	 */
	public ConfigUser getUserDataByName(String name) {
		String methodName = "getUserDataByName";
		ConfigUser rslt = null;
		if (getUserData() != null && getUserData().size() > 0) {
			for (int i = 0; i < getUserData().size(); i++) {
				if (getUserData().get(i).getName().equalsIgnoreCase(name)) {
					rslt = getUserData().get(i);
					break;
				}
			}
		} else {
			if (logger.isLoggable(Level.INFO)) {
				logger.logp(Level.INFO, CLASS_NAME, methodName,
						"User Data is null");
			}
		}
		return rslt;
	}

	/**
	 * Users are fetched before roles. Each result replaces its cache only when non-null, so a
	 * failed fetch leaves the previous list in place.
	 */
	public void initializeHash() {
		String methodName = "initializeHash";
		getUserDataCall();
		getRoleDataInfo();
	}

	/**
	 * Fetches one object from the role path and stores it as the role list, returning the cache
	 * either way. The cast is unchecked: a non-list fails there with a ClassCastException that the
	 * catch logs, while a list holding other element types fails only later, when it is used.
	 */
	public ArrayList<ConfigRole> getRoleDataInfo() {
		String methodName = "getRoleDataInfo";
		Object rslt = null;

		try {
			String aURL = MessageFormat
					.format(roleHostUrl1,
							MessageHelper.getFormattedMessage(MessageHelper.solStudio, 
									"defaultHostName", null), MessageHelper.getFormattedMessage(MessageHelper.solStudio,
									"defaultHostPort", null)) + getRoleDataStr;
			// Any exception while building the URL is swallowed, leaving rslt null so the branch
			// below only logs.
			rslt = makeObjectURLCall(aURL);
		} catch (Exception e) {
		}

		if (rslt == null) {
			if (logger.isLoggable(Level.INFO)) {
				logger.logp(Level.INFO, CLASS_NAME, methodName,
						"Error: Get Role config data is null.");
			}
		} else {
			try {
				roleData = (ArrayList<ConfigRole>) rslt;
			} catch (Exception e1) {
				logger.logp(Level.SEVERE, CLASS_NAME, methodName,
						e1.getMessage(), e1);
			}
		}

		return roleData;
	}

	/**
	 * Same flow as getRoleDataInfo, against the user path and the userData cache.
	 */
	public ArrayList<ConfigUser> getUserDataCall() {
		String methodName = "getUserDataCall";
		Object rslt = null;

		try {
			String aURL = MessageFormat
					.format(roleHostUrl1,
							MessageHelper.getFormattedMessage(MessageHelper.solStudio, 
									"defaultHostName", null), MessageHelper.getFormattedMessage(MessageHelper.solStudio,
									"defaultHostPort", null)) + getUserDataStr;
			rslt = makeObjectURLCall(aURL);
		} catch (Exception e) {
		}

		if (rslt == null) {
			if (logger.isLoggable(Level.INFO)) {
				logger.logp(Level.INFO, CLASS_NAME, methodName,
						"Error: Get User config data is null.");
			}
		} else {
			try {
				userData = (ArrayList<ConfigUser>) rslt;
			} catch (Exception e1) {
				logger.logp(Level.SEVERE, CLASS_NAME, methodName,
						e1.getMessage(), e1);
			}
		}

		return userData;
	}

	/**
	 * Trims the URL, opens it with caching off and reads exactly one object through
	 * IIFBaseRequestHelper.newRestrictedObjectInputStream. Any failure, such as a malformed URL,
	 * an HTTP error or an unreadable stream, is logged and gives null. A null URL throws
	 * NullPointerException from trim before the try.
	 */
	public Object makeObjectURLCall(String itheURL) {
		String methodName = "makeObjectURLCall";
		String theURL = itheURL.trim();

		Object obj = null;

		try {

			// The default Authenticator is JVM-wide, so every later URL connection in the process
			// also uses MyAuthenticator. It has to be set before connecting so that a credentials
			// challenge gets an answer.
			Authenticator.setDefault(new MyAuthenticator());
				
			URL getUrl = new URL(theURL);
			URLConnection con = null;
			con = getUrl.openConnection();
			con.setUseCaches(false);

			InputStream inStream = con.getInputStream();
			ObjectInputStream ois = IIFBaseRequestHelper.newRestrictedObjectInputStream(inStream);
			obj = ois.readObject();
			inStream.close();

		} catch (Exception e1) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e1.getMessage(),
					e1);
		}

		return obj;
	}

	/**
	 * Same as the one-argument form but installs the caller's Authenticator. Passing null turns
	 * off default authentication, so challenges get no credentials.
	 */
	public Object makeObjectURLCall(String itheURL, Authenticator auth) {
		String methodName = "makeObjectURLCall";
		String theURL = itheURL.trim();

		Object obj = null;

		try {

			Authenticator.setDefault(auth);
				
			URL getUrl = new URL(theURL);
			URLConnection con = null;
			con = getUrl.openConnection();
			con.setUseCaches(false);

			InputStream inStream = con.getInputStream();
			ObjectInputStream ois = IIFBaseRequestHelper.newRestrictedObjectInputStream(inStream);
			obj = ois.readObject();
			inStream.close();

		} catch (Exception e1) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e1.getMessage(),
					e1);
		}

		return obj;
	}

	/**
	 * Reads the serverSideFacade username and password keys again each time it answers a
	 * challenge, so changed values apply without a restart.
	 */
	static class MyAuthenticator extends java.net.Authenticator {

		final String methodName = "MyAuthenticator";
		private static String theUser = "";
		private static String thePwd = "";

		public PasswordAuthentication getPasswordAuthentication() {

			String userid = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, 
					"username", null);
			
			// A missing, blank or Key Not Found value falls back to the static theUser.
			userid = isInvalidKeyValue(userid) ? theUser : userid;

			String pwd = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, 
					"password", null);

			// A configured password is decoded with EncodeString.decodeString; the static fallback
			// is used as stored.
			if (isInvalidKeyValue(pwd)) {
				pwd = thePwd;
			} else {
				pwd = EncodeString.decodeString(pwd);
			}

			// Only the user id is logged; the password is written as asterisks.
			if (logger.isLoggable(Level.FINER)) {
				logger.logp(
						Level.FINER,
						CLASS_NAME,
						methodName,
						"user==>" + userid + "<== password==>****<==",
						"vizRestHlpr Feeding username and password for "
								+ getRequestingScheme());
			}

			return (new PasswordAuthentication(userid, pwd.toCharArray()));
		}

	}

	/**
	 * True for null, blank or whitespace-only strings and for Key Not Found in any letter case;
	 * the callers treat each of these as an unset key.
	 */
	private static boolean isInvalidKeyValue(String str) {
		if ((str == null) || (str.trim().length() < 1)
				|| (str.equalsIgnoreCase("Key Not Found")))
			return true;
		return false;
	}

	/**
	 * Removes from every cached role the area whose id equals uri, ignoring case. The scan runs
	 * from the end and stops after one removal, so only the last matching area of each role goes.
	 * Only the in-memory cache changes, and getRoleData must return a list or the loop throws
	 * NullPointerException.
	 */
	public void handleModelDeleteEvent(String uri) {		
		ArrayList<ConfigRole> roleData = getRoleData();
		for (int i=0;i<roleData.size();i++) {
			for (int i2=roleData.get(i).getAreas().size()-1;i2>=0;i2--) {
				if (roleData.get(i).getAreas().get(i2).getId().equalsIgnoreCase(uri))	{
					roleData.get(i).getAreas().remove(i2);
					break;
				}	
			}
		}		
	}
	
	/**
	 * Lazy accessor. If the fetch returns null the field stays null, so the next call fetches
	 * again.
	 */
	public ArrayList<ConfigUser> getUserData() {
		if (userData==null) {
			getUserDataCall();
		}
		return userData;
	}

	/**
	 * Replaces the cache without fetching; setting null makes the next getUserData fetch.
	 */
	public void setUserData (ArrayList<ConfigUser> userData) {
		this.userData = userData;
	}	

	/**
	 * Lazy accessor with the same retry behaviour as getUserData.
	 */
	public ArrayList<ConfigRole> getRoleData() {
		if (roleData==null) {
			getRoleDataInfo();
		}
		return roleData;
	}

	/**
	 * Replaces the role cache directly; handleModelDeleteEvent and later readers see this list.
	 */
	public void setRoleData (ArrayList<ConfigRole> roleData) {
		this.roleData = roleData;
	}	

	/**
	 * Success means checkPassword returned without throwing; its return value is ignored. A failed
	 * JNDI lookup, a narrowing error or a rejected password is each logged at SEVERE and gives
	 * false.
	 */
	public boolean checkUserPassword(String userName, String password) {
		String methodName="checkUserPassword";
		UserRegistry userReg=null;
		boolean isAuthenticated=false;
		try {
			InitialContext ic = new InitialContext();
			Object objRef = ic.lookup("UserRegistry");
			userReg = (UserRegistry) PortableRemoteObject.narrow(objRef,
					UserRegistry.class);
			userReg.checkPassword(userName, password);
			isAuthenticated=true;
		} catch(Exception e) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		}
		return isAuthenticated;
	}

	/**
	 * Copies eight attributes of the first WSCredential among the run-as subject's public
	 * credentials into a map under fixed keys. With no subject or no such credential the map is
	 * empty. Errors become a ServletException built from the exception's cause, not the exception
	 * itself. An error from getRunAsSubject is logged and wrapped, then caught by the outer
	 * handler, which logs and wraps it again.
	 */
	public static HashMap getUserCredential() throws ServletException {

		String methodName = "getUserCredential";	

		HashMap hm = new HashMap();
		try {
			WSCredential credential = null;
			Subject subject = null;

			try {
				subject = WSSubject.getRunAsSubject();
			} catch (Exception ex) {
				logger.logp(Level.SEVERE, CLASS_NAME, methodName, ex.getMessage(), ex);
				throw new ServletException(ex.getCause());
			}

			if (subject != null) {
				Set<Object> publicCreds = subject.getPublicCredentials();				
				if (publicCreds != null && publicCreds.size() > 0) {
					Iterator<Object> publicCredIterator = publicCreds.iterator();
					Object theCred = null;
					while (publicCredIterator.hasNext()) {
						theCred = publicCredIterator.next();
						if (theCred != null && theCred instanceof WSCredential) {
							credential = (WSCredential) theCred;
							break;
						}
					}
				}
			}
			if (credential != null) {
				hm.put("SecurityName", credential.getSecurityName());
				hm.put("hostname", credential.getHostName());
				hm.put("accessID", credential.getAccessId());
				hm.put("OID", credential.getOID());
				hm.put("PrimaryGroup", credential.getPrimaryGroupId());
				hm.put("RealmName", credential.getRealmName());
				hm.put("RealmUniqueSecurityName", credential.getRealmUniqueSecurityName());
				hm.put("UniqueSecurityName", credential.getUniqueSecurityName());
			}			
			return hm;
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
			throw new ServletException(e.getCause());
		}
	}

	/**
	 * Strips the realm prefix from each group id that contains the realm name by cutting through
	 * the realm plus one character; with realm R, "group:R/Admins" becomes "Admins". Ids that lack
	 * the realm are kept unchanged. It returns null when there is no subject, no WSCredential or
	 * no group ids.
	 */
	public static String[] getGroups()  throws ServletException {
		String methodName = "getGroups";	

		String[] grps = (String[]) null;
		try {
			WSCredential credential = null;
			Subject subject = null;
			// Starting with an empty list sends a missing credential to the else branch, so the
			// realm lookup at the next step is never reached with a null credential.
			List groups = new ArrayList();

			try {
				subject = WSSubject.getRunAsSubject();
			} catch (Exception ex) {
				logger.logp(Level.SEVERE, CLASS_NAME, methodName, ex.getMessage(), ex);
				throw new ServletException(ex.getCause());
			}

			if (subject != null) {
				Set<Object> publicCreds = subject.getPublicCredentials();				
				if (publicCreds != null && publicCreds.size() > 0) {
					Iterator<Object> publicCredIterator = publicCreds.iterator();
					Object theCred = null;
					while (publicCredIterator.hasNext()) {
						theCred = publicCredIterator.next();
						if (theCred != null && theCred instanceof WSCredential) {
							credential = (WSCredential) theCred;
							break;
						}
					}
				}
			}
			if (credential != null) {
				// If getGroupIds returns null, groups becomes null and the else branch logs
				// "NULL!!!".
				groups = (List) credential.getGroupIds();
			}

			if (groups != null && groups.size() > 0) {
				String realm = credential.getRealmName();
				grps = new String[groups.size()];
				// grps has exactly the list's size, so toArray fills it in place.
				groups.toArray(grps);
				for (int i = 0; i < groups.size(); i++) {
					String name = grps[i];
					if (name == null || !name.contains(realm)) {
						continue;
					}
					name = name.substring(name.indexOf(realm) + realm.length() + 1);
					grps[i] = name;
				}
				return grps;
			} else {
				if (logger.isLoggable(Level.FINER)) {
					logger.logp(Level.FINER, CLASS_NAME, methodName, 
							"group size: " + ((groups != null) ? groups.size() : " NULL!!!"));
				}

			}
			return grps;
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
			throw new ServletException(e.getCause());
		}
	}

	/**
	 * Asks the UserRegistry for groups matching "*", with 100 as the limit, and returns each
	 * entry's toString. A RemoteException, or any other failure, is logged and gives an empty
	 * array.
	 */
	public String[] getAllGroups() {
		String methodName = "getAllGroups";
		ArrayList<String> strList = new ArrayList<String>();

		try {
			InitialContext ic = new InitialContext();
			UserRegistry userReg = null;
			Result rslt = null;
			Object objRef;
			try {
				objRef = ic.lookup("UserRegistry");
				userReg = (UserRegistry) PortableRemoteObject.narrow(objRef,
						UserRegistry.class);
				rslt = userReg.getGroups("*", 100);
			} catch (RemoteException e) {
				logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(),
						e);
			}
			if (rslt != null) {
				List list = rslt.getList();
				for (int i = 0; i < list.size(); i++) {
					Object obj = list.get(i);
					strList.add(obj.toString());
				}
			}
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		}
		return strList.toArray(new String[strList.size()]);
	}

	/**
	 * Returns the groups the registry lists for userName, as strings. A lookup or registry failure
	 * inside the inner try is swallowed without logging and gives an empty list.
	 */
	public ArrayList<String> getUserGroups(String userName) {
		String methodName = "getUserGroups";
		ArrayList<String> strList = new ArrayList<String>();
		List<String> userList = null;
		try {
			InitialContext ic = new InitialContext();
			UserRegistry userReg = null;
			Object objRef;
			try {
				objRef = ic.lookup("UserRegistry");
				userReg = (UserRegistry) PortableRemoteObject.narrow(objRef,
						UserRegistry.class);
				userList = userReg.getGroupsForUser(userName);
			} catch (Exception e) {
			}
			if (userList != null) {
				for (int i = 0; i < userList.size(); i++) {
					Object obj = userList.get(i);
					strList.add(obj.toString());
				}
			}
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		}
		return strList;
	}

	/**
	 * Same as getAllGroups but with the caller's pattern in place of "*", and the same limit of
	 * 100.
	 */
	public String[] getAllGroupsInPattern(String aPattern) {
		String methodName = "getAllGroupsInPattern";
		ArrayList<String> strList = new ArrayList<String>();

		try {
			InitialContext ic = new InitialContext();
			UserRegistry userReg = null;
			Result rslt = null;
			Object objRef;
			try {
				objRef = ic.lookup("UserRegistry");
				userReg = (UserRegistry) PortableRemoteObject.narrow(objRef,
						UserRegistry.class);
				rslt = userReg.getGroups(aPattern, 100);
			} catch (RemoteException e) {
				logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(),
						e);
			}
			if (rslt != null) {
				List list = rslt.getList();
				for (int i = 0; i < list.size(); i++) {
					Object obj = list.get(i);
					strList.add(obj.toString());
				}
			}
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		}
		return strList.toArray(new String[strList.size()]);
	}

}
