/*
 * Holds one measurement as a serializable bean: its subscription flag, name, value, units, type,
 * subscription id, unit of measure, and whether it comes from a connected node.
 */
package com.ibm.frameworks.industrial.studio.equipment;

import java.io.Serializable;

public class MeasureSub implements Serializable {

	private static final long serialVersionUID = -4968160894295409600L;

	// Measure parts
	private boolean isSubscribed;
	private String measureName;
	/**
	 * The constructor does not set this, so it stays null until setMeasureValue is called.
	 */
	private String measureValue;
	/**
	 * Also null until set. The setter stores the array reference itself and the getter returns
	 * that same array, so changes to it are seen on both sides.
	 */
	private String[] measureUnit;

	// Others
	private String measureType;
	private String subscriptionID;
	private String uom;
	private boolean isMeasurementFromConnectedNode;
	
	public boolean isMeasurementFromConnectedNode() {
		return isMeasurementFromConnectedNode;
	}

	public void setMeasurementFromConnectedNode(boolean isMeasurementFromConnectedNode) {
		this.isMeasurementFromConnectedNode = isMeasurementFromConnectedNode;
	}
	
	/**
	 * The parameter order is not the field order: subscriptionID comes before measureType, and uom
	 * follows it.
	 */
	public MeasureSub(boolean isSubscribed,  String measureName, String subscriptionID, String measureType, String uom, boolean isMeasurementFromConnectedNode) {
		this.isSubscribed = isSubscribed;
		this.measureName = measureName;
		this.subscriptionID = subscriptionID;
		this.uom = uom;
		this.measureType = measureType;
		this.isMeasurementFromConnectedNode = isMeasurementFromConnectedNode;
	}
	
	public boolean isSubscribed() {
		return isSubscribed;
	}

	public void setSubscribed(boolean isSubscribed) {
		this.isSubscribed = isSubscribed;
	}

	public String getMeasureName() {
		return measureName;
	}

	public void setMeasureName(String measureName) {
		this.measureName = measureName;
	}

	public String getMeasureValue() {
		return measureValue;
	}

	public void setMeasureValue(String measureValue) {
		this.measureValue = measureValue;
	}

	public String[] getMeasureUnit() {
		return measureUnit;
	}

	public void setMeasureUnit(String[] measureUnit) {
		this.measureUnit = measureUnit;
	}
	
	public String getMeasureType() {
		return measureType;
	}

	public void setMeasureType(String measureType) {
		this.measureType = measureType;
	}
	
	public String getSubscriptionID() {
		return subscriptionID;
	}

	public void setSubscriptionID(String subscriptionID) {
		this.subscriptionID = subscriptionID;
	}
	
	public String getUom() {
		return uom;
	}

	public void setUom(String uom) {
		this.uom = uom;
	}
}
