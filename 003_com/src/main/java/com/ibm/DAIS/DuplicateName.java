/*
 * Checked exception without a message, declared by the session-creation methods.
 */
package com.ibm.DAIS;

public class DuplicateName extends Exception
{
}
