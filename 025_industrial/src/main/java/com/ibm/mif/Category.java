package com.ibm.mif;

/**
 * A named group of configuration elements.
 */
public interface Category extends NamedElement {
}
