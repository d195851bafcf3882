/*
 * Operand holding a constant value for a KPI template, with value-based equality and a copy method
 * that KPITemplateVO uses when it duplicates a template's constant operands.
 */
package com.ibm.frameworks.industrial.kpi.studio;

public class KPIOperandConstantVO extends KPIOperandVO {

	private static final String copyright = "Licensed Material - Property of IBM\n"
			+ " (C) Copyright IBM Corporation 2010. All Rights Reserved.\n"
			+ " US Government Users Restricted Rights -\n"
			+ " Use, duplication or disclosure restricted by GSA ADP schedule contract with IBM Corp.";

	private static final long serialVersionUID = -2957941384279967944L;

	/**
	 * Renders name, unit, value and measurement value URI as indented XML-like text; the URI field
	 * is not included, and a null field prints as "null".
	 */
	public String toString(){
		StringBuffer sb = new StringBuffer();
		
		sb.append("\t <kPITemplateGuiVO> \n");
		sb.append("\t\t <name> ").append(getName()).append("</name> \n");
		sb.append("\t\t <unitOfMeasurement> ").append(getUom()).append("</unitOfMeasurement> \n");
		sb.append("\t\t <value> ").append(getValue()).append("</value> \n");
		sb.append("\t\t <inputUri> ").append(getMeasurementValueUri()).append("</inputUri> \n");
		sb.append("\t </kPITemplateGuiVO> \n");
		return sb.toString();
	}
	
	/**
	 * Builds a new instance field by field through the inherited setters, so setting fields on the
	 * copy does not touch this operand.
	 */
	public KPIOperandConstantVO defensiveCopy(){
		KPIOperandConstantVO operandCopy  = new KPIOperandConstantVO();
		operandCopy.setName(getName());
		operandCopy.setUnitOfMeasure(getUom());
		operandCopy.setUri(getUri());
		operandCopy.setValue(getValue());
		operandCopy.setMeasurementValueUri(getMeasurementValueUri());
		return operandCopy;
	}
	
	/**
	 * The argument must be a KPIOperandConstantVO (null fails the instanceof check), and all five
	 * string fields must match through the null-safe compareStrings.
	 */
	public boolean equals(Object o){
		
		if(!(o instanceof KPIOperandConstantVO)){
			return false;
		}
		
		KPIOperandConstantVO k = (KPIOperandConstantVO)o;
		if(!(compareStrings(getUri(),k.getUri()) 									
				&& compareStrings(getName(),k.getName()) 
				&& compareStrings(getUom(),k.getUom()) 
				&& compareStrings(getValue(),k.getValue()) 
				&& compareStrings(getMeasurementValueUri(),k.getMeasurementValueUri()))){
			return false;
		}else{
			return true;
		}
	}

	private boolean compareStrings(String s1, String s2) {
		if(s1==null && s2==null){
			return true;
		}else if(s1!=null && s2!=null){
			return s1.equals(s2);
		}else{
			return false;
		}
	}
	
}
