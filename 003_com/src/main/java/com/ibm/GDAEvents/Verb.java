/*
 * Kinds of change a ResourceChangeEvent reports, one per affected ID.
 */
package com.ibm.GDAEvents;

public enum Verb { 
        CREATED, 
        CHANGED, 
        CLOSED, 
        CANCELED, 
        DELETED 
}
