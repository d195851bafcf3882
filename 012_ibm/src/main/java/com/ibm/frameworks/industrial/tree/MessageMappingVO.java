package com.ibm.frameworks.industrial.tree;

import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This class holds information for the Message Mapping.  This 
 * holds the information that contains how to map From, To fields and special macro logic.
 *
 */
public class MessageMappingVO implements Serializable {

	static final long serialVersionUID =-6305358015723288010L;

	// The To field Name
	private String toFieldName = null;

	// The From multiple values
	private ArrayList <FromValueVO> fromValues = new ArrayList <FromValueVO>();

	// The Macro Name to run
	private String macroName = null;
	
	// The optional GBO message.
	private MessageDefinitionVO gboMessage = null;

	/**
	 * This is used to convert this object to XML.
	 * 
	 * @return The converted XML Format
	 */
	public String toXMLFormat(int tabCount) 
	{
		StringBuffer sb = new StringBuffer();
		String indent = new String();

		for (int i = 0; i < tabCount; i++)
		{
			indent = indent + "\t";
		}
		
		sb.append(indent + "<messageMapping> \n");
		sb.append(indent + "\t<toFieldName>" + escapeXml(this.getToFieldName()) + "</toFieldName> \n");
		sb.append(indent + "\t<macroName>"+ escapeXml(this.getMacroName()) + "</macroName> \n");
		// A missing GBO message is written as -1, the same marker the other id elements use for
		// absence.
		sb.append(indent + "\t<toGboMsgId>"+ ( (this.getGboMessage() != null) ? this.getGboMessage().getTheIDAsInt() : "-1") + "</toGboMsgId> \n");

		sb.append(indent + "\t<fromValues> \n");

		for (int i = 0; i < this.getFromValues().size(); i++)
		{
			// Each from value nests two levels deeper, inside the fromValues wrapper.
			sb.append( this.getFromValues().get(i).toXMLFormat(tabCount + 2) );
		}
		
		sb.append(indent + "\t</fromValues> \n");
		
		sb.append(indent + "</messageMapping> \n");

		return sb.toString();
	}

	/**
	 * Escapes XML special characters in element text. A null value is written as "null".
	 */
	private static String escapeXml(String s) {
		if (s == null) {
			return "null";
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * This is used to print the values of this object.
	 * 
	 * @return The values of this object.
	 */
	public String toString( )
	{
		StringBuffer sb = new StringBuffer();
		
		sb.append(" toFieldName: ").append(this.getToFieldName()).append("\n");
		sb.append(" MacroName: ").append(this.getMacroName()).append("\n");
		
		for (int i=0; i < this.getFromValues().size(); i++)
		{
			sb.append(" From Value: ").append(this.getFromValues().get(i)).append("\n");
		}
		
		sb.append(" gboMessage: ").append(this.getGboMessage()).append("\n");
				
		return sb.toString();
	}

	public String getToFieldName() {
		return toFieldName;
	}

	public void setToFieldName(String toFieldName) {
		this.toFieldName = toFieldName;
	}

	public FromValueVO[] getFromValuesArray() 
	{
		// Returns a new array, so changing the array does not change the list, though both share
		// the same element objects.
		return this.fromValues.toArray(new FromValueVO[this.getFromValues().size()]);
	}
	
	/**
	 * Adds to the existing list rather than replacing it, so two calls give the values of both; a
	 * null array throws.
	 */
	public void setFromValuesArray(FromValueVO[] values) 
	{
		for (int i=0; i < values.length; i++)
		{
			this.fromValues.add(values[i]);
		}
	}
	
	public ArrayList<FromValueVO> getFromValues() {
		return fromValues;
	}

	public void setGboFieldName(ArrayList<FromValueVO> gboFieldName) {
		// Despite its name, this replaces the whole from-values list with the caller's list.
		this.fromValues = gboFieldName;
	}

	public MessageDefinitionVO getGboMessage() {
		return gboMessage;
	}

	public void setGboMessage(MessageDefinitionVO gboMessage) {
		this.gboMessage = gboMessage;
	}

	public String getMacroName() {
		return macroName;
	}

	public void setMacroName(String macroName) {
		this.macroName = macroName;
	}

	
}
