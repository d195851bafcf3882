/*
 * Maps one target field name to a single MessageFieldMappingFromValue source. toString prints
 * both, and the source's own toString expands any nested values.
 */
package com.ibm.frameworks.industrial.bp.dto;

import java.io.Serializable;

public class MessageFieldMapping implements Serializable
{
    
    private String toFieldName = null;
    private MessageFieldMappingFromValue fromValue = null;
    
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        
        sb.append(" toFieldName: ").append(getToFieldName()).append("\n");
        // A null source prints as "null". Otherwise the source's multi-line text follows "
        // fromValue: ".
        sb.append(" fromValue: ").append(getFromValue()).append("\n");
        
        return sb.toString();
    }
    
    public String getToFieldName()
    {
        return toFieldName;
    }
    public void setToFieldName(String toFieldName)
    {
        this.toFieldName = toFieldName;
    }
    public MessageFieldMappingFromValue getFromValue()
    {
        return fromValue;
    }
    public void setFromValue(MessageFieldMappingFromValue fromValue)
    {
        this.fromValue = fromValue;
    }

}
