/*
 * Result wrapper pairing one business process with the status fields inherited from
 * OperationStatus.
 */
package com.ibm.frameworks.industrial.bp.dto;

import java.io.Serializable;

public class BusinessProcessResult  extends OperationStatus implements Serializable{
		
	private BusinessProcess bp = null;
	
	public BusinessProcessResult(){}
	
	/**
	 * Calls getBp().toString() directly, so a process must be set before this is printed.
	 */
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append(" BusinessProcess: ").append(getBp().toString()).append("\n");
		return sb.toString();
	}
	
	public BusinessProcess getBp(){
		return bp;
	}
	
	public void setBp(BusinessProcess newbp){
		bp=newbp;
	}
	
}
