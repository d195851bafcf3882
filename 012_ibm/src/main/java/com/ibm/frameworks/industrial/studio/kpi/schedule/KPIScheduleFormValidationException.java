/*
 * Checked exception carrying a validation message for the schedule form; callers must catch or
 * declare it.
 */
package com.ibm.frameworks.industrial.studio.kpi.schedule;

public class KPIScheduleFormValidationException extends Exception
{   
	private static final long serialVersionUID = -4006404135419909702L;
	public static final String copyright = "Licensed Material - Property of Acme Works " + "(C) Copyright Acme Works 2011. " + "All Rights Reserved. " + "US Government Users Restricted Rights - Use, duplication or " + "disclosure restricted by GSA ADP schedule contract with Acme Works";
    
	/**
	 * The message is passed to Exception and returned by getMessage.
	 */
	public KPIScheduleFormValidationException(String validationErrorMessage)
    {
        super(validationErrorMessage);
    }   
}
