/*
 * Carries the data for one business process invocation: the process, its message definitions, the
 * event processing rule name, a version and an id. It only holds the references given to its
 * setters. Every field starts null, and nothing is checked or copied when a value is set.
 */
package com.ibm.frameworks.industrial.bp.dto;

import java.io.Serializable;

public class BusinessInvocationInfo implements Serializable{
	private BusinessProcess process = null;
	private EventProcessingRuleMessageDefinitions messageDefinitions = null;	
	private String eventProcessingRuleName = null;
	private VersionData version=null;
	
	private String id;
      
    public String  getEventProcessingRuleName() {
    	return eventProcessingRuleName;
    }
    
    public void setEventProcessingRuleName(String processPointName) {
    	eventProcessingRuleName = processPointName;
    }
            
    public VersionData getVersion(){
    	return version;
    }
    
    public void setVersion(VersionData v){
    	version = v;
    }
    
	public BusinessProcess getProcess() {
		return process;
	}
	
	public void setProcess(BusinessProcess process) {
		this.process = process;
	}

	public EventProcessingRuleMessageDefinitions getMessgageDefinitions() {
		return messageDefinitions;
	}

	public void setMessgageDefinitions(EventProcessingRuleMessageDefinitions imessgageDefinitions) {
		this.messageDefinitions = imessgageDefinitions;
	}
	
	public String  getId() {
    	return id;
    }
    
    public void setId(String id) {
    	this.id = id;
    }		
}
