/*
 * Describes one named parameter with a flag for whether it is primitive, without holding a value,
 * and is the element type JmsGetResult1 and JmsMapResult1 cast to when printing.
 */
package com.ibm.frameworks.industrial.jmsservice.vo;

import java.io.Serializable;

public class JmsServiceIOVO1 implements Serializable {

	///////////////////////////////////////////////////
	//          Private instance variables           //
	///////////////////////////////////////////////////


	static final long serialVersionUID = -6305358015723288083L;
	private static final String copyWriteStmt =  "/** \n" + 
												  "\t * (C)Copyright Example Vendor 2004, 2003 \n" + 
												  "\t * ALL RIGHTS RESERVED \n" + 
												  "\t */"; //$NON-NLS-1$
	
	private String name;
	/**
	 * Defaults to false until setPrimitive is called.
	 */
	private boolean isPrimitive;
	

	public String toString() {
		
		StringBuffer b = new StringBuffer();
		// A null name prints as NULL instead of failing; a parameter named x with the flag set
		// prints ParameterName: x and then IsPrimitive: true.
		b.append("ParameterName: ").append((name!=null?name:"NULL")).append("\n");
		b.append("IsPrimitive: ").append(isPrimitive).append("\n");
		
		return b.toString();
	}

	/**
	 * @return Returns the isPrimitive.
	 */
	public boolean isPrimitive() {
		return isPrimitive;
	}


	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param isPrimitive The isPrimitive to set.
	 */
	public void setPrimitive(boolean isPrimitive) {
		this.isPrimitive = isPrimitive;
	}

	/**
	 * @param name The name to set.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}

}
