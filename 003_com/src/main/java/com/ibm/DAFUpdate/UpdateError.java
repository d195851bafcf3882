/*
 * Checked exception declared by apply_updates; its constructors are package-private.
 */
package com.ibm.DAFUpdate;

public class UpdateError extends Exception
{
    UpdateError()
    {
        super();
    }
    
    UpdateError(String message)
    {
        super(message);
    }
}
