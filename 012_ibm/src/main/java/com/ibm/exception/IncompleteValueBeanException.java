/*
 * Invalid-value exception carrying only a message, with no field name or cause.
 */
package com.ibm.exception;

public class IncompleteValueBeanException extends InvalidValueException
{
	
	static final long serialVersionUID = -6305358015723288006L;

	public IncompleteValueBeanException( String reason )
	{
		super( reason );
	}
}
