/*
 * Describes how one target field is filled from an incoming event: the target field name, the id
 * of the input event, an optional macro name and an array of source value definitions. The status
 * fields inherited from OperationStatus travel with it. toString prints these fields and then
 * expands each source value through its own recursive toString.
 */
package com.ibm.frameworks.industrial.bp.dto;

import java.io.Serializable;

public class EventToBusinessProcessFromMappingDefinition extends OperationStatus implements
        Serializable
{
    static final long                                       serialVersionUID = -6305358015723283009L;

    private String                                          toFieldName      = null;
    private String                                          inEventId        = null;
    private String                                          macroName        = null;
    private EventToBusinessProcessFieldMappingDefinition[]  fromValues;

    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        // Resolves to Object.toString, because OperationStatus does not override it.
        sb.append(super.toString()).append('\n');
        sb.append(" To Field Name:").append(getToFieldName()).append('\n');
        sb.append(" In Event Id:").append(getInEventId()).append('\n');
        sb.append(" MacroName: ").append(getMacroName()).append("\n");

        // With two source values, two " From Value: " blocks follow, each holding that value's
        // multi-line text. A null array adds nothing.
        if ( getFromValues() != null )
        {
            for ( int i = 0; i < getFromValues().length; i++ )
            {
                // A null element prints as "null" because append(Object) goes through
                // String.valueOf.
                sb.append(" From Value: ").append(getFromValues()[i]).append("\n");
            }
        }

        return sb.toString();
    }

    public String getMacroName()
    {
        return macroName;
    }

    public void setMacroName(String macroName)
    {
        this.macroName = macroName;
    }

    public EventToBusinessProcessFieldMappingDefinition[] getFromValues()
    {
        return fromValues;
    }

    public void setFromValues( EventToBusinessProcessFieldMappingDefinition[] fromValues )
    {
        this.fromValues = fromValues;
    }

    public String getInEventId()
    {
        return inEventId;
    }

    public void setInEventId(String inEventId)
    {
        this.inEventId = inEventId;
    }

    public String getToFieldName()
    {
        return toFieldName;
    }

    public void setToFieldName(String toFieldName)
    {
        this.toFieldName = toFieldName;
    }

}
