/*
 * XML Type:  RSMDiffObject
 * Namespace: http://iif.ibm.com/mm/rsmDiff
 * Java type: com.ibm.iif.mm.rsmDiff.RSMDiffObject
 *
 * Automatically generated - do not modify.
 */
package com.ibm.iif.mm.rsmDiff.impl;
/**
 * An XML RSMDiffObject(@http://iif.ibm.com/mm/rsmDiff).
 *
 * This is a complex type.
 */
public class RSMDiffObjectImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.ibm.iif.mm.rsmDiff.RSMDiffObject
{
    private static final long serialVersionUID = 1L;
    
    public RSMDiffObjectImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * All six names use the empty namespace. Four of them are read as child elements, while name
     * and id are read as attributes through the attribute calls.
     */
    private static final javax.xml.namespace.QName RSMCLASS$0 = 
        new javax.xml.namespace.QName("", "rsmClass");
    /**
     * Of the string elements, only rsmType has isSet and unset methods here; rsmClass does not.
     */
    private static final javax.xml.namespace.QName RSMTYPE$2 = 
        new javax.xml.namespace.QName("", "rsmType");
    /**
     * modType holds a value of the ModType string enumeration, not free text.
     */
    private static final javax.xml.namespace.QName MODTYPE$4 = 
        new javax.xml.namespace.QName("", "modType");
    /**
     * children is a nested element that holds the list of child RSMDiffObjects.
     */
    private static final javax.xml.namespace.QName CHILDREN$6 = 
        new javax.xml.namespace.QName("", "children");
    /**
     * Attribute names; an element carries at most one attribute of each name, so the attribute
     * lookups take no index.
     */
    private static final javax.xml.namespace.QName NAME$8 = 
        new javax.xml.namespace.QName("", "name");
    private static final javax.xml.namespace.QName ID$10 = 
        new javax.xml.namespace.QName("", "id");
    
    
    /**
     * Gets the "rsmClass" element
     */
    public java.lang.String getRsmClass()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Only the first rsmClass element (index 0) is read, and a missing element gives null
            // rather than an empty string.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RSMCLASS$0, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "rsmClass" element
     */
    public org.apache.xmlbeans.XmlString xgetRsmClass()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the live XmlString held in the document, or null when it is absent. Changes
            // made through the returned value go straight into the XML.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(RSMCLASS$0, 0);
            return target;
        }
    }
    
    /**
     * Sets the "rsmClass" element
     */
    public void setRsmClass(java.lang.String rsmClass)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // This is find-or-create: the first rsmClass element is reused if present and appended
            // otherwise, so repeated calls overwrite one element instead of adding more.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RSMCLASS$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(RSMCLASS$0);
            }
            target.setStringValue(rsmClass);
        }
    }
    
    /**
     * Sets (as xml) the "rsmClass" element
     */
    public void xsetRsmClass(org.apache.xmlbeans.XmlString rsmClass)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(RSMCLASS$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(RSMCLASS$0);
            }
            // set copies the value of the given XmlString into this document's element; the
            // argument itself is not attached.
            target.set(rsmClass);
        }
    }
    
    /**
     * Gets the "rsmType" element
     */
    public java.lang.String getRsmType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // As with rsmClass, a missing element reads as null, so use isSetRsmType to test
            // presence without reading the value.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RSMTYPE$2, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "rsmType" element
     */
    public org.apache.xmlbeans.XmlString xgetRsmType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(RSMTYPE$2, 0);
            return target;
        }
    }
    
    /**
     * True if has "rsmType" element
     */
    public boolean isSetRsmType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts elements instead of fetching one, so any count above zero counts as set.
            return get_store().count_elements(RSMTYPE$2) != 0;
        }
    }
    
    /**
     * Sets the "rsmType" element
     */
    public void setRsmType(java.lang.String rsmType)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Same find-or-create pattern as setRsmClass, so an unset rsmType is created on first
            // write.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RSMTYPE$2, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(RSMTYPE$2);
            }
            target.setStringValue(rsmType);
        }
    }
    
    /**
     * Sets (as xml) the "rsmType" element
     */
    public void xsetRsmType(org.apache.xmlbeans.XmlString rsmType)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(RSMTYPE$2, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(RSMTYPE$2);
            }
            target.set(rsmType);
        }
    }
    
    /**
     * Unsets the "rsmType" element
     */
    public void unsetRsmType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first rsmType element.
            get_store().remove_element(RSMTYPE$2, 0);
        }
    }
    
    /**
     * Gets the "modType" element
     */
    public com.ibm.iif.mm.rsmDiff.RSMDiffObject.ModType.Enum getModType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(MODTYPE$4, 0);
            if (target == null)
            {
                return null;
            }
            // The stored text is returned as its enumeration constant. The cast holds because
            // modType is typed as the ModType enumeration.
            return (com.ibm.iif.mm.rsmDiff.RSMDiffObject.ModType.Enum)target.getEnumValue();
        }
    }
    
    /**
     * Gets (as xml) the "modType" element
     */
    public com.ibm.iif.mm.rsmDiff.RSMDiffObject.ModType xgetModType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.ibm.iif.mm.rsmDiff.RSMDiffObject.ModType target = null;
            // Returns the typed ModType holder that lives in the document, or null when the
            // element is absent.
            target = (com.ibm.iif.mm.rsmDiff.RSMDiffObject.ModType)get_store().find_element_user(MODTYPE$4, 0);
            return target;
        }
    }
    
    /**
     * Sets the "modType" element
     */
    public void setModType(com.ibm.iif.mm.rsmDiff.RSMDiffObject.ModType.Enum modType)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(MODTYPE$4, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(MODTYPE$4);
            }
            // Stores the constant through the enumeration setter, after creating the element if
            // there was none.
            target.setEnumValue(modType);
        }
    }
    
    /**
     * Sets (as xml) the "modType" element
     */
    public void xsetModType(com.ibm.iif.mm.rsmDiff.RSMDiffObject.ModType modType)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.ibm.iif.mm.rsmDiff.RSMDiffObject.ModType target = null;
            target = (com.ibm.iif.mm.rsmDiff.RSMDiffObject.ModType)get_store().find_element_user(MODTYPE$4, 0);
            if (target == null)
            {
                target = (com.ibm.iif.mm.rsmDiff.RSMDiffObject.ModType)get_store().add_element_user(MODTYPE$4);
            }
            // Copies the given holder's value into this document's modType element.
            target.set(modType);
        }
    }
    
    /**
     * Gets the "children" element
     */
    public com.ibm.iif.mm.rsmDiff.RSMDiffObjectChildren getChildren()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.ibm.iif.mm.rsmDiff.RSMDiffObjectChildren target = null;
            // Returns the first "children" element, or null when there is none.
            target = (com.ibm.iif.mm.rsmDiff.RSMDiffObjectChildren)get_store().find_element_user(CHILDREN$6, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "children" element
     */
    public boolean isSetChildren()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test by count, matching isSetRsmType.
            return get_store().count_elements(CHILDREN$6) != 0;
        }
    }
    
    /**
     * Sets the "children" element
     */
    public void setChildren(com.ibm.iif.mm.rsmDiff.RSMDiffObjectChildren children)
    {
        // The singleton setter copies the given content into the first "children" element,
        // creating it if absent, so there is still a single element afterwards.
        generatedSetterHelperImpl(children, CHILDREN$6, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "children" element
     */
    public com.ibm.iif.mm.rsmDiff.RSMDiffObjectChildren addNewChildren()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.ibm.iif.mm.rsmDiff.RSMDiffObjectChildren target = null;
            // This always appends. If a "children" element already exists, a second one is added,
            // and getChildren, setChildren and unsetChildren act only on the first.
            target = (com.ibm.iif.mm.rsmDiff.RSMDiffObjectChildren)get_store().add_element_user(CHILDREN$6);
            return target;
        }
    }
    
    /**
     * Unsets the "children" element
     */
    public void unsetChildren()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first "children" element.
            get_store().remove_element(CHILDREN$6, 0);
        }
    }
    
    /**
     * Gets the "name" attribute
     */
    public java.lang.String getName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Attribute lookup instead of element lookup; an absent name attribute reads as null.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME$8);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "name" attribute
     */
    public org.apache.xmlbeans.XmlString xgetName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Live attribute value or null; changes made through it go straight into the XML.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME$8);
            return target;
        }
    }
    
    /**
     * Sets the "name" attribute
     */
    public void setName(java.lang.String name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create on the attribute, so setting twice overwrites the one name attribute.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME$8);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(NAME$8);
            }
            target.setStringValue(name);
        }
    }
    
    /**
     * Sets (as xml) the "name" attribute
     */
    public void xsetName(org.apache.xmlbeans.XmlString name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME$8);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(NAME$8);
            }
            // Copies the value of the given XmlString into the attribute.
            target.set(name);
        }
    }
    
    /**
     * Gets the "id" attribute
     */
    public java.lang.String getId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // An absent id attribute reads as null.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ID$10);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "id" attribute
     */
    public org.apache.xmlbeans.XmlString xgetId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Live id attribute value, or null when it is absent.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ID$10);
            return target;
        }
    }
    
    /**
     * Sets the "id" attribute
     */
    public void setId(java.lang.String id)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create, so id is added on the first write and overwritten after that.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ID$10);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ID$10);
            }
            target.setStringValue(id);
        }
    }
    
    /**
     * Sets (as xml) the "id" attribute
     */
    public void xsetId(org.apache.xmlbeans.XmlString id)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ID$10);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(ID$10);
            }
            // Copies the value of the given XmlString into the id attribute.
            target.set(id);
        }
    }
    /**
     * An XML modType(@).
     *
     * This is an atomic type that is a restriction of com.ibm.iif.mm.rsmDiff.RSMDiffObject$ModType.
     */
    public static class ModTypeImpl extends org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx implements com.ibm.iif.mm.rsmDiff.RSMDiffObject.ModType
    {
        private static final long serialVersionUID = 1L;
        
        /**
         * The public constructor, used for ordinary ModType values, fixes the base-class flag to
         * false.
         */
        public ModTypeImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType, false);
        }
        
        /**
         * The protected form passes the flag straight through, so subclasses can choose its value.
         */
        protected ModTypeImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
        {
            super(sType, b);
        }
    }
}
