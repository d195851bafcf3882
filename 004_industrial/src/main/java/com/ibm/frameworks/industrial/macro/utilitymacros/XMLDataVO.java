/*
 * Holds one node of a parsed XML tree: the element name, its text, a depth number, its attributes
 * and its child nodes, which are themselves XMLDataVO objects. Trees are built by adding nodes to
 * the list returned by getChildren(), because that list is the live field. toString() walks the
 * tree depth-first and renders each node between banner lines. XMLAttributeVO is an inner,
 * non-static class, so each attribute is tied to an enclosing XMLDataVO instance.
 */
package com.ibm.frameworks.industrial.macro.utilitymacros;

import java.io.Serializable;
import java.util.ArrayList;

public class XMLDataVO implements Serializable{
	
	
	static final long serialVersionUID = -6305358015723288111L;
	private String name=null;
	private String data=null;
	/**
	 * Stays 0 unless setDepthLevel is called; nothing here derives it from how deeply the node is
	 * nested.
	 */
	private int  depthLevel=0;
	private ArrayList<XMLAttributeVO> attributes = new ArrayList<XMLAttributeVO>();
	private ArrayList<XMLDataVO> children  = new ArrayList<XMLDataVO>();
	
	
	
	
	/**
	 * Because this class is non-static, serializing an attribute also serializes the XMLDataVO
	 * that created it.
	 */
	public class XMLAttributeVO implements Serializable{
		static final long serialVersionUID = -6305358015723288112L;
		private String name=null;
		private String value=null;
		
		
		public String toString()
		{
			StringBuffer sb = new StringBuffer();
			
			sb.append("************************************START ATTRIBUTE****************************************************").append(System.getProperty("line.separator"));
					sb.append("name: ").append(getName()).append(System.getProperty("line.separator"));
					sb.append("value: ").append(getValue()).append(System.getProperty("line.separator"));
					sb.append("**************************************END ATTRIBUTE**************************************************").append(System.getProperty("line.separator"));
					
					return sb.toString();
		}
		
		
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getValue() {
			return value;
		}
		public void setValue(String value) {
			this.value = value;
		}
		
		
	}
	
	
	
	
	
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		
		sb.append("#######################################START ELEMENT#######################################################").append(System.getProperty("line.separator"));
				sb.append("name: ").append(getName()).append(System.getProperty("line.separator"));
				sb.append("data: ").append(getData()).append(System.getProperty("line.separator"));
				sb.append("depthLevel: ").append(getDepthLevel()).append(System.getProperty("line.separator"));
				
				// Attributes are printed before children, and each child's toString recurses, so a
				// chain three elements deep nests three START/END ELEMENT blocks; a list set to
				// null makes this throw NullPointerException.
				for(int i=0; i < getAttributes().size(); i++)
					sb.append(getAttributes().get(i).toString()).append(System.getProperty("line.separator"));
				
				for(int i=0; i < getChildren().size(); i++)
					sb.append(getChildren().get(i).toString()).append(System.getProperty("line.separator"));
				
				sb.append("######################################END ELEMENT########################################################").append(System.getProperty("line.separator"));
				
				return sb.toString();
	}

	
	
	public ArrayList<XMLAttributeVO> getAttributes() {
		return attributes;
	}
	/**
	 * Stores the caller's list itself, so later addAttribute calls write into that same list.
	 */
	public void setAttributes(ArrayList<XMLAttributeVO> attributes) {
		this.attributes = attributes;
	}
	public void addAttribute(XMLAttributeVO attribute) {
		getAttributes().add(attribute);
	}
	public void addAttribute(String name, String value)
	{
		// Created through this instance, so the new attribute's enclosing object is this node.
		XMLAttributeVO vo = new XMLAttributeVO();
		vo.setName(name);
		vo.setValue(value);
		
		
		getAttributes().add(vo);
	}


	public ArrayList<XMLDataVO> getChildren() {
		return children;
	}
	public void setChildren(ArrayList<XMLDataVO> children) {
		this.children = children;
	}
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * @return the depthLevel
	 */
	public int getDepthLevel() {
		return depthLevel;
	}
	
	
	/**
	 * @param depthLevel the depthLevel to set
	 */
	public void setDepthLevel(int depthLevel) {
		this.depthLevel = depthLevel;
	}

}
