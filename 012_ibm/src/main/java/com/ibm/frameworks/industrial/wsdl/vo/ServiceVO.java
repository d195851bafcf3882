package com.ibm.frameworks.industrial.wsdl.vo;

import java.io.Serializable;

/**
 * Bean to store service data for a WSDL file.
 * 
 */
public class ServiceVO implements Serializable {
    
    static final long serialVersionUID = -6305358015723288041L; 
    /**
     * Copy right statement for this class.
     */
    private static final String copyWriteStmt = 
        "/** \n\t * (C)Copyright Example Vendor 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";

    private String name;
    private String nameSpace;
    /**
     * The doubled semicolon is an empty declaration and has no effect.
     */
    private PortVO[] ports = new PortVO[0];;
    private PartVO[] parts = new PartVO[0];;
    
    /**
     * Generate a text representation of this object. Useful for debugging and
     * logging purposes.
     * 
     * @return Text representation of this object.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("\n ServiceVO==>");
        sb.append(" name:").append(name);
        sb.append(" nameSpace:").append(nameSpace);

        if (ports!=null) {
            for (int i=0;i<ports.length;i++) {
                if (ports[i]!=null)
                    sb.append("\n ports["+Integer.toString(i)+"]: ").append( ports[i].toString());
            }
        }
        if (parts!=null) {
            for (int i=0;i<parts.length;i++) {
                if (parts[i]!=null)
                    sb.append("\n parts["+Integer.toString(i)+"]: ").append( parts[i].toString());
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
    public boolean isEqual(ServiceVO vo) {
        boolean isEqual = false;
        //just compare the strings fields first.
        isEqual = areEqual(vo.getName(), name) 
            && areEqual(vo.getNameSpace(), nameSpace) 
            && areEqual(vo.getPorts(), getPorts());
        
        //Now check each of the lower levels
        if (isEqual && (vo.getPorts()!=null)) {
            // Each port in vo must equal some port here. Both arrays are non-null at this point
            // because the length check already passed.
            for (int i=0;i<vo.getPorts().length;i++) {
                int j;
                for (j=0;j<getPorts().length;j++)
                    if (vo.getPorts()[i].isEqual(getPorts()[j])) 
                        break;
                if (j>=getPorts().length) {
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
        // Parts are not validated; only name, namespace and each port are checked.
        boolean rc = getName()!=null & getNameSpace()!=null & getPorts()!=null;

        //now check the ports
        if (rc) {
            for (int k=0; k<getPorts().length; k++) {
                rc = getPorts()[k].isValidWsdl();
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
     * @return Name value.
     */
    public String getName() {
        return name;
    }

    /**
     * Get the nameSpace value.
     * 
     * @return NameSpace value.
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
     * Get the ports value.
     * 
     * @return ports value.
     */
    public PortVO[] getPorts() {
        return ports;
    }
    /**
     * Set the ports value.
     * 
     * @param ports The ports value.
     */
    public void setPorts(PortVO[] ports) {
        this.ports = ports;
    }
    
    /**
     * Get the parts value.
     * 
     * @return parts value.
     */
    public PartVO[] getParts() {
        return parts;
    }
    /**
     * Set the parts value.
     * 
     * @param parts The parts value.
     */
    public void setParts(PartVO[] parts) {
        this.parts = parts;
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
