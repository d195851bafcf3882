package com.ibm.frameworks.industrial.process.vo;

import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Represents value object (VO) for a process definition.
 */
public class ProcessDefinitionVO implements Serializable {
    static final long serialVersionUID = -6305358015723288047L;
    // data    
    private String name;
    private String displayName;
    private ProcessActivitiesVO[] activities;
    private MessageDefinitionVO inputMessage;
    private MessageDefinitionVO outputMessage;
    private boolean enabled = true;
    private boolean transactional = false;
    private String processId = null;
        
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
        sb.append(str + "<processDefinition> \n");
        
        sb.append(str + "\t<name>").append(getName()).append("</name> \n");
        sb.append(str + "\t<displayName>").append(getDisplayName()).append("</displayName> \n");
        sb.append(str + "\t<processId>").append(getProcessId()).append("</processId> \n");
        sb.append(str + "\t<enabled>").append(isEnabled()).append("</enabled> \n");
        sb.append(str + "\t<transactional>").append(isTransactional()).append("</transactional> \n");
        // Both messages must be set; a null input or output message throws NullPointerException
        // here, while a null activities array is allowed.
        sb.append(str + "\t<inputMessage>").append(getInputMessage().toXMLFormat(tabCount +2)).append("\t</inputMessage> \n");
        sb.append(str + "\t<outputMessage>").append(getOutputMessage().toXMLFormat(tabCount +2)).append("\t</outputMessage> \n");
        sb.append(str + "\t<activities> \n");
        if ( getActivities() != null){
            for (int i=0; i < getActivities().length  ; i++ ) {
                if ( getActivities()[i] != null){
                    // Each activity writes its own next chain, so activities linked through next
                    // also appear nested under the one before them.
                    sb.append(getActivities()[i].toXMLFormat(tabCount + 3));
                }
            }
        }
        sb.append(str + "\t</activities> \n");
        sb.append(str + "</processDefinition> \n");
        return sb.toString();
    }  
    /**
     * Return this class in string format
     * @return - property as string
     */
    public String toString () {
        StringBuffer sb = new StringBuffer();
        sb.append("Name: ").append(name).append("\n").append("Display Name: ").append(displayName).append("\n");
        sb.append("Enabled: ").append(isEnabled()).append("\n").append("Transactional: ").append(isTransactional()).append("\n");
        sb.append("ProcessId: ").append(getProcessId()).append("\n");
        sb.append("InputMessage: ").append(inputMessage).append("\n").append("OutputMessage: ").append(outputMessage).append("\n");
        if( activities != null ){
            for (int i = 0; i < activities.length; i++) {
                // Entries are joined with no separator after each activity, and a null entry
                // prints as "null".
                sb.append("Activity: ").append(activities[i]);
            }
        }
        return sb.toString();
    }
    /**
     * @return The activities to get.
     */
    public ProcessActivitiesVO[] getActivities() {
        return activities;
    }
    
    /**
     * @param activities The activities set.
     */
    public void setActivities(ProcessActivitiesVO[] activities) {
        this.activities = activities;
    }
    
    /**
     * Return the input message for the process
     * @return - ProcessInputMessage.
     */
    public MessageDefinitionVO getInputMessage() {
        return inputMessage;
    }
    /**
     * Set the input message definition 
     * @param name The input message definition.
     */
    public void setInputMessage(MessageDefinitionVO name) {
        this.inputMessage = name;
    }
    /**
     * Return the process name.
     * @return - The name to get.
     */
    public String getName() {
        return name;
    }
    /**
     * Set the process name
     * @param name The name set.
     */
    public void setName(String name) {
        this.name = name;
    }
    /**
     * Return the output message definition for the process
     * @return 
     */
    public MessageDefinitionVO getOutputMessage() {
        return outputMessage;
    }

    /**
     * Set the output message definition 
     * @param name The output message definition.
     */
    public void setOutputMessage(MessageDefinitionVO name) {
        this.outputMessage = name;
    }
    /**
     * @return Returns the displayName.
     */
    public String getDisplayName() {
        return displayName;
    }
    /**
     * @param displayName The displayName to set.
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
    /**
     * Find the service URLs of all invoke activities in this process
     * @return
     */
    public ArrayList findListOfWebServiceURLs() {
        ArrayList<String> list = new ArrayList<String>();
        if( activities != null ){
            for (int i = 0; i < activities.length; i++) {
                findNextWebServiceURL( list, activities[i] ) ; 
            }
        } else {
            return list;
        }
        return list;
    }
    /**
     * Collect the service URLs of the given activity, its following activities
     * and any activities nested in it
     * @param list
     * @param vo
     */
    private void findNextWebServiceURL( ArrayList<String> list, ProcessActivitiesVO vo) {
        if(vo != null) {
            // The operation type must be non-null, and it decides the cast: an activity reporting
            // "invoke" must be a ProcessInvokeActivityVO or this throws ClassCastException; the
            // same holds for switch, while and subflow below.
            if(vo.getOperationType().equals(ProcessActivitiesVO.invokeActivity)){
                list.add(((ProcessInvokeActivityVO)vo).getServiceURL());
            }
            // The next chain is followed before nested content, so URLs after this activity come
            // before those inside it.
            if( vo.getNext() != null){
                findNextWebServiceURL( list, vo.getNext() ) ;            
            } 
            if(vo.getOperationType().equals(ProcessActivitiesVO.switchActivity)){
                for (int i = 0; i < ((ProcessSwitchVO)vo).getCases().size(); i++) {
                    // Every case must be a ProcessCaseStatementVO; each case contributes the chain
                    // starting at its first operation.
                    findNextWebServiceURL( list, ((ProcessSwitchVO)vo).getCases().get(i).getFirstOperation() ) ;
                }
                return ;
            } else if(vo.getOperationType().equals(ProcessActivitiesVO.whileActivity)){
                findNextWebServiceURL( list, ((ProcessWhileStatementVO)vo).getFirstOperation() ) ;            
            } else if(vo.getOperationType().equals(ProcessActivitiesVO.subflowActivity)){
                for (int i = 0; i < ((SubFlowProcess)vo).getOperations().size(); i++) {
                    // Subflow operations are visited one by one, and each also pulls in its own
                    // next chain.
                    findNextWebServiceURL( list, (ProcessActivitiesVO)((SubFlowProcess)vo).getOperations().get(i) ) ;
                }
                return ;
            }
        }
    }
    /**
     * Return if we are enabling this process
     * @return Returns the enabled.
     */
    public boolean isEnabled() {
        return enabled;
    }
    /**
     * Set if we are enabling this process
     * @param enabled The enabled to set.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    /**
     * Return if the process is being run in a transactional context
     * @return Returns the transactional.
     */
    public boolean isTransactional() {
        return transactional;
    }
    /**
     * Set if the process is being run in a transactional context
     * @param transactional The transactional to set.
     */
    public void setTransactional(boolean transactional) {
        this.transactional = transactional;
    }
    /**
     * Return the Definition ID
     * @return Returns the processId.
     */
    public String getProcessId() {
        return processId;
    }
    /**
     * Return the process ID as an int
     * @return Returns the processId, or -1 if it is not numeric.
     */
    public int getTheIDAsInt() {
        int anId = -1;
        try {
            anId = Integer.parseInt(getProcessId());
        } catch (Exception e){
        }
        return anId;
    }
    /**
     * Set the Process ID
     * @param processId The processId to set.
     */
    public void setProcessId(String processId) {
        this.processId = processId;
    }
}
