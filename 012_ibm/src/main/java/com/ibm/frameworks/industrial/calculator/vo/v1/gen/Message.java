package com.ibm.frameworks.industrial.calculator.vo.v1.gen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The key is required and parameters are an ordered list of strings, kept in the order given.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "message", namespace = "http://www.ibm.com/industry_solutions/schema/iic/calculator/v1", propOrder = {
    "key",
    "parameter"
})
public class Message implements Serializable
{

  private static final long serialVersionUID = 12343L;
  @XmlElement(required = true)
  protected String key;
  // Parameter order is kept as given, so callers that fill message text by position depend on it.
  protected List<String> parameter;


  /**
   * Gets the value of the key property.
   * 
   * @return
   *         possible object is
   *         {@link String }
   *         
   */
  public String getKey()
  {
    return key;
  }

  /**
   * Sets the value of the key property.
   * 
   * @param value
   *     allowed object is
   *     {@link String }
   *     
   */
  public void setKey(String value)
  {
    this.key = value;
  }

  /**
   * Returns <CODE>true</CODE> if the <CODE>key</CODE> property is set.
   *         
   */
  public boolean isSetKey()
  {
    return (this.key != null);
  }

  /**
   * Gets the value of the parameter property.
   * 
   * This accessor method returns a reference to the live list,
   * not a snapshot. Therefore any modification you make to the
   * returned list will be present inside the JAXB object.
   * This is why there is not a <CODE>set</CODE> method for the parameter property.
   * 
   * For example, to add a new item, do as follows:
   * <pre>
   *    getParameter().add(newItem);
   * </pre>
   * 
   * 
   * Objects of the following type(s) are allowed in the list
   * {@link String }
   * 
   * 
   */
  public List<String> getParameter()
  {
    // Made lazily so getParameter never returns null; an untouched message still reports
    // isSetParameter false.
    if (parameter == null) {
      parameter = new ArrayList<>();
    }
    return this.parameter;
  }

  /**
   * Returns <CODE>true</CODE> if the <CODE>parameter</CODE> property is set.
   * See the {@link #getParameter()} method for the general
   * contract of the <CODE>parameter</CODE> property.
   *         
   */
  public boolean isSetParameter()
  {
    // Null and empty are treated alike, so a message whose parameters were all removed reports
    // unset.
    return ((this.parameter != null) && (!this.parameter.isEmpty()));
  }

  /**
   * Unsets the <CODE>parameter</CODE> property.
   * See the {@link #getParameter()} method for the general
   * contract of the <CODE>parameter</CODE> property.
   * After unsetting a flag, the <CODE>isSet</CODE> method
   * return <CODE>false</CODE>.
   *         
   */
  public void unsetParameter()
  {
    this.parameter = null;
  }

}
