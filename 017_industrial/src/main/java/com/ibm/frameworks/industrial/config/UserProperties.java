package com.ibm.frameworks.industrial.config;

import com.ibm.frameworks.industrial.studio.Messages;

import java.io.Serializable;

/**
 * Holds a named, typed parameter of a user
 */
public class UserProperties implements Serializable {

	/**
	 * Changing this value stops instances serialized with the old value from being read back.
	 */
	static final long serialVersionUID = -6305358015723211111L;
	/**
	 * All four fields start null and are plain strings; parmType is not checked against parmValue.
	 */
	private String userId = null;
	private String parmName = null;
	private String parmValue = null;
	private String parmType = null;

	@Override
	public String toString() {
		// Labels come from the message keys UserProperties.0 to UserProperties.3, one field per
		// line, each ending in a newline. An unset field prints as null.
		StringBuffer sb = new StringBuffer();
		sb.append(Messages.getMessage("UserProperties.0")).append(getUserId()).append('\n');
		sb.append(Messages.getMessage("UserProperties.1")).append(getParmName()).append('\n');
		sb.append(Messages.getMessage("UserProperties.2")).append(getParmValue()).append('\n');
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
	 * @param parmName
	 *            the parmName to set
	 */
	public void setParmName(String parmName) {
		this.parmName = parmName;
	}

	/**
	 * @return the parmValue
	 */
	public String getParmValue() {
		return parmValue;
	}

	/**
	 * @param parmValue
	 *            the parmValue to set
	 */
	public void setParmValue(String parmValue) {
		this.parmValue = parmValue;
	}

	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * @param userId
	 *            the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * @return the parmType
	 */
	public String getParmType() {
		return parmType;
	}

	/**
	 * @param type
	 *            the parmType to set
	 */
	public void setParmType(String type) {
		this.parmType = type;
	}

}
