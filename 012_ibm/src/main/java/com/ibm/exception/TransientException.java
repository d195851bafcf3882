package com.ibm.exception;

import java.io.Serializable;

/**
 * The Exception thrown when a problem occurs that appears to be transient in
 * nature, i.e., attempting the operation again might work.  This exception is
 * meant to be thrown to a client, not caught in callables.
 */
public class TransientException
    extends BaseException implements Serializable
{
	
	/**
	 * Shares this serialVersionUID value with several unrelated exception classes.
	 */
	static final long serialVersionUID = -6305358015723288092L;

	/**
	 * The cause shows only in toString, because BaseException does not pass it to the Exception
	 * constructor.
	 */
	public TransientException(String reason, Throwable cause)
		{
		super( reason, cause );
	}

	public TransientException(String reason)
		{
		super( reason );
	}

}//end class throwable
