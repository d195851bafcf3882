package com.ibm.frameworks.industrial.config;

import java.io.Serializable;

/**
 * One named, typed parameter value belonging to a user; all fields stay null until set.
 */
public class UserProperties implements Serializable {

	static final long serialVersionUID = -6305358015723211111L;

	private String userId = null;

	private String parmName = null;

	private String parmValue = null;

	private String parmType = null;

	/**
	 * Debug text with one "label: value" line per field; unset fields print as "null".
	 */
	public String toString() {
		StringBuffer data = new StringBuffer();
		data.append(" userID: ").append(getUserId()).append('\n');
		data.append(" parmName: ").append(getParmName()).append('\n');
		data.append(" parmValue: ").append(getParmValue()).append('\n');
		data.append(" parmType: ").append(getParmType()).append('\n');
		return data.toString();
	}

	/**
	 * @return Returns the parmName.
	 */
	public String getParmName() {
		return parmName;
	}

	/**
	 * @param parmName
	 *            The parmName to set.
	 */
	public void setParmName(String parmName) {
		this.parmName = parmName;
	}

	/**
	 * @return Returns the parmValue.
	 */
	public String getParmValue() {
		return parmValue;
	}

	/**
	 * @param parmValue
	 *            The parmValue to set.
	 */
	public void setParmValue(String parmValue) {
		this.parmValue = parmValue;
	}

	/**
	 * @return Returns the userId.
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * @param userId
	 *            The userId to set.
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * @return Returns the parmType.
	 */
	public String getParmType() {
		return parmType;
	}

	/**
	 * @param parmType
	 *            The parmType to set.
	 */
	public void setParmType(String parmType) {
		this.parmType = parmType;
	}
}
