package com.ibm.legal;

public class CopyRight
{
  /**
   * As a compile-time constant, this value is inlined into classes that reference it.
   */
  public static final String COPYRIGHT = "(C) Copyright Sample Vendor 2007, 2008.";
}
