package com.ibm.exception;

/**
 * Exception thrown if a field has an invalid format for some reason.
 */
public class InvalidFormatException
    extends InvalidFieldException
{
	
	static final long serialVersionUID = -6305358015723288008L;

	/**
	 * Stays null when the two-argument constructor is used.
	 */
	public String m_value;
	
	public InvalidFormatException(String reason, String field)
	{
		super(reason,field);
	}

	public InvalidFormatException(String reason, String value, String field)
	{
		super(reason,field);
		m_value = value;
	}
	
	public String toString()
	{
		// The field is printed twice, once by the parent toString and once here.
		return super.toString() + ", field " + m_field + ", value " + m_value;
	}

}//end class throwable
