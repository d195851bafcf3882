/*
 * Serializable holder for the outcome of a named operation: a status string that starts as
 * "successful", an integer return code that starts at 0, and an operation name that starts null,
 * each read and replaced through plain accessors.
 */
package com.ibm.frameworks.industrial.client;

import java.io.Serializable;

public class OperationStatus implements Serializable {

	private static final long serialVersionUID = -2388902286361399310L;
	private String operationName = null;
    private String operationStatus = "successful";  // use successful as default
    private int returnCode = 0;

    public String getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(String errorMsg) {
    	this.operationStatus = errorMsg;
    }
    
    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
    	this.returnCode = returnCode;
    }
   
  
	public String getOperationName() {
		return operationName;
	}

	public void setOperationName(String operationName) {
		this.operationName = operationName;
	}
}
