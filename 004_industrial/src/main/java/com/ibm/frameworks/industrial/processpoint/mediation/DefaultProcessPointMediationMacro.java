package com.ibm.frameworks.industrial.processpoint.mediation;

import com.ibm.frameworks.industrial.macro.macrointerface.ProcessPointMediationMacroInterface;

import java.io.Serializable;

/**
 * A default implmentation of a ProcessPointMediationMacroInterface.
 * 
 * This implemenation will do nothing.
 * 
 *
 * @threadsafe NO
 */

public class DefaultProcessPointMediationMacro implements
		ProcessPointMediationMacroInterface, Serializable {
	
	/** whether to log or not */
	private boolean isLogging = false;
	
	/** the data to mediate */
	private byte[] data = null;
	
	/** the mediated data **/
	private String result = null;
	

	@Override
	public void execute()  {
		// no-op
		
	}

	@Override
	public String getResult() {
		return this.result;
	}

	/**
	 * Always false, so callers that check readiness never run this macro.
	 */
	@Override
	public boolean isReadyToPerform() {
		// no-op
		return false;
	}

	@Override
	public void setInputData(byte[] data) {
		// Stored by reference, not copied; execute() never uses it, so getResult() stays null.
		this.data = data;
		
	}

	@Override
	public void setLogging(boolean isLogging) {
		this.isLogging = isLogging;
		
	}

}
