/*
 * Base record for one step of a business process, shared by the web service, reply and container
 * step types. Steps refer to their neighbours, their enclosing container and their process only by
 * string ids, not by object references. Subclasses return one of the node type constants from
 * getOperationType(), while this class returns whatever setOperationType() stored. toString()
 * builds a multi-line dump through the getters, so subclass overrides show up in it.
 */
package com.ibm.frameworks.industrial.bp.dto;

import java.io.Serializable;

public class BusinessProcessBaseOperation extends OperationStatus implements Serializable {
	
	/**
	 * Each of these six values is returned by exactly one subclass's getOperationType() override.
	 */
	public static final String SERVICENODETYPE = "serviceOperationNode";
	public static final String CASENODETYPE = "caseNode";
	public static final String SWITCHNODETYPE = "switchNode";
	public static final String WHILENODETYPE = "whileNode";
	public static final String OTHERWISENODETYPE = "otherwiseNode";
	public static final String REPLYNODETYPE = "replyNode";
	
	private String name = null;
	private String id = null;
	private String previousOperationId = null;
	private String nextOperationId = null;
	private String parentContainerId = null;
	private String businessProcessId = null;
	private String operationType = null;
	
	/**
	 * Reads every field through its getter, so a subclass's fixed type appears in the
	 * operationType line. Null fields print as "null".
	 */
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append(" id: ").append(getId()).append("\n");
		sb.append(" name: ").append(getName()).append("\n");
		sb.append(" previousOperationId: ").append(getPreviousOperationId()).append("\n");
		sb.append(" nextOperationId: ").append(getNextOperationId()).append("\n");		
		sb.append(" parentContainerId: ").append(getParentContainerId()).append("\n");		
		sb.append(" businessProcessId: ").append(getBusinessProcessId()).append("\n");		
		sb.append(" operationType: ").append(getOperationType()).append("\n");	
		return sb.toString();
	
	}
	
	public String getId(){
		return id;
	}
	
	public void setId(String id){
		this.id = id;
	}
	
	public String getName(){
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getNextOperationId(){
		return nextOperationId ;
	}
	
	public void setNextOperationId(String nextOperationId){
		this.nextOperationId = nextOperationId;
	}
	
	public String getParentContainerId(){
		return parentContainerId;
	}
	
	public void setParentContainerId(String parentContainerId){
		this.parentContainerId = parentContainerId;
	}
		
	public String getPreviousOperationId(){
		return previousOperationId;
	}
	
	public void setPreviousOperationId(String previousOperationId){
		this.previousOperationId = previousOperationId;
	}
	
	public String  getBusinessProcessId() {
    	return businessProcessId;
    }
    
    public void setBusinessProcessId(String bpId) {
    	this.businessProcessId = bpId;
    }
    
    /**
     * Subclasses that override this return their fixed constant and ignore the stored field.
     */
    public String  getOperationType() {
    	return operationType;
    }
    
    /**
     * Has no visible effect on getOperationType() for the subclasses that override it.
     */
    public void setOperationType(String operationType) {
    	this.operationType = operationType;
    	
    }
}
