/*
 * Keeps an application event value object and a message-id flag set through its two setters;
 * execute returns at once without using either, and the cbe field is not assigned here.
 */
package com.ibm.frameworks.industrial.solmgr.dao.histlog.command;

import com.ibm.frameworks.industrial.solmgr.histlog.vo.ApplicationEventVO;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

public class SMApplicationEventCreateCommand {
	private ApplicationEventVO aAbiApplicationEventVO = null;
	private boolean useMsgId = false;
	private CommonBaseEvent cbe;
	public void execute() {
	}
	public void setApplicationEventVO(ApplicationEventVO aAbiApplicationEventVO ) {
		this.aAbiApplicationEventVO =aAbiApplicationEventVO;
	}
	public void useMsgId(boolean bool) {
		this.useMsgId=bool;
	}
}
