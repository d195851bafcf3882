package com.ibm.frameworks.industrial.kpi;

import com.ibm.lang.HashCode;
import com.ibm.lang.ObjectUtil;

import java.io.Serializable;

/**
 * The input attribute that represents business object attributes that can
 * provide optional aggregation function for KPI instance calculation
 * 
 */
public class KpiInput extends KpiOperand implements Serializable {

	/**
	 * Operand that may carry an aggregate function. Null means no aggregation.
	 */
	private static final long serialVersionUID = -6691356128209819699L;
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Northwind Works\n\nNorthwind Works Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Northwind Works 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nNorthwind Works.\n\n";

	@HashCode
	private final KpiInputAggregateFunction kpiInputAggregateFunction;

	/**
	 * KpiInput constructor.
	 * 
	 * @param uri   - The KpiOperand ID if available, else null
	 * 
	 * @param operandName
	 *                The descriptive name of the operand
	 * @param operandUom
	 *                   The UOM of the operand instance value
	 */
	public KpiInput(final String uri, final String operandName, final String operandUom) {
		// The uri overloads pass three arguments to KpiOperand, and the shorter overloads pass
		// two.
		super(uri, operandName, operandUom);
		this.kpiInputAggregateFunction = null;
	}

	/**
	 * KpiInput constructor.
	 * 
	 * @param uri   - The KpiOperand ID if available, else null
	 * 
	 * @param operandName
	 *                The descriptive name of the operand
	 * @param operandUom
	 *                   The UOM of the operand instance value
	 * @param kpiAggregateFunctionInput - The aggregate function for the input(eg:COUNT)
	 */
	public KpiInput(final String uri, final String operandName, final String operandUom,final KpiInputAggregateFunction kpiAggregateFunctionInput) {
		super(uri, operandName, operandUom);
		// The aggregate function may be null. It is kept by reference and never replaced.
		this.kpiInputAggregateFunction = kpiAggregateFunctionInput;
	}
	
	/**
	 * KpiInput constructor with minimum params.
	 * 
	 * @param operandName
	 * @param operandUom
	 */
	public KpiInput(final String operandName, final String operandUom) {
		super(operandName, operandUom);
		this.kpiInputAggregateFunction = null;
		}

	/**
	 * KpiInput constructor without uri.
	 * 
	 * @param operandName
	 *                The descriptive name of the operand
	 * @param operandUom
	 *                   The UOM of the operand instance value
	 * @param kpiAggregateFunctionInput - The aggregate function for the input(eg:COUNT)
	 */
	public KpiInput(final String operandName, final String operandUom,final KpiInputAggregateFunction kpiAggregateFunctionInput) {
		super(operandName, operandUom);
		this.kpiInputAggregateFunction = kpiAggregateFunctionInput;
	
	}
	/**
	 * Compare this object with the passed object for equality.
	 * 
	 * @param other - the passed in object to test for equality
	 * @return true if both objects are equal, else false
	 * 
	 */
	public boolean equals(final Object other) {
		// Both the KpiOperand part and the aggregate function field must match.
		if (super.equals(other) && ObjectUtil.isEqual(KpiInput.class, this, other)) return true;
		return false;
	}

	/**
	 * Calculate the hashCode of this object.
	 * 
	 * @return The hash code calculated from all fields annotated with HashCode.
	 * 
	 * @see HashCode
	 * @see ObjectUtil
	 * 
	 */
	public int hashCode() {
		// Same scheme as KpiConstant: super hash * 17 + own hash. For example, 2 and 7 give 41.
		return super.hashCode() * 17 + ObjectUtil.hashCode(KpiInput.class, this);
	}

	/**
	 * Returns the kpiInputAggregateFunction. Once it's set, it cannot be
	 * changed.
	 * 
	 * 
	 * @return the kpiInputAggregateFunction
	 * 
	 */
	public KpiInputAggregateFunction getKpiInputAggregateFunction() {
		return kpiInputAggregateFunction;
	}

}
