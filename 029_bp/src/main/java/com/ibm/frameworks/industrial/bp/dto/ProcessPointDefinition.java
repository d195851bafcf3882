package com.ibm.frameworks.industrial.bp.dto;

import java.io.Serializable;

/**
 * Holds the settings of a process point: its node, process, id and name, the in and out message
 * names, and the in and out format types. All of them are nullable strings with plain getters and
 * setters. It extends OperationStatus, so the status of the call that produced it travels with it.
 * There is no copy constructor and no toString override.
 */
public class ProcessPointDefinition extends OperationStatus implements Serializable
{
    /**
     * Every field defaults to null, and no setter validates or trims its argument.
     */
    private String nodeID = null;
    private String processPointID = null;
    private String processPtName = null;
    private String processID = null;
    private String inAsboMsgName = null;
    private String outAsboMsgName = null;
    private String inFormatType = null;
    private String outFormatType = null;
    
    public String getInAsboMsgName()
    {
        return inAsboMsgName;
    }
    public void setInAsboMsgName(String inAsboMsgName)
    {
        this.inAsboMsgName = inAsboMsgName;
    }
    public String getInFormatType()
    {
        return inFormatType;
    }

    public void setInFormatType(String inFormatType)
    {
        this.inFormatType = inFormatType;
    }
    public String getNodeID()
    {
        return nodeID;
    }

    public void setNodeID(String nodeID)
    {
        this.nodeID = nodeID;
    }
    public String getOutAsboMsgName()
    {
        return outAsboMsgName;
    }
    public void setOutAsboMsgName(String outAsboMsgName)
    {
        this.outAsboMsgName = outAsboMsgName;
    }
    public String getOutFormatType()
    {
        return outFormatType;
    }
    public void setOutFormatType(String outFormatType)
    {
        this.outFormatType = outFormatType;
    }
    public String getProcessID()
    {
        return processID;
    }
    public void setProcessID(String processID)
    {
        this.processID = processID;
    }
    public String getProcessPointID()
    {
        return processPointID;
    }
    public void setProcessPointID(String processPointID)
    {
        this.processPointID = processPointID;
    }
    public String getProcessPtName()
    {
        return processPtName;
    }
    public void setProcessPtName(String processPtName)
    {
        this.processPtName = processPtName;
    }
}
