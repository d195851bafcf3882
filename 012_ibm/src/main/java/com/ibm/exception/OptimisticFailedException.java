/*
 * Invalid-value exception carrying only a message, with no field or cause.
 */
package com.ibm.exception;

public class OptimisticFailedException
    extends InvalidValueException
{
	
	static final long serialVersionUID = -6305358015723288092L;

	public OptimisticFailedException(String s)
	{
		super(s);
	}

}
