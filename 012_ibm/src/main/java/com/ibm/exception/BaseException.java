/*
 * Checked exception base that keeps an optional cause and shows it in toString.
 */
package com.ibm.exception;

import java.io.Serializable;

public class BaseException extends Exception implements Serializable
{
	static final long serialVersionUID = -6305358015723288001L;

	protected Throwable m_cause;

	protected BaseException(String reason, Throwable cause)
		{
		super(reason);
		this.m_cause = cause;
	}

	protected BaseException(String reason)
		{
		super(reason);
		this.m_cause = null;
	}

	public String toString()
		{
		// No cause gives "[none]"; a cause's text is appended with no separator.
		return super.toString() + ( ( m_cause == null ) ? "[none]" : m_cause.toString() );
	}

}//end class throwable
