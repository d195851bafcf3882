/*
 * Holds both forms of server item identification, an ItemID and a path name. The item starts as a
 * fresh ItemID and the path name as an empty string rather than null.
 */
package com.ibm.DAIS;

public class ServerItemIdentification_tagItem 
{
    private ItemID item                     = new ItemID();
    private String pathname                 = "";

    public String getPathName()
    {
        return pathname;
    }
    public void setPathName(String pathname)
    {
        this.pathname = pathname;
    }
    public ItemID getItem()
    {
        return item;               
    }
    public void setItem(ItemID item)
    {
        this.item = item;
    }
    
}
