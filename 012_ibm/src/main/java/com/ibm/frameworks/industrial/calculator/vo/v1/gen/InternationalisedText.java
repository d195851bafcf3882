package com.ibm.frameworks.industrial.calculator.vo.v1.gen;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * The single value is mapped as element text content and lang as an attribute, so the propOrder
 * lists only value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "internationalisedText", namespace = "http://www.ibm.com/industry_solutions/schema/iic/calculator/v1", propOrder = {
    "value"
})
public class InternationalisedText implements Serializable
{

  private static final long serialVersionUID = 12343L;
  // With XmlValue the string is the body of the element, so this class cannot also carry child
  // elements.
  @XmlValue
  protected String value;
  // The lang attribute is required by the schema, but nothing here checks that it was set.
  @XmlAttribute(required = true)
  protected String lang;


  /**
   * Gets the value of the value property.
   * 
   * @return
   *         possible object is
   *         {@link String }
   *         
   */
  public String getValue()
  {
    return value;
  }

  /**
   * Sets the value of the value property.
   * 
   * @param value
   *     allowed object is
   *     {@link String }
   *     
   */
  public void setValue(String value)
  {
    this.value = value;
  }

  /**
   * Returns <CODE>true</CODE> if the <CODE>value</CODE> property is set.
   *         
   */
  public boolean isSetValue()
  {
    return (this.value != null);
  }

  /**
   * Gets the value of the lang property.
   * 
   * @return
   *         possible object is
   *         {@link String }
   *         
   */
  public String getLang()
  {
    return lang;
  }

  /**
   * Sets the value of the lang property.
   * 
   * @param value
   *     allowed object is
   *     {@link String }
   *     
   */
  public void setLang(String value)
  {
    this.lang = value;
  }

  /**
   * Returns <CODE>true</CODE> if the <CODE>lang</CODE> property is set.
   *         
   */
  public boolean isSetLang()
  {
    return (this.lang != null);
  }

}
