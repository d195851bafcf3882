package com.ibm.iif.adapter.tsda.binding;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB binds the fields directly, so the getter's lazy creation does not run
 * during unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateRequestItemList", namespace = "http://www.sisconet.com/schemas/UIB/TSDA", propOrder = {
    "items"
})
public class UpdateRequestItemList {

    @XmlElement(name = "Items")
    protected List<ItemValue> items;
    // Serialized as an XML attribute; stays null when ItemPath is absent.
    @XmlAttribute(name = "ItemPath")
    protected String itemPath;

    /**
     * Gets the value of the items property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the items property.</p>
     *
     * <p>For example, to add a new item, do as follows:</p>
     * <pre>
     *    getItems().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link ItemValue }</p>
     */
    public List<ItemValue> getItems() {
        // The list is created lazily because JAXB leaves the field null when the XML has no Items
        // elements; callers therefore never see null, and an empty document yields an empty list.
        if (this.items == null) {
            this.items = new ArrayList<ItemValue>();
        }
        return this.items;
    }

    /**
     * Gets the value of the itemPath property.
     */
    public String getItemPath() {
        return itemPath;
    }

    /**
     * Sets the value of the itemPath property.
     */
    public void setItemPath(String value) {
        this.itemPath = value;
    }

}
