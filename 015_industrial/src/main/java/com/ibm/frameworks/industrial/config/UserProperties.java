package com.ibm.frameworks.industrial.config;

import com.ibm.frameworks.industrial.studio.Messages;

import java.io.Serializable;

/**
 * Serializable holder for one named parameter of one user: user id, parameter name, value and
 * type. Every field starts null.
 */
public class UserProperties implements Serializable {

	static final long serialVersionUID = -6305358015723211111L;

	private String userId = null;
	private String parmName = null;
	private String parmValue = null;
	private String parmType = null;

	public UserProperties() {
		super();
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		// Each line is a localized label from Messages, then the value, then a newline. A null
		// field prints as the text "null".
		sb.append(Messages.getMessage("UserProperties.0")).append(getUserId()).append('\n');                                                                                               //$NON-NLS-1$
		sb.append(Messages.getMessage("UserProperties.1")).append(getParmName()).append('\n');                                                                                         //$NON-NLS-1$
		sb.append(Messages.getMessage("UserProperties.2")).append(getParmValue()).append('\n');                                                                                        //$NON-NLS-1$
		sb.append(Messages.getMessage("UserProperties.3")).append(getParmType()).append('\n');

		return sb.toString();
	}

	/**
	 * @return the parmName
	 */
	public String getParmName() {
		return parmName;
	}

	/**
	 * @param authorName the parmName to set
	 */
	public void setParmName(String authorName) {
		this.parmName = authorName;
	}

	/**
	 * @return the parmValue
	 */
	public String getParmValue() {
		return parmValue;
	}

	/**
	 * @param authorId the parmValue to set
	 */
	public void setParmValue(String authorId) {
		this.parmValue = authorId;
	}

	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * @param intlChar the userId to set
	 */
	public void setUserId(String intlChar) {
		this.userId = intlChar;
	}

	/**
	 * @return the parmType
	 */
	public String getParmType() {
		return parmType;
	}

	/**
	 * @param parmType the parmType to set
	 */
	public void setParmType(String parmType) {
		this.parmType = parmType;
	}

}
