package com.ibm.frameworks.industrial.kpi;

import com.ibm.frameworks.industrial.kpi.exception.KpiErrorMessages;
import com.ibm.frameworks.industrial.kpi.exception.KpiFilterValidationException;

import java.io.Serializable;

/**
 * Filters for use when retrieving KpiInstance objects.
 * 
 */
public class KpiFilter implements Serializable {

	/**
	 * Immutable filter. The constructor refuses to build an invalid one.
	 */
	private static final long serialVersionUID = -5200064690261904072L;
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Northwind Works\n\nNorthwind Works Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Northwind Works 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nNorthwind Works.\n\n";
	
	/**
     * Defines the operator used on the filter, such as EQUALS or LIKE
     */
	public static enum OPERATOR{
        EQUALS,
        LIKE
	}
	
	private final String fieldName; /* Name of the field to filter on */
	private final String fieldValue; /* Value of the field to filter on */
	
	
	/* Filter operator such as EQUALS or LIKE. */
	private final OPERATOR filterOperator;
	
	/**
	 * <p>KpiFilter constructor.</p> 
	 * 
	 * @param fieldName Name of the field to filter on
	 * @param fieldValue Value of the field to filter on
	 * @param filterOperator Filter operator such as EQUALS or LIKE.
	 * 
	 * @exception KpiFilterValidationException thrown for any null/empty fieldName or fieldValue, or a null filterOperator.
	 * 
	 */
	public KpiFilter(final String fieldName, final String fieldValue, final OPERATOR filterOperator) {
		this.fieldName = fieldName;
		this.fieldValue = fieldValue;
		this.filterOperator = filterOperator;
		
		// Must come after the assignments, because the check reads the instance fields.
		this.checkFilterIsValid();
	}
	
	/**
	 * Returns the fieldName.
	 * @return fieldName
	 */
	public String getFieldName(){
		return this.fieldName;
	}
	
	/**
	 * Returns the fieldValue.
	 * @return fieldValue
	 */
	public String getFieldValue(){
		return this.fieldValue;
	}
	
	/**
	 * Returns the filterOperator.
	 * @return filterOperator
	 */
	public OPERATOR getOperator(){
		return this.filterOperator;
	}
	
	/**
	 * Checks all the fields are valid.
	 * 
	 * @exception KpiFilterValidationException thrown for any null/empty fieldName or fieldValue, or a null filterOperator.
	 */
	private void checkFilterIsValid(){
		String message = null;
		String part1 = "Error creating KpiFilter. ";
		
		
		// Checks run in order and only the first failure is reported. Only "" counts as empty
		// here, so a whitespace-only name or value passes.
		if(this.fieldName == null || this.fieldName.equals(""))
			message = part1 + "Specified fieldName is invalid.";
		else if (this.fieldValue == null || this.fieldValue.equals(""))
			message = part1 + "Specified fieldValue is invalid.";
		else if (this.filterOperator == null)
			message = part1 + "Specified filterOperator is invalid.";

		if (message != null)
		{
			// All three failures share INVALID_FILTER and differ only in the message.
			throw new KpiFilterValidationException(KpiErrorMessages.INVALID_FILTER, message);
		}
	}
}
