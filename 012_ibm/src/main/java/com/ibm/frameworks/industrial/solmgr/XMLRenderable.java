/*
 * Contract for objects that can return their own XML string form.
 */
package com.ibm.frameworks.industrial.solmgr;

public interface XMLRenderable
{
  public String toXML();
}
