/*
 * Holds three raw string maps for one RSM type: properties, associations and base properties. The
 * add methods create the properties and associations maps on first use, while the set methods
 * replace a map wholesale. The getters return null both when the map is absent and when the key is
 * absent.
 */
package com.ibm.iif.ims.adapt.config;

import java.util.HashMap;

/**
 * Encapsulates metadata about a RSM type.
 * 
 */
public class RsmMetadata {
    /**
     * Map of properties.
     */
    private HashMap properties;

    /**
     * Map of associations.
     */
    private HashMap associations;

    /**
     * Map of base properties.
     */
    private HashMap baseProperties;

    /**
     * There is no lazy creation here, so this returns null until setBaseProperties is called.
     */
    public HashMap getBaseProperties() {
        return baseProperties;
    }

    public void setBaseProperties(HashMap baseProperties) {
        this.baseProperties = baseProperties;
    }

    public void addProperty(String propertyName, String propertyValue) {
        if (this.properties == null) {
            this.properties = new HashMap();
        }
        this.properties.put(propertyName, propertyValue);
    }

    public void addAssociation(String associationName, String associationValue) {
        if (this.associations == null) {
            this.associations = new HashMap();
        }
        this.associations.put(associationName, associationValue);
    }

    public void setAssociations(HashMap associations) {
        this.associations = associations;
    }

    public void setProperties(HashMap properties) {
        this.properties = properties;
    }

    /**
     * Values are cast to String, so a map given to setProperties must hold only strings for
     * lookups to succeed.
     */
    public String getProperty(String propertyName) {
        if (properties != null && properties.containsKey(propertyName)) {
            return (String) properties.get(propertyName);
        } else
            return null;
    }

    public String getAssociation(String associationName) {
        if (associations != null && associations.containsKey(associationName)) {
            return (String) associations.get(associationName);
        } else
            return null;
    }
}
