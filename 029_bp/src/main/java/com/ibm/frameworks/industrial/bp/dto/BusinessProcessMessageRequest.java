/*
 * Request wrapper carrying one BusinessProcessMessage together with the status fields inherited
 * from OperationStatus.
 */
package com.ibm.frameworks.industrial.bp.dto;

import java.io.Serializable;

public class BusinessProcessMessageRequest extends OperationStatus implements Serializable{
	private BusinessProcessMessage message;
	
	public BusinessProcessMessage getMessage() {
		return message;
	}

	public void setMessage(BusinessProcessMessage message) {
		this.message = message;
	}
	
}
