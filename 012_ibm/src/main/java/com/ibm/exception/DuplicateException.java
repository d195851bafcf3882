/*
 * Invalid-request exception carrying only a message, so its error code stays -1.
 */
package com.ibm.exception;

public class DuplicateException
    extends InvalidRequestException
{
	
	static final long serialVersionUID = -6305358015723288005L;

	public DuplicateException( String s )
	{
		super( s );
	}

}// end DuplicatedException
