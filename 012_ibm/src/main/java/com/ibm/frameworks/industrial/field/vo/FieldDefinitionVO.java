package com.ibm.frameworks.industrial.field.vo;

import java.io.Serializable;

/**
 * Serializable description of one field. toXMLFormat and toString both render it as text.
 */
public class FieldDefinitionVO implements Serializable {
	
	/**
	 * Changing this value makes previously serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	static final long serialVersionUID = -6305358015723288018L;
	private static final String copyWriteStmt = "/** \n" + 
	"\t * (C)Copyright Northwind Works 2004, 2003 \n" + 
	"\t * ALL RIGHTS RESERVED \n" + 
	"\t */";

	/**
	 * Repeats the field initializers: type starts as "string", while fldLength and sequenceNo keep
	 * their -1 initial values.
	 */
	public FieldDefinitionVO() {
		this.name=null;
		this.type="string";
		this.nameSpace=null;
		this.defaultValue=null;
	}
	
	/**
	 * Each line is prefixed with tabCount tabs and child elements get one more. For example,
	 * tabCount 2 puts <fieldDefinition> at two tabs and <name> at three. A zero or negative count
	 * gives no indent. sequenceNo is not written.
	 */
	public String toXMLFormat(int tabCount) {
		StringBuffer sb=new StringBuffer();
		String str=new String();
		for(int i=0; i < tabCount; i++ )
			str = str +"\t";
		
		sb.append(str +"<fieldDefinition> \n");
		// A null name, type or nameSpace is written as the text "null" inside its element.
		sb.append(str+"\t"+"<name>" + this.getName() + "</name> \n");
		sb.append(str+"\t"+"<type>" + this.getType() + "</type> \n");
		sb.append(str+"\t"+"<nameSpace>" + this.getNameSpace() + "</nameSpace> \n");
		// Writes -1 when no length has been set.
		sb.append(str+"\t"+"<fieldLength>" + this.getFldLength() + "</fieldLength> \n");
		// A null default value becomes an empty element, unlike the fields above.
		sb.append(str+"\t"+"<defaultValue>" + ((this.getDefaultValue() == null)? new String(): this.getDefaultValue()) + "</defaultValue> \n");
		sb.append(str +"</fieldDefinition> \n");
        return sb.toString();
	}
	/**
	 * One " Label:value" line per property, with nulls printed as "null". sequenceNo is left out
	 * here as well.
	 */
	public String toString() {
		StringBuffer sb=new StringBuffer();
		sb.append(" Name:" + this.getName()).append('\n');
		sb.append(" Type:" + this.getType()).append('\n');
		sb.append(" FldLength:" + this.getFldLength()).append('\n');
		sb.append(" Name Space:" + this.getNameSpace()).append('\n');
		sb.append(" Default Value:" + this.getDefaultValue()).append('\n');
		return(sb.toString());
	}

    /**
     * This is name of a field
     * @uml.property name="name"
     */
    private String name;

    /**
     * This is data type of a field
     * @uml.property name="type"
     */
    private String type = "string";

    /**
     * Namespace to which this field belongs
     * @uml.property name="nameSpace"
     */
    private String nameSpace;

    /** 
     * Field length for restricting the length of the incoming or outgoing field values
     * @uml.property name="fldLength"
     */
    private int fldLength=-1;
    
    /**
     * Field's default value
     * @uml.property name="defaultValue"
     */
    private String defaultValue=null;
    
	/**
	 * Original position of the field in the list
	 * @uml.property name="sequenceNo"
	 */
	private int sequenceNo=-1;

    /**
     * Gets the name property (java.lang.String) value.
     * This is name of a field
     * 
     * 
     * @return Field name... 
     * @uml.property name="name"
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the nameSpace property (java.lang.String) value.
     * This Namespace represents namespace to which this field belongs.
     * 
     * 
     * @return This Namespace represents namespace to which this field belongs.
     * @uml.property name="nameSpace"
     */
    public String getNameSpace() {
        return nameSpace;
    }

    /**
     * This is data type of a field
     * 
     * @return This is data type of a field 
     * @uml.property name="type"
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the name property (java.lang.String) value.
     * This is name of a field
     * 
     * 
     * @param name This is name of a field 
     * @uml.property name="name"
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets the nameSpace property (java.lang.String) value.
     * This Namespace represents namespace to which this field belongs.
     * 
     * 
     * @param nameSpace This Namespace represents namespace to which this field belongs.
     * @uml.property name="nameSpace"
     */
    public void setNameSpace(String nameSpace) {
        this.nameSpace = nameSpace;
    }

    /**
     * This is data type of a field
     * 
     * @param type This is data type of a field 
     * @uml.property name="type"
     */
    public void setType(String type) {
        this.type = type;
    }

	/**
	 * @return the field length
	 * @uml.property name="fldLength"
	 */
	public int getFldLength() {
		return fldLength;
	}

	/**
	 * @param fldLength the field length
	 * @uml.property name="fldLength"
	 */
	public void setFldLength(int fldLength) {
		this.fldLength = fldLength;
	}

	/**
	 * @return the default value
	 * @uml.property name="defaultValue"
	 */
	public String getDefaultValue() {
		return defaultValue;
	}

	/**
	 * @param defaultValue the default value
	 * @uml.property name="defaultValue"
	 */
	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	/**
	 * Returns copyWriteStmt type String
	 * @return the copyright statement
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}

	/**
	 * Returns the sequenceNo.
	 * @return int
	 * @uml.property name="sequenceNo"
	 */
	public int getSequenceNo() {
		return sequenceNo;
	}

	/**
	 * Sets the sequenceNo.
	 * @param sequenceNo The sequenceNo to set
	 * @uml.property name="sequenceNo"
	 */
	public void setSequenceNo(int sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

}
