package com.ibm.exception;

/**
 * The base class for all other failure-to-initialize exceptions.
 */
public class InvalidValueException 
    extends Exception
{
	
	static final long serialVersionUID = -6305358015723288010L;

    public InvalidValueException( String s )
    {
        super( s );
    }

}// end InvalidValueException
