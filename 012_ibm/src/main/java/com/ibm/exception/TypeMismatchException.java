/*
 * Invalid-field exception that records its name argument as the field, which toString appends
 * after the message.
 */
package com.ibm.exception;

public class TypeMismatchException
    extends InvalidFieldException
{
	
	static final long serialVersionUID = -6305358015723288092L;

	public TypeMismatchException( String reason, String name )
	{
		super( reason, name );
	}

}
