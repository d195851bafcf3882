/*
 * Fetches serialized user and role configuration lists over HTTP from a role configuration web
 * app, and maps the current WebSphere security subject's groups to role names. A lazily created
 * singleton holds both lists; getDefault loads them eagerly, while the getters load them on first
 * use. findRoleNames reads the run-as subject's group ids through getGroups, takes the value after
 * '=' in each comma-separated entry, and looks each one up case-insensitively in the user data to
 * collect role names. Separate static helpers read credential details and query the platform
 * UserRegistry through JNDI.
 */
package com.ibm.iif.ldap;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.role.ConfigRole;
import com.ibm.frameworks.industrial.role.ConfigUser;
import com.ibm.util.EncodeString;
import com.ibm.websphere.security.Result;
import com.ibm.websphere.security.UserRegistry;
import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.websphere.security.cred.WSCredential;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.net.URLConnection;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;
import javax.security.auth.Subject;
import javax.servlet.ServletException;

/**
 * Singleton that caches the role and user configuration lists; instances are obtained only through
 * getDefault or getDefaultNoInitialize.
 */
public class IIFLDAPHelper {

	/**
	 * Request path appended to roleHostUrl; the rqstType parameter selects which list the servlet
	 * returns.
	 */
	private static final String getRoleDataStr = "/IndFrwksRoleConfigAppWeb/IndFrwksRoleConfig?rqstType=getRoleData";

	private static final String getUserDataStr = "/IndFrwksRoleConfigAppWeb/IndFrwksRoleConfig?rqstType=getUserData";

	private static String roleHostUrl = "http://"
			+ MessageHelper.getFormattedMessage(MessageHelper.solStudio,
					"defaultHostName", null)
			+ ":"
			+ MessageHelper.getFormattedMessage(MessageHelper.solStudio,
					"defaultHostPort", null);

	/**
	 * Cached result of the last successful role fetch; it stays null until a fetch returns a
	 * non-null object, and the getter retries the fetch while it is null.
	 */
	private ArrayList<ConfigRole> roleData = null;

	private ArrayList<ConfigUser> userData = null;

	/**
	 * The single shared instance, created on the first call to either getDefault method.
	 */
	private static IIFLDAPHelper idefault = null;

	private static final boolean isTestMode = true;

	// ~ Constructors
	// --------------------------------------------------------------------------------------------
	/**
	 * To prevent inappropriate object instantiation for singleton, the default
	 * constructor is made private and a getDefault() method to get the singleton
	 * is provided.
	 */
	private IIFLDAPHelper() {
	}

	/**
	 * Returns the singleton of the implementing class.
	 * 
	 * @return the default instance
	 */
	public static IIFLDAPHelper getDefault() {
		// Only the call that creates the instance loads both lists; later calls return the cached
		// instance without refetching.
		if (idefault == null) {
			idefault = new IIFLDAPHelper();
			idefault.initializeHash();
		}

		return idefault;
	}

	/**
	 * Returns the singleton of the implementing class WITHOUT initialization
	 * 
	 * @return the default instance
	 */
	public static IIFLDAPHelper getDefaultNoInitialize() {
		// Leaves both lists null, so the first getUserData or getRoleData call performs the HTTP
		// fetch.
		if (idefault == null) {
			idefault = new IIFLDAPHelper();
		}

		return idefault;
	}

	/**
	 * Retrieves all the roles a user of this Visualizer session has, based on the
	 * user's security groups
	 * 
	 * @return a String array containing all the role names
	 */
	public String[] findRoleNames() {

		ConfigUser cu = null;

		// Roles are appended without removing duplicates, so a role held through two groups
		// appears twice in the result.
		ArrayList<String> roleNames = new ArrayList<String>();

		try {
			// Get the Visualizer session user's groups
			String grps[] = IIFLDAPHelper.getGroups();

			System.out.println("findUserGroups return: "+ grps);
			if (grps != null) {
				// Walk through the groups and get the roles
				for (int i = 0; i < grps.length; i++) {
					// Retrieve all group names
					System.out.println("Group for user: " + grps[i]);

					// Each group id may itself hold several "key=value" parts, and each extracted
					// value is matched separately against user names.
					String grpsOne[] = IIFLDAPHelper.groupNamesFromString(grps[i]);
					// Walk through each group to get the roles
					for (int k = 0; k < grpsOne.length; k++) {

						// Retrieve the role for current group
						cu = getUserDataByName(grpsOne[k]);
						// Valid role found
						if (cu != null && cu.getRoles() != null) {
							// Add all role names
							for (int j = 0; j < cu.getRoles().size(); j++) {
								// On an exception the catch below ends the loop, and the method
								// still returns the roles gathered up to that point; a null group
								// array yields an empty array.
								roleNames.add(cu.getRoles().get(j).getName());
							}
						}
					}
				}
				// Display all roles merely for a debugging purpose
				String roleNamesText = new String();
				if (roleNames != null) {
					for (int i = 0; i < roleNames.size(); i++) {
						roleNamesText = roleNamesText + roleNames.get(i) + ",";
					}
				}

				System.out
						.println("VisualizerObjMapper findRoleNames... roleNames: "
								+ roleNamesText);
			}
		} catch (Exception e) {

			System.out.println("Exception in getting LDAP groups: "
					+ e.toString());
		}

		//Return a list of Role names
		return roleNames.toArray(new String[0]);

	}

	/**
	 * Retrieves all the groups a user of this Visualizer session belongs to
	 * @param groupString a string containing all the groups, separated by ',' 
	 * @return a String array containing all the group names
	 */
	public static String[] groupNamesFromString(String groupString) {

		// Collects the value after '=' of each comma-separated entry
		ArrayList <String> list = new ArrayList<String>();

		// Parse the group string, separated by ','
		StringTokenizer st = new StringTokenizer(groupString, ",");

		String strOne = null;
		while (st.hasMoreTokens()) {
			strOne = st.nextToken();
			// Only the text after the first '=' is kept, so "cn=admins,o=corp" becomes ["admins",
			// "corp"], and a token without '=' is dropped.
			int cnt = strOne.indexOf("=");
			if (cnt > -1) {
				list.add(strOne.substring(cnt + 1));
			}
		}

		return list.toArray(new String [0]);
	}

	public ConfigUser getUserDataByName(String name) {
		ConfigUser rslt = null;

		// getUserData fetches the list over HTTP while it is still null, so this check may trigger
		// a network call.
		if (getUserData() != null
				&& getUserData().size() > 0) {
			for (int i = 0; i < getUserData().size(); i++) {
				System.out.println("Checking for match name1: "
						+ getUserData().get(i)
								.getName() + " name2: " + name);

				// Names are compared ignoring case and the first match wins; null is returned when
				// nothing matches or no data could be loaded.
				if (getUserData().get(i).getName()
						.equalsIgnoreCase(name)) {
					rslt = getUserData().get(i);
					System.out.println("We found a match!!!!!"
							+ getUserData().get(i)
									.getName());
					break;
				}
			}
		} else {
			System.out.println("User Data is null");
		}
		return rslt;
	}

	/**
	 * Loads user data first and then role data; each fetch keeps the earlier cached list if it
	 * returns null.
	 */
	public void initializeHash() {
		System.out.println("IIFLDAPHelper initializeHash start ");
		getUserDataCall();
		System.out.println("IIFLDAPHelper initializeHash got user data ");
		getRoleDataInfo();
		System.out.println("IIFLDAPHelper initializeHash end ");
	}

	/**
	 * Fetches the role list and stores it in the field; a null reply leaves the previous value
	 * untouched, and the field is returned either way.
	 */
	public ArrayList<ConfigRole> getRoleDataInfo() {
		Object rslt = null;
		String aURL = roleHostUrl + getRoleDataStr;

		rslt = makeObjectURLCall(aURL);

		if (rslt == null) {
			System.out.println("Error: Get Role config data is null.");
		} else {
			try {
				// The cast is unchecked, so the element type is not verified here; elements are
				// only checked when they are read as ConfigRole.
				roleData = (ArrayList<ConfigRole>) rslt;
			} catch (Exception e) {
				System.out
						.println("Error: Convert Get Role config data to ArrayList<ConfigRole> failed.");
			}
		}
		return roleData;
	}

	public ArrayList<ConfigUser> getUserDataCall() {
		Object rslt = null;

		String aURL = roleHostUrl + getUserDataStr;

		// Same flow as getRoleDataInfo, but with the user-data request path and the userData
		// field.
		rslt = makeObjectURLCall(aURL);

		if (rslt == null) {
			System.out.println("Error: Get User config data is null.");
		} else {
			try {
				userData = (ArrayList<ConfigUser>) rslt;
			} catch (Exception e) {
				System.out
						.println("Error: Convert Get User config data to ArrayList<ConfigUser> failed.");
			}
		}
		return userData;
	}

	public Object makeObjectURLCall(String url) {
		// Returns the single deserialized object from the response, or null if connecting, reading
		// or class checking fails.
		String theURL = url.trim();
		Object obj = null;
		try {
			// Installs the process-wide default Authenticator on every call, so the JDK asks
			// MyAuthenticator for credentials when the server requests authentication.
			Authenticator.setDefault(new MyAuthenticator());

			URL getUrl = new URL(theURL);
			URLConnection con = getUrl.openConnection();

			// Disables caching so each call reads fresh configuration from the server.
			con.setUseCaches(false);

			InputStream inStream = con.getInputStream();
			// Class names in the stream pass through the allow-list below before they are
			// resolved.
			ObjectInputStream ois = newRestrictedObjectInputStream(inStream);

			obj = ois.readObject();

			inStream.close();
		} catch (Exception e) {
			System.out.println("IIFLDAPHelper Exception makeObjectURLCall URL: " + theURL
					+ " exception: " + e.toString());
		}
		return obj;
	}

	private static ObjectInputStream newRestrictedObjectInputStream(InputStream in) throws IOException {
		return new ObjectInputStream(in) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				// Strips array markers before the prefix check, so "[Ljava.lang.String;" is
				// checked as "java.lang.String".
				String name = desc.getName().replaceFirst("^\\[+L?", "").replace(";", "");
				// Names of length one or less are let through, which covers primitive arrays such
				// as "[I" reduced to "I"; any other name outside the listed package prefixes
				// throws InvalidClassException, which makeObjectURLCall turns into a null result.
				if (name.length() > 1 && !name.startsWith("java.lang.") && !name.startsWith("java.util.")
						&& !name.startsWith("java.math.") && !name.startsWith("com.ibm.frameworks.industrial.")
						&& !name.startsWith("com.ibm.iss.")) {
					throw new InvalidClassException(desc.getName(), "Unexpected class in stream");
				}
				return super.resolveClass(desc);
			}
		};
	}

	/**
	 * Supplies HTTP credentials for makeObjectURLCall, preferring values from the server-side
	 * message bundle over the static fallbacks.
	 */
	static class MyAuthenticator extends Authenticator {
		private static String theUser = "wpsadmin";
		private static String thePwd = "PASSWORD_PLACEHOLDER";

		/**
		 * Called when password authentication is needed.
		 */
		@Override
		public PasswordAuthentication getPasswordAuthentication() {
			// A missing, blank or "Key Not Found" bundle entry falls back to theUser.
			String userid = MessageHelper.getFormattedMessage(
					MessageHelper.serverSideFacade, "username", null);
			userid = (isInvalidKeyValue(userid)) ? theUser : userid;

			String pwd = MessageHelper.getFormattedMessage(
					MessageHelper.serverSideFacade, "password", null);
			if (isInvalidKeyValue(pwd)) {
				pwd = thePwd;
			} else {
				// A password taken from the bundle is passed through EncodeString.decodeString
				// before use; the fallback password is used without decoding.
				pwd = EncodeString.decodeString(pwd);
			}

			System.err
					.println("vizRestHlpr Feeding username and password for "
							+ getRequestingScheme());
			return new PasswordAuthentication(userid, pwd.toCharArray());
		}
	}

	/**
	 * Handle model object delete event to remove the model from role config data.
	 * 
	 * @param uri the model object URI that will be removed from role config data.
	 */
	public void handleModelDeleteEvent(String uri) {
		// Works on the cached list in place, so the removal is visible to every later getRoleData
		// caller; a failed fetch makes this a no-op.
		ArrayList<ConfigRole> roleData = getRoleData();
		if (roleData == null) {
			return;
		}
		for (int i = 0; i < roleData.size(); i++) {
			// Scans each role's areas from the end and removes at most one area per role, the
			// highest-index id that matches uri ignoring case.
			for (int j = roleData.get(i).getAreas().size() - 1; j >= 0; j--) {
				if (roleData.get(i).getAreas().get(j).getId()
						.equalsIgnoreCase(uri)) {
					roleData.get(i).getAreas().remove(j);
					break;
				}
			}
		}
	}

	/**
	 * @return Returns the userData.
	 */
	public ArrayList<ConfigUser> getUserData() {
		// Retries the HTTP fetch on each call while the list is still null.
		if (userData == null) {
			userData = this.getUserDataCall();

		}
		return userData;
	}

	/**
	 * @param userData
	 *            The userData to set.
	 */
	public void setUserData(ArrayList<ConfigUser> userData) {
		this.userData = userData;
	}

	public ArrayList<ConfigRole> getRoleData() {
		// getRoleDataInfo assigns the field itself, so its return value is not needed here.
		if (roleData == null) {
			this.getRoleDataInfo();
		}

		return roleData;
	}

	/**
	 * @param roleData
	 *            The roleData to set.
	 */
	public void setRoleData(ArrayList<ConfigRole> roleData) {
		this.roleData = roleData;
	}

	// utility code
	private static boolean isInvalidKeyValue(String str) {
		// Treats null, blank text and the bundle's "Key Not Found" reply (any case) as a missing
		// value.
		if (str == null || str.trim().length() < 1
				|| str.equalsIgnoreCase("Key Not Found") == true) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns a HashMap of the User Credential
	 * 
	 * @return <map> Map containing User Credential information
	 */
	public static HashMap getUserCredential() throws ServletException {
		// Stays empty when there is no run-as subject or it holds no WSCredential.
		HashMap hm = new HashMap();
		try {

			WSCredential credential = null;
			Subject subject = null;
			Iterator publicCredIterator = null;

			try {
				// Failure to get the run-as subject is logged and rethrown as a ServletException
				// built from the exception's cause.
				subject = com.ibm.websphere.security.auth.WSSubject
						.getRunAsSubject();
			} catch (Exception ex) {
				System.out.println("Exception caught upon invoking "
						+ "WSSubject.getRunAsSubject():" + ex.getMessage());
				ex.printStackTrace(System.out);
				throw new ServletException(ex.getCause());
			}

			if (subject != null) {
				Set publicCreds = subject.getPublicCredentials();
				if ((publicCreds != null) && (publicCreds.size() > 0)) {
					publicCredIterator = publicCreds.iterator();
					while (publicCredIterator.hasNext()) {
						Object cred = publicCredIterator.next();
						// Only the first WSCredential among the public credentials is used.
						if ((cred != null) && (cred instanceof WSCredential)) {
							credential = (WSCredential) cred;
							break;
						}
					}
				}
			}

			// Copies eight credential attributes under fixed map keys for callers that read them
			// by name.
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

		} catch (Exception e) {
			System.out.println("Exception caught populating groups:" + e.getMessage());
			e.printStackTrace(System.out);
			throw new ServletException(e.getCause());
		}

		return hm;
	}

	/**
	 * Returns a list of all the groups that the user belongs to
	 * 
	 * @return <groups> List containing Groups that user belongs to
	 */
	public static String[] getGroups() throws ServletException {

		// Remains null when no credential or no group ids are found, which findRoleNames treats as
		// no roles.
		String groups[] = (String[]) null;

		try {

			WSCredential credential = null;
			Subject subject = null;
			Iterator publicCredIterator = null;
			// Starts as an empty list so the size check below falls to the else branch when no
			// credential was found.
			ArrayList groups1 = new ArrayList();

			try {
				subject = com.ibm.websphere.security.auth.WSSubject
						.getRunAsSubject();
			} catch (Exception ex) {
				System.out.println("Exception caught upon invoking "
						+ "WSSubject.getRunAsSubject():" + ex.getMessage());
				ex.printStackTrace(System.out);
				throw new ServletException(ex.getCause());
			}

			if (subject != null) {
				Set publicCreds = subject.getPublicCredentials();
				if ((publicCreds != null) && (publicCreds.size() > 0)) {
					publicCredIterator = publicCreds.iterator();
					while (publicCredIterator.hasNext()) {
						Object cred = publicCredIterator.next();
						if ((cred != null) && (cred instanceof WSCredential)) {
							credential = (WSCredential) cred;
							break;
						}
					}
				}
			}

			if (credential != null) {

				//trace how we got here. 
				System.out.println("credential != null accessID: "
						+ credential.getAccessId() + " hostname: "
						+ credential.getHostName() + " OID: "
						+ credential.getOID() 
						+ " PrimaryGroup: " +  credential.getPrimaryGroupId() 
						+ " RealmName: " + credential.getRealmName() 
						+ " RealmUniqueSecurityName: " + credential.getRealmUniqueSecurityName() 
						+ " SecurityName: " + credential.getSecurityName() 
						+ " UniqueSecurityName: "
						+  credential.getUniqueSecurityName());
				// Reached only with a non-null credential, so the realm lookup below always has a
				// credential to read.
				groups1 = credential.getGroupIds();
			}

			if ((groups1 != null) && (groups1.size() > 0)) {
				System.out.println("groups != null && groups.size() > 0");

				// remove if realm name is part of the group name
				String realm = credential.getRealmName();
				// Copies the ids into the array that is returned, so the realm stripping below
				// changes only that copy.
				groups = new String[groups1.size()];
				groups1.toArray(groups);
				for (int i = 0; i < groups1.size(); i++) {
					String name = groups[i];
					// Drops everything up to the realm name plus one separator character, so with
					// realm "R" the id "R/admins" becomes "admins".
					if ((name != null) && (name.contains(realm) == true)) {
						name = name.substring(name.indexOf(realm)
								+ realm.length() + 1); // add one for slash
						groups[i] = name;
					}
				}
			} else {
				System.out.println("group size: "
						+ (groups1 != null ? groups1.size() : " NULL!!!"));
			}

		} catch (Exception e) {
			System.out.println("Exception caught populating groups:" + e.getMessage());
			e.printStackTrace(System.out);
			throw new ServletException(e.getCause());
		}

		return groups;
	}

	/**
	 * Asks the registry bound under "UserRegistry" for groups matching "*", capped at 100 results,
	 * and returns each entry's toString.
	 */
	public String[] getAllGroups() {
		ArrayList<String> strList = new ArrayList<String>();
		try {

			InitialContext ic = new InitialContext();
			Result rslt = null;
			try {
				Object objRef = ic.lookup("UserRegistry");
				UserRegistry userReg = (UserRegistry) PortableRemoteObject
						.narrow(objRef, UserRegistry.class);

				// A RemoteException is only printed, leaving rslt null and giving an empty array.
				rslt = userReg.getGroups("*", 100);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			if (rslt != null) {
				List list = rslt.getList();
				for (int i = 0; i < list.size(); i++) {
					Object obj = list.get(i);
					System.out.println("group[" + i + "]=" + obj);
					strList.add(obj.toString());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Returns a list of group names
		return strList.toArray(new String[strList.size()]);
	}

	/**
	 * Returns a list of the registry's group entries for userName as strings; any failure gives an
	 * empty list.
	 */
	public ArrayList getUserGroups(String userName) {
		ArrayList<String> strList = new ArrayList<String>();
		try {

			List userList = null;
			InitialContext ic = new InitialContext();
			try {
				Object objRef = ic.lookup("UserRegistry");
				UserRegistry userReg = (UserRegistry) PortableRemoteObject
						.narrow(objRef, UserRegistry.class);

				// Exceptions from the lookup or the query are swallowed here without logging, so
				// userList stays null.
				userList = userReg.getGroupsForUser(userName);
			} catch (Exception e) {
			}
			if (userList != null) {
				for (int i = 0; i < userList.size(); i++) {
					Object obj = userList.get(i);
					System.out.println("group[" + i + "]=" + obj);
					strList.add(obj.toString());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strList;
	}
}
