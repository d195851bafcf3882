/*
 * Describes where a mapped value comes from: a field of a named operation, a static literal, a
 * macro name, or an array of nested values of the same type. toString prints the four strings and
 * then each nested value by index, recursing through the nested values' own toString.
 */
package com.ibm.frameworks.industrial.bp.dto;

import java.io.Serializable;

public class MessageFieldMappingFromValue implements Serializable
{
	private String fromFieldName = null;
	private String fromOperationId = null;
	private String staticValue = null;
	private String macroName = null;
	private MessageFieldMappingFromValue[] fromValues = null;


    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        
        // The class extends only Object, so this prepends the class name and hash code, with no
        // separator before " fromFieldName".
        sb.append( super.toString() );
        sb.append(" fromFieldName: ").append(getFromFieldName()).append("\n");
        sb.append(" fromOperationId: ").append(getFromOperationId()).append("\n");
        sb.append(" staticValue: ").append(getStaticValue()).append("\n");
        sb.append(" macroName: ").append(getMacroName()).append("\n");
        
        // A null array adds nothing. With two nested values the output gains " fromValues[0]= "
        // and " fromValues[1]= " lines, each followed by that value's full text.
        if(getFromValues() != null)
        {
            for(int i=0; i < getFromValues().length;i++)
            {
                // toString() is called directly, so a null element throws NullPointerException
                // instead of printing "null".
                sb.append(" fromValues[").append(i).append("]= ").
                append(getFromValues()[i].toString()).append("\n");
            }
        }
        
        return sb.toString();
    }
    
	public String getFromFieldName() {
		return fromFieldName;
	}

	public void setFromFieldName(String fromFieldName) {
		this.fromFieldName = fromFieldName;
	}

	public MessageFieldMappingFromValue[] getFromValues() {
		return fromValues;
	}

	public void setFromValues(MessageFieldMappingFromValue[] fromValues) {
		this.fromValues = fromValues;
	}

	public String getMacroName() {
		return macroName;
	}

	public void setMacroName(String macroName) {
		this.macroName = macroName;
	}

	public String getStaticValue() {
		return staticValue;
	}

	public void setStaticValue(String staticValue) {
		this.staticValue = staticValue;
	}

	/**
	 * @return Returns the fromOperationId.
	 */
	public String getFromOperationId() {
		return fromOperationId;
	}
	/**
	 * @param fromOperationId The fromOperationId to set.
	 */
	public void setFromOperationId(String fromOperationId) {
		this.fromOperationId = fromOperationId;
	}
}
