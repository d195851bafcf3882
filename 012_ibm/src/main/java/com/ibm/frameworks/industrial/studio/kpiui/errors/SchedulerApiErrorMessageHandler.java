package com.ibm.frameworks.industrial.studio.kpiui.errors;

import com.ibm.frameworks.industrial.studio.Messages;

public class SchedulerApiErrorMessageHandler {
	public static final String COPYRIGHT = "\n" +
    "\nLicensed Materials - Property of IBM" +
    "\n" +
    "\nIBM Integrated Information Core PID 5724-Y59IB" +
    "\n" +
    "\n(C) Copyright IBM Corp. 2011, All Rights Reserved" +
    "\n" +
    "\nUS Government Users Restricted Rights - Use, duplication or" +
    "\ndisclosure restricted by GSA ADP Schedule Contract with" +
    "\nIBM Corp." +
    "\n" +
    "\n";
	
	/**
	 * Maps a SCHD0048E scheduler error to its localized message; any other
	 * message is returned unchanged.
	 * @param e a Exception
	 * @return String message
	 */
	public static String getMessageForException(Exception e)
	{
		// Matches the code anywhere in the message text; a null message is returned as null.
		if (e.getMessage() != null && e.getMessage().contains("SCHD0048E"))
		{
			return Messages.getMessage("SCHD0048E.DURATION.LESS.THAN.FREQUENCY");
		}
		
		return e.getMessage();
	}
}
