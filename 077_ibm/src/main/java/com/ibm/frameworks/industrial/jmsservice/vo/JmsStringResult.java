/*
 * Holds a byte payload and returns it as raw bytes, as text decoded with the platform default
 * charset, or as one deserialized object. setTheResult stores the array, and the getters return
 * that same array without copying it.
 */
package com.ibm.frameworks.industrial.jmsservice.vo;

import com.ibm.frameworks.industrial.base.util.IIFBaseRequestHelper;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;

public class JmsStringResult extends JmsGetResult implements Serializable {

	static final long serialVersionUID = -6305358015723288081L;

	private static final String copyWriteStmt = "/** \n" + "\t * (C)Copyright Example Vendor 2004, 2003 \n"
			+ "\t * ALL RIGHTS RESERVED \n" + "\t */"; //$NON-NLS-1$

	private byte[] theBytes = null;

	public String toString() {

		StringBuffer b = new StringBuffer();
		b.append(super.toString()).append("\n");

		// A null payload prints as "null" here instead of throwing.
		b.append("theResult: ").append(theBytes == null ? null : new String(theBytes)).append("\n");

		return b.toString();
	}

	public byte[] getTheBytesResult() {
		return theBytes;
	}

	/**
	 * There is no null check here, so a non-null payload must be set before calling this.
	 */
	public String getTheStringResult() {
		return new String(theBytes);
	}

	public void setTheResult(byte[] theBytes) {
		this.theBytes = theBytes;
	}

	/**
	 * Returns null when the payload is null or reading fails; any failure is only printed to
	 * standard output.
	 */
	public Object getSerializedObjectFromResult() {
		Object o = null;
		try {
			if (theBytes != null) {
				ByteArrayInputStream bos = new ByteArrayInputStream(theBytes);
				ObjectInputStream objOut = IIFBaseRequestHelper.newRestrictedObjectInputStream(bos);
				o = objOut.readObject();
				objOut.close();
				bos.close();
			}
		} catch (Exception e) {
			System.out.println("Exception in JmsStringResult.getSerializedObject(...)" + " -> " +
					e.getLocalizedMessage());
		}

		return o;
	}

	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}

}
