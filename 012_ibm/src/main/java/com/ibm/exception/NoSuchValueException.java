package com.ibm.exception;

/**
 * Exception thrown when an EntityBean or ValueBean does not have a value
 * for a specific element it is asked to consume.
 */
public class NoSuchValueException
    extends InvalidFieldException
{
	
	static final long serialVersionUID = -6305358015723288013L;

	public NoSuchValueException( String reason, String field )
		{
		// Reports the field that has no value through the InvalidFieldException field name.
		super( reason, field );
	}

}//end class throwable
