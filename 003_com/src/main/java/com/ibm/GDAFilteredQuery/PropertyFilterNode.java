/*
 * Names a filter property through two ResourceIDs, a class ID and a property ID, each set and read
 * on its own. Both start null and neither setter checks its argument.
 */
package com.ibm.GDAFilteredQuery;

import com.ibm.DAFIdentifiers.ResourceID;

/**
 * A filter node defining a property
 *
 */
public class PropertyFilterNode {

    private ResourceID class_id;
    private ResourceID property_id;

    public ResourceID getClass_id() {
        return class_id;
    }

    public void setClass_id(ResourceID class_id) {
        this.class_id = class_id;
    }

    public ResourceID getProperty_id() {
        return property_id;
    }

    public void setProperty_id(ResourceID property_id) {
        this.property_id = property_id;
    }
}
