/*
 * Describes one source value in an event-to-process field mapping: a field name, literal text, a
 * macro name and an optional array of nested definitions of the same type. The nesting lets a
 * value be built from other values, forming a tree. toString walks that tree, printing this node's
 * fields and then each nested value, whose own toString recurses further.
 */
package com.ibm.frameworks.industrial.bp.dto;

import java.io.Serializable;

public class EventToBusinessProcessFieldMappingDefinition extends OperationStatus implements
        Serializable
{
    static final long            serialVersionUID = -6305358015723283009L;

    private String                                          fromFieldName = null;
    private String                                          fromText      = null;
    private String                                          macroName     = null;
    private EventToBusinessProcessFieldMappingDefinition[] fromValues;

    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        // OperationStatus declares no toString, so this resolves to Object.toString and the output
        // begins with the class name and hash code.
        sb.append(super.toString()).append('\n');
        sb.append(" From Field Name:").append(getFromFieldName()).append('\n');
        sb.append(" From Text:").append(getFromText()).append('\n');
        sb.append(" MacroName: ").append(getMacroName()).append("\n");

        // A null array is skipped, and an empty array adds no lines.
        if ( getFromValues() != null )
        {
            for ( int i = 0; i < getFromValues().length; i++ )
            {
                // append(Object) calls the element's toString, so a nested entry's whole text
                // follows " From Value: ". A null element prints as "null".
                sb.append(" From Value: ").append(getFromValues()[i]).append("\n");
            }
        }

        return sb.toString();
    }

    public String getFromFieldName()
    {
        return fromFieldName;
    }

    public void setFromFieldName(String fromFieldName)
    {
        this.fromFieldName = fromFieldName;
    }

    public String getFromText()
    {
        return fromText;
    }

    public void setFromText(String fromText)
    {
        this.fromText = fromText;
    }

    public EventToBusinessProcessFieldMappingDefinition[] getFromValues()
    {
        return fromValues;
    }

    public void setFromValues( EventToBusinessProcessFieldMappingDefinition[] fromValues )
    {
        this.fromValues = fromValues;
    }

    public String getMacroName()
    {
        return macroName;
    }

    public void setMacroName(String macroName)
    {
        this.macroName = macroName;
    }

}
