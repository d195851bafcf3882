/*
 * Base class for the response objects here, giving each of them a success flag and a message.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.dto;

import java.io.Serializable;

public class RequestStatusDto implements Serializable {

	private static final transient long serialVersionUID = 1L;
	
	/**
	 * Stays false until setSuccess is called.
	 */
	private boolean m_success;

	private String m_message;

	public String getMessage() {
		return m_message;
	}

	public void setMessage(String message) {
		m_message = message;
	}

	public boolean isSuccess() {
		return m_success;
	}

	public void setSuccess(boolean success) {
		m_success = success;
	}

}
