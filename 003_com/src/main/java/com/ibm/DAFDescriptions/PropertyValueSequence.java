/*
 * Typed list of PropertyValue objects over a raw Vector; only PropertyValue items can go in, so
 * the cast in get cannot fail.
 */
package com.ibm.DAFDescriptions;

import java.util.Vector;

public class PropertyValueSequence {
    private Vector dataVector;

    public PropertyValueSequence() {
        super();
        dataVector = new Vector();
    }

    public boolean add(PropertyValue data) {
        return dataVector.add(data);
    }

    /**
     * Inserts at i and shifts later items right; i must lie in 0..size().
     */
    public void add(int i, PropertyValue data) {
        dataVector.add(i, data);
    }

    public int size() {
        return dataVector.size();
    }

    public PropertyValue get(int i) {
        return (PropertyValue)dataVector.get(i);
    }

    public void clear() {
        dataVector.clear();
    }
}
