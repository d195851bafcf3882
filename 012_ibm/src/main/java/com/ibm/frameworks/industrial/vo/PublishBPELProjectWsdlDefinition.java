/*
 * Serializable wrapper around the list of BPELProjectWsdlDefinition entries to publish. The list
 * starts empty rather than null, though setPublishContents can replace it with any list, null
 * included; toString prints it through each entry's own toString.
 */
package com.ibm.frameworks.industrial.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class PublishBPELProjectWsdlDefinition implements Serializable {

	static final long serialVersionUID = -6305358015723288999L;

	private static final String copyWriteStmt = 
		"/** \n"+
		"\t * (C)Copyright Example Vendor 2004, 2003 \n"+
		"\t * ALL RIGHTS RESERVED \n"+
		"\t */";
		
	private ArrayList<BPELProjectWsdlDefinition> publishContents = new ArrayList<BPELProjectWsdlDefinition>();

	public String toString() 
	{
		StringBuffer sb = new StringBuffer();	
		String CARRIAGE_RETURN = "\n";

		// add the contents
		sb.append("PublishContents: ")
		  .append(getPublishContents())
		  .append(CARRIAGE_RETURN);
		
	return sb.toString();
	}	


	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}
	
	/**
	 * Returns the live list, so callers can add entries directly to it.
	 */
	public ArrayList<BPELProjectWsdlDefinition> getPublishContents() {
		return publishContents;
	}

	
	public void setPublishContents(ArrayList<BPELProjectWsdlDefinition> contents) {
		this.publishContents = contents;
	}

}
