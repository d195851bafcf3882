/*
 * Container step whose type is always SWITCHNODETYPE, whatever setOperationType() stored.
 */
package com.ibm.frameworks.industrial.bp.dto;

import java.io.Serializable;

public class BusinessProcessSwitchOperation extends BusinessProcessContainerOperation implements Serializable {
	
	public BusinessProcessSwitchOperation(){}
	
	public String  getOperationType() {
		return SWITCHNODETYPE;
	}
}
