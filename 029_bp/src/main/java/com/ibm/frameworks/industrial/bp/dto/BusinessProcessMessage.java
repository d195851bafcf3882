/*
 * Message made of a name, a version, an id and an argument array, with an equality test based on
 * name and arguments. isSame() compares names ignoring case and treats a null argument array as
 * empty. It requires equal argument counts before matching the arguments through their own
 * isSame(). toString() needs a version to be set.
 */
package com.ibm.frameworks.industrial.bp.dto;

import java.io.Serializable;

public class BusinessProcessMessage implements MessageInterface, Serializable{
	private BusinessProcessBaseArgument[] arguments=null;
	private String name=null;	
	private VersionData version=null;
	private String id = null;
	
	public BusinessProcessMessage(){}
	
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append(" id: ").append(getId()).append("\n");
		sb.append(" name: ").append(getName()).append("\n");
		// getVersion() must not be null here, because toString() is called on it directly.
		sb.append(" version: ").append(getVersion().toString()).append("\n");
		//add arguments
		if(getArguments() != null){
			for(int i=0; i<getArguments().length; i++){
				sb.append(" arguments[").append(i).append("]= ").append(getArguments()[i].toString()).append("\n");
			}
		}
		return sb.toString();
	}
	
	/**
	 * Takes Object, so any value can be passed; anything that is not a BusinessProcessMessage
	 * gives false at once.
	 */
	public boolean isSame(Object ibpm){
		BusinessProcessMessage bpm = null;
		boolean rslt=true;
		if(ibpm instanceof BusinessProcessMessage){
			bpm = (BusinessProcessMessage) ibpm;
		}else{
			return false;
		}
		
		// Names match ignoring case, so "Order" and "ORDER" count as equal. The other message's
		// name must not be null.
		if(bpm.getName().equalsIgnoreCase(getName())){
			
			// A null argument array counts as zero arguments, so null and an empty array compare
			// equal.
			int cnt1 = (bpm.getArguments()==null) ? 0 : bpm.getArguments().length;
			int cnt2 = (getArguments() == null) ? 0:getArguments().length;
			
			if(cnt1 == cnt2){
				if(cnt1>0){
					// For each own argument, the inner loop looks for a matching argument in the
					// other message and stops at the first match. The outer loop stops as soon as
					// one own argument finds no match. Matching is not one-to-one: with own
					// arguments [A, A] and other [A, B], both A's match the other's A, the counts
					// are 2 and 2, and the result is true.
					for(int i=0; i<getArguments().length && rslt; i++){
						rslt=false;
						for(int j=0; j < bpm.getArguments().length && !rslt; j++){
							rslt = bpm.getArguments()[j].isSame(getArguments()[i]);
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
	
	
	public BusinessProcessBaseArgument[] getArguments(){
		return arguments;
	}
	
	public void setArguments(BusinessProcessBaseArgument[] arg){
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
