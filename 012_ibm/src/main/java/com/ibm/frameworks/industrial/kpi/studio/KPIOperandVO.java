/*
 * Holds one KPI operand's name, unit of measure, uri, value and measurement value uri as strings.
 * defensiveCopy makes a separate instance with the same field values.
 */
package com.ibm.frameworks.industrial.kpi.studio;

import java.io.Serializable;

/**
 * Value object of one KPI operand: name, unit of measure, uri, value and the uri of the
 * measurement value it reads.
 */
public class KPIOperandVO implements Serializable {

	private static final long serialVersionUID = 4208734658102947311L;

	private String name;
	private String uom;
	private String uri;
	private String value;
	private String measurementValueUri;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUom() {
		return uom;
	}

	/**
	 * Setter for the uom field, which is read back through getUom.
	 */
	public void setUnitOfMeasure(String uom) {
		this.uom = uom;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getMeasurementValueUri() {
		return measurementValueUri;
	}

	public void setMeasurementValueUri(String measurementValueUri) {
		this.measurementValueUri = measurementValueUri;
	}

	/**
	 * Builds a new operand through the setters with each field's current value. Since all fields
	 * are immutable Strings, later setter calls on the copy or on the original do not affect the
	 * other.
	 */
	public KPIOperandVO defensiveCopy() {
		KPIOperandVO operandCopy = new KPIOperandVO();
		operandCopy.setName(name);
		operandCopy.setUnitOfMeasure(uom);
		operandCopy.setUri(uri);
		operandCopy.setValue(value);
		operandCopy.setMeasurementValueUri(measurementValueUri);
		return operandCopy;
	}
}
