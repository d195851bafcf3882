package com.ibm.GDAFilteredQuery;

import com.ibm.DAFDescriptions.SimpleValue;

/**
 * A filter node defining a filter value
 */
public class ValueFilterNode {

    /**
     * The literal that a property is compared against.
     */
    private SimpleValue value;

    public SimpleValue getValue() {
        return value;
    }

    public void setValue(SimpleValue value) {
        this.value = value;
    }
}
