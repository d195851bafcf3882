/*
 * Container step whose type is always OTHERWISENODETYPE, whatever setOperationType() stored.
 */
package com.ibm.frameworks.industrial.bp.dto;

import java.io.Serializable;

public class BusinessProcessOtherwiseOperation extends BusinessProcessContainerOperation implements Serializable {
	
	public BusinessProcessOtherwiseOperation(){}
	
	public String  getOperationType() {
		return OTHERWISENODETYPE;
	}
}
