/*
 * Ties a process to an input and an output event within an enterprise area, and holds two arrays
 * of target-field mappings, one for inbound and one for outbound fields. It extends
 * OperationStatus, so a status and return code can accompany it. The copy constructor copies only
 * the five identifier strings. The class has no toString override, so printing it gives only the
 * class name and hash code.
 */
package com.ibm.frameworks.industrial.bp.dto;

import java.io.Serializable;

public class EventToBusinessProcessMessageMappingDefinition extends OperationStatus implements
        Serializable
{

    private String                                        enterpriseAreaID = null;
    private String                                        id               = null;
    private String                                        processID        = null;
    private String                                        inEventID        = null;
    private String                                        outEventID       = null;
    /**
     * Both mapping arrays start null and are stored and returned by reference, so changes made
     * through a getter's result show up in this object.
     */
    private EventToBusinessProcessFromMappingDefinition[] inFieldMappings = null;
    private EventToBusinessProcessFromMappingDefinition[] outFieldMappings = null;

    public EventToBusinessProcessMessageMappingDefinition()
    {}

    public EventToBusinessProcessMessageMappingDefinition( EventToBusinessProcessMessageMappingDefinition ieprd )
    {
        // A null argument throws NullPointerException here. inFieldMappings and outFieldMappings
        // of the new object stay null, and its status fields keep their defaults.
        setEnterpriseAreaID(ieprd.getEnterpriseAreaID());
        setId(ieprd.getId());
        setInEventID(ieprd.getInEventID());
        setOutEventID(ieprd.getOutEventID());
        setProcessID(ieprd.getProcessID());
    }

    public String getProcessID()
    {
        return processID;
    }

    public void setProcessID(String processID)
    {
        this.processID = processID;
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

    public EventToBusinessProcessFromMappingDefinition[] getInFieldMappings()
    {
        return inFieldMappings;
    }

    public void setInFieldMappings( EventToBusinessProcessFromMappingDefinition[] inFieldMapping )
    {
        this.inFieldMappings = inFieldMapping;
    }

    public EventToBusinessProcessFromMappingDefinition[] getOutFieldMappings()
    {
        return outFieldMappings;
    }

    public void setOutFieldMappings( EventToBusinessProcessFromMappingDefinition[] outFieldMapping )
    {
        this.outFieldMappings = outFieldMapping;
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
