package com.ibm.frameworks.industrial.calculator.vo.v1.gen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly, so JAXB reads and writes formula and operand without going through
 * these accessors, and the lazy list creation below is bypassed during unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "formula", "operand" })
@XmlRootElement(name = "algorithm")
public class Algorithm implements Serializable {

    // All classes in this package share this serialVersionUID, so changing the fields of one needs
    // a new value for that class alone.
    private static final long serialVersionUID = 12343L;
    @XmlElement(required = true)
    protected String formula;
    protected List<Operand> operand;


    /**
     * Gets the value of the formula property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getFormula() {
        return formula;
    }

    /**
     * Sets the value of the formula property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFormula(String value) {
        this.formula = value;
    }

    /**
     * Returns <CODE>true</CODE> if the <CODE>formula</CODE> property is set.
     *         
     */
    public boolean isSetFormula() {
        return (this.formula!= null);
    }

    /**
     * Gets the value of the operand property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the operand property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOperand().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Operand }
     *
     * */
    public List<Operand> getOperand() {
        // Creating the list on first access means callers never see null, but an untouched
        // algorithm still reports isSetOperand false.
        if (operand == null) {
            operand = new ArrayList<Operand>();
        }
        return this.operand;
    }

    /**
     * Returns <CODE>true</CODE> if the <CODE>operand</CODE> property is set.
     * See the {@link #getOperand()} method for the general
     * contract of the <CODE>operand</CODE> property.
     *         
     */
    public boolean isSetOperand() {
        // An empty list counts as unset, so adding and then removing every operand gives the same
        // answer as never adding one.
        return ((this.operand!= null)&&(!this.operand.isEmpty()));
    }

    /**
     * Unsets the <CODE>operand</CODE> property.
     * See the {@link #getOperand()} method for the general
     * contract of the <CODE>operand</CODE> property.
     * After unsetting a flag, the <CODE>isSet</CODE> method
     * return <CODE>false</CODE>.
     *         
     */
    public void unsetOperand() {
        this.operand = null;
    }

}
