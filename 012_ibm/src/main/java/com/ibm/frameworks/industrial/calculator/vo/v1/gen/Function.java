package com.ibm.frameworks.industrial.calculator.vo.v1.gen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access binds the fields directly; propOrder fixes the element order, and renaming a field
 * changes the XML element name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "function", namespace = "http://www.ibm.com/industry_solutions/schema/iic/calculator/v1", propOrder = {
    "name",
    "descriptiveName",
    "description",
    "usage",
    "functionReturnType",
    "parameter"
})
public class Function implements Serializable
{

  private static final long serialVersionUID = 12343L;
  // Name and functionReturnType are the only required elements; the three text fields and the
  // parameter list may be absent.
  @XmlElement(required = true)
  protected String name;
  // The descriptive name, description and usage are each a single text with one lang attribute,
  // not one per language.
  protected InternationalisedText descriptiveName;
  protected InternationalisedText description;
  protected InternationalisedText usage;
  @XmlElement(required = true)
  protected FunctionReturnType functionReturnType;
  protected List<Parameter> parameter;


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
   * Gets the value of the descriptiveName property.
   * 
   * @return
   *         possible object is
   *         {@link InternationalisedText }
   *         
   */
  public InternationalisedText getDescriptiveName()
  {
    return descriptiveName;
  }

  /**
   * Sets the value of the descriptiveName property.
   * 
   * @param value
   *     allowed object is
   *     {@link InternationalisedText }
   *     
   */
  public void setDescriptiveName(InternationalisedText value)
  {
    this.descriptiveName = value;
  }

  /**
   * Returns <CODE>true</CODE> if the <CODE>descriptiveName</CODE> property is set.
   *         
   */
  public boolean isSetDescriptiveName()
  {
    return (this.descriptiveName != null);
  }

  /**
   * Gets the value of the description property.
   * 
   * @return
   *         possible object is
   *         {@link InternationalisedText }
   *         
   */
  public InternationalisedText getDescription()
  {
    return description;
  }

  /**
   * Sets the value of the description property.
   * 
   * @param value
   *     allowed object is
   *     {@link InternationalisedText }
   *     
   */
  public void setDescription(InternationalisedText value)
  {
    this.description = value;
  }

  /**
   * Returns <CODE>true</CODE> if the <CODE>description</CODE> property is set.
   *         
   */
  public boolean isSetDescription()
  {
    return (this.description != null);
  }

  /**
   * Gets the value of the usage property.
   * 
   * @return
   *         possible object is
   *         {@link InternationalisedText }
   *         
   */
  public InternationalisedText getUsage()
  {
    return usage;
  }

  /**
   * Sets the value of the usage property.
   * 
   * @param value
   *     allowed object is
   *     {@link InternationalisedText }
   *     
   */
  public void setUsage(InternationalisedText value)
  {
    this.usage = value;
  }

  /**
   * Returns <CODE>true</CODE> if the <CODE>usage</CODE> property is set.
   *         
   */
  public boolean isSetUsage()
  {
    return (this.usage != null);
  }

  /**
   * Gets the value of the functionReturnType property.
   * 
   * @return
   *         possible object is
   *         {@link FunctionReturnType }
   *         
   */
  public FunctionReturnType getFunctionReturnType()
  {
    return functionReturnType;
  }

  /**
   * Sets the value of the functionReturnType property.
   * 
   * @param value
   *     allowed object is
   *     {@link FunctionReturnType }
   *     
   */
  public void setFunctionReturnType(FunctionReturnType value)
  {
    this.functionReturnType = value;
  }

  /**
   * Returns <CODE>true</CODE> if the <CODE>functionReturnType</CODE> property is set.
   *         
   */
  public boolean isSetFunctionReturnType()
  {
    return (this.functionReturnType != null);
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
   * {@link Parameter }
   * 
   * 
   */
  public List<Parameter> getParameter()
  {
    // Lazily created so getParameter never returns null; JAXB fills the field directly when
    // reading XML.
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
    // Treats an empty list the same as a null one, so a function with zero parameters reports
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
    // After unsetting, the next getParameter call builds a fresh empty list rather than returning
    // the old one.
    this.parameter = null;
  }

}
