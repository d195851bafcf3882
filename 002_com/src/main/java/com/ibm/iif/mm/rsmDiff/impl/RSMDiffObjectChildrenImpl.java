/*
 * XML Type:  RSMDiffObjectChildren
 * Namespace: http://iif.ibm.com/mm/rsmDiff
 * Java type: com.ibm.iif.mm.rsmDiff.RSMDiffObjectChildren
 *
 * Automatically generated - do not modify.
 */
package com.ibm.iif.mm.rsmDiff.impl;
/**
 * An XML RSMDiffObjectChildren(@http://iif.ibm.com/mm/rsmDiff).
 *
 * This is a complex type.
 */
public class RSMDiffObjectChildrenImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.ibm.iif.mm.rsmDiff.RSMDiffObjectChildren
{
    private static final long serialVersionUID = 1L;
    
    /**
     * The schema type is handed to the base class, which ties this object to its node in the XML
     * store that get_store() returns.
     */
    public RSMDiffObjectChildrenImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The empty namespace means the "child" elements are unqualified. Every accessor below keys
     * its store lookups on this name.
     */
    private static final javax.xml.namespace.QName CHILD$0 = 
        new javax.xml.namespace.QName("", "child");
    
    
    /**
     * Gets a List of "child" elements
     */
    public java.util.List<com.ibm.iif.mm.rsmDiff.RSMDiffObject> getChildList()
    {
        // The list is a live view. Each call goes back to the store through the methods below, so
        // size and contents follow the XML as it changes. Each call also takes the lock on its
        // own, so a sequence of list calls is not atomic.
        final class ChildList extends java.util.AbstractList<com.ibm.iif.mm.rsmDiff.RSMDiffObject>
        {
            @Override
            public com.ibm.iif.mm.rsmDiff.RSMDiffObject get(int i)
                { return RSMDiffObjectChildrenImpl.this.getChildArray(i); }
            
            @Override
            public com.ibm.iif.mm.rsmDiff.RSMDiffObject set(int i, com.ibm.iif.mm.rsmDiff.RSMDiffObject o)
            {
                // Element i is read first, so a bad index throws IndexOutOfBoundsException before
                // anything changes.
                com.ibm.iif.mm.rsmDiff.RSMDiffObject old = RSMDiffObjectChildrenImpl.this.getChildArray(i);
                RSMDiffObjectChildrenImpl.this.setChildArray(i, o);
                return old;
            }
            
            /**
             * Inserts a fresh empty element at i and then copies o's content into it, so the list
             * holds a new element and not o itself.
             */
            @Override
            public void add(int i, com.ibm.iif.mm.rsmDiff.RSMDiffObject o)
                { RSMDiffObjectChildrenImpl.this.insertNewChild(i).set(o); }
            
            @Override
            public com.ibm.iif.mm.rsmDiff.RSMDiffObject remove(int i)
            {
                // The element is fetched before removal, because afterwards index i names the next
                // one. Removing 1 from [a, b, c] leaves c at index 1.
                com.ibm.iif.mm.rsmDiff.RSMDiffObject old = RSMDiffObjectChildrenImpl.this.getChildArray(i);
                RSMDiffObjectChildrenImpl.this.removeChild(i);
                return old;
            }
            
            @Override
            public int size()
                { return RSMDiffObjectChildrenImpl.this.sizeOfChildArray(); }
            
        }
        
        // The lock covers only the orphan check and the creation of the view, not later use of the
        // list.
        synchronized (monitor())
        {
            // Throws if this object has been detached from its document, so a detached parent
            // yields no view.
            check_orphaned();
            return new ChildList();
        }
    }
    
    /**
     * Gets array of all "child" elements
     * @deprecated
     */
    @Deprecated
    public com.ibm.iif.mm.rsmDiff.RSMDiffObject[] getChildArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The result is a snapshot. All current "child" elements are gathered in document
            // order, and the array's length does not follow later inserts or removals.
            java.util.List<com.ibm.iif.mm.rsmDiff.RSMDiffObject> targetList = new java.util.ArrayList<com.ibm.iif.mm.rsmDiff.RSMDiffObject>();
            get_store().find_all_element_users(CHILD$0, targetList);
            com.ibm.iif.mm.rsmDiff.RSMDiffObject[] result = new com.ibm.iif.mm.rsmDiff.RSMDiffObject[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "child" element
     */
    public com.ibm.iif.mm.rsmDiff.RSMDiffObject getChildArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.ibm.iif.mm.rsmDiff.RSMDiffObject target = null;
            target = (com.ibm.iif.mm.rsmDiff.RSMDiffObject)get_store().find_element_user(CHILD$0, i);
            // The store returns null past the end, and that is turned into an exception. With 3
            // children, i = 3 throws IndexOutOfBoundsException.
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "child" element
     */
    public int sizeOfChildArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(CHILD$0);
        }
    }
    
    /**
     * Sets array of all "child" element  WARNING: This method is not atomicaly synchronized.
     */
    public void setChildArray(com.ibm.iif.mm.rsmDiff.RSMDiffObject[] childArray)
    {
        check_orphaned();
        // Afterwards there are exactly childArray.length "child" elements, each holding the
        // content of its array entry.
        arraySetterHelper(childArray, CHILD$0);
    }
    
    /**
     * Sets ith "child" element
     */
    public void setChildArray(int i, com.ibm.iif.mm.rsmDiff.RSMDiffObject child)
    {
        // Copies child's content into the existing i-th element in place, so the element count
        // does not change.
        generatedSetterHelperImpl(child, CHILD$0, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "child" element
     */
    public com.ibm.iif.mm.rsmDiff.RSMDiffObject insertNewChild(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.ibm.iif.mm.rsmDiff.RSMDiffObject target = null;
            // Elements at i and after move up one place, and the returned element stays empty
            // until the caller fills it.
            target = (com.ibm.iif.mm.rsmDiff.RSMDiffObject)get_store().insert_element_user(CHILD$0, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "child" element
     */
    public com.ibm.iif.mm.rsmDiff.RSMDiffObject addNewChild()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.ibm.iif.mm.rsmDiff.RSMDiffObject target = null;
            // The new element goes after the last existing "child" element.
            target = (com.ibm.iif.mm.rsmDiff.RSMDiffObject)get_store().add_element_user(CHILD$0);
            return target;
        }
    }
    
    /**
     * Removes the ith "child" element
     */
    public void removeChild(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Elements after i move down one place.
            get_store().remove_element(CHILD$0, i);
        }
    }
}
