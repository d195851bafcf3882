/*
 * Wrapper over a raw Vector that takes only ItemError values through add, so the cast in get holds
 * for anything added here. An index out of range throws from the Vector.
 */
package com.ibm.DAIS;

import java.util.Vector;

public class ItemErrors 
{
    private Vector dataVector;
    
    public ItemErrors ()
    {
        dataVector =new Vector();    
    }
    
    public boolean add(ItemError data)
    {
        return dataVector.add(data);
    }
    
    public void add ( int i, ItemError data)
    {
        dataVector.add(i,data);
    }
    public int size()
    {
        return dataVector.size();
    }
    
    public ItemError get(int i)
    {
        return (ItemError)dataVector.get(i);
    }
    public void clear()
    {
        dataVector.clear();
    }

}
