package com.ibm.frameworks.industrial.calculator.vo.v1.gen;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "parameter", namespace = "http://www.ibm.com/industry_solutions/schema/iic/calculator/v1", propOrder = {
    "value"
})
public class Parameter implements Serializable
{

  private static final long serialVersionUID = 12343L;
  // Boxed so a missing value stays null rather than defaulting to 0.0; callers must check before
  // unboxing.
  protected Double value;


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
    return (this.value != null);
  }

}
