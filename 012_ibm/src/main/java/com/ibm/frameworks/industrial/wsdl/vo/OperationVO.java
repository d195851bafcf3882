package com.ibm.frameworks.industrial.wsdl.vo;

import java.io.Serializable;

/**
 * Bean to store operation data for a WSDL file.
 */
public class OperationVO implements Serializable {
    
    /**
     * Serialization id; each class in this package uses a different value in the same sequence, so
     * changing fields without changing it keeps old serialized forms loadable.
     */
    static final long serialVersionUID = -6305358015723288038L;

    /**
     * Copy right statement for this class.
     */
    private static final String copyWriteStmt =
        "/** \n\t * (C)Copyright Example Vendor 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";

    private String name;
    private String type;
    private String inputname;
    private String outputname;
    private String inputMsgType;
    private String outputMsgType;
    private String inputMsgNamespace;
    private String outputMsgNamespace;
    /**
     * Starts as an empty array so toString and the length checks in isEqual work before any setter
     * runs; a setter may still replace it with null.
     */
    private FaultVO[] faults = new FaultVO[0];
    private PartVO[] inParts = new PartVO[0];
    private PartVO[] outParts = new PartVO[0];
    
    /**
     * Generate a text representation of this object. Usefull for debugging and
     * logging purposes.
     * 
     * @return Text representation of this object.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("\n OperationVO==>");
        sb.append(" name:").append(name);
        sb.append(" type:").append(type);
        sb.append(" inputname:").append(inputname);
        sb.append(" outputname:").append(outputname);
        sb.append(" inputMsgType:").append(inputMsgType);
        sb.append(" outputMsgType:").append(outputMsgType);
        sb.append(" inputMsgNamespace:").append(inputMsgNamespace);
        sb.append(" outputMsgNamespace:").append(outputMsgNamespace);

        if (faults!=null) {
            for (int i=0;i<faults.length;i++) {
                if (faults[i]!=null)
                    sb.append("\n faults["+Integer.toString(i)+"]: ").append( faults[i].toString());
            }
        }
        if (inParts!=null) {
            for (int i=0;i<inParts.length;i++) {
                if (inParts[i]!=null)
                    sb.append("\n inParts["+Integer.toString(i)+"]: ").append( inParts[i].toString());
            }
        }
        if (outParts!=null) {
            for (int i=0;i<outParts.length;i++) {
                if (outParts[i]!=null)
                    sb.append("\n outParts["+Integer.toString(i)+"]: ").append( outParts[i].toString());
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

        // Exactly one side null means unequal; both null counts as equal.
        if (((str1 == null) && (str2 != null)) || ((str1 != null) && (str2 == null))) {
            rc = false;
        } else if (str1 == null) {
            rc = true;
        } else {
            // Surrounding whitespace and letter case are ignored, so " Foo" equals "foo".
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

        // Only null state and length are compared here; element contents are matched one by one
        // later in isEqual.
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
    public boolean isEqual(OperationVO vo) {
        // Throws NullPointerException if vo is null, because vo's getters are called before any
        // check.
        boolean isEqual = false;
        //just compare the strings fields first.
        isEqual = 
            areEqual(vo.getName(), name) 
            && areEqual(vo.getType(), type) 
            && areEqual(vo.getInputname(), inputname) 
            && areEqual(vo.getOutputname(), outputname) 
            && areEqual(vo.getInputMsgType(), inputMsgType) 
            && areEqual(vo.getOutputMsgType(), outputMsgType) 
            && areEqual(vo.getInputMsgNamespace(), inputMsgNamespace) 
            && areEqual(vo.getOutputMsgNamespace(), outputMsgNamespace) 
            && areEqual(vo.getInParts(), getInParts()) 
            && areEqual(vo.getOutParts(), getOutParts()) 
            && areEqual(vo.getFaults(), getFaults());
        
        //Now check each of the lower levels
        if (isEqual && (vo.getInParts()!=null)) {
            // A null element in vo's array throws NullPointerException when isEqual is called on
            // it.
            for (int i=0;i<vo.getInParts().length;i++) {
                int j;
                for (j=0;j<getInParts().length;j++)
                    if (vo.getInParts()[i].isEqual(getInParts()[j])) 
                        break;
                if (j>=getInParts().length) {
                    isEqual = false;
                    break;
                }
            }
        }
        if (isEqual && (vo.getOutParts()!=null)) {
            for (int i=0;i<vo.getOutParts().length;i++) {
                int j;
                for (j=0;j<getOutParts().length;j++)
                    if (vo.getOutParts()[i].isEqual(getOutParts()[j])) 
                        break;
                if (j>=getOutParts().length) {
                    isEqual = false;
                    break;
                }
            }
        }
        if (isEqual && (vo.getFaults()!=null)) {
            for (int i=0;i<vo.getFaults().length;i++) {
                int j;
                for (j=0;j<getFaults().length;j++)
                    if (vo.getFaults()[i].isEqual(getFaults()[j])) 
                        break;
                if (j>=getFaults().length) {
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
        // Input and output names are not required; only name, type and the message types and
        // namespaces must be set.
        boolean rc = getName() != null;

        //now check the values.
        
        rc = rc & getType() != null;
        rc = rc & getInputMsgType() != null; 
        rc = rc & getOutputMsgType() != null;
        rc = rc & getInputMsgNamespace() != null;
        rc = rc & getOutputMsgNamespace() != null;

        // Parts and faults are checked only when every required string is set. A null array is
        // skipped rather than failing.
        if (rc) {
            //check parts
            if (getInParts() != null) {
                for (int k=0; k<getInParts().length; k++) {
                    // The first invalid element stops the loop, and rc keeps that false value.
                    rc = getInParts()[k].isValidWsdl();
                    if (!rc) break;
                }
            }
            // Single & still works here because both operands are booleans. Moving this check
            // before the inParts loop would let a failed input part be overwritten.
            if (rc & (getOutParts() != null)) {
                for (int p=0; p<getOutParts().length; p++) {
                    rc = getOutParts()[p].isValidWsdl();
                    if (!rc) break;
                }
            }
            if (rc & (getFaults() != null)) {
                for (int q=0; q<getFaults().length; q++) {
                    rc = getFaults()[q].isValidWsdl();
                    if (!rc) break;
                }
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
     * Set the name value.
     * 
     * @param name Name value.
     */
    public void setName(String name) {
        this.name = name;
    }


    /**
     * Get the inputMsgNamespace value.
     * 
     * @return inputMsgNamespace value.
     */
    public String getInputMsgNamespace() {
        return inputMsgNamespace;
    }


    /**
     * Get the inputMsgType value.
     * 
     * @return inputMsgType value.
     */
    public String getInputMsgType() {
        return inputMsgType;
    }


    /**
     * Get the inputname value.
     * 
     * @return inputname value.
     */
    public String getInputname() {
        return inputname;
    }


    /**
     * Get the outputMsgNamespace value.
     * 
     * @return outputMsgNamespace value.
     */
    public String getOutputMsgNamespace() {
        return outputMsgNamespace;
    }


    /**
     * Get the outputMsgType value.
     * 
     * @return outputMsgType value.
     */
    public String getOutputMsgType() {
        return outputMsgType;
    }


    /**
     * Get the outputname value.
     * 
     * @return outputname value.
     */
    public String getOutputname() {
        return outputname;
    }


    /**
     * Get the type value.
     * 
     * @return type value.
     */
    public String getType() {
        return type;
    }


    /**
     * Set the inputMsgNamespace value.
     * 
     * @param inputMsgNamespace The inputMsgNamespace value.
     */
    public void setInputMsgNamespace(String inputMsgNamespace) {
        this.inputMsgNamespace = inputMsgNamespace;
    }


    /**
     * Set the inputMsgType value.
     * 
     * @param inputMsgType The inputMsgType value.
     */
    public void setInputMsgType(String inputMsgType) {
        this.inputMsgType = inputMsgType;
    }


    /**
     * Set the inputname value.
     * 
     * @param inputname The inputname value.
     */
    public void setInputname(String inputname) {
        this.inputname = inputname;
    }


    /**
     * Set the outputMsgNamespace value.
     * 
     * @param outputMsgNamespace The outputMsgNamespace value.
     */
    public void setOutputMsgNamespace(String outputMsgNamespace) {
        this.outputMsgNamespace = outputMsgNamespace;
    }


    /**
     * Set the outputMsgType value.
     * 
     * @param outputMsgType The outputMsgType value.
     */
    public void setOutputMsgType(String outputMsgType) {
        this.outputMsgType = outputMsgType;
    }


    /**
     * Set the outputname value.
     * 
     * @param outputname The outputname value.
     */
    public void setOutputname(String outputname) {
        this.outputname = outputname;
    }


    /**
     * Set the type value.
     * 
     * @param type The type value.
     */
    public void setType(String type) {
        this.type = type;
    }


    /**
     * Get the faults value.
     * 
     * @return faults value.
     */
    public FaultVO[] getFaults() {
        return faults;
    }


    /**
     * Set the faults value.
     * 
     * @param faults The faults value.
     */
    public void setFaults(FaultVO[] faults) {
        this.faults = faults;
    }


    /**
     * Get the inParts value.
     * 
     * @return inParts value.
     */
    public PartVO[] getInParts() {
        return inParts;
    }


    /**
     * Get the outParts value.
     * 
     * @return outParts value.
     */
    public PartVO[] getOutParts() {
        return outParts;
    }


    /**
     * Set the inParts value.
     * 
     * @param inParts The inParts value.
     */
    public void setInParts(PartVO[] inParts) {
        this.inParts = inParts;
    }


    /**
     * Set the outParts value.
     * 
     * @param outParts The outParts value.
     */
    public void setOutParts(PartVO[] outParts) {
        this.outParts = outParts;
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
