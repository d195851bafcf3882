package com.ibm.exception;

import java.io.Serializable;

/**
 * This is thrown when a specified Entity or Value Bean Record cannot be found.
 */
public class NoRecordException
    extends BaseException implements Serializable
{
	
	/**
	 * Inherits the cause handling of BaseException; the cause shows only in toString.
	 */
	static final long serialVersionUID = -6305358015723288011L;

	public NoRecordException(String reason, Throwable cause)
		{
		super( reason, cause );
	}

	public NoRecordException(String reason)
		{
		super( reason );
	}

}//end class throwable
