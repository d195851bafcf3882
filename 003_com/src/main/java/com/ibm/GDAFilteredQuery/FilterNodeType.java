package com.ibm.GDAFilteredQuery;

/**
 * Defines the type of a node in a filter tree
 *
 */
public class FilterNodeType {

    /**
     * These are int constants, not an enum, so any int can be stored. Callers must keep to these
     * values.
     */
    public static final int NODE_EMPTY = 0;
    public static final int NODE_OP = 1;
    public static final int NODE_PROPERTY = 2;
    public static final int NODE_VALUE = 3;
}
