package com.ibm.mif;

/**
 * Where a mapped value goes to (it can also be read as a source).
 */
public interface MappingTarget extends MappingSource {
}
