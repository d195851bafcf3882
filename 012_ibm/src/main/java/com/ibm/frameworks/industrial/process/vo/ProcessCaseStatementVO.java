/*
 * Case branch of a process flow that also records whether it is the otherwise branch. It adds that
 * flag to the text and XML forms it builds on top of its container superclass, and appends the
 * following activity to its text form when one is linked.
 */
package com.ibm.frameworks.industrial.process.vo;

import java.io.Serializable;

/**
 * Represents value object (VO) for a process case statement.
 */
public class ProcessCaseStatementVO extends ContainerStatementVO implements Serializable {
    static final long serialVersionUID = -6305358015723288048L;
    private boolean isOtherwiseStatement = false;

    /**
     * constructor
     */
    public ProcessCaseStatementVO () {
        // Marks the instance with the shared case constant from ProcessActivitiesVO, so callers
        // can compare the operation type against it.
        this.setOperationType(ProcessActivitiesVO.caseActivity);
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
        // Output order is the flag, then the next-operation block two tabs deeper, then the
        // superclass body one tab deeper, all inside caseActivity; with tabCount 1 the element
        // tags get one tab and the flag line gets two.
        sb.append(str + "<caseActivity> \n");
        sb.append(str + "\t<isOtherwiseStatement>").append(isOtherwiseStatement()).append("</isOtherwiseStatement> \n");
        sb.append(toXMLFormatNextOperation(tabCount + 2));
        sb.append(super.toXMLFormat(tabCount + 1));
        sb.append(str + "</caseActivity> \n");
        return sb.toString();
    }  
    /**
     * Return this class in string format
     * @return - property as string
     */
    public String toString () {
        StringBuffer sb = new StringBuffer();
        sb.append(super.toString()).append('\n');;
        sb.append(" isOtherwiseStatement: ").append(isOtherwiseStatement).append('\n');;
        // postToString adds the next activity only when one is linked.
        return postToString(sb);
    }
    public boolean isOtherwiseStatement() {
        return isOtherwiseStatement;
    }

    public void setOtherwiseStatement(boolean b) {
        isOtherwiseStatement = b;
    }
}
