/*
 * Signals a data-access failure as a TransientException subtype, optionally carrying the exception
 * that caused it.
 */
package com.ibm.frameworks.industrial.mm.exception;

import com.ibm.exception.TransientException;

public class MMDAOException extends TransientException
{

	private static final long serialVersionUID = 1L;

	public MMDAOException(String msg)
	{
		super(msg);
	}
	
	public MMDAOException(String msg, Exception cause)
	{
		super(msg, cause);
	}
}
