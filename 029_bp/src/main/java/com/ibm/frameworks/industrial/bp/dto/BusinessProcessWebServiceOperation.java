/*
 * Step naming a web service by id and carrying field mappings for it; its type is always
 * SERVICENODETYPE. It holds no child steps, and toString() extends the base dump with the service
 * id and each mapping.
 */
package com.ibm.frameworks.industrial.bp.dto;

import java.io.Serializable;

public class BusinessProcessWebServiceOperation extends BusinessProcessBaseOperation implements Serializable {
	private String webServiceId = null;
	private MessageFieldMapping[] fieldMappings = null;
        
	
	public BusinessProcessWebServiceOperation(){}
	
	
	/**
	 * A null mappings array is skipped, but every element must be non-null because its toString()
	 * is called directly.
	 */
	public String toString(){
		StringBuffer sb = new StringBuffer();
	    String str = null;
	    
	    sb.append(super.toString());
		sb.append(" webServiceId: ").append(getWebServiceId()).append("\n");
		//add field mappings
		if(getFieldMappings() != null){
			for(int i=0; i<getFieldMappings().length; i++){
				sb.append(" fieldMappings[").append(i).append("]= ").append(getFieldMappings()[i].toString()).append("\n");
			}
		}
		sb.append(" fieldMappings: ").append(str).append("\n");
		return sb.toString();
	}
	
	public String getWebServiceId() {
		return webServiceId;
	}
	
	public void setWebServiceId (String id){
		webServiceId = id;
	}
	
	public String  getOperationType() {
		return SERVICENODETYPE;
	}
	
	public MessageFieldMapping[] getFieldMappings(){
		return fieldMappings;
	}
	
	public void setFieldMappings(MessageFieldMapping[] list){
		fieldMappings=list;
	}
	
}
