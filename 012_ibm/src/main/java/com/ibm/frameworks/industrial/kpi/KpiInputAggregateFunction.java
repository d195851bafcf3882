/*
 * Holds an immutable pairing of a positive time period with an aggregate function, checked once in
 * the constructor so that every instance has a non-null function and a period of at least 1.
 * Equality and hashing are delegated to ObjectUtil, given the runtime class and the instance, and
 * both fields carry the @HashCode annotation.
 */
package com.ibm.frameworks.industrial.kpi;

import com.ibm.frameworks.industrial.kpi.exception.KpiErrorMessages;
import com.ibm.frameworks.industrial.kpi.exception.KpiValidationException;
import com.ibm.lang.HashCode;
import com.ibm.lang.ObjectUtil;

import java.io.Serializable;

/**
 * The KpiInputAggregateFunction represents an aggregation operation associated with a KPI input, defined
 * using the aggregation period and the aggregation function.
 * 
 */
public class KpiInputAggregateFunction implements Serializable {
	private static final long serialVersionUID = 5770513193913121245L;

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\nExamplesoft Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Examplesoft 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExamplesoft.\n\n";

	@HashCode
	private final KpiAggregateFunction kpiAggregateFunction;
	
	@HashCode
	private final long timePeriod;
	
	/**
	 * Validation runs before either field is assigned, so a bad argument throws
	 * KpiValidationException and no object is created.
	 */
	public KpiInputAggregateFunction(long timePeriod, KpiAggregateFunction kpiAggregationFunction) {
		assertInput(timePeriod, kpiAggregationFunction);
		
		this.kpiAggregateFunction = kpiAggregationFunction;
		this.timePeriod = timePeriod;
	}
	
	/**
	 * Get the Aggregate Function
	 * 
	 * @return KpiAggregateFunction
	 */
	public KpiAggregateFunction getKpiAggregateFunction() {
		return this.kpiAggregateFunction;
	}
	
	/**
	 * Get the aggregation time period
	 */
	public long getTimePeriod() {
		return timePeriod;
	}
	
	/**
	 * The null check comes first, so when both arguments are bad only the missing-function error
	 * is reported. Any period below 1 fails: 0 or -5 throws INVALID_AGGREGATE_FUNCTION_PERIOD with
	 * the period's text, such as "0", as its parameter.
	 */
	private void assertInput(long timePeriod, KpiAggregateFunction kpiAggregateFunction) {
		if (kpiAggregateFunction == null) {
			throw new KpiValidationException(KpiErrorMessages.MISSING_AGGREGATE_FUNCTION, "Aggregate function is missing.");
		}
		if (timePeriod < 1) {
			throw new KpiValidationException(
					KpiErrorMessages.withParams(KpiErrorMessages.INVALID_AGGREGATE_FUNCTION_PERIOD, String.valueOf(timePeriod)),
					"The aggregation period must be non-zero and positive: [" + timePeriod + "].");
		}
	}
	
	@Override
	public boolean equals(Object obj) {
		return ObjectUtil.isEqual(getClass(), this, obj);
	}

	@Override
	public int hashCode() {
		return ObjectUtil.hashCode(getClass(), this);
	}	
}
