package com.ibm.DAIS;

/**
 * Names a server item; type holds a ServerItemIdentificationType constant that says whether the
 * item id or the path name of i is read. Starts as an item id with a fresh, non-null i.
 */
public class ServerItemIdentification
{
    private int type                                = ServerItemIdentificationType.ITEM_ID;
    private ServerItemIdentification_tagItem i      = new ServerItemIdentification_tagItem();

    public int getType()
    {
        return type;
    }
    /**
     * Nothing checks that type is one of the ServerItemIdentificationType constants.
     */
    public void setType(int type)
    {
        this.type = type;
    }
    public ServerItemIdentification_tagItem getI()
    {
        return i;
    }
    /**
     * Passing null here replaces the non-null starting value, and getI then returns null.
     */
    public void setI(ServerItemIdentification_tagItem i)
    {
        this.i = i;
    }
}
