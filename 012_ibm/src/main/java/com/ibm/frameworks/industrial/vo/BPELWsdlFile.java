package com.ibm.frameworks.industrial.vo;

import java.io.Serializable;

public class BPELWsdlFile implements Serializable{
	/**
	 * for serialization
	 */
	static final long serialVersionUID = -6305358015723288013L;
	
	/**
	 * Already formatted as a Java block comment, with embedded newline and tab escapes.
	 */
	private static final String copyWriteStmt= "/** \n\t * (C)Copyright IBM Corp. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";
	
	private String fileName;
	
	private String fileContents;
	
	/**
	 * Both fields stay null until their setters are called.
	 */
	public BPELWsdlFile() {
		
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
        // A null field is appended as the text "null", so the result looks like "File Name:
        // null\nFile Contents: null".
        StringBuffer buffer = new StringBuffer();

        buffer.append("File Name: ").append(getFileName())
                .append("\n");
        buffer.append("File Contents: ").append(getFileContents());
        
        return buffer.toString();
	}

	public String getFileContents() {
		return fileContents;
	}

	public void setFileContents(String fileContents) {
		this.fileContents = fileContents;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	/**
	 *  Returns the Copyright statement
	 * @return copywright statement
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}
	
	
}
