/*
 * Holds one field of a WSDL part or schema type (name, type and namespace, array and nillable
 * flags, occurrence bounds) with a text form, a value comparison and a check that name and type
 * are set.
 */
package com.ibm.frameworks.industrial.wsdl.vo;

import java.io.Serializable;

/**
 * Bean to store field (element) data of a WSDL part or schema type.
 */
public class FieldVO implements Serializable {

    static final long serialVersionUID = -6305358015723288037L;

    private String name;
    private String type;
    private String typeNameSpace;
    private boolean array = false;
    private boolean nillable = false;
    /**
     * Both bounds stay -1 until their setter is called; nothing here ties minOccurs to maxOccurs.
     */
    private int maxOccurs = -1;
    private int minOccurs = -1;

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("\n FieldVO==>");
        sb.append(" name:").append(name);
        sb.append(" type:").append(type);
        sb.append(" typeNameSpace:").append(typeNameSpace);
        sb.append(" array:").append(array);
        sb.append(" nillable:").append(nillable);
        sb.append(" maxOccurs:").append(maxOccurs);
        sb.append(" minOccurs:").append(minOccurs);
        return sb.toString();
    }

    /**
     * Null matches only null; other strings match after trimming, ignoring case.
     */
    private boolean areEqual(String str1, String str2) {
        if (str1 == null || str2 == null)
            return str1 == str2;
        return str1.trim().equalsIgnoreCase(str2.trim());
    }

    /**
     * Compare this object value with another, and return true if they are the same value.
     */
    public boolean isEqual(FieldVO vo) {
        // A null vo is never equal. Only name, type, namespace and the array flag are compared, so
        // two fields that differ only in nillable, minOccurs or maxOccurs still compare equal.
        return vo != null
            && areEqual(vo.getName(), name)
            && areEqual(vo.getType(), type)
            && areEqual(vo.getTypeNameSpace(), typeNameSpace)
            && vo.isArray() == array;
    }

    /**
     * A field is valid when it has a name and a type.
     */
    public boolean isValidWsdl() {
        // Any name and type, even empty strings, make the field valid; the namespace may be null.
        return getName() != null & getType() != null;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeNameSpace() {
        return typeNameSpace;
    }

    public void setTypeNameSpace(String typeNameSpace) {
        this.typeNameSpace = typeNameSpace;
    }

    public boolean isArray() {
        return array;
    }

    public void setArray(boolean array) {
        this.array = array;
    }

    public void setNillable(boolean nillable) {
        this.nillable = nillable;
    }

    public int getMaxOccurs() {
        return maxOccurs;
    }

    public void setMaxOccurs(int maxOccurs) {
        this.maxOccurs = maxOccurs;
    }

    public void setMinOccurs(int minOccurs) {
        this.minOccurs = minOccurs;
    }
}
