package com.ibm.iif.ims.adapt.rt.dto;

import java.io.Serializable;

/**
 * The outcome of one item of a write: its instance URI, success, and the error code and text.
 */
public class ErrorHandleDto implements Serializable {
	private static final long serialVersionUID = 1L;

	private String instanceURI;
	/**
	 * False until set, so an outcome never filled in reads as a failure with code 0 and a null
	 * text.
	 */
	private boolean success;
	private int errCode;
	private String errString;

	public String getInstanceURI() {
		return instanceURI;
	}

	public void setInstanceURI(String instanceURI) {
		this.instanceURI = instanceURI;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public int getErrCode() {
		return errCode;
	}

	public void setErrCode(int errCode) {
		this.errCode = errCode;
	}

	public String getErrString() {
		return errString;
	}

	public void setErrString(String errString) {
		this.errString = errString;
	}
}
