/*
 * Integer codes 0 to 2 for read, write, or both access rights.
 */
package com.ibm.DAIS;

public class AccessRights 
{
    public static final int READABLE            = 0;
    public static final int WRITEABLE           = 1;
    public static final int READ_AND_WRITEABLE  = 2;
    
    
}
