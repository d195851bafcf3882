/*
 * Holds a log message value object supplied through setLogMessage, next to a command-style execute
 * method that takes no arguments and returns nothing.
 */
package com.ibm.frameworks.industrial.solmgr.dao.histlog.command;

import com.ibm.frameworks.industrial.solmgr.histlog.vo.LogMessageVO;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

public class SMLogMessageCreateCommand {

	private LogMessageVO logMessageVO = null;
	private  CommonBaseEvent cbe;
	public SMLogMessageCreateCommand() {
	}

	public void execute() {
	}

	public void setLogMessage(LogMessageVO logMessageVO) {
		this.logMessageVO = logMessageVO;
	}
}
