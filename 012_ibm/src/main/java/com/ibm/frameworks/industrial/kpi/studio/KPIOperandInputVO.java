/*
 * Operand that reads a measured input for a KPI template, adding an aggregation function (name and
 * id) and an aggregation period to the inherited operand fields. defensiveCopy and equals both
 * cover the inherited fields plus these three, so a new field has to be added to both to take part
 * in copying and comparison. KPITemplateVO relies on defensiveCopy when it duplicates a template's
 * input operands.
 */
package com.ibm.frameworks.industrial.kpi.studio;

public class KPIOperandInputVO extends KPIOperandVO 
{	

	private static final String copyright = "Licensed Material - Property of IBM\n"
		+ " (C) Copyright IBM Corporation 2010. All Rights Reserved.\n"
		+ " US Government Users Restricted Rights -\n"
		+ " Use, duplication or disclosure restricted by GSA ADP schedule contract with IBM Corp.";

	private static final long serialVersionUID = -2957941384279967944L;

	private String functionAggregationName;
	private String functionAggregationId;
	/**
	 * Defaults to 0 when never set; equals compares it with ==.
	 */
	private long periodAggregation;
	
	/**
	 * Null-safe string match: two nulls are equal, one null against a string is not, otherwise
	 * String.equals decides; for example (null, "avg") gives false.
	 */
	private boolean compareStrings(String s1, String s2) {
		if(s1==null && s2==null){
			return true;
		}else if(s1!=null && s2!=null){
			return s1.equals(s2);
		}else{
			return false;
		}
	}
	
	/**
	 * Copies all eight fields into a fresh instance, pairing getUom with setUnitOfMeasure.
	 */
	public KPIOperandInputVO defensiveCopy(){
		
		KPIOperandInputVO operandCopy  = new KPIOperandInputVO();
		operandCopy.setName(getName());
		operandCopy.setFunctionAggregationName(getFunctionAggregationName());
		operandCopy.setFunctionAggregationId(getFunctionAggregationId());
		operandCopy.setPeriodAggregation(getPeriodAggregation());
		operandCopy.setUnitOfMeasure(getUom());
		operandCopy.setUri(getUri());
		operandCopy.setValue(getValue());
		operandCopy.setMeasurementValueUri(getMeasurementValueUri());
		
		return operandCopy;
	}
	
	/**
	 * Requires the argument to be a KPIOperandInputVO (null fails the instanceof check) and every
	 * field to match; string fields go through compareStrings and the period through ==.
	 */
	public boolean equals(Object o){
		if(!(o instanceof KPIOperandInputVO)){
			return false;
		}
		KPIOperandInputVO k = (KPIOperandInputVO)o;
		if(!(compareStrings(getUri(),k.getUri()) 
							&& compareStrings(getName(),k.getName()) 
							&& compareStrings(getUom(),k.getUom()) 
							&& compareStrings(getFunctionAggregationName(),k.getFunctionAggregationName())
							&& compareStrings(getFunctionAggregationId(),k.getFunctionAggregationId())
							&& getPeriodAggregation()==k.getPeriodAggregation()
							&& compareStrings(getValue(),k.getValue()) 
							&& compareStrings(getMeasurementValueUri(),k.getMeasurementValueUri())
							)){
			return false;
		}else{
			return true;
		}
		
	}

	public String getFunctionAggregationId() {
		return functionAggregationId;
	}

	public void setFunctionAggregationId(String functionAggregationId) {
		this.functionAggregationId = functionAggregationId;
	}

	public String getFunctionAggregationName() {
		return functionAggregationName;
	}

	public long getPeriodAggregation() {
		return periodAggregation;
	}

	public void setFunctionAggregationName(String functionAggregationName) {
		this.functionAggregationName = functionAggregationName;
	}

	public void setPeriodAggregation(long periodAggregation) {
		this.periodAggregation = periodAggregation;
	}
	
	/**
	 * Writes the fields as indented XML-like text; the aggregation name appears under both the
	 * functionAggregationName and functionAggregation tags, and the URI field is not printed.
	 */
	public String toString(){
		StringBuffer sb = new StringBuffer();
		
		
		
		sb.append("\t <InputVO> \n");
		sb.append("\t\t <name> ").append(getName()).append("</name> \n");
		sb.append("\t\t <functionAggregationName> ").append(getFunctionAggregationName()).append("</functionAggregationName> \n");
		sb.append("\t\t <functionAggregationId> ").append(getFunctionAggregationId()).append("</functionAggregationId> \n");
		sb.append("\t\t <unitOfMeasurement> ").append(getUom()).append("</unitOfMeasurement> \n");
		sb.append("\t\t <value> ").append(getValue()).append("</value> \n");
		sb.append("\t\t <inputUri> ").append(getMeasurementValueUri()).append("</inputUri> \n");
		sb.append("\t\t <functionAggregation> ").append(getFunctionAggregationName()).append("</functionAggregation> \n");
		sb.append("\t\t <periodAggregation> ").append(getPeriodAggregation()).append("</periodAggregation> \n");
		sb.append("\t </InputVO> \n");
		return sb.toString();
	}

	

	
}
