package com.ibm.frameworks.industrial.jmsservice.vo;

import java.io.Serializable;

public class JmsServiceIOVO implements Serializable {

	///////////////////////////////////////////////////
	//          Private instance variables           //
	///////////////////////////////////////////////////


	static final long serialVersionUID = -6305358015723288084L;
	private static final String copyWriteStmt =  "/** \n" + 
												  "\t * (C)Copyright Example Vendor 2004, 2003 \n" + 
												  "\t * ALL RIGHTS RESERVED \n" + 
												  "\t */"; //$NON-NLS-1$
	
	private String name;
	private Object value;
	private boolean isPrimitive;
	

	public String toString() {
		
		StringBuffer b = new StringBuffer();
		b.append("ParameterName: ").append((name!=null?name:"NULL")).append("\n");
		b.append("ParameterValue: ").append((value!=null?value.toString():"NULL")).append("\n");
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
	 * @return Returns the value.
	 */
	public Object getValue() {
		return value;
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

	/**
	 * @param value The value to set.
	 */
	public void setValue(Object value) {
		this.value = value;
	}

	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}

}
