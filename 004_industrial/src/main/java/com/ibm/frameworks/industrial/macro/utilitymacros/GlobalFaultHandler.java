package com.ibm.frameworks.industrial.macro.utilitymacros;

import com.ibm.frameworks.industrial.macro.faulthandler.FaultHandlerInterface;
import com.ibm.frameworks.industrial.macro.faulthandler.FaultHandlerUtility;

/**
 * Carries fault details to a per-procedure handler whose class name is looked up by procedure
 * name.
 */
public class GlobalFaultHandler {
	private String procedureName = null;
	private String faultName;
	private String message;
	private String rootCause;
	private Object[] messageVariables;
	
	/**
	 * Constructor
	 */
	public GlobalFaultHandler() {
		super();
	}

	
	/**
	 * Invoke the fault handler for the procedure (operation) in the service
	 */
	public void execute() {
		String theClassName = null;
		FaultHandlerInterface faultHandler;
		
		// A null or blank procedure name does nothing at all, not even logging.
		if ((procedureName != null) && (procedureName.trim().length() > 0)) {	
			theClassName = FaultHandlerUtility.getProperty(procedureName);
			if (theClassName != null) {
				try {
					// The handler class needs a public no-argument constructor; any failure to
					// load, instantiate or cast it, or an exception from its execute(), is printed
					// and swallowed, so callers never see it.
					faultHandler =  (FaultHandlerInterface) Class.forName(theClassName).newInstance();
					// Passes this object so the handler can read the fault name, message, root
					// cause and message variables; set them before calling execute().
					faultHandler.setFaultHandler(this);
					faultHandler.execute();
				}
				catch (Exception e1) {
					System.out.println("GlobalFaultHandler exception ==> " + e1.toString());
					e1.printStackTrace(System.out);
				}
			}
			else {
				System.out.println("GlobalFaultHandler no fault handler declared for procedure: " + procedureName);
			}
		}
	}

	/**
	 * @return Returns the faultName.
	 */
	public String getFaultName() {
		return faultName;
	}
	/**
	 * @param faultName The faultName to set.
	 */
	public void setFaultName(String faultName) {
		this.faultName = faultName;
	}
	/**
	 * @return Returns the message.
	 */
	public String getMessage() {
		return message;
	}
	/**
	 * @param message The message to set.
	 */
	public void setMessage(String message) {
		this.message = message;
	}
	/**
	 * @return Returns the procedureName.
	 */
	public String getProcedureName() {
		return procedureName;
	}
	/**
	 * @param procedureName The procedureName to set.
	 */
	public void setProcedureName(String procedureName) {
		this.procedureName = procedureName;
	}
	/**
	 * @return Returns the rootCause.
	 */
	public String getRootCause() {
		return rootCause;
	}
	/**
	 * @param rootCause The rootCause to set.
	 */
	public void setRootCause(String rootCause) {
		this.rootCause = rootCause;
	}
	/**
	 * @return Returns the messageVariables.
	 */
	public Object[] getMessageVariables() {
		return messageVariables;
	}
	/**
	 * @param messageVariables The messageVariables to set.
	 */
	public void setMessageVariables(Object[] messageVariables) {
		this.messageVariables = messageVariables;
	}
}
