package com.ibm.exception;

/**
 * Concrete Exception thrown when a field has an invalid value for some reason.
 */
public class InvalidFieldException
    extends InvalidValueException
{
	
	static final long serialVersionUID = -6305358015723288007L;

	public String m_field;

	/**
	 * The field name is stored as given and may be null.
	 */
	public InvalidFieldException(String reason, String field)
	{
		super(reason);
		this.m_field = field;
	}

	public String toString()
	{
		// A null field prints as "field null".
		return super.toString() + ", field " + m_field;
	}

}//end class throwable
