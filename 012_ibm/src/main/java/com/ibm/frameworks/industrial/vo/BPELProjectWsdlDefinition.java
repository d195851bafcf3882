/*
 * Serializable value object pairing a project name with its list of BPELWsdlFile entries. toString
 * renders both on labelled lines, the list through ArrayList's own toString, so an unset list
 * prints as "null".
 */
package com.ibm.frameworks.industrial.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class BPELProjectWsdlDefinition implements Serializable {

	static final long serialVersionUID = -6305358015723288099L;

	/**
	 * Fixed notice text, exposed only through getCopyWriteStmt; being static it is not part of the
	 * serialized state.
	 */
	private static final String copyWriteStmt = 
		"/** \n"+
		"\t * (C)Copyright Example Vendor 2004, 2003 \n"+
		"\t * ALL RIGHTS RESERVED \n"+
		"\t */";
		
	private String projectName;
	
	private ArrayList<BPELWsdlFile> wsdlContents;


	public String toString() 
	{
		StringBuffer sb = new StringBuffer();
	
		String CARRIAGE_RETURN = "\n";
		// add the project name.
		sb.append("Project Name: ")
		  .append(getProjectName())
		  .append(CARRIAGE_RETURN);

		// add the contents
		sb.append("WSDL Contents: ")
		  .append(getWsdlContents())
		  .append(CARRIAGE_RETURN);
		
	return sb.toString();
	}	


	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}
	
	public String getProjectName() {
		return projectName;
	}

	
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	
	/**
	 * Returns the stored list itself, so changes made through it alter this object.
	 */
	public ArrayList<BPELWsdlFile> getWsdlContents() {
		return wsdlContents;
	}

	
	public void setWsdlContents(ArrayList<BPELWsdlFile> wsdlContents) {
		this.wsdlContents = wsdlContents;
	}
	
}
