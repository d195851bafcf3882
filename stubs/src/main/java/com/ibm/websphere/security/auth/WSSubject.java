// Stand-in for the application server's WSSubject: the Subject the current code runs as.
package com.ibm.websphere.security.auth;

import java.security.AccessController;

import javax.security.auth.Subject;

public class WSSubject {

	/** The Subject of the current access control context (Subject.doAs), or null. */
	public static Subject getRunAsSubject() {
		return Subject.getSubject(AccessController.getContext());
	}
}
