package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;

public class ClassPropertiesVO implements Serializable {

	private static final long serialVersionUID = 1L;
	private static final String copyWriteStmt = "/** \n\t * (C)Copyright Example Corp. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";
	/**
	 * Package-private fields, so code in this package can read or set them without the accessors.
	 */
	String classResourceID;
	String propertiesResourceID;

	/**
	 * @return classResourceID
	 */
	public String getClassResourceID() {
		return classResourceID;
	}

	/**
	 * @param classResourceID
	 */
	public void setClassResourceID(String classResourceID) {
		// Stored as given; a null ID can make callers that compare it by calling methods on it
		// throw NullPointerException.
		this.classResourceID = classResourceID;
	}

	/**
	 * @return propertiesResourceID
	 */
	public String getPropertiesResourceID() {
		return propertiesResourceID;
	}

	/**
	 * @param propertiesResourceID
	 */
	public void setPropertiesResourceID(String propertiesResourceID) {
		this.propertiesResourceID = propertiesResourceID;
	}

	/**
	 * returns CopyWrite Statement for the specific class .
	 * 
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}

}
