/*
 * Extends the get-result holder with a single result object of any type, printed after the
 * inherited text and property list.
 */
package com.ibm.frameworks.industrial.jmsservice.vo;

import java.io.Serializable;

public class JmsObjectResult extends JmsGetResult implements Serializable {

	static final long serialVersionUID = -6305358015723288082L;

	private static final String copyWriteStmt = "/** \n" + "\t * (C)Copyright Example Vendor 2004, 2003 \n"
			+ "\t * ALL RIGHTS RESERVED \n" + "\t */"; //$NON-NLS-1$

	private Object theResult = null;

	public String toString() {

		StringBuffer b = new StringBuffer();
		b.append(super.toString()).append("\n");

		// String.valueOf turns a missing result into the text null instead of throwing, so an
		// unset result prints as theResult: null.
		b.append("theResult: ").append(String.valueOf(theResult)).append("\n");

		return b.toString();
	}

	public Object getTheResult() {
		return theResult;
	}

	public void setTheResult(Object theResult) {
		this.theResult = theResult;
	}

	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}

}
