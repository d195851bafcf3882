/*
 * Holds an input and an output BusinessProcessMessage plus a VersionData in one serializable
 * object with plain accessors. It does not extend OperationStatus, so it carries no status or
 * return code.
 */
package com.ibm.frameworks.industrial.bp.dto;

import java.io.Serializable;

public class EventProcessingRuleMessageDefinitions implements Serializable
{
    
    /**
     * All three references start null, and each getter returns null until its setter is called.
     */
    private BusinessProcessMessage inmessage = null;
    private BusinessProcessMessage outmessage = null;
    private VersionData version = null;
    
    public BusinessProcessMessage getInmessage()
    {
        return inmessage;
    }
    public void setInmessage(BusinessProcessMessage inmessage)
    {
        this.inmessage = inmessage;
    }
    public BusinessProcessMessage getOutmessage()
    {
        return outmessage;
    }
    public void setOutmessage(BusinessProcessMessage outmessage)
    {
        this.outmessage = outmessage;
    }
    public VersionData getVersion()
    {
        return version;
    }
    public void setVersion(VersionData version)
    {
        this.version = version;
    }

    
}
