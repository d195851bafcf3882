/*
 * Invoke activity that also holds two integer positions, one for the service and one for the
 * operation. Its text form adds both positions and the return class name. It can produce a plain
 * ProcessInvokeActivityVO that carries its binding, operation, operation object, port and service
 * URL. Its XML form wraps the superclass XML and the next-operation block in an element whose name
 * the caller gives.
 */
package com.ibm.frameworks.industrial.process.vo;

import java.io.Serializable;

/**
 * Invoke activity value object that also holds the service and operation positions
 */
public class ProcessInvokeActivityDefinitionVO extends ProcessInvokeActivityVO implements Serializable {
    static final long serialVersionUID = -6305358015723288056L;
    private int servicePosition;
    private int operationPosition;

    /**
     * Return this class in string format
     * @return - property as string
     */
    public String toString () {
        StringBuffer sb = new StringBuffer();
        sb.append(super.toString()).append('\n');;
        sb.append(" Service Position:").append(getServicePosition()).append('\n');
        sb.append(" Operation Position:").append(getOperationPosition()).append('\n');
        sb.append(" Return Class Name:").append(getReturnClassName()).append('\n');
        return postToString(sb);
    }   
    /**
     * Copies only binding, operation, operation object, port and service URL into a new base-type
     * object; positions, display name, links and the enabled flag are not carried over, and the
     * copy gets its own ID at creation.
     */
    public ProcessInvokeActivityVO getCopy(){
        ProcessInvokeActivityVO vo = new ProcessInvokeActivityVO();
        vo.setBinding(this.getBinding());
        vo.setOperation(this.getOperation());
        vo.setOperationVO(this.getOperationVO());
        vo.setPort(this.getPort());
        vo.setServiceURL(this.getServiceURL());
        return vo;
    }
    /**
     * The title is written as the element name exactly as passed; with tabCount 0 and title
     * "invoke", the tags sit at column zero, the superclass body is indented one tab and the
     * next-operation block two tabs.
     */
    public String toXMLFormat (int tabCount, String title) {
        StringBuffer sb = new StringBuffer();
        String str = new String();
        for (int i=0; i<tabCount  ; i++ ) {
            str = str + "\t";
        }
        sb.append(str + "<" + title + "> \n");
        sb.append(super.toXMLFormat(tabCount + 1)).append('\n');
        // Adds nothing when no next activity is linked, so a lone activity yields only the wrapped
        // superclass body.
        sb.append(toXMLFormatNextOperation(tabCount + 2));
        sb.append(str + "</" + title + "> \n");
        return sb.toString();
    }
    /**
     * @return Returns the operationPosition.
     */
    public int getOperationPosition() {
        return operationPosition;
    }
    /**
     * @param operationPosition The operationPosition to set.
     */
    public void setOperationPosition(int operationPosition) {
        this.operationPosition = operationPosition;
    }

    /**
     * @return Returns the servicePosition.
     */
    public int getServicePosition() {
        return servicePosition;
    }
    /**
     * @param servicePosition The servicePosition to set.
     */
    public void setServicePosition(int servicePosition) {
        this.servicePosition = servicePosition;
    }
        
    
}
