/*
 * Describes one WSDL binding: its name and namespace, its port type, its style, and its operations
 * as OperationVO beans. isEqual compares two bindings with a trimmed, case-insensitive string
 * match, and matches operations through OperationVO.isEqual. isValidWsdl requires the names and
 * the operations array to be present and every operation to be valid. toString lists the fields
 * and then each non-null operation on its own line.
 */
package com.ibm.frameworks.industrial.wsdl.vo;

import java.io.Serializable;

/**
 * Bean to store binding data for a WSDL file: the binding, its port type and its operations.
 */
public class BindingVO implements Serializable {

    static final long serialVersionUID = -6305358015723288036L;

    private String name;
    private String nameSpace;
    private String portTypeName;
    private String portTypeNameSpace;
    private String style;
    /**
     * Starts as an empty array rather than null. setOperations may still store null, which
     * toString and isEqual handle and isValidWsdl treats as invalid.
     */
    private OperationVO[] operations = new OperationVO[0];

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("\n BindingVO==>");
        sb.append(" name:").append(name);
        sb.append(" nameSpace:").append(nameSpace);
        sb.append(" portTypeName:").append(portTypeName);
        sb.append(" portTypeNameSpace:").append(portTypeNameSpace);
        sb.append(" style:").append(style);
        if (operations != null) {
            for (int i = 0; i < operations.length; i++) {
                // Null entries are skipped, but their index still counts in the labels of later
                // entries.
                if (operations[i] != null)
                    sb.append("\n operations[" + i + "]: ").append(operations[i].toString());
            }
        }
        return sb.toString();
    }

    private boolean areEqual(String str1, String str2) {
        // Two nulls are equal and a single null is not. Otherwise " Foo" equals "foo".
        if (str1 == null || str2 == null)
            return str1 == str2;
        return str1.trim().equalsIgnoreCase(str2.trim());
    }

    /**
     * Compare this object value with another, and return true if they are the same value: the
     * names, the port type and every operation of vo matching one here.
     */
    public boolean isEqual(BindingVO vo) {
        // Style is not compared. vo must not be null. The operation arrays must both be null, or
        // both be non-null and of the same length.
        boolean isEqual = areEqual(vo.getName(), name)
            && areEqual(vo.getNameSpace(), nameSpace)
            && areEqual(vo.getPortTypeName(), portTypeName)
            && areEqual(vo.getPortTypeNameSpace(), portTypeNameSpace)
            && (vo.getOperations() == null ? operations == null
                : operations != null && vo.getOperations().length == operations.length);

        if (isEqual && vo.getOperations() != null) {
            // Each of vo's operations must match some operation here. When the inner loop runs to
            // the end, nothing matched and the result becomes false. Entries are not paired off,
            // so vo's [A, A] against [A, B] here counts as equal.
            for (int i = 0; i < vo.getOperations().length; i++) {
                int j;
                for (j = 0; j < operations.length; j++)
                    if (vo.getOperations()[i].isEqual(operations[j]))
                        break;
                if (j >= operations.length) {
                    isEqual = false;
                    break;
                }
            }
        }
        return isEqual;
    }

    /**
     * Valid when the names are set and every operation is valid.
     */
    public boolean isValidWsdl() {
        // A non-short-circuit & evaluates all three getters. The port type is not required, and an
        // empty operations array passes because the loop never runs.
        boolean rc = getName() != null & getNameSpace() != null & getOperations() != null;
        if (rc) {
            for (int k = 0; k < getOperations().length; k++) {
                rc = getOperations()[k].isValidWsdl();
                // The check stops at the first invalid operation, so rc reflects that one.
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

    public String getNameSpace() {
        return nameSpace;
    }

    public void setNameSpace(String nameSpace) {
        this.nameSpace = nameSpace;
    }

    public String getPortTypeName() {
        return portTypeName;
    }

    public void setPortTypeName(String portTypeName) {
        this.portTypeName = portTypeName;
    }

    public String getPortTypeNameSpace() {
        return portTypeNameSpace;
    }

    public void setPortTypeNameSpace(String portTypeNameSpace) {
        this.portTypeNameSpace = portTypeNameSpace;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public OperationVO[] getOperations() {
        return operations;
    }

    public void setOperations(OperationVO[] operations) {
        this.operations = operations;
    }
}
