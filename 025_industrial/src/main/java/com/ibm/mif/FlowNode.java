package com.ibm.mif;

/**
 * A step of a process flow.
 */
public interface FlowNode extends NamedElement {
}
