/*
 * Base result holder with a success flag, message ID and error code, which every result subclass
 * here extends; each subclass builds its toString text on top of this one.
 */
package com.ibm.frameworks.industrial.jmsservice.vo;

import java.io.Serializable;

public class JmsResult implements Serializable {

	///////////////////////////////////////////////////
	//          Private instance variables           //
	///////////////////////////////////////////////////


	static final long serialVersionUID = -6305358015723288085L;
	private static final String copyWriteStmt =  "/** \n" + 
												  "\t * (C)Copyright Example Vendor 2004, 2003 \n" + 
												  "\t * ALL RIGHTS RESERVED \n" + 
												  "\t */"; //$NON-NLS-1$
	
	/**
	 * Defaults to true, so a result reads as successful until setSuccessful(false) is called; the
	 * message ID and error code start null.
	 */
	private boolean isSuccessful = true;
	private String messageID = null;
	private String errorCode = null;
	

	public String toString() {
		
		StringBuffer b = new StringBuffer();
		// Object.toString supplies the runtime class name and hash code as the first line, so a
		// fresh JmsMapResult starts with that line, then messageID:null, errorCode:null and
		// isSuccessful:true.
		b.append(super.toString()).append("\n");
		b.append("messageID:").append(messageID).append('\n');
		b.append("errorCode:").append(errorCode).append('\n');
		b.append("isSuccessful:").append(isSuccessful).append('\n');

		return b.toString();
	}


	public boolean isSuccessful() {
		return isSuccessful;
	}



	/**
	 * @param isSuccessful The isSuccessful to set.
	 */
	public void setSuccessful(boolean isSuccessful) {
		this.isSuccessful = isSuccessful;
	}



	/**
	 * @return Returns the messageID.
	 */
	public String getMessageID() {
		return messageID;
	}



	/**
	 * @param messageID The messageID to set.
	 */
	public void setMessageID(String messageID) {
		this.messageID = messageID;
	}



	/**
	 * @return Returns the errorCode.
	 */
	public String getErrorCode() {
		return errorCode;
	}



	/**
	 * @param errorCode The errorCode to set.
	 */
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}



	/**
	 * Static, so each subclass's same-named method hides this one rather than overriding it; the
	 * string returned depends on the class named in the call.
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}

}
