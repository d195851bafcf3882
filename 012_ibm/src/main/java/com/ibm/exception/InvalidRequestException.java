package com.ibm.exception;

import java.io.Serializable;

/**
 * InvalidRequestException is thrown when a request is deemed
 * to be invalid in some sense. It may carry an error code.
 */
public class InvalidRequestException
    extends BaseException implements Serializable
{
	
	/**
	 * Only the (int, String) constructor sets this, so every other constructor leaves -1.
	 */
	private int errCode = -1; // -1 when no error code was given
	
	static final long serialVersionUID = -6305358015723288009L;

	public InvalidRequestException(String reason, Throwable cause)
	{
		super(reason, cause);
	}

	public InvalidRequestException(String reason)
	{
		super(reason);
	}
	
	/**
	 * Creates an InvalidRequest with an error code and reason
	 * 
	 * @param errCode
	 * @param reason
	 */
	public InvalidRequestException(int errCode, String reason)
	{
		super(reason);
		// A caller may pass -1 itself, which cannot be told apart from no code at all.
		this.errCode = errCode;
	}	
	
	/**
	 * 
	 * @return errCode, or -1 if none was given
	 */
	public int getErrCode() {
		return errCode;
	}
}//end class throwable
