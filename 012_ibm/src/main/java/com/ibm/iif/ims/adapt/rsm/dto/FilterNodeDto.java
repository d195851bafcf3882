/*
 * Carries one search filter node: a type code, a class, property name and value, integer data type
 * and operator codes, and an array of child nodes, so nodes form a tree. toString prints every
 * field and, through Arrays.asList, each child's own toString, so a whole tree prints recursively.
 */
package com.ibm.iif.ims.adapt.rsm.dto;

import java.util.Arrays;

/**
 * DTO object describing a search filter node.
 */
public class FilterNodeDto{

	public static final int FILTER_FNODE = 0;
	public static final int FILTER_PROPVALUE = 1;
	
	/**
	 * -1 matches neither FILTER_FNODE (0) nor FILTER_PROPVALUE (1), so a node whose type was never
	 * set differs from both.
	 */
	private int filterType = -1;
	private String m_className;
	private String m_propertyName;
	private Object m_propertyValue;

	/**
	 * Stays 0 when never set, as does m_operator.
	 */
	private int m_dataType;
	// The constant associated with the comparison operator
	private int m_operator;

	// Child nodes, applicable when filterType == FILTER_FNODE
	private FilterNodeDto[] fNodes;

	
	public String getClassName() {
		return m_className;
	}


	public void setClassName(String m_className) {
		this.m_className = m_className;
	}


	public int getDataType() {
		return m_dataType;
	}


	public void setDataType(int m_dataType) {
		this.m_dataType = m_dataType;
	}


	public int getOperator() {
		return m_operator;
	}


	public void setOperator(int m_operator) {
		this.m_operator = m_operator;
	}


	public String getPropertyName() {
		return m_propertyName;
	}


	public void setPropertyName(String m_propertyName) {
		this.m_propertyName = m_propertyName;
	}


	public Object getPropertyValue() {
		return m_propertyValue;
	}


	public void setPropertyValue(Object m_propertyValue) {
		this.m_propertyValue = m_propertyValue;
	}

	public int getFilterType() {
		return filterType;
	}


	public void setFilterType(int filterType) {
		this.filterType = filterType;
	}


	public FilterNodeDto[] getFNodes() {
		return fNodes;
	}


	public void setFNodes(FilterNodeDto[] nodes) {
		fNodes = nodes;
	}


	@Override
	public String toString() {
		String tos = "filterType:"+filterType+
		"\nm_className:"+m_className+
		"\nm_propertyName:"+m_propertyName+
		"\nm_propertyValue:"+m_propertyValue+
		"\nm_dataType:"+m_dataType+
		"\nm_operator:"+m_operator+
		"\nfNodes:";
		
		// A null child array prints as "null"; otherwise each child's output is nested into this
		// one.
		if(fNodes!=null)
			tos+=Arrays.asList(fNodes);
		else
			tos+=fNodes;
		
		return tos;
	}


}
