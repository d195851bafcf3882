package com.ibm.frameworks.industrial.wsdl.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Bean to store simple part data for a WSDL file.
 */
public class SimplePartVO extends PartVO implements Serializable {

    static final long serialVersionUID = -6305358015723288042L;
    /**
     * Copy right statement for this class.
     */
    private static final String copyWriteStmt = 
        "/** \n\t * (C)Copyright Example Vendor 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";

    /**
     * This shadows PartVO.name, so the getter and setter here use their own field and the
     * inherited one stays unset.
     */
    private String name;
    private String type;
    /** Enumeration values of this simple part. */
    private ArrayList elems = new ArrayList();
    
    /**
     * Generate a text representation of this object. Usefull for debugging and
     * logging purposes.
     * 
     * @return Text representation of this object.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("\n SimplePartVO==>");
        sb.append(" name:").append(name);
        sb.append(" type:").append(type);

        if (elems!=null) {
            for (int i=0;i<elems.size();i++) {
                if (elems.get(i)!=null)
                    sb.append("\n enumeration["+Integer.toString(i)+"]: ").append( elems.get(i).toString());
            }
        }

        return sb.toString();
    }
    
    /**
     * Check equality for two String objects.
     * 
     * @param str1
     *            String 1.
     * @param str2
     *            String 2.
     * @return boolean indicates if the strings are equal.
     */
    private boolean areEqual(String str1, String str2) {
        boolean rc = true;

        if (((str1 == null) && (str2 != null)) || ((str1 != null) && (str2 == null))) {
            rc = false;
        } else if (str1 == null) {
            rc = true;
        } else {
            rc = str1.trim().equalsIgnoreCase(str2.trim());
        }
        
        return rc;
    }

    /**
     * Check equality for two Object arrays.
     * 
     * @param obj1
     *            Object 1.
     * @param obj2
     *            Object 2.
     * @return boolean indicates if the arrays are equal.
     */
    private boolean areEqual(Object[] obj1, Object[] obj2) {
        boolean rc = true;

        // Unlike the other classes, two null arrays fall through to obj1.length and throw
        // NullPointerException. This method is not called in this class.
        if (((obj1 == null) && (obj2 != null)) || ((obj1 != null) && (obj2 == null))) {
            rc = false;
        } else if (obj1.length == obj2.length) {
            rc = true;
        } else rc = false;
        
        return rc;
    }

    /**
     * Compare this object value with another, and return true if they are the same value.
     * 
     * @param vo Object value to compare with.
     * @return boolean flag indicating if the objects are equal.
     */
    public boolean isEqual(SimplePartVO vo) {
        // isEqual overloads PartVO.isEqual rather than overriding it, so a call through a PartVO
        // reference uses the name-and-fields comparison.
        boolean isEqual = false;
        //check if the name and type are equal
        if (vo instanceof SimplePartVO) {
            // Only name and type are compared; enumeration values in elems are ignored.
            isEqual = 
                areEqual(vo.getName(), name) 
                & areEqual(vo.getType(), getType());
        }
        
        return isEqual;
    }
    
    /**
     * Check the if the bean object values are valid.
     * 
     * @return boolean flag to indicate whether the information in this object
     *         are valid.
     */
    public boolean isValidWsdl() {
        // Requires only name and type. Fields are never checked, since a simple part has none.
        return getName() != null & getType()!=null;
    }
    //-----------------------------------------------------------
    // Getter and setter methods
    //-----------------------------------------------------------

    /**
     * Get the fields value. A simple part has no fields.
     * 
     * @return fields value.  Always an empty array.
     */
    public FieldVO[] getFields() {
        // A new empty array on every call, so setFields has no visible effect through this getter,
        // and PartVO equality sees zero fields.
        return new FieldVO[0];
    }

    /**
     * Get the name value.
     * 
     * @return name value.
     */
    public String getName() {
        return name;
    }

    /**
     * Set the name value.
     * 
     * @param name The name value.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Get the elems value, the enumeration values of this simple part.
     * 
     * @return elems value.
     */
    public ArrayList getElems() {
        return elems;
    }

    /**
     * Does nothing for a simple part.
     */
    public void changeToArray() { }

    /**
     * Get the type value.
     * 
     * @return type value.
     */
    public String getType() {
        return type;
    }
    /**
     * Set the type value.
     * 
     * @param string The type value.
     */
    public void setType(String string) {
        type = string;
    }
    
    /**
     * Get the copy write statement.
     * 
     * @return Text value of the copy right statement.
     */
    public static String getCopyWriteStmt() {
        return copyWriteStmt;
    }
}
