package com.ibm.frameworks.industrial.kpi;

import com.ibm.frameworks.industrial.kpi.exception.KpiErrorMessages;
import com.ibm.frameworks.industrial.kpi.exception.KpiValidationException;
import com.ibm.lang.HashCode;
import com.ibm.lang.ObjectUtil;

import java.io.Serializable;

/**
 * Defines the KPI functions to be applied to a single input.
 *
 */
public class KpiAggregateFunction implements Serializable {

	private static final long serialVersionUID = -1750530628577662858L;
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Northwind Works\n\nNorthwind Works Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Northwind Works 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nNorthwind Works.\n\n";

    /**
     * The Aggregate Function ID
     */
	@HashCode
	private final String aggregationFunctionId;
	
	/**
	 * The Aggregate function name
	 */
	@HashCode
	private final String name;
	
	/**
	 * Description of the aggregate function
	 */
	@HashCode
	private final String description;

	/**
	 * KpiAggregateFunction constructor.
	 * 
	 * @param aggregationFunctionId
	 *                aggregateFunctionId, optional.
	 * @param name
	 *                The aggregate function name
	 * @param description
	 *                The description of the aggregate function
	 * 
	 * @throws KpiValidationException - if the name or description is null or blank.
	 */
	public KpiAggregateFunction(final String aggregationFunctionId,final String name, final String description) {
		// aggregationFunctionId is optional
		this.aggregationFunctionId = aggregationFunctionId;
		
		/*
		 * Mandatory name check
		 */
		if (isBlank(name)){
			// Blank means null or whitespace only. A padded name such as " SUM " passes and is
			// stored untrimmed.
			throw new KpiValidationException(KpiErrorMessages.MISSING_AGGREGATE_FUNCTION_NAME,
					"Aggregate function name is null or blank.");
		}
		this.name = name;
	
		/*
		 * Mandatory description check
		 */
	
		if(isBlank(description)){ 
			// This constructor requires a description. The two-argument constructor stores null
			// instead.
			throw new KpiValidationException(KpiErrorMessages.MISSING_AGGREGATE_FUNCTION_DESCRIPTION,
					"Description is null or blank");
			
		}
		else this.description = description;
		
	}
	/**
	 * Simple KPI Aggregate function constructor with minimum params.
	 * 
	 * @param aggregationFunctionId
	 * @param name
	 * @throws KpiValidationException - if name is null or blank.
	 */
	
	public KpiAggregateFunction(final String aggregationFunctionId,final String name){
		// aggregationFunctionId is optional
		/*
		 * Mandatory name check
		 */
		if (isBlank(name)){
			// Name is checked before any field is assigned, so a failing call assigns nothing.
			throw new KpiValidationException(KpiErrorMessages.MISSING_AGGREGATE_FUNCTION_NAME,
					"Aggregate function name is null or blank.");
		}
		
		this.aggregationFunctionId = aggregationFunctionId;
		this.name = name;
		this.description = null;
	}

	/**
	 * Returns the aggregationFunctionId. 
	 * 
	 * @return String
	 * 
	 */
	public String getAggregateFunctionId() {
		return aggregationFunctionId;
	}
	
	/**
	 * Returns the name. 
	 * 
	 * @return String
	 * 
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * Returns the description. 
	 * 
	 * @return String
	 * 
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean equals(final Object other) {
		// Passes getClass() rather than a class literal, so a subclass is compared by its own
		// runtime class.
		return ObjectUtil.isEqual(getClass(), this, other);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public int hashCode() {
		return ObjectUtil.hashCode(getClass(), this);
	}

	private boolean isBlank(final String str) {
		// trim() drops surrounding whitespace before the length test, so "   " counts as blank.
		if (str == null || str.trim().length() <= 0) return true;
		return false;
	}
	
}
