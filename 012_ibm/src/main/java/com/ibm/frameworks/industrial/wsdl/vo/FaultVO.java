/*
 * Holds one fault of a WSDL operation (its name, its message type with namespace, and its parts)
 * and gives a text form, a value comparison against another fault, and a WSDL validity check that
 * asks each PartVO in turn. Both comparison and validity walk the parts array, which starts empty
 * rather than null.
 */
package com.ibm.frameworks.industrial.wsdl.vo;

import java.io.Serializable;

/**
 * Bean to store fault data of a WSDL operation: the fault name, its message type and parts.
 */
public class FaultVO implements Serializable {

    static final long serialVersionUID = -6305358015723288035L;

    private String name;
    private String type;
    private String typeNameSpace;
    /**
     * Starts as an empty array, so a fault built without setParts has zero parts; setParts can
     * still set null, which toString, isEqual and isValidWsdl each test for.
     */
    private PartVO[] parts = new PartVO[0];

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("\n FaultVO==>");
        sb.append(" name:").append(name);
        sb.append(" type:").append(type);
        sb.append(" typeNameSpace:").append(typeNameSpace);
        if (parts != null) {
            for (int i = 0; i < parts.length; i++) {
                if (parts[i] != null)
                    sb.append("\n parts[" + i + "]: ").append(parts[i].toString());
            }
        }
        return sb.toString();
    }

    /**
     * Null matches only null; otherwise the strings match after trimming and ignoring case, so "
     * Fault1 " equals "fault1".
     */
    private boolean areEqual(String str1, String str2) {
        if (str1 == null || str2 == null)
            return str1 == str2;
        return str1.trim().equalsIgnoreCase(str2.trim());
    }

    /**
     * Compare this object value with another, and return true if they are the same value.
     */
    public boolean isEqual(FaultVO vo) {
        // First pass: names, types and namespaces match, and the parts arrays are either both null
        // or both non-null with the same length; only then are parts compared one by one.
        boolean isEqual = areEqual(vo.getName(), name)
            && areEqual(vo.getType(), type)
            && areEqual(vo.getTypeNameSpace(), typeNameSpace)
            && (vo.getParts() == null ? parts == null
                : parts != null && vo.getParts().length == parts.length);

        // Each part of vo must find some equal part here, in any order; the search for one part
        // stops at its first match, and a single miss makes the result false.
        if (isEqual && vo.getParts() != null) {
            for (int i = 0; i < vo.getParts().length; i++) {
                int j;
                for (j = 0; j < parts.length; j++)
                    if (vo.getParts()[i].isEqual(parts[j]))
                        break;
                if (j >= parts.length) {
                    isEqual = false;
                    break;
                }
            }
        }
        return isEqual;
    }

    /**
     * Valid when the name and message type are set and every part is valid.
     */
    public boolean isValidWsdl() {
        // With name and type set, a null parts array counts as valid.
        boolean rc = getName() != null & getType() != null;
        if (rc && getParts() != null) {
            for (int k = 0; k < getParts().length; k++) {
                rc = getParts()[k].isValidWsdl();
                if (!rc) break;
            }
        }
        return rc;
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

    public PartVO[] getParts() {
        return parts;
    }

    public void setParts(PartVO[] parts) {
        this.parts = parts;
    }
}
