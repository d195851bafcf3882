/*
 * Checked exception declared by apply_updates; its constructors are package-private.
 */
package com.ibm.DAFUpdate;

public class PreconditionFailed extends Exception
{
    PreconditionFailed()
    {
        super();
    }
    
    PreconditionFailed(String message)
    {
        super(message);
    }
}
