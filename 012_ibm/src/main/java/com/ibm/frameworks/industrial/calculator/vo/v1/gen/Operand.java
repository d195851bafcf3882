package com.ibm.frameworks.industrial.calculator.vo.v1.gen;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Name is required; value is an optional boxed Double, so null means no value was given.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "operand", namespace = "http://www.ibm.com/industry_solutions/schema/iic/calculator/v1", propOrder = {
    "name",
    "value"
})
public class Operand implements Serializable
{

  private static final long serialVersionUID = 12343L;
  @XmlElement(required = true)
  protected String name;
  // Boxed Double keeps absence apart from zero; unboxing a null value throws NullPointerException.
  protected Double value;


  /**
   * Gets the value of the name property.
   * 
   * @return
   *         possible object is
   *         {@link String }
   *         
   */
  public String getName()
  {
    return name;
  }

  /**
   * Sets the value of the name property.
   * 
   * @param value
   *     allowed object is
   *     {@link String }
   *     
   */
  public void setName(String value)
  {
    this.name = value;
  }

  /**
   * Returns <CODE>true</CODE> if the <CODE>name</CODE> property is set.
   *         
   */
  public boolean isSetName()
  {
    return (this.name != null);
  }

  /**
   * Gets the value of the value property.
   * 
   * @return
   *         possible object is
   *         {@link Double }
   *         
   */
  public Double getValue()
  {
    return value;
  }

  /**
   * Sets the value of the value property.
   * 
   * @param value
   *     allowed object is
   *     {@link Double }
   *     
   */
  public void setValue(Double value)
  {
    this.value = value;
  }

  /**
   * Returns <CODE>true</CODE> if the <CODE>value</CODE> property is set.
   *         
   */
  public boolean isSetValue()
  {
    // Unset only when null; a value of 0.0 or NaN still counts as set.
    return (this.value != null);
  }

}
