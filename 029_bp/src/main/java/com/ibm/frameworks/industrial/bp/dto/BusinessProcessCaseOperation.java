/*
 * Conditional step whose type is always CASENODETYPE, whatever setOperationType() stored in the
 * base class.
 */
package com.ibm.frameworks.industrial.bp.dto;

import java.io.Serializable;

public class BusinessProcessCaseOperation extends BusinessProcessConditionalOperation implements Serializable {
	
	public BusinessProcessCaseOperation(){}
	
	public String  getOperationType() {
		return CASENODETYPE;
	}
}
