package com.ibm.frameworks.industrial.wsdl.vo;

import java.io.Serializable;

/**
 * Bean to store port data for a WSDL file.
 * 
 */
public class PortVO implements Serializable {
    
    static final long serialVersionUID = -6305358015723288040L;
    /**
     * Copy right statement for this class.
     */
    private static final String copyWriteStmt = 
        "/** \n\t * (C)Copyright Example Vendor 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";

    /**
     * The strings start empty rather than null, so a fresh port passes the null checks in
     * isValidWsdl unless a setter stores null.
     */
    private String name  = new String();
    private String nameSpace  = new String();
    private String soapAddr = new String();
    private BindingVO[] bindings = new BindingVO[0];
    
    /**
     * Generate a text representation of this object. Usefull for debugging and
     * logging purposes.
     * 
     * @return Text representation of this object.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("\n PortVO==>");
        sb.append(" name:").append(name);
        sb.append(" nameSpace:").append(nameSpace);
        sb.append(" soapAddr:").append(soapAddr);

        if (bindings!=null) {
            for (int i=0;i<bindings.length;i++) {
                if (bindings[i]!=null)
                    sb.append("\n bindings["+Integer.toString(i)+"]: ").append( bindings[i].toString());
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
    public boolean isEqual(PortVO vo) {
        boolean isEqual = false;
        //just compare the strings fields first.
        isEqual = 
            areEqual(vo.getName(), name) 
            && areEqual(vo.getNameSpace(), nameSpace) 
            && areEqual(vo.getSoapAddr(), soapAddr) 
            && areEqual(vo.getBindings(), getBindings());
        
        //Now check each of the lower levels
        if (isEqual && (vo.getBindings()!=null)) {
            // A null binding element in vo throws NullPointerException.
            for (int i=0;i<vo.getBindings().length;i++) {
                int j;
                for (j=0;j<getBindings().length;j++)
                    if (vo.getBindings()[i].isEqual(getBindings()[j])) 
                        break;
                // A binding in vo that has no match here makes the ports unequal.
                if (j>=getBindings().length) {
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
        boolean rc;
        // first check for nulls
        rc = getName()!=null & getNameSpace()!=null & getSoapAddr()!=null & getBindings()!=null;

        //now check the bindings
        if (rc) {
            for (int k=0; k<getBindings().length; k++) {
                rc = getBindings()[k].isValidWsdl();
                if (!rc) break;
            }
        }
        return rc;
    }
    //-----------------------------------------------------------
    // Getter and setter methods
    //-----------------------------------------------------------

    /**
     * Get the name value.
     * 
     * @return name value.
     */
    public String getName() {
        return name;
    }


    /**
     * Get the nameSpace value.
     * 
     * @return nameSpace value.
     */
    public String getNameSpace() {
        return nameSpace;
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
     * Set the nameSpace value.
     * 
     * @param nameSpace The nameSpace value.
     */
    public void setNameSpace(String nameSpace) {
        this.nameSpace = nameSpace;
    }


    /**
     * Get the soapAddr value.
     * 
     * @return soapAddr value.
     */
    public String getSoapAddr() {
        return soapAddr;
    }


    /**
     * Set the soapAddr value.
     * 
     * @param soapAddr The soapAddr value.
     */
    public void setSoapAddr(String soapAddr) {
        this.soapAddr = soapAddr;
    }


    /**
     * Get the bindings value.
     * 
     * @return bindings value.
     */
    public BindingVO[] getBindings() {
        return bindings;
    }


    /**
     * Set the bindings value.
     * 
     * @param bindings The bindings value.
     */
    public void setBindings(BindingVO[] bindings) {
        this.bindings = bindings;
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
