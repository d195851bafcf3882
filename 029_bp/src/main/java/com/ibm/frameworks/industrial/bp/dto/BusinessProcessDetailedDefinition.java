/*
 * Pairs a business process with the flat array of its steps, plus the status fields inherited from
 * OperationStatus.
 */
package com.ibm.frameworks.industrial.bp.dto;

import java.io.Serializable;

public class BusinessProcessDetailedDefinition extends OperationStatus implements Serializable {
		
	private BusinessProcess businessProcess = null;
	private BusinessProcessBaseOperation[] operations = null;
	
	public BusinessProcessDetailedDefinition(){}
	
	/**
	 * Lists each operation with its index through that operation's own toString(). A null
	 * operations array is skipped, but every element must be non-null. A null process prints as
	 * "null".
	 */
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append(" businessProcess: ").append(getBusinessProcess()).append("\n");
		//add operations
		if(getOperations() != null){
			for(int i=0; i<getOperations().length; i++){
				sb.append(" operations[").append(i).append("]= ").append(getOperations()[i].toString()).append("\n");
			}
		}
		return sb.toString();
	}
	
	public BusinessProcess getBusinessProcess(){
		return businessProcess;
	}
	
	public void setBusinessProcess(BusinessProcess process){		
		businessProcess=process;
	}
	
	public BusinessProcessBaseOperation[] getOperations(){
		return operations;
	}
	
	public void setOperations(BusinessProcessBaseOperation[] oplist){
		operations=oplist;
	}
	
}
