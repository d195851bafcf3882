/*
 * A serializable holder for a node's type, resource class, label and id record. ListNodeElement
 * reads all four through getFieldValueByName to fill table cells.
 */
package com.ibm.frameworks.industrial.rsm;

import java.io.Serializable;

public class ListNodeElementInfo implements Serializable
{
    private static final long serialVersionUID = -5671953519718653181L;
    private String type = null;
    private String resourceClass = null;
    private String label = null;
    /**
     * The id column reads getId().getId(), so both this object and its inner id must be set for
     * that lookup.
     */
    private ListNodeIdInfo id = null;

    public String getLabel()
    {
        return label;
    }

    public void setLabel( String label )
    {
        this.label = label;
    }

    public String getResourceClass()
    {
        return resourceClass;
    }

    public void setResourceClass( String resourceClass )
    {
        this.resourceClass = resourceClass;
    }

    public String getType()
    {
        return type;
    }

    public void setType( String type )
    {
        this.type = type;
    }

    public ListNodeIdInfo getId()
    {
        return id;
    }

    public void setId( ListNodeIdInfo id )
    {
        this.id = id;
    }

}
