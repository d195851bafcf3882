/*
 * Holds per-class settings: property names, a type discriminator property name, association rules,
 * inverse association names and two flags. Each is set and read through plain accessors, and the
 * setters store the given array and lists by reference. toString builds a multi-line summary of
 * the property names, association rules and discriminator; the inverse names and both flags are
 * left out of it.
 */
package com.ibm.frameworks.industrial.viz.config;

import java.util.List;

public class ClassRules {

  private String[] m_propertyNames;
  
  /**
   * This is a raw List with no element type. The summary prints each element through its own
   * toString.
   */
  List m_associationRules;

  List m_inverseAssociationNames;
  
  private String m_typeDiscriminatorProperty;

  /**
   * These flags are package-private like the two lists, so code in this package can use them
   * without the accessors.
   */
  boolean m_connects;
  boolean m_secondary;
  
  
  
  public String[] getPropertyNames() {
    return m_propertyNames;
  }


  public void setPropertyNames(String[] propertyNames) {
    m_propertyNames = propertyNames;
  }


  public String getTypeDiscriminatorProperty() {
    return m_typeDiscriminatorProperty;
  }


  public void setTypeDiscriminatorProperty(String typeDiscriminatorProperty) {
    m_typeDiscriminatorProperty = typeDiscriminatorProperty;
  }

  
  
  /**
   * m_propertyNames and m_associationRules must be set first, because appendArray reads length and
   * appendList reads size directly. For example, names {a, b}, no rules and discriminator t give
   * "Class: \nProperties = {a, b}\n Associations = {}\n discriminator = t".
   */
  public String toString() {
    StringBuffer buff = new StringBuffer("Class: ");
    
    buff.append("\nProperties = {");
    appendArray(buff, m_propertyNames);
    buff.append("}\n Associations = {");
    appendList(buff, m_associationRules);
    buff.append("}\n discriminator = ");
    buff.append(m_typeDiscriminatorProperty);
    return buff.toString();
  }

  private void appendArray(StringBuffer buffer, Object[] array) {
    // A separator goes before every element but the first, so x, y, z render with no trailing
    // comma.
    for(int i = 0 ; i < array.length ;i++) {
      if (i > 0)
        buffer.append(", ");
      buffer.append(array[i]);
    }
  }
  
  private void appendList(StringBuffer buffer, List list) {
    for(int i = 0 ; i < list.size() ;i++) {
      if (i > 0)
        buffer.append(", ");
      buffer.append(list.get(i));
    }    
  }


  public List getAssociationRules() {
    return m_associationRules;
  }


  public void setAssociationRules(List associationRules) {
    m_associationRules = associationRules;
  }


  public List getInverseAssociationNames() {
    return m_inverseAssociationNames;
  }


  public void setInverseAssociationNames(List inverseAssociationNames) {
    m_inverseAssociationNames = inverseAssociationNames;
  }


  public boolean isConnects() {
    return m_connects;
  }


  public void setConnects(boolean connects) {
    m_connects = connects;
  }


  public boolean isSecondary() {
    return m_secondary;
  }


  public void setSecondary(boolean secondary) {
    m_secondary = secondary;
  }
  
  
}
