package com.ibm.GDAExtendedQuery;

/**
 * Definitions for IDL union switch values.
 */
public interface JoinType {

  /**
   * Switch values for Join.joinType; each picks a branch of Join_u.
   */
  public static final int JOIN_ASSOCIATION = 0;
  public static final int JOIN_PROPERTY = 1;
}
