package com.ibm.frameworks.industrial.eam;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local home for the logging bean; create() returns the local interface that carries the log
 * methods.
 */
public interface LoggerFacadeLocalHome extends EJBLocalHome
{
	public static final String copyWriteStmt = "/** \n"
		+ "\t * (C)Copyright Example Corp. 2004, 2003 \n"
		+ "\t * ALL RIGHTS RESERVED \n"
		+ "\t */";
	

	/**
	 * Creates a local object for an EJB.
	 * @return LoggerFacadeLocal
	 */
	public LoggerFacadeLocal create() throws CreateException;
}
