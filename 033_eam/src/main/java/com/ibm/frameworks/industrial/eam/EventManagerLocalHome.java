package com.ibm.frameworks.industrial.eam;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local home for the event manager bean; create() hands back an EventManagerLocal for in-process
 * callers.
 */
public interface EventManagerLocalHome extends EJBLocalHome
{
	public static final String copyWriteStmt = "/** \n"
		+ "\t * (C)Copyright Example Corp. 2004, 2003 \n"
		+ "\t * ALL RIGHTS RESERVED \n"
		+ "\t */";
	/**
	 * Creates a local object for an EJB.
	 * @return EventManagerLocal
	 */
	public EventManagerLocal create() throws CreateException;
}
