/*
 * Holds a join filter as an operator code and an array of GDA filtered-query FilterNode objects,
 * rather than nested FilterNodeDto nodes. The fields start at 0 and null.
 */
package com.ibm.iif.ims.adapt.rsm.dto;

import com.ibm.GDAFilteredQuery.FilterNode;

/**
 * The JoinFilterNodeDto should contain the join filter information.
 *
 */
public class JoinFilterNodeDto {
    private int m_operator;
    private FilterNode[] m_filterNode;
    
    public FilterNode[] getFilterNode() {
        return m_filterNode;
    }
    
    public void setFilterNode(FilterNode[] node) {
        m_filterNode = node;
    }  
    
    public int getOperator() {
        return m_operator;
    }

    public void setOperator(int m_operator) {
        this.m_operator = m_operator;
    }
}
