/*
 * Step carrying field mappings for a reply, with a type that is always REPLYNODETYPE. It extends
 * the base step rather than the container, so it holds no child steps.
 */
package com.ibm.frameworks.industrial.bp.dto;

import java.io.Serializable;

public class BusinessProcessReplyOperation extends BusinessProcessBaseOperation implements Serializable {
	private MessageFieldMapping[] fieldMappings = null;
	
	public BusinessProcessReplyOperation(){}
	
	public String getOperationType(){
		return REPLYNODETYPE;
	}
	
	public MessageFieldMapping[] getFieldMappings(){
		return fieldMappings;
	}
	
	public void setFieldMappings(MessageFieldMapping[] list){
		fieldMappings=list;
	}
}
