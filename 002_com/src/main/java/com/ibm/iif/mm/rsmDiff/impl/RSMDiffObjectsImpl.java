/*
 * XML Type:  RSMDiffObjects
 * Namespace: http://iif.ibm.com/mm/rsmDiff
 * Java type: com.ibm.iif.mm.rsmDiff.RSMDiffObjects
 *
 * Automatically generated - do not modify.
 */
package com.ibm.iif.mm.rsmDiff.impl;
/**
 * An XML RSMDiffObjects(@http://iif.ibm.com/mm/rsmDiff).
 *
 * This is a complex type.
 */
public class RSMDiffObjectsImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.ibm.iif.mm.rsmDiff.RSMDiffObjects
{
    private static final long serialVersionUID = 1L;
    
    /**
     * The schema type goes to the base class, which binds this object to its node in the XML
     * store.
     */
    public RSMDiffObjectsImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The element name begins with an upper-case letter and has no namespace. Lookups are
     * case-sensitive, so elements named "rsmObject" are not matched.
     */
    private static final javax.xml.namespace.QName RSMOBJECT$0 = 
        new javax.xml.namespace.QName("", "RsmObject");
    
    
    /**
     * Gets a List of "RsmObject" elements
     */
    public java.util.List<com.ibm.iif.mm.rsmDiff.RSMDiffObject> getRsmObjectList()
    {
        // The list is a live view. Each call goes back to the store through the methods below and
        // takes the lock separately, so a run of list calls is not atomic.
        final class RsmObjectList extends java.util.AbstractList<com.ibm.iif.mm.rsmDiff.RSMDiffObject>
        {
            @Override
            public com.ibm.iif.mm.rsmDiff.RSMDiffObject get(int i)
                { return RSMDiffObjectsImpl.this.getRsmObjectArray(i); }
            
            @Override
            public com.ibm.iif.mm.rsmDiff.RSMDiffObject set(int i, com.ibm.iif.mm.rsmDiff.RSMDiffObject o)
            {
                // Element i is read first, so a bad index throws before anything is replaced.
                com.ibm.iif.mm.rsmDiff.RSMDiffObject old = RSMDiffObjectsImpl.this.getRsmObjectArray(i);
                RSMDiffObjectsImpl.this.setRsmObjectArray(i, o);
                return old;
            }
            
            /**
             * Inserts an empty element at i and copies o's content into it; o itself is not placed
             * in the document.
             */
            @Override
            public void add(int i, com.ibm.iif.mm.rsmDiff.RSMDiffObject o)
                { RSMDiffObjectsImpl.this.insertNewRsmObject(i).set(o); }
            
            @Override
            public com.ibm.iif.mm.rsmDiff.RSMDiffObject remove(int i)
            {
                // The element is fetched before removal, because afterwards index i refers to the
                // element that followed it.
                com.ibm.iif.mm.rsmDiff.RSMDiffObject old = RSMDiffObjectsImpl.this.getRsmObjectArray(i);
                RSMDiffObjectsImpl.this.removeRsmObject(i);
                return old;
            }
            
            @Override
            public int size()
                { return RSMDiffObjectsImpl.this.sizeOfRsmObjectArray(); }
            
        }
        
        // The lock covers only the orphan check and the creation of the view.
        synchronized (monitor())
        {
            check_orphaned();
            return new RsmObjectList();
        }
    }
    
    /**
     * Gets array of all "RsmObject" elements
     * @deprecated
     */
    @Deprecated
    public com.ibm.iif.mm.rsmDiff.RSMDiffObject[] getRsmObjectArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The result is a snapshot in document order, and later inserts or removals do not
            // change the array's length.
            java.util.List<com.ibm.iif.mm.rsmDiff.RSMDiffObject> targetList = new java.util.ArrayList<com.ibm.iif.mm.rsmDiff.RSMDiffObject>();
            get_store().find_all_element_users(RSMOBJECT$0, targetList);
            com.ibm.iif.mm.rsmDiff.RSMDiffObject[] result = new com.ibm.iif.mm.rsmDiff.RSMDiffObject[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "RsmObject" element
     */
    public com.ibm.iif.mm.rsmDiff.RSMDiffObject getRsmObjectArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.ibm.iif.mm.rsmDiff.RSMDiffObject target = null;
            target = (com.ibm.iif.mm.rsmDiff.RSMDiffObject)get_store().find_element_user(RSMOBJECT$0, i);
            // A null from the store means the index is past the end. With 2 RsmObject elements, i
            // = 2 throws IndexOutOfBoundsException.
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "RsmObject" element
     */
    public int sizeOfRsmObjectArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(RSMOBJECT$0);
        }
    }
    
    /**
     * Sets array of all "RsmObject" element  WARNING: This method is not atomicaly synchronized.
     */
    public void setRsmObjectArray(com.ibm.iif.mm.rsmDiff.RSMDiffObject[] rsmObjectArray)
    {
        check_orphaned();
        // Afterwards the element count equals rsmObjectArray.length, and each element holds the
        // content of its array entry.
        arraySetterHelper(rsmObjectArray, RSMOBJECT$0);
    }
    
    /**
     * Sets ith "RsmObject" element
     */
    public void setRsmObjectArray(int i, com.ibm.iif.mm.rsmDiff.RSMDiffObject rsmObject)
    {
        // Copies rsmObject's content into the existing i-th element, so the count stays the same.
        generatedSetterHelperImpl(rsmObject, RSMOBJECT$0, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "RsmObject" element
     */
    public com.ibm.iif.mm.rsmDiff.RSMDiffObject insertNewRsmObject(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.ibm.iif.mm.rsmDiff.RSMDiffObject target = null;
            // Elements at i and after move up one place, and the new element is empty until it is
            // filled.
            target = (com.ibm.iif.mm.rsmDiff.RSMDiffObject)get_store().insert_element_user(RSMOBJECT$0, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "RsmObject" element
     */
    public com.ibm.iif.mm.rsmDiff.RSMDiffObject addNewRsmObject()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.ibm.iif.mm.rsmDiff.RSMDiffObject target = null;
            // Appends after the last RsmObject element.
            target = (com.ibm.iif.mm.rsmDiff.RSMDiffObject)get_store().add_element_user(RSMOBJECT$0);
            return target;
        }
    }
    
    /**
     * Removes the ith "RsmObject" element
     */
    public void removeRsmObject(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Elements after i move down one place.
            get_store().remove_element(RSMOBJECT$0, i);
        }
    }
}
