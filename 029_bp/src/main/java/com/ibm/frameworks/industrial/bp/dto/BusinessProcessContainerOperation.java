/*
 * Step that holds an array of nested child steps. setOperations() keeps the given array itself, so
 * later changes to that array show through getOperations().
 */
package com.ibm.frameworks.industrial.bp.dto;

import java.io.Serializable;

public class BusinessProcessContainerOperation  extends BusinessProcessBaseOperation implements Serializable {
	private BusinessProcessBaseOperation[] operations = null;
	
	public BusinessProcessContainerOperation(){}
	
	public BusinessProcessBaseOperation[] getOperations(){
		return operations;
	}
	
	public void setOperations(BusinessProcessBaseOperation[] oplist){
		operations=oplist;
	}
	
}
