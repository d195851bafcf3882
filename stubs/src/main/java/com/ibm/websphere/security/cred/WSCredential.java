// Stand-in for the application server's WSCredential: the public credential of a signed-in Subject.
package com.ibm.websphere.security.cred;

import java.util.ArrayList;

public interface WSCredential {

	String getSecurityName();

	String getHostName();

	String getAccessId();

	String getOID();

	String getPrimaryGroupId();

	String getRealmName();

	String getRealmUniqueSecurityName();

	String getUniqueSecurityName();

	ArrayList getGroupIds();
}
