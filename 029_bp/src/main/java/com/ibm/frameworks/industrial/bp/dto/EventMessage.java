/*
 * Event message made of a name, a version, an id and an argument array. isSame() follows the same
 * rules as in BusinessProcessMessage. Names are compared ignoring case, a null argument array
 * counts as empty, the counts must be equal, and each own argument needs some matching argument in
 * the other message.
 */
package com.ibm.frameworks.industrial.bp.dto;

import java.io.Serializable;

public class EventMessage implements MessageInterface, Serializable{
	private BusinessProcessArgument[] arguments=null;
	private String name=null;	
	private VersionData version=null;
	private String id = null;
		
	/**
	 * Returns false at once for anything that is not an EventMessage. The other message's name
	 * must not be null.
	 */
	public boolean isSame(Object iem){
		boolean rslt=true;
		EventMessage em = null;
		if(iem instanceof EventMessage){
			em = (EventMessage) iem;
		}else{
			return false;
		}
		
		if(em.getName().equalsIgnoreCase(getName())){
			
			// Example: own arguments [A] and another message with null arguments give counts 1 and
			// 0, so the result is false without comparing any arguments.
			int cnt1 = (em.getArguments()==null) ? 0 : em.getArguments().length;
			int cnt2 = (getArguments() == null) ? 0:getArguments().length;
			
			if(cnt1 == cnt2){
				if(cnt1>0){
					// The outer loop stops at the first own argument with no match. The inner loop
					// stops at the first match, so one argument in the other message can match
					// several own ones.
					for(int i=0; i<getArguments().length && rslt; i++){
						rslt=false;
						for(int j=0; j < em.getArguments().length && !rslt; j++){
							rslt = em.getArguments()[j].isSame(getArguments()[i]);
						}
					}
				}
			}else{
				rslt = false;
			}
		}else{
			rslt=false;
		}
				
		return rslt;
	}
	
	
	public BusinessProcessArgument[] getArguments(){
		return arguments;
	}
	
	public void setArguments(BusinessProcessArgument[] arg){
		arguments = arg;
	}
	
	public String getName(){
		return name;
	}
	
	public void setName(String name){
		this.name = name;
	}
	
    public VersionData getVersion(){
    	return version;
    }
    
    public void setVersion(VersionData version){
    	this.version = version;
    }
    
    public String  getId() {
    	return id;
    }
    
    public void setId(String id) {
    	this.id = id;
    }

}
