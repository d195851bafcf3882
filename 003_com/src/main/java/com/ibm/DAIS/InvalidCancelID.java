/*
 * Checked exception type with no message, fields or constructors of its own.
 */
package com.ibm.DAIS;

public class InvalidCancelID extends Exception
{
}
