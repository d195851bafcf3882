package com.ibm.mif;

/**
 * A field of a message type.
 */
public interface MessageField extends Field {
}
