/*
 * Conditional step whose type is always WHILENODETYPE, whatever setOperationType() stored.
 */
package com.ibm.frameworks.industrial.bp.dto;

import java.io.Serializable;

public class BusinessProcessWhileOperation extends BusinessProcessConditionalOperation implements Serializable {
	
	public BusinessProcessWhileOperation(){}
	
	public String  getOperationType() {
		return WHILENODETYPE;
	}
}
