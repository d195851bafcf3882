/*
 * Pairs a target class string with an association name. Both are plain mutable fields with getters
 * and setters and no validation.
 */
package com.ibm.frameworks.industrial.viz.config;

public class ClassAssociationRules  {
  
  private String m_toClass;

  private String m_associationName;
  

  public String getToClass() {
    return m_toClass;
  }

  public void setToClass(String toClass) {
    m_toClass = toClass;
  }

  public String getAssociationName() {
    return m_associationName;
  }

  public void setAssociationName(String m_associationName) {
    this.m_associationName = m_associationName;
  }

  

}
