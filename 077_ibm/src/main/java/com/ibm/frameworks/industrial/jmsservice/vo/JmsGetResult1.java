/*
 * Same shape as the other get-result holder, but its property list is read as JmsServiceIOVO1
 * items, which print only a name and a primitive flag.
 */
package com.ibm.frameworks.industrial.jmsservice.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class JmsGetResult1 extends JmsResult implements Serializable {

	static final long serialVersionUID = -6305358015723288078L;

	private static final String copyWriteStmt = "/** \n" + "\t * (C)Copyright Example Vendor 2004, 2003 \n"
			+ "\t * ALL RIGHTS RESERVED \n" + "\t */"; //$NON-NLS-1$

	private ArrayList messageProperties;

	public String toString() {

		StringBuffer b = new StringBuffer();
		b.append(super.toString()).append("\n");

		// With a null list the text ends after the inherited fields; any element that is not a
		// non-null JmsServiceIOVO1 makes toString throw.
		if (getMessageProperties() != null)
		for (Iterator iter = getMessageProperties().iterator(); iter.hasNext();) {
			JmsServiceIOVO1 element = (JmsServiceIOVO1) iter.next();
			b.append(element.toString());

		}
		return b.toString();
	}

	public ArrayList getMessageProperties() {
		return messageProperties;
	}

	public void setMessageProperties(ArrayList messageProperties) {
		this.messageProperties = messageProperties;
	}

	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}

}
