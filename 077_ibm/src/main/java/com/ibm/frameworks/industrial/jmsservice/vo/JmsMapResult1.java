/*
 * Mirrors the map-result holder over JmsServiceIOVO1 entries, printing the inherited text and then
 * each array entry, which shows a name and primitive flag only.
 */
package com.ibm.frameworks.industrial.jmsservice.vo;

import java.io.Serializable;

public class JmsMapResult1 extends JmsGetResult1 implements Serializable {

	static final long serialVersionUID = -6305358015723288080L;

	private static final String copyWriteStmt = "/** \n" + "\t * (C)Copyright Example Vendor 2004, 2003 \n"
			+ "\t * ALL RIGHTS RESERVED \n" + "\t */"; //$NON-NLS-1$

	private JmsServiceIOVO1[] theResult = null;

	public String toString() {

		StringBuffer b = new StringBuffer();
		b.append(super.toString()).append("\n");

		// The null check sits in the loop condition, so a null array ends the loop at once; a null
		// entry in the array still throws.
		for (int i = 0; getTheResult() != null && i < getTheResult().length; i++) {
			b.append(getTheResult()[i].toString());
		}

		return b.toString();
	}

	public JmsServiceIOVO1[] getTheResult() {
		return theResult;
	}

	public void setTheResult(JmsServiceIOVO1[] theResult) {
		this.theResult = theResult;
	}

	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}

}
