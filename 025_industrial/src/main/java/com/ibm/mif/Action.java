package com.ibm.mif;

/**
 * What an event processing rule triggers.
 */
public interface Action extends NamedElement {
}
