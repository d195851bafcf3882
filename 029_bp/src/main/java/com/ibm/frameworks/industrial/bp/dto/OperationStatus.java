package com.ibm.frameworks.industrial.bp.dto;

import java.io.Serializable;

/**
 * Base status for results; a new object reads "successful" with return code 0 until a setter
 * changes it.
 */
public class OperationStatus implements Serializable	{
	private String operationName = null;
	private String operationStatus = "successful";
	private int returnCode = 0;

	/**
	 * @return Returns the operationStatus.
	 */
	public String getOperationStatus() {
		return operationStatus;
	}

	/**
	 * @param operationStatus
	 *            The operationStatus to set.
	 */
	public void setOperationStatus(String operationStatus) {
		this.operationStatus = operationStatus;
	}

	/**
	 * @return Returns the returnCode.
	 */
	public int getReturnCode() {
		return returnCode;
	}

	/**
	 * @param returnCode
	 *            The returnCode to set.
	 */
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
