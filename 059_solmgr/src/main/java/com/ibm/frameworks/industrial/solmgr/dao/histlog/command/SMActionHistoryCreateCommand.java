/*
 * Stores the action history value object passed to setEventHistory; execute returns at once
 * without reading it or the cbe field.
 */
package com.ibm.frameworks.industrial.solmgr.dao.histlog.command;

import com.ibm.exception.WbiCommandException;
import com.ibm.frameworks.industrial.solmgr.histlog.vo.ActionHistoryVO;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

public class SMActionHistoryCreateCommand {
	private ActionHistoryVO abiActionHistoryVO = null;
	private CommonBaseEvent cbe;
	public void execute() {
	}


	public void setEventHistory(ActionHistoryVO abiActionHistoryVO ) throws WbiCommandException {
		this.abiActionHistoryVO =abiActionHistoryVO;
	} 
}
