/*
 * Checked exception through which the scheduler adapter reports failed scheduling calls, with a
 * message and optionally an underlying cause.
 */
package com.ibm.frameworks.industrial.studio.scheduler;

public class SchedulerException extends Exception
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n" +
	    "IBM Integrated Information Core PID 5724-Y59IB\n\n"+
	    "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n"+
	    "US Government Users Restricted Rights - Use, duplication or\n"+
	    "disclosure restricted by GSA ADP Schedule Contract with\n"+
	    "IBM Corp.\n\n";
	
	private static final long serialVersionUID = 7732087111139236106L;

	public SchedulerException(String message)
	{
		super(message);
	}

	/**
	 * Keeps the underlying failure as the cause, so it appears in stack traces.
	 */
	public SchedulerException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
