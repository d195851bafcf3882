package com.ibm.frameworks.industrial.calculator.vo.v1.gen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Anonymous type bound to the root element functions; it holds only the repeated function list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "function" })
@XmlRootElement(name = "functions")
public class Functions implements Serializable {

    // Shared serialVersionUID value across the package.
    private static final long serialVersionUID = 12343L;
    protected List<Function> function;


    /**
     * Gets the value of the function property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the function property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFunction().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Function }
     *
     * */
    public List<Function> getFunction() {
        // The list is made on demand so callers can always add to it; this also turns an unset
        // list into an empty one.
        if (function == null) {
            function = new ArrayList<Function>();
        }
        return this.function;
    }

    /**
     * Returns <CODE>true</CODE> if the <CODE>function</CODE> property is set.
     * See the {@link #getFunction()} method for the general
     * contract of the <CODE>function</CODE> property.
     *         
     */
    public boolean isSetFunction() {
        // An empty list reports unset, matching the rule used by the other list properties here.
        return ((this.function!= null)&&(!this.function.isEmpty()));
    }

    /**
     * Unsets the <CODE>function</CODE> property.
     * See the {@link #getFunction()} method for the general
     * contract of the <CODE>function</CODE> property.
     * After unsetting a flag, the <CODE>isSet</CODE> method
     * return <CODE>false</CODE>.
     *         
     */
    public void unsetFunction() {
        this.function = null;
    }

}
