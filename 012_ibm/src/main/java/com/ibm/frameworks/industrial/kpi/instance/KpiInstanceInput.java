package com.ibm.frameworks.industrial.kpi.instance;

import com.ibm.frameworks.industrial.kpi.KpiInput;
import com.ibm.frameworks.industrial.kpi.KpiInputAggregateFunction;
import com.ibm.lang.HashCode;
import com.ibm.lang.ObjectUtil;

import java.io.Serializable;

/**
 * This class represents a single input parms associated with the building of a KPI instance. It
 * inherits the name and UoM, but can specify a specific measurement value URI for the input, along
 * with that measurement value's alias.
 */
public class KpiInstanceInput extends KpiInput implements Serializable {
	private static final long serialVersionUID = 7113550875345637052L;

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example\n\nExample Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Example Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";

	/**
	 * Separates the equipment name from the rest of the alias; getEquipmentName returns the text
	 * before the first one.
	 */
	private static final String MEASUREMENT_SEPARATOR = "/"; //$NON-NLS-1$

	/**
	 * The URI of the equipment to which this input belongs.
	 */
	@HashCode
	private final String equipmentUri;

	/**
	 * The URI of the measurement to which this input belongs.
	 */
	@HashCode
	private final String measurementUri;

	/**
	 * The URI of the measurement value that is the source of this input.
	 */
	@HashCode
	private final String measurementValueUri;

	/**
	 * The alias of the measurement value that is the source of this input.
	 */
	@HashCode
	private final String measurementValueAlias;

	/**
	 * Initialize a new instance including an existing URI.
	 * 
	 * @param uri The existing URI
	 * @param operandName The name of the input, may not be <code>null</code> or empty
	 * @param operandUom The unit of measure of the input, may not be <code>null</code> or empty
	 * @param measurementValueUri The measurement value URI for this input, may not be <code>null</code>
	 */
	public KpiInstanceInput(String uri, String operandName, String operandUom, String measurementValueUri) {
		// Binds only the measurement value URI; equipment, measurement and alias stay null, so
		// getEquipmentName falls back to its label.
		super(uri, operandName, operandUom);
		this.measurementValueUri = measurementValueUri;
		this.measurementUri = null;
		this.measurementValueAlias = null;
		this.equipmentUri = null;
	}

	/**
	 * Initialize a new instance including an existing URI and KpiInputAggregateFunction.
	 * 
	 * @param uri The existing URI
	 * @param operandName The name of the input, may not be <code>null</code> or empty
	 * @param operandUom The unit of measure of the input, may not be <code>null</code> or empty
	 * @param measurementValueUri The measurement value URI for this input, may not be <code>null</code>
	 * @param kpiInputAggregateFunction The object that describes the aggregate function
	 */
	public KpiInstanceInput(String uri, String operandName, String operandUom, String measurementValueUri,
									KpiInputAggregateFunction kpiInputAggregateFunction)
	{
		super(uri, operandName, operandUom, kpiInputAggregateFunction);
		this.measurementValueUri = measurementValueUri;
		this.measurementUri = null;
		this.measurementValueAlias = null;
		this.equipmentUri = null;
	}

	/**
	 * Initialize a new instance with all attributes, including an existing URI.
	 * 
	 * @param uri The existing URI
	 * @param operandName The name of the input, may not be <code>null</code> or empty
	 * @param operandUom The unit of measure of the input, may not be <code>null</code> or empty
	 * @param equipmentUri The equipment URI for this input
	 * @param measurementUri The measurement URI for this input
	 * @param measurementValueUri The measurement value URI for this input, may not be <code>null</code>
	 * @param measurementValueAlias The alias of the measurement value for this input, may not be
	 *                              <code>null</code>
	 */
	public KpiInstanceInput(String uri, String operandName, String operandUom, String equipmentUri,
			String measurementUri, String measurementValueUri, String measurementValueAlias) {
		// The only constructors that set all four binding fields; KpiInstanceUpdater uses this
		// form to keep an input's equipment, measurement and alias while changing its value URI.
		super(uri, operandName, operandUom);
		this.measurementValueAlias = measurementValueAlias;
		this.measurementValueUri = measurementValueUri;
		this.measurementUri = measurementUri;
		this.equipmentUri = equipmentUri;
	}
	/**
	 * Initialize a new instance with all attributes, including an existing URI and
	 * KpiInputAggregateFunction.
	 * 
	 * @param uri The existing URI
	 * @param operandName The name of the input, may not be <code>null</code> or empty
	 * @param operandUom The unit of measure of the input, may not be <code>null</code> or empty
	 * @param equipmentUri The equipment URI for this input
	 * @param measurementUri The measurement URI for this input
	 * @param measurementValueUri The measurement value URI for this input, may not be <code>null</code>
	 * @param measurementValueAlias The alias of the measurement value for this input, may not be
	 *                              <code>null</code>
	 * @param kpiInputAggregateFunction The object that describes the aggregate function
	 */
	public KpiInstanceInput(String uri, String operandName, String operandUom, String equipmentUri,
			String measurementUri, String measurementValueUri, String measurementValueAlias,
			KpiInputAggregateFunction kpiInputAggregateFunction)
	{
		super(uri, operandName, operandUom, kpiInputAggregateFunction);
		this.measurementValueAlias = measurementValueAlias;
		this.measurementValueUri = measurementValueUri;
		this.measurementUri = measurementUri;
		this.equipmentUri = equipmentUri;
	}

	/**
	 * Initialize the new instance without preserving the URI for building new instances.
	 * 
	 * @param operandName The name of the input, may not be <code>null</code> or empty
	 * @param operandUom The unit of measure of the input, may not be <code>null</code> or empty
	 * @param measurementValueUri The measurement value URI for this input, may not be <code>null</code>
	 */
	public KpiInstanceInput(String operandName, String operandUom, String measurementValueUri) {
		super(operandName, operandUom);
		this.measurementValueUri = measurementValueUri;
		this.measurementValueAlias = null;
		this.measurementUri = null;
		this.equipmentUri = null;
	}
	/**
	 * Initialize the new instance without preserving the URI for building new instances.
	 * 
	 * @param operandName The name of the input, may not be <code>null</code> or empty
	 * @param operandUom The unit of measure of the input, may not be <code>null</code> or empty
	 * @param measurementValueUri The measurement value URI for this input, may not be <code>null</code>
	 * @param kpiInputAggregateFunction The object that describes the aggregate function
	 */
	public KpiInstanceInput(String operandName, String operandUom, String measurementValueUri,
			KpiInputAggregateFunction kpiInputAggregateFunction)
	{
		super(operandName, operandUom, kpiInputAggregateFunction);
		this.measurementValueUri = measurementValueUri;
		this.measurementValueAlias = null;
		this.measurementUri = null;
		this.equipmentUri = null;
	}

	/**
	 * Initialize the new instance without preserving the URI for building new instances or
	 * configuring them.
	 * 
	 * @param operandName The name of the input, may not be <code>null</code> or empty
	 * @param operandUom The unit of measure of the input, may not be <code>null</code> or empty
	 */
	public KpiInstanceInput(String operandName, String operandUom) {
		// Leaves the input unbound; KpiInstanceBuilder.build rejects it until a measurement value
		// URI is assigned.
		super(operandName, operandUom);
		this.measurementValueAlias = null;
		this.measurementValueUri = null;
		this.measurementUri = null;
		this.equipmentUri = null;
	}
	/**
	 * Initialize the new instance without preserving the URI for building new instances or
	 * configuring them.
	 * 
	 * @param operandName The name of the input, may not be <code>null</code> or empty
	 * @param operandUom The unit of measure of the input, may not be <code>null</code> or empty
	 * @param kpiInputAggregateFunction The aggregate function
	 */
	public KpiInstanceInput(String operandName, String operandUom,
			KpiInputAggregateFunction kpiInputAggregateFunction)
	{
		super(operandName, operandUom, kpiInputAggregateFunction);
		this.measurementValueAlias = null;
		this.measurementValueUri = null;
		this.measurementUri = null;
		this.equipmentUri = null;
	}

	public String getMeasurementUri() {
		return this.measurementUri;
	}

	public String getEquipmentUri() {
		return this.equipmentUri;
	}

	/**
	 * Return the measurement value URI.
	 * 
	 * @return The URI or <code>null</code> if not set
	 */
	public String getMeasurementValueUri() {
		return this.measurementValueUri;
	}

	/**
	 * Return the measurement value alias.
	 * 
	 * @return The alias or <code>null</code> if not set
	 */
	public String getMeasurementValueAlias() {
		return this.measurementValueAlias;
	}

	/**
	 * Return the equipment name from the alias. If no alias or separator is present, return the
	 * assigned label instead.
	 * 
	 * @param label The label if not available
	 * 
	 * @return The name
	 */
	public String getEquipmentName(String label) {
		// For alias "Pump1/Flow" this returns "Pump1". For "/Flow" it returns an empty string,
		// since split keeps leading empty entries. For "Pump1/" it returns "Pump1".
		if (measurementValueAlias != null && measurementValueAlias.contains(MEASUREMENT_SEPARATOR)) {
			return measurementValueAlias.split(MEASUREMENT_SEPARATOR)[0];
		} else {
			return label;
		}
	}

	/** {@inheritDoc} */
	@Override
	public boolean equals(Object other) {
		// Both the parent input fields and the four binding fields must match.
		if (super.equals(other)) {
			if (ObjectUtil.isEqual(KpiInstanceInput.class, this, other)) {
				return true;
			}
		}

		return false;
	}

	/** {@inheritDoc} */
	@Override
	public int hashCode() {
		// Adds this class's marked fields to the parent hash, consistent with equals.
		return (super.hashCode() * 17) + ObjectUtil.hashCode(KpiInstanceInput.class, this);
	}
}
