package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;

public class GlobalSettingsVO implements Serializable {

	private static final long serialVersionUID = 2505559746329969027L;
	private String queueName;
	private String conFactory;
	private String jNDIInitialContextFactory;
	private String jNDIProviderUrl;
	private String userName;
	/**
	 * An ordinary non-transient field, so the password is written out with the rest of the object
	 * when it is serialized.
	 */
	private String password;

	private final static String copyWriteStmt = "/** \n\t * (C)Copyright Example Corp. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";

	/**
	 * @return jNDIInitialContextFactory
	 */
	public String getJNDIInitialContextFactory() {
		return jNDIInitialContextFactory;
	}

	/**
	 * @param initialContextFactory
	 */
	public void setJNDIInitialContextFactory(String initialContextFactory) {
		// The parameter name differs from the field, so the assignment needs no this prefix; the
		// same holds for setJNDIProviderUrl.
		jNDIInitialContextFactory = initialContextFactory;
	}

	/**
	 * @return jNDIProviderUrl
	 */
	public String getJNDIProviderUrl() {
		return jNDIProviderUrl;
	}

	/**
	 * @param providerUrl
	 */
	public void setJNDIProviderUrl(String providerUrl) {
		jNDIProviderUrl = providerUrl;
	}

	/**
	 * @return queueName
	 */
	public String getQueueName() {
		return queueName;
	}

	/**
	 * @param queueName
	 */
	public void setQueueName(String queueName) {
		this.queueName = queueName;
	}

	/**
	 * @return conFactory
	 */
	public String getConFactory() {
		return conFactory;
	}

	/**
	 * @param conFactory
	 */
	public void setConFactory(String conFactory) {
		this.conFactory = conFactory;
	}

	/**
	 * @return userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @param userName
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * @return password
	 */
	public String getPassword() {
		// Returns the stored text exactly as set, or null if it was never set.
		return password;
	}

	/**
	 * @param password
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * returns CopyWrite Statement for the specific class .
	 * 
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}
}
