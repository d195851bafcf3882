/*
 * Container step that also names a macro class; the case and while steps extend it. The class name
 * is stored without being checked or loaded here.
 */
package com.ibm.frameworks.industrial.bp.dto;

import java.io.Serializable;

public class BusinessProcessConditionalOperation extends BusinessProcessContainerOperation implements Serializable {
	private String macroClassName =null;
	
	public BusinessProcessConditionalOperation(){}
	
	
	public String getMacroClassName(){
		return macroClassName;
	}
	
	public void setMacroClassName(String macro){
		macroClassName = macro;
	}
}
