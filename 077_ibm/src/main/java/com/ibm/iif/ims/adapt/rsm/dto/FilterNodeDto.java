/*
 * Node of a filter tree. A FILTER_PROPVALUE node tests one class property against a value, with a
 * data type and an operator. A FILTER_FNODE node holds child nodes in fNodes.
 */
package com.ibm.iif.ims.adapt.rsm.dto;

/**
 * This DTO will contain information about the filter.
 *
 */
public class FilterNodeDto {
    public static final int FILTER_FNODE = 0;
    public static final int FILTER_PROPVALUE = 1;

    /**
     * -1 matches neither constant and marks a node whose type has not been set.
     */
    private int filterType = -1; //Will contain filter type.
    private String m_className;
    private String m_propertyName;
    /**
     * Stored as Object, so its Java type is not checked against m_dataType here.
     */
    private Object m_propertyValue;
    private int m_dataType;
    private int m_operator;
    /**
     * Child nodes of this node, null until set, which lets filters nest to any depth.
     */
    private FilterNodeDto[] fNodes; 

    public String getClassName() {
        return m_className;
    }

    public void setClassName(String name) {
        m_className = name;
    }

    public int getDataType() {
        return m_dataType;
    }

    public void setDataType(int type) {
        m_dataType = type;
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

    public void setPropertyName(String name) {
        m_propertyName = name;
    }

    public Object getPropertyValue() {
        return m_propertyValue;
    }

    public void setPropertyValue(Object value) {
        m_propertyValue = value;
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
}
