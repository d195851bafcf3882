// Stand-in for the application server's PasswordCheckFailedException, thrown by a UserRegistry on a wrong password.
package com.ibm.websphere.security;

public class PasswordCheckFailedException extends Exception {

	private static final long serialVersionUID = 1L;

	public PasswordCheckFailedException(String message) {
		super(message);
	}
}
