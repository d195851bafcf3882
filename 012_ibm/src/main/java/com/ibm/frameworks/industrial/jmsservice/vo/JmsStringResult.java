/*
 * Holds the raw bytes of a message result and returns them as bytes, as text in the platform
 * default charset, or as a deserialized object. setTheResult stores the bytes that the getters and
 * toString then read. Deserialization goes through
 * IIFBaseRequestHelper.newRestrictedObjectInputStream; any failure is logged and yields null.
 */
package com.ibm.frameworks.industrial.jmsservice.vo;

import com.ibm.frameworks.industrial.base.util.IIFBaseRequestHelper;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.logging.Level;
import java.util.logging.Logger;

public class JmsStringResult extends JmsGetResult implements
		Serializable {
	static final long serialVersionUID = -6305358015723288081L;

	
	// General properties
	private static final String CLASS_NAME = JmsStringResult.class.getCanonicalName();
    private static Logger logger = Logger.getLogger(CLASS_NAME);
    private static final String copyWriteStmt = "/** \n" + 
	"\t * (C)Copyright Northwind Works 2004, 2003 \n" + 
	"\t * ALL RIGHTS RESERVED \n" + 
	"\t */";
	/**
	 * the resulting byte[] from the Message
	 */
	private byte[] theBytes = null;

	public JmsStringResult() {
		super();
	}
	public String toString() {
		final StringBuffer rslt = new StringBuffer();

		rslt.append(super.toString()).append("\n");

		// A null array prints as "null" here instead of throwing.
		rslt.append("theResult: ").append(this.theBytes == null ? null : new String(this.theBytes)).append("\n");

		return rslt.toString();
	}

	public byte[] getTheBytesResult() {
		return theBytes;
	}
	/**
	 * Bytes must be set first, because a null array makes the String constructor throw
	 * NullPointerException.
	 */
	public String getTheStringResult() {
		return new String(this.theBytes);
	}
	/**
	 * Keeps the caller's array reference, so later changes to that array show up in every getter.
	 */
	public void setTheResult(byte[] bytesResult) {
		this.theBytes = bytesResult;
	}

	/**
	 * 
	 * Deserializes the result bytes into an Object; returns null if there
	 * are no bytes or reading fails.
	 * 
	 */
	public Object getSerializedObjectFromResult() {
		// read the byte array back as a serialized object
		final String methodName = "getSerializedObjectFromResult";
		

		Object anObj = null;
		try{
			if (this.theBytes != null) {
				ByteArrayInputStream bIn = new ByteArrayInputStream(this.theBytes);
				ObjectInputStream ois = IIFBaseRequestHelper.newRestrictedObjectInputStream(bIn);
				anObj = ois.readObject();
				ois.close();
				bIn.close();
			}
		}catch(Exception e){

			// Logs at SEVERE and swallows the exception, so the caller gets null back, just as
			// when no bytes are set.
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		}
		return anObj;
	}
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}

}
