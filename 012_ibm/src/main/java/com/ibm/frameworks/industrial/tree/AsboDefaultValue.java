/*
 * Holds a named, typed default value as three strings and renders it either as an indented XML
 * fragment or as a plain text listing. The fields start null and are filled through the bean
 * setters before rendering.
 */
package com.ibm.frameworks.industrial.tree;

import java.io.Serializable;

public class AsboDefaultValue implements Serializable {
    
    static final long serialVersionUID = -6305358015723288007L;
    /**
     * Names of XML Schema built-in simple types; nothing in this class compares fieldType against
     * them.
     */
    public static final String[] validDataTypes = { "int", "integer", "unsignedInt", "negativeInteger","nonPositiveInteger" ,"nonNegativeInteger", "positiveInteger", "float", "decimal", "double", "long", "short", "byte", "unsignedByte", "unsignedLong", "unsignedShort", "string", "date", "time", "dateTime", "gDay", "gMonth", "gMonthDay", "gYear", "gYearMonth", "boolean"};
    
    private String fieldName = null;
    private String fieldType = null;
    private String fieldValue= null;
    
    /** Creates a new instance of AsboDefaultValue */
    public AsboDefaultValue() {
    }
    
    /**
     * Builds one prefix of tabCount tabs and uses it for the open and close tags, with one extra
     * tab before each inner element. For example, tabCount 2 gives two tabs before defaultValue
     * and three before fieldName. A null field is written as the text null.
     */
    public String toXMLFormat(int tabCount) {
        StringBuffer sb = new StringBuffer();
        String str = new String();
        for (int i=0;i<tabCount;i++)
            str += "\t";
        sb.append(str + "<defaultValue> \n");
        sb.append(str + "\t<fieldName>" + getFieldName() + "</fieldName> \n");
        sb.append(str + "\t<fieldType>" + getFieldType() + "</fieldType> \n");
        sb.append(str + "\t<fieldValue>" + getFieldValue() + "</fieldValue> \n");
        sb.append(str + "</defaultValue> \n");
        return sb.toString();
    }
    
    public String toString() {
        StringBuffer sb = new StringBuffer();
        
        sb.append(" fieldName: "  + getFieldName() + "\n");
        sb.append(" fieldType: "  + getFieldType() + "\n");
        sb.append(" fieldValue: " + getFieldValue() + "\n");
        
        return sb.toString();
    }
    
    public String getFieldName() {
        return fieldName;
    }
    
    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }
    
    public String getFieldType() {
        return fieldType;
    }
    
    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }
    
    public String getFieldValue() {
        return fieldValue;
    }
    
    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }
    
}
