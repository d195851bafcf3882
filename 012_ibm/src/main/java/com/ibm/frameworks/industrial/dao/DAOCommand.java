/*
 * Declares a serializable command contract whose execute, readiness-check and reset operations may
 * each throw CommandException.
 */
package com.ibm.frameworks.industrial.dao;

import com.ibm.exception.CommandException;

import java.io.Serializable;

public interface DAOCommand extends Serializable {
	/**
	 * Interface fields are implicitly static and final, so all implementers share this one text
	 * constant.
	 */
	public final static String copyWriteStmt = 
		"/** \n" +
		"	 * (C)Copyright IBM Corp. 2004, 2003 \n" +
		"	 * " +
		"ALL RIGHTS RESERVED \n" +
		"	 */";

	public void execute() throws CommandException;	
	public boolean isReadyToPerform() throws CommandException;
	public void reset() throws CommandException;
}
