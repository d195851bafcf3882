package com.ibm.frameworks.industrial.process.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Represents value object (VO) for a process assignment activity.
 */
public class ProcessAssignActivityVO extends ProcessActivitiesVO implements Serializable {
    static final long serialVersionUID = -6305358015723288049L;
    private final static String copyWriteStmt = "/** \n\t * (C)Copyright Sample Vendor 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */" ;
    private String toFieldName;
    private String partName;
    private ArrayList<FromFieldDefinitionVO> fromFields = new ArrayList<FromFieldDefinitionVO>();
    private String macroClassName;

    /**
     * constructor
     */
    protected ProcessAssignActivityVO () {
        this.setOperationType(ProcessActivitiesVO.assignActivity);
    }
    /**
     * Links this assignment back to the invoke and registers it in that invoke's assignment list;
     * with a null invoke the assignment is left unlinked.
     */
    public ProcessAssignActivityVO (ProcessInvokeActivityVO invokeStmt) {
        this.setOperationType(ProcessActivitiesVO.assignActivity);
        this.setPrevious(invokeStmt);
        // Without this check a null invoke would throw here after previous was already set.
        if(invokeStmt != null) {
            invokeStmt.getAssignmentStatements().add(this);
        }
    }

    /**
     * Return this class in string format
     * @return - property as string
     */
    public String toXMLFormat (int tabCount) {
        StringBuffer sb = new StringBuffer();
        String str = new String();
        for (int i=0; i<tabCount  ; i++ ) {
            str = str + "\t";
        }
        sb.append(str + "<assignActivity> \n");
        sb.append(str + "\t<toFieldName>").append(getToFieldName()).append("</toFieldName> \n");
        sb.append(str + "\t<partName>").append(getPartName()).append("</partName> \n");
        sb.append(str + "\t<macroClassName>").append(getMacroClassName()).append("</macroClassName> \n");
        // The fromFields element is always written, empty when there are no fields; null entries
        // are skipped, and each field is indented two levels deeper.
        sb.append(str + "\t<fromFields> \n");
        if( getFromFields() != null){
            for (int i=0; i<getFromFields().size() ; i++ ) {
                if( getFromFields().get(i) != null){
                    sb.append(getFromFields().get(i).toXMLFormat(tabCount + 2));
                }
            }
        }
        sb.append(str + "\t</fromFields> \n");
        sb.append(str + "</assignActivity> \n");
        return sb.toString();
    }

    /**
     * Return this class in string format
     * @return - property as string
     */
    public String toString () {
        StringBuffer sb = new StringBuffer();
        sb.append(super.toString()).append('\n');;
        sb.append(" Macro:").append(getMacroClassName()).append('\n');;
        sb.append(" To Field Name:").append(getToFieldName()).append('\n');;
        sb.append(" Part Name:").append(getPartName()).append('\n');;
        if( getFromFields() != null){
        for (int i=0; i<getFromFields().size() ; i++ ) {
            // Unlike toXMLFormat, a null entry here throws NullPointerException.
            sb.append(" From Field:").append(getFromFields().get(i).toString()).append('\n');;
        }
        }
        return postToString(sb);
    }
    
    /**
     * Get the field name/variable TO WHICH the invoke VO class parts are assigned
     * @return name - variable name
     */
    public String getToFieldName() {
        return toFieldName;
    }

    /**
     * Set the field name/variable TO WHICH the invoke VO class parts are assigned
     * @param name - variable name
     */
    public void setToFieldName(String name) {
        this.toFieldName = name;
    }
    /**
     * Always reports the assign type, whatever setOperationType was given.
     */
    public String getOperationType() {
        return ProcessActivitiesVO.assignActivity;
    }
    /**
     * Return the fields from which the invoke variable class parts are assigned
     * @return fields - list of fields
     */
    public ArrayList<FromFieldDefinitionVO> getFromFields() {
        return fromFields;
    }

    /**
     * Return the macro class name
     * @return
     */
    public String getMacroClassName() {
        return macroClassName;
    }
    /**
     * Set the macro class name
     * @param macroClassName
     */
    public void setMacroClassName(String macroClassName) {
        this.macroClassName = macroClassName;
    }
    /**
     * @return Returns the copyWriteStmt.
     */
    public static String getCopyWriteStmt() {
        return copyWriteStmt;
    }
    public String getPartName() {
        return partName;
    }
    public void setPartName(String string) {
        partName = string;
    }

}
