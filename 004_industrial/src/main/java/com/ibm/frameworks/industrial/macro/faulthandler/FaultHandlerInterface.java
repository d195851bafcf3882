/*
 * Contract for fault handlers: a GlobalFaultHandler is set, read back, and then acted on by
 * execute.
 */
package com.ibm.frameworks.industrial.macro.faulthandler;

import com.ibm.frameworks.industrial.macro.utilitymacros.GlobalFaultHandler;

public interface FaultHandlerInterface {
	
	public GlobalFaultHandler faultHandlerVO = null;
	
	public void setFaultHandler(GlobalFaultHandler intputGlobalFaultHandlerVO);
    public GlobalFaultHandler getFaultHandler();

    public void execute();
}
