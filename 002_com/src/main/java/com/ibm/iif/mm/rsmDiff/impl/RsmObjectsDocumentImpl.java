/*
 * Wraps an XML document whose content is a single rsmObjects element, backed by an XMLBeans store.
 * Each accessor locks the shared monitor, checks that the object is still attached, and then reads
 * or writes the store using one qualified-name constant.
 */
package com.ibm.iif.mm.rsmDiff.impl;

import com.ibm.iif.mm.rsmDiff.RSMDiffObjects;
import com.ibm.iif.mm.rsmDiff.RsmObjectsDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document holding an "rsmObjects" element.
 */

public class RsmObjectsDocumentImpl extends XmlComplexContentImpl implements RsmObjectsDocument
{
    
    /**
     * This qualified name is the key for every store lookup, and index 0 selects the first
     * matching element.
     */
    private static final QName RSMOBJECTS$0 = 
        new QName("http://iif.ibm.com/mm/rsmDiff", "rsmObjects");
    

    public RsmObjectsDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    

    /**
     * Gets the "rsmObjects" element
     */
    public RSMDiffObjects getRsmObjects()
    {
        // Holding the monitor keeps the find and the return consistent with other threads that use
        // the same store.
        synchronized (monitor())
        {
            check_orphaned();
            RSMDiffObjects target = null;
            target = (RSMDiffObjects)get_store().find_element_user(RSMOBJECTS$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    

    /**
     * Sets the "rsmObjects" element
     */
    public void setRsmObjects(RSMDiffObjects rsmObjects)
    {
        synchronized (monitor())
        {
            check_orphaned();
            RSMDiffObjects target = null;
            target = (RSMDiffObjects)get_store().find_element_user(RSMOBJECTS$0, 0);
            // The element is created only when it is absent, so repeated sets overwrite one
            // element instead of appending more.
            if (target == null)
            {
                target = (RSMDiffObjects)get_store().add_element_user(RSMOBJECTS$0);
            }
            target.set(rsmObjects);
        }
    }
    

    /**
     * Appends and returns a new empty "rsmObjects" element
     */
    public RSMDiffObjects addNewRsmObjects()
    {
        synchronized (monitor())
        {
            check_orphaned();
            RSMDiffObjects target = null;
            // Unlike setRsmObjects, this always appends: two calls give two rsmObjects elements,
            // and getRsmObjects still returns only the first.
            target = (RSMDiffObjects)get_store().add_element_user(RSMOBJECTS$0);
            return target;
        }
    }
}
