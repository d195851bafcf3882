/*
 * Pairs an int operator code with the FilterNodes it applies to. Neither setter checks its value,
 * and nodes stays null until set.
 */
package com.ibm.GDAFilteredQuery;

/**
 * A filter node defining a logical operation
 *
 */
public class OpFilterNode {

    private int op;
    private FilterNodes nodes;

    public FilterNodes getNodes() {
        return nodes;
    }

    public void setNodes(FilterNodes nodes) {
        this.nodes = nodes;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }
}
