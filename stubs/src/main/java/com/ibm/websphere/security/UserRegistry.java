// Stand-in for the application server's UserRegistry (bound as "UserRegistry"): checks passwords and lists groups.
package com.ibm.websphere.security;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

public interface UserRegistry extends Remote {

	/** Returns the user's security name if the password is right, else throws. */
	String checkPassword(String userSecurityName, String password)
			throws PasswordCheckFailedException, RemoteException;

	/** Group names matching the pattern ("*" any run of characters), at most limit of them (0: all). */
	Result getGroups(String pattern, int limit) throws RemoteException;

	List getGroupsForUser(String userSecurityName) throws RemoteException;
}
