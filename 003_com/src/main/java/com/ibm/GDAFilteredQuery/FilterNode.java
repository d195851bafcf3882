package com.ibm.GDAFilteredQuery;

/**
 * One node of a filter tree: type holds a FilterNodeType constant and picks which member of n is
 * read (op, property or value node). A node of type NODE_EMPTY filters nothing.
 */
public class FilterNode {

    private int type = FilterNodeType.NODE_EMPTY;
    /**
     * Null until set. The NODE_EMPTY default needs no n, but any other type must get an n before
     * it is read.
     */
    private FilterNode_n n;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public FilterNode_n getN() {
        return n;
    }

    public void setN(FilterNode_n n) {
        this.n = n;
    }
}
