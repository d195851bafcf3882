package com.ibm.frameworks.industrial.eam.vo;

import java.io.Serializable;

/**
 * Holds the name, value and type of a single event parameter.
 *
 */
public class BpelEventInputVO implements Serializable {

	/**
	 * Keep this value fixed so instances serialized earlier still deserialize; changing it makes
	 * those streams fail with an InvalidClassException.
	 */
	static final long serialVersionUID = -6305358015723288001L;

	private static final String copyWriteStmt = "/** \n\t" +
		" * (C)Copyright Acme Widgets 2004, 2003 \n\t" +
		" * ALL RIGHTS RESERVED \n\t" + " */";

	private String name;
	private String type;
	/**
	 * Must itself be Serializable at runtime, or serializing this object fails even though the
	 * declared type allows any Object.
	 */
	private Object value;

	@Override
	public String toString() {
		// Each field is printed as "NULL" when unset, so a partly filled parameter can be logged
		// without a NullPointerException; every entry ends with a newline.
		StringBuffer rslt = new StringBuffer();

		rslt.append("ParameterName: ").append((name != null) ? name : "NULL").append("\n");
		// The value is an arbitrary Object, so its text depends on that object's own toString.
		rslt.append("ParameterValue: ").append((value != null) ? value.toString() : "NULL").append("\n");
		rslt.append("ParameterType: ").append((type != null) ? type : "NULL").append("\n");

		return rslt.toString();
	}
	
	/**
	 * Returns the name.
	 * 
	 * @return String
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the type.
	 * 
	 * @return String
	 */
	public String getType() {
		return type;
	}

	/**
	 * Returns the value.
	 * 
	 * @return Object
	 */
	public Object getValue() {
		return value;
	}

	/**
	 * Sets the name.
	 * 
	 * @param string
	 *            The name to set
	 */
	public void setName(String string) {
		name = string;
	}

	/**
	 * Sets the type.
	 * 
	 * @param string
	 *            The type to set
	 */
	public void setType(String string) {
		type = string;
	}

	/**
	 * Sets the value.
	 * 
	 * @param object
	 *            The value to set
	 */
	public void setValue(Object object) {
		value = object;
	}
	
	/**
	* Returns the copyright statement text.
	* 
	* @return the copyright statement
	*/ 
	public static String getCopyWriteStmt(){
	
		return copyWriteStmt;
	
	}	//	End of getCopyWriteStmt method

}
