/*
 * Serializable envelope that pairs a DeployRequest with a reply-queue name and a message ID, and
 * joins all three in toString for logging.
 */
package com.ibm.frameworks.industrial.deploy;

import java.io.Serializable;

public class JmsDeployRequest implements Serializable {
    static final long serialVersionUID = -6305358015723288020L;

    private String replyToQueue = null;
    private String messageID = null;
    /**
     * This field is not transient, so serializing the envelope requires the DeployRequest it holds
     * to be serializable as well.
     */
    private DeployRequest deployRequest;

    public String toString() {
        StringBuffer sb = new StringBuffer();

        // No separators are inserted, so each value runs into the next label: queue Q and id 7
        // give "replyToQueue: QmessageID: 7Deploy Request: ...". Nulls print as "null", and the
        // request text comes from its own toString.
        sb.append("replyToQueue: ").append(replyToQueue).append("messageID: ").append(messageID);
        sb.append("Deploy Request: ").append(deployRequest);
       

        return sb.toString();
    }

    public DeployRequest getDeployRequest() {
        return deployRequest;
    }

    public void setDeployRequest(DeployRequest deployRequest) {
        this.deployRequest = deployRequest;
    }

    public String getMessageID() {
        return messageID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public String getReplyToQueue() {
        return replyToQueue;
    }

    public void setReplyToQueue(String replyToQueue) {
        this.replyToQueue = replyToQueue;
    }
}
