/*
 * Checked exception carrying a reason text and an optional cause, both passed unchanged to
 * Exception's constructors.
 */
package com.ibm.exception;

public class InvalidInactiveTimeIntervalException extends Exception
{
	private static final long serialVersionUID = 1L;

	public InvalidInactiveTimeIntervalException( String reason, Throwable cause )
	{
		super( reason, cause );
	}

	public InvalidInactiveTimeIntervalException( String reason )
	{
		super( reason );
	}
}
