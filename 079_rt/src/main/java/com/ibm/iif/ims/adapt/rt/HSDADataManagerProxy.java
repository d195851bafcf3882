package com.ibm.iif.ims.adapt.rt;

import com.ibm.exception.TransientException;
import com.ibm.util.UserCredentials;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.UUID;
import java.util.logging.Logger;

/**
 * Process-wide cache of HSDADataManager instances, keyed by the UserCredentials whose LDAP groups
 * they were created for. Sessions with the same or a wider set of groups share one manager.
 */
public class HSDADataManagerProxy {
	private Logger m_log = Logger.getLogger(getClass().getName());
	private Hashtable<UserCredentials, HSDADataManager> userCredentialsToDataManagerMap = new Hashtable<UserCredentials, HSDADataManager>();
	private Hashtable<Long, UserCredentials> sessionToUserCredentialsMap = new Hashtable<Long, UserCredentials>();
	private static HSDADataManagerProxy instance = null;
	private HSDADataManagerProxy() {
		
	}
	/**
	 * Lazy singleton. Synchronizing on the class keeps two threads from each building an instance
	 * on first use.
	 */
	public synchronized static HSDADataManagerProxy getInstance() {
		if (instance == null) {
			instance = new HSDADataManagerProxy();
		}
		return instance;
		
	}
	/**
	 * Lookup order matters: an exact group match comes first, then any recorded group set wholly
	 * contained in the caller's groups, and only then a new manager.
	 */
	public HSDADataManager getHSDADataManager(long sessionHandle, UserCredentials userCredentials) throws TransientException {
		//	First look for an existing HSDA manager for the same set of ldap groups
		HSDADataManager dataManager = getHSDADataManagerForCurrentLDAPGroup(userCredentials);
		//	Failing that look for an existing HSDA manager for a recorded set of LDAP groups
		//	that are all contained in the current LDAP groups.
		if (dataManager == null) {
			dataManager = getHSDADataManagerForSuperSetLDAPGroup(userCredentials);
		}
		//	Failing that, we need to create a new HSDA manager.
		if (dataManager == null) {
			// Only a session that causes a manager to be created is recorded in
			// sessionToUserCredentialsMap. Sessions that reuse a manager are never recorded, so
			// removing them leaves the shared manager in place.
			dataManager = createHSDADataManager(userCredentials);
			//	Save off the current sessionHandle and associated UserCredentials in case a removal occurs.
			sessionToUserCredentialsMap.put(sessionHandle, userCredentials);
		}
		return dataManager;
	}
	private HSDADataManager createHSDADataManager(UserCredentials userCredentials) throws TransientException {
		HSDADataManager dataManager = null;
        m_log.fine("HSDADataManager Initialisation start...");
        dataManager = new HSDADataManager(userCredentials);
        m_log.fine("HSDADataManager Initialisation complete...");
        userCredentialsToDataManagerMap.put(userCredentials, dataManager);
		return dataManager;
	}
	/*
	 * Look for a matching set of ldap groups.
	 */
	public HSDADataManager getHSDADataManagerForCurrentLDAPGroup(UserCredentials userCredentials) {
		// Exact match: same group names, same order and same case. {"g1","g2"} does not match
		// {"g2","g1"}.
		Enumeration<UserCredentials>keys = userCredentialsToDataManagerMap.keys();
		if (keys == null) {
			return null;
		}
		while (keys.hasMoreElements()) {
			UserCredentials ldapGroups = keys.nextElement();
			if (Arrays.equals(userCredentials.getGrps(), ldapGroups.getGrps())) {
				return userCredentialsToDataManagerMap.get(ldapGroups);
			}
		}
		return null;
	}
	/*
	 * Check the LDAP groups associated with each active HSDA manager.  If every group of
	 * one of them is also among the current user's groups (ignoring case), return the
	 * HSDA manager associated with that set of groups.
	 */
	public HSDADataManager getHSDADataManagerForSuperSetLDAPGroup(UserCredentials userCredentials) {
		String[] currentGrps = userCredentials.getGrps();
		Enumeration<UserCredentials>keys = userCredentialsToDataManagerMap.keys();
		//	There are no active HSDA data managers.  Return this result.
		if (keys == null) {
			return null;
		}
		// Hashtable enumeration order is unspecified. When several recorded sets are each
		// contained in the caller's groups, which manager is returned is not fixed.
		while (keys.hasMoreElements()) {
			UserCredentials ldapGroups = keys.nextElement();
			boolean isLDAPGroup = true;
			String[] activeGrps = ldapGroups.getGrps();
			// A recorded key with an empty group array passes this loop at once, so it is returned
			// for any caller.
			for (int i = 0;i < activeGrps.length;i++) {
				String activeGrp = activeGrps[i];
				if (!searchArray(currentGrps, activeGrp)) {
					isLDAPGroup = false;
					// Setting i to the length stops the loop after the first missing group.
					i = activeGrps.length;
				}
			}
			if (isLDAPGroup) {
				return userCredentialsToDataManagerMap.get(ldapGroups);

			}
		}
		return null;
	}
	/*
	 * Removes the data manager recorded for the given session handle, if any.
	 */
	public void removeHSDADataManagerForSession(long sessionHandle) {
		UserCredentials userCredentials = null;
		if (sessionToUserCredentialsMap.containsKey(sessionHandle)) {
			userCredentials = sessionToUserCredentialsMap.get(sessionHandle);
		}
		if ((userCredentials != null) && userCredentialsToDataManagerMap.containsKey(userCredentials)) {
			userCredentialsToDataManagerMap.remove(userCredentials);
		}
	}
	/**
	 * Case-insensitive membership test, unlike the exact match used for the first lookup. A null
	 * element in source throws NullPointerException.
	 */
	private boolean searchArray(String[] source,String content) {
	      boolean result = false;
	      for (int i = 0;i < source.length;i++) {
	         String currentElem = source[i];
	         if (currentElem.equalsIgnoreCase(content)) {
	        	 result = true;
	        	 break;
	         }
	      }
	      return result;
	}	
	/**
	 * Worked run. grps1 creates manager A. grps2 contains g1 and g2, so it reuses A. grps3 creates
	 * B. grps4 contains g3, g4 and g5, so it reuses B. grps5 lacks g1 and g4, so it creates C.
	 * grps6 matches grps1 exactly, so the printed manager is A.
	 */
	public static void main(String[] args) throws TransientException {
		UUID uuidClient = UUID.randomUUID();
		// The session handle is the UUID's 32-bit hashCode widened to long, so two sessions can
		// collide.
		long handle = uuidClient.hashCode();
		String[] grps1 = new String[]{"g1","g2"};
		String[] grps2 = new String[]{"g1","g2","g3"};
		String[] grps3 = new String[]{"g3","g4","g5"};
		String[] grps4 = new String[]{"g3","g4","g5","g6"};
		String[] grps5 = new String[]{"g2","g3"};
		String[] grps6 = new String[]{"g1","g2"};
		UserCredentials ldapGroups1 = new UserCredentials();
		ldapGroups1.setGrps(grps1);

		UserCredentials ldapGroups2 = new UserCredentials();
		ldapGroups2.setGrps(grps2);
		
		UserCredentials ldapGroups3 = new UserCredentials();
		ldapGroups3.setGrps(grps3);
		
		UserCredentials ldapGroups4 = new UserCredentials();
		ldapGroups4.setGrps(grps4);
		
		UserCredentials ldapGroups5 = new UserCredentials();
		ldapGroups5.setGrps(grps5);
		
		UserCredentials ldapGroups6 = new UserCredentials();
		ldapGroups6.setGrps(grps6);
		
		HSDADataManagerProxy proxy = new HSDADataManagerProxy();
		uuidClient = UUID.randomUUID();
		handle = uuidClient.hashCode();
		HSDADataManager dataManager = proxy.getHSDADataManager(handle, ldapGroups1);
		uuidClient = UUID.randomUUID();
		handle = uuidClient.hashCode();
		dataManager = proxy.getHSDADataManager(handle, ldapGroups2);
		uuidClient = UUID.randomUUID();
		handle = uuidClient.hashCode();
		dataManager = proxy.getHSDADataManager(handle, ldapGroups3);
		uuidClient = UUID.randomUUID();
		handle = uuidClient.hashCode();
		dataManager = proxy.getHSDADataManager(handle, ldapGroups4);
		uuidClient = UUID.randomUUID();
		handle = uuidClient.hashCode();
		dataManager = proxy.getHSDADataManager(handle, ldapGroups5);
		uuidClient = UUID.randomUUID();
		handle = uuidClient.hashCode();
		dataManager = proxy.getHSDADataManager(handle, ldapGroups6);
		System.out.println(dataManager);
	}
}
