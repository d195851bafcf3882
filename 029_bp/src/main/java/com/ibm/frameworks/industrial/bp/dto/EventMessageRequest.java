/*
 * Request wrapper carrying one EventMessage together with the status fields inherited from
 * OperationStatus.
 */
package com.ibm.frameworks.industrial.bp.dto;

import java.io.Serializable;

public class EventMessageRequest extends OperationStatus implements Serializable{
	private EventMessage message;
	
	public EventMessage getMessage() {
		return message;
	}

	public void setMessage(EventMessage message) {
		this.message = message;
	}
	
}
