package com.ibm.frameworks.industrial.process.vo;

import java.io.Serializable;
import java.util.Random;

/**
 * Represents value object (VO) for a process activity.
 */
public class ProcessActivitiesVO implements Serializable {
    static final long serialVersionUID = -6305358015723288050L;
    private final static String copyWriteStmt = "/** \n\t * (C)Copyright Sample Vendor 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */" ;

    public final static String assignActivity  = "assign";
    public final static String startNodeActivity = "startNode";
    public final static String subflowActivity = "subflow";
    public final static String invokeActivity = "invoke";
    public final static String replyActivity = "reply";
    public final static String loggerActivity = "log";
    public static final String whileActivity = "while";
    public static final String switchActivity = "switch";
    public static final String caseActivity = "case";
    public static final String faultActivity = "fault";
    public static final String otherwiseActivity = "otherwise";
    
    private String operationType;
    private String displayName;
    // data
    private ProcessActivitiesVO previous = null;
    private ProcessActivitiesVO next = null;
    private boolean enabled = true;
    private Object emfObject;
    /**
     * The default ID is the creation time in milliseconds, moved past the last one given out,
     * so two activities built in the same millisecond start with different IDs.
     */
    private String id = Long.toString(nextDefaultId());
    private static long lastDefaultId = 0;

    private static synchronized long nextDefaultId() {
        long now = System.currentTimeMillis();
        lastDefaultId = now > lastDefaultId ? now : lastDefaultId + 1;
        return lastDefaultId;
    }
    private String parentId = null;
    private ProcessActivitiesVO parentActivity = null;
    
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
    	sb.append(str + "\t<displayName>").append(getDisplayName()).append("</displayName> \n");
        sb.append(str + "\t<operationType>").append(getOperationType()).append("</operationType> \n");
        // IDs are written through getTheIDAsInt, so a non-numeric ID appears as its string hash
        // code rather than its text.
        sb.append(str + "\t<id>").append(getTheIDAsInt()).append("</id> \n");
        sb.append(str + "\t<enabled>").append(isEnabled()).append("</enabled> \n");
        sb.append(str + "\t<parentId>").append(getParentId()).append("</parentId> \n");
        // A missing neighbour is written as -1, which getId also treats as "no ID" and replaces.
        sb.append(str + "\t<previousOperationId>").append(getPrevious() == null ? "-1" : getPrevious().getTheIDAsInt()).append("</previousOperationId> \n");
        sb.append(str + "\t<nextOperationId>").append(getNext() == null ? "-1" : getNext().getTheIDAsInt()).append("</nextOperationId> \n");
        // The whole following chain is nested inside this element, two tab levels deeper per step,
        // so a long chain gives deep nesting and a cycle in next links never ends.
        if ( getNext() != null) {
            sb.append(str + "\t<nextOperation> \n");
            sb.append(getNext().toXMLFormat(tabCount + 2));            
            sb.append(str + "\t</nextOperation> \n");
        }
        return sb.toString();
    }
    /**
     * Return this class in string format
     * @return - property as string
     */
    public String toXMLFormatNextOperation (int tabCount) {
        StringBuffer sb = new StringBuffer();
        String str = new String();
        for (int i=0; i<tabCount  ; i++ ) {
            str = str + "\t";
        }
    	if ( getNext() != null) {
            sb.append(str + "\t<nextOperation>");
            sb.append(getNext().toXMLFormat(tabCount + 2));            
            sb.append(str + "\t</nextOperation>");
        }
        return sb.toString();
    }    
    /**
     * Return this class in string format
     * @return - property as string
     */
    public String toString () {
        StringBuffer sb = new StringBuffer();
        sb.append(" Operation=================>").append('\n');;
        sb.append(" OperationType:").append(getOperationType()).append('\n');;
        sb.append(" Display Name:").append(getDisplayName()).append("\n");
        sb.append(" ID:").append(getId()).append("\n");
        sb.append(" Enabled: ").append(isEnabled()).append("\n");
         return sb.toString();
    }    
    /**
     * Return this class in string format
     * @return - property as string
     */
    public String postToString (StringBuffer sb) {
        if(getNext() != null){
            sb.append("****************************************************************");
            sb.append(" Next:").append(getNext()).append('\n');
        }
        return sb.toString();
    }
   
    /**
     * Get the operation type. Used for comparison type checking by class.
     * @return name - operation type
     */
    public String getOperationType() {
        return operationType;
    }

    /**
     * Set the operation type. Used for comparison type checking by class.
     * @param name - operation type
     */
    public void setOperationType(String name) {
        this.operationType = name;
    }
    /**
     * Return the next operation in case the logical smallest parts are being handled
     * @return
     */
    public ProcessActivitiesVO getNext() {
        return next;
    }
    /**
     * Set the sequential next operation (directly after this one)
     * @param next
     */
    public void setChildren(ProcessActivitiesVO next) {

        this.next = next;
    }

    /**
     * Return the previous operation in case the logical smalles parts are being handled
     * @return
     */
    public ProcessActivitiesVO getPrevious() {
        return previous;
    }
    /**
     * Set the previous operation
     * @param previous
     */
    public void setPrevious(ProcessActivitiesVO previous) {
        this.previous = previous;
    }
    /**
     * Return the display name
     * @return
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Set the display name
     * @param displayName The displayName to set.
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
    /**
     * Return if we are enabling this operation
     * @return Returns the enabled.
     */
    public boolean isEnabled() {
        return enabled;
    }
    /**
     * Set if we are enabling this operation
     * @param enabled The enabled to set.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    /**
     * Return the EMF object
     * @return Returns the emfObject.
     */
    public Object getEmfObject() {
        return emfObject;
    }
    /**
     * Set the EMF object
     * @param emfObject The emfObject to set.
     */
    public void setEmfObject(Object emfObject) {
        this.emfObject = emfObject;
    }
    /**
     * @return Returns the copyWriteStmt.
     */
    public static String getCopyWriteStmt() {
        return copyWriteStmt;
    }
    /**
     * Return the ID, generating a new one if it is missing or "-1"
     */
    public String getId() {
        // A null, blank or "-1" ID is replaced on first read by a random long plus the current
        // time, and that value is kept, so later reads return the same ID.
        if( id == null || id.trim().length() < 1 || id.equalsIgnoreCase("-1")){
            id = Long.toString(new Random().nextLong() + System.currentTimeMillis());
        }
        return id;
    }
    /**
     * Set the ID, only if the current ID is not empty
     */
    public void setId(String iid) {
        if( id == null || id.trim().length() < 1 ){
            return ;
        }
        this.id = iid;
    }
    public void setTheID(int theID) {
        this.id = Integer.toString(theID);
    }
    /**
     * Return the ID as a number, or its hash code if it is not numeric
     */
    public long getTheIDAsInt() {
        long anId = -1;
        try {
            anId = Long.parseLong(getId());
        } catch (Exception e){
            // getId never returns null, so this check always passes.
            if( getId() != null){
                anId = getId().hashCode();
            }
        }
        return anId;
    }
    public String getParentId() {
        return parentId;
    }
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
    public ProcessActivitiesVO getParentActivity() {
        return parentActivity;
    }
    public void setParentActivity(ProcessActivitiesVO parentActivity) {
        this.parentActivity = parentActivity;
    }
}
