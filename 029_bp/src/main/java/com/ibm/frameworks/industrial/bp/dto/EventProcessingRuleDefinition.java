/*
 * Holds one event processing rule as a serializable bean: enterprise area, rule, process and
 * in/out event identifiers, the in/out format types and an enabled flag. Because it extends
 * OperationStatus, the same object can also carry an operation name, status and return code back
 * to the caller. The copy constructor copies every rule field through the setters. toString
 * renders the rule fields one per line.
 */
package com.ibm.frameworks.industrial.bp.dto;

import java.io.Serializable;

public class EventProcessingRuleDefinition extends OperationStatus implements Serializable
{

    /**
     * Set and copied like the other fields, but toString does not print it.
     */
    private String enterpriseAreaID         = null;
    private String id                       = null;
    private String name                     = null;
    private String processID                = null;
    private String inEventID                = null;
    private String outEventID               = null;
    private String inFormatType             = null;
    private String outFormatType            = null;
    /**
     * Starts as true, so a rule built with the no-argument constructor counts as enabled until
     * setEnabled(false) is called.
     */
    private boolean isEnabled               = true;

    public EventProcessingRuleDefinition()
    {}
    
    public String toString()
    {
        // Each field becomes a " key: value\n" line, so id "R7" prints " id: R7". A null field
        // prints as the text "null" rather than failing. The inherited status fields are not
        // included.
        StringBuffer sb = new StringBuffer();
        
        sb.append(" id: ").append(getId()).append("\n");
        sb.append(" name: ").append(getName()).append("\n");
        sb.append(" processID: ").append(getProcessID()).append("\n");
        sb.append(" inEventID: ").append(getInEventID()).append("\n");
        sb.append(" outEventID: ").append(getOutEventID()).append("\n");
        sb.append(" inFormatType: ").append(getInFormatType()).append("\n");
        sb.append(" outFormatType: ").append(getOutFormatType()).append("\n");
        // The boolean is appended as "true" or "false".
        sb.append(" isEnabled: ").append(isEnabled()).append("\n");

        return sb.toString();
    }
    

    /**
     * Copy constructor copies the string fields by reference and copies isEnabled from the source;
     * the status fields keep their defaults.
     * Passing null throws NullPointerException.
     */
    public EventProcessingRuleDefinition(EventProcessingRuleDefinition ieprd)
    {
        setEnterpriseAreaID(ieprd.getEnterpriseAreaID());
        setId(ieprd.getId());
        setInEventID(ieprd.getInEventID());
        setInFormatType(ieprd.getInFormatType());
        setName(ieprd.getName());
        setOutEventID(ieprd.getOutEventID());
        setOutFormatType(ieprd.getOutFormatType());
        setProcessID(ieprd.getProcessID());
        setEnabled(ieprd.isEnabled());
    }


    public String getInFormatType()
    {
        return inFormatType;
    }
    public void setInFormatType(String inFormatType)
    {
        this.inFormatType = inFormatType;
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
    public String getName()
    {
        return name;
    }
    public void setName(String name)
    {
        this.name = name;
    }
    public String getInEventID()
    {
        return inEventID;
    }
    public void setInEventID(String inEventID)
    {
        this.inEventID = inEventID;
    }
    public String getOutEventID()
    {
        return outEventID;
    }
    public void setOutEventID(String outEventID)
    {
        this.outEventID = outEventID;
    }
    public String getEnterpriseAreaID()
    {
        return enterpriseAreaID;
    }
    public void setEnterpriseAreaID(String enterpriseAreaID)
    {
        this.enterpriseAreaID = enterpriseAreaID;
    }
    public boolean isEnabled()
    {
        return isEnabled;
    }
    public void setEnabled(boolean isEnabled)
    {
        this.isEnabled = isEnabled;
    }
    public String getId()
    {
        return id;
    }
    public void setId(String iid)
    {
        this.id = iid;
    }

}
