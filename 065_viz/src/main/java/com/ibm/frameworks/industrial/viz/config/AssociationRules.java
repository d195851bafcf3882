/*
 * Holds a single target class string, set and read through plain accessors.
 */
package com.ibm.frameworks.industrial.viz.config;

public class AssociationRules {
  
  private String m_toClass;

  public String getToClass() {
    return m_toClass;
  }

  public void setToClass(String toClass) {
    m_toClass = toClass;
  }

  
  
}
