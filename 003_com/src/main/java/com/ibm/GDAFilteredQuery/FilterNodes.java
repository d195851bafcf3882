package com.ibm.GDAFilteredQuery;

import java.util.Vector;

/**
 * Sequence of filter nodes
 *
 */
public class FilterNodes {

    /**
     * Raw Vector, so elements are cast back to FilterNode in get. Vector methods are synchronized.
     */
    private Vector dataVector = new Vector();

    /**
     * Add a new node to the sequence
     * @param data the node to add
     * @return true if the node was added
     */
    public boolean add(FilterNode data) {
        return dataVector.add(data);
    }

    /**
     * Add a new node at a given index of the sequence
     * @param i the index
     * @param data the node to add
     */
    public void add(int i, FilterNode data) {
        // Throws ArrayIndexOutOfBoundsException if i is negative or greater than size.
        dataVector.add(i, data);
    }

    /**
     * Return the size of the sequence
     * @return size of the sequence
     */
    public int size() {
        return dataVector.size();
    }

    /**
     * Return the node at a given index
     * @param i the index
     * @return the node
     */
    public FilterNode get(int i) {
        // Throws ArrayIndexOutOfBoundsException for an index outside 0 to size minus 1.
        return (FilterNode) dataVector.get(i);
    }

    /**
     * Remove all nodes from the sequence
     */
    public void clear() {
        dataVector.clear();
    }
}
