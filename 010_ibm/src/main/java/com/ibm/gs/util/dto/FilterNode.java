/*
 * Serializable tree node that FilterParser builds: comparisons are leaves, and each and/or join
 * made by FilterParser.join is an inner node with two children.
 */
package com.ibm.gs.util.dto;

import java.io.Serializable;

/**
 * A parsed filter criterion: a comparison (filterType 1) of m_propertyName with m_propertyValue,
 * or two nodes (filterType 0) joined by m_operator.
 */
public class FilterNode implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * FilterParser sets 1 on comparisons and 0 on joins; a node never set also reads 0.
	 */
	private int filterType;
	private String m_operator;
	private String m_propertyName;
	private String m_propertyValue;
	/**
	 * Null on comparisons; on a join it is [left, right], where left may itself be a join when and
	 * or or chains.
	 */
	private FilterNode[] fNodes;

	public int getFilterType() {
		return filterType;
	}

	public void setFilterType(int filterType) {
		this.filterType = filterType;
	}

	public String getM_operator() {
		return m_operator;
	}

	public void setM_operator(String m_operator) {
		this.m_operator = m_operator;
	}

	public String getM_propertyName() {
		return m_propertyName;
	}

	public void setM_propertyName(String m_propertyName) {
		this.m_propertyName = m_propertyName;
	}

	public String getM_propertyValue() {
		return m_propertyValue;
	}

	public void setM_propertyValue(String m_propertyValue) {
		this.m_propertyValue = m_propertyValue;
	}

	public FilterNode[] getFNodes() {
		return fNodes;
	}

	public void setFNodes(FilterNode[] fNodes) {
		this.fNodes = fNodes;
	}

}
