/*
 * Serializable envelope that pairs an InstallRequest with a reply-queue name and a message ID, in
 * the same shape as JmsDeployRequest.
 */
package com.ibm.frameworks.industrial.deploy;

import java.io.Serializable;

public class JmsInstallRequest implements Serializable {
    static final long serialVersionUID = -6305358015723288090L;

    private String replyToQueue = null;
    private String messageID = null;
    /**
     * InstallRequest is Serializable, so the whole envelope serializes, including its
     * configuration bytes and results.
     */
    private InstallRequest installRequest;

    public String toString() {
        StringBuffer sb = new StringBuffer();

        sb.append("replyToQueue: ").append(replyToQueue).append("messageID: ").append(messageID);
        // InstallRequest declares no toString, so this prints its class name and hash code rather
        // than its fields. As in JmsDeployRequest, labels and values are joined without
        // separators.
        sb.append("Install Request: ").append(installRequest);
       
        return sb.toString();
    }

    public InstallRequest getInstallRequest() {
        return installRequest;
    }

    public void setInstallRequest(InstallRequest installRequest) {
        this.installRequest = installRequest;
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
