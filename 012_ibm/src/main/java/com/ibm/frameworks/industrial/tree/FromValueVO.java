package com.ibm.frameworks.industrial.tree;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This helper class is used to hold the from field mapping values.
 */
public class FromValueVO implements Serializable {

	static final long serialVersionUID =-6305358015723288009L;

	// The field name we are mapping from
	private String fromFieldName = null;

	// The text or literal we are mapping from.
	private String fromText = null;

	// The name of the macro to use
	private String macroName = null;
	
	// The from values - Contains one or more FromValueVO.
	private ArrayList <FromValueVO> fromValues = new ArrayList <FromValueVO>();
	
	// The parent FromValueVO
	private FromValueVO parentFromVO = null;
	
	//id of the from value vo.
	private int id = -1;
	
	// id of the from mapping for which this value is used.
	private int fromid = -1;
	
	//id of the parent from value vo in order to build hierarchical structure
	private int parentFromValueVoId = -1;

	
/**
 * This is used to convert this object to XML.
 * 
 * @return The converted XML Format
 */
public String toXMLFormat(int tabCount) 
{
	// Values are escaped before they are appended, and a null field is written as the text "null".
	StringBuffer sb = new StringBuffer();
	String indent = new String();
	
	// Each level of nesting adds one tab; a tabCount of 0 or less gives no indent.
	for (int i = 0; i < tabCount; i++)
	{
		indent = indent + "\t";
	}
	
	sb.append(indent + "<fromValue> \n");
	sb.append(indent + "\t<fromFieldName>" + escapeXml(this.getFromFieldName()) + "</fromFieldName> \n");
	sb.append(indent + "\t<fromText>" + escapeXml(this.getFromText()) + "</fromText> \n");
	sb.append(indent + "\t<macroName>"+ escapeXml(this.getMacroName()) + "</macroName> \n");
	
	
	sb.append(indent + "\t<fromFields> \n");
	
	for (int i = 0; i < this.getFromValues().size(); i++)
	{
		// Children are indented two levels deeper because they sit inside the fromFields wrapper
		// element; the recursion ends only at nodes with no children, so a cycle in fromValues
		// would never return.
		sb.append( this.getFromValues().get(i).toXMLFormat(tabCount + 2) );
	}
	
	sb.append(indent + "\t</fromFields> \n");
	
	sb.append(indent + "</fromValue> \n");
			
	return sb.toString();
}

private static String escapeXml(String value)
{
	if (value == null)
	{
		return "null";
	}
	return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
}
/**
 * This is used to print the values of this object.
 * 
 * @return The values of this object.
 */
public String toString( )
{
	StringBuffer sb = new StringBuffer();
	// Starts with Object.toString, so the output carries the class name and hash and is not stable
	// between runs.
	sb.append(super.toString()).append('\n');
	sb.append(" From Field Name:").append(this.getFromFieldName()).append('\n');
	sb.append(" From Text:").append(this.getFromText()).append('\n');
	sb.append(" MacroName: ").append(this.getMacroName()).append("\n");
	
	for (int i=0; i < this.getFromValues().size(); i++)
	{
		// Appending each child calls its toString, which prints that child's own children in turn.
		sb.append(" From Value: ").append(this.getFromValues().get(i)).append("\n");
	}
	
	return sb.toString();
}

	public String getFromFieldName() {
		return fromFieldName;
	}
	public void setFromFieldName(String fromFieldName) {
		this.fromFieldName = fromFieldName;
	}
	public String getFromText() {
		return fromText;
	}
	public void setFromText(String fromText) {
		this.fromText = fromText;
	}
	public String getMacroName() {
		return macroName;
	}
	
	public void setMacroName(String macroName) {
		this.macroName = macroName;
	}

	public ArrayList<FromValueVO> getFromValues()
	{
		return fromValues;
	}
	
	public void setFromValues(ArrayList<FromValueVO> fromValues)
	{
		// Stores the caller's list itself, so later changes to it show up here; passing null makes
		// toXMLFormat and toString throw.
		this.fromValues = fromValues;
	}
	
	public FromValueVO getParentFromVO() 
	{
		return parentFromVO;
	}
	
	public void setParentFromVO(FromValueVO nodeValue)
	{
		// Only the object link is set; parentFromValueVoId is not updated and must be kept in step
		// separately.
		this.parentFromVO = nodeValue;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getParentFromValueVoId() {
		return parentFromValueVoId;
	}

	public void setParentFromValueVoId(int parentFromValueVoId) {
		this.parentFromValueVoId = parentFromValueVoId;
	}

	public int getFromid() {
		return fromid;
	}

	public void setFromid(int fromid) {
		this.fromid = fromid;
	}
}
