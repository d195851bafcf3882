package com.ibm.frameworks.industrial.wsdl.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Bean to store part data for a WSDL file.
 * 
 */
public class PartVO implements Serializable {
    
    /**
     * Each class in this package gets its own serialization id.
     */
    static final long serialVersionUID = -6305358015723288039L;

    /**
     * Copy right statement for this class.
     */
    private static final String copyWriteStmt =
        "/** \n\t * (C)Copyright Example Vendor 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";

    private String name;
    private FieldVO[] fields = new FieldVO[0];
    /** Working list of fields, transferred to the fields array by changeToArray. */
    private ArrayList<FieldVO> elems = new ArrayList<FieldVO>();
    
    /**
     * Generate a text representation of this object. Usefull for debugging and
     * logging purposes.
     * 
     * @return Text representation of this object.
     */
    public String toString() {
        
        StringBuffer sb = new StringBuffer();
        sb.append("\n PartVO==>");
        sb.append(" name:").append(name);

        if (fields!=null) {
            for (int i=0;i<fields.length;i++) {
                if (fields[i]!=null)
                    sb.append("\n field["+Integer.toString(i)+"]: ").append( fields[i].toString());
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

        if (((obj1 == null) && (obj2 != null)) || ((obj1 != null) && (obj2 == null))) {
            rc = false;
        } else if ((obj1 == null) && (obj2 == null)) {
            rc = true;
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
    public boolean isEqual(PartVO vo) {
        boolean isEqual = false;
        //check if the name and fields are equal
        if (vo instanceof PartVO) {
            // Non-short-circuit &, so both comparisons run. Fields arrays only need to have the
            // same length here; their contents are matched below.
            isEqual = 
                areEqual(vo.getName(), name) 
                & areEqual(vo.getFields(), getFields());
        }
        //Now check each of the lower levels
        if (isEqual && (vo.getFields()!=null)) {
            for (int i=0;i<vo.getFields().length;i++) {
                int j;
                for (j=0;j<getFields().length;j++)
                    if (vo.getFields()[i].isEqual(getFields()[j])) 
                        break;
                if (j>=getFields().length) {
                    isEqual = false;
                    break;
                }
            }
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
        // A null fields array makes this invalid, unlike OperationVO, which skips null arrays.
        boolean rc = getName() != null & getFields()!=null;

        //now check the elements/parts.
        if (rc & getFields()!=null) {
            for (int k=0; k<getFields().length; k++) {
                rc = getFields()[k].isValidWsdl();
                if (!rc) break;
            }
        }
        return rc;
    }
    //-----------------------------------------------------------
    // Getter and setter methods
    //-----------------------------------------------------------

    /**
     * Get the fields value.
     * 
     * @return fields value.
     */
    public FieldVO[] getFields() {
        return fields;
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
     * Set the fields value.
     * 
     * @param fields The fields value.
     */
    public void setFields(FieldVO[] fields) {
        this.fields = fields;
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
     * Get the elems value, the working list of fields.
     * 
     * @return elems value.
     */
    public ArrayList<FieldVO> getElems() {
        // Returns the live list, so callers add to it directly.
        return elems;
    }

    /**
     * Transfer the contents of the elems to the fields array.
     */
    public void changeToArray() {
        // Replaces fields with a snapshot of elems. Later additions to elems stay invisible until
        // this is called again.
        setFields(
            elems.toArray(new FieldVO[0]));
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
