/*
 * Integer codes 0 and 1 for identifying an item by item id or by path name.
 */
package com.ibm.DAIS;

public class ServerItemIdentificationType 
{
    public static final int ITEM_ID  = 0;
    public static final int PATH_NAME = 1;
}
