/*
 * Holds one measurement's state for display: whether it is subscribed, its name, type, unit of
 * measure, subscription ID, current value, unit list, and whether it comes from a connected node.
 * The constructor fills everything except the value and the unit list, which stay null until their
 * setters run. Every other member is a plain getter or setter with no checks.
 */
package com.ibm.frameworks.industrial.studio.equipment;

import java.io.Serializable;

/**
 * Model class used for displaying the measurements.
 *
 */
public class MeasureSub implements Serializable{
	private static final long serialVersionUID = -4968160894295409600L;
	private boolean isSubscribed;
	private String measureName;
	private String measureValue;
	private String measureType;
	private String subscriptionID;
	/**
	 * A single string set by the constructor, apart from the measureUnit array, which the
	 * constructor leaves null.
	 */
	private String uom;
	/**
	 * The array reference is stored and returned as is, so changes a caller makes to the array
	 * show through this object.
	 */
	private String[] measureUnit;
	private boolean isMeasurementFromConnectedNode;
	/**
	 * @return the isMeasurementFromConnectedNode
	 */
	public boolean isMeasurementFromConnectedNode() {
		return isMeasurementFromConnectedNode;
	}

	/**
	 * @param isMeasurementFromConnectedNode the isMeasurementFromConnectedNode to set
	 */
	public void setMeasurementFromConnectedNode(boolean isMeasurementFromConnectedNode) {
		this.isMeasurementFromConnectedNode = isMeasurementFromConnectedNode;
	}

	/**
	 * Arguments are stored as given, nulls included; nothing is validated.
	 */
	public MeasureSub(boolean isSubscribed, String measureName, String subscriptionID, String type, String uom, boolean isMeasurementFromConnectedNode){
		this.isSubscribed = isSubscribed;
		this.measureName = measureName;
		this.subscriptionID = subscriptionID;
		this.uom = uom;
		this.measureType = type;
		this.isMeasurementFromConnectedNode = isMeasurementFromConnectedNode;
	}
	/**
	 * 
	 * @return isSubscribed
	 */
	public boolean isSubscribed() {
		return isSubscribed;
	}
	/**
	 * 
	 * @param isSubscribed
	 */
	public void setSubscribed(boolean isSubscribed) {
		this.isSubscribed = isSubscribed;
	}
	/**
	 * 
	 * @return measureName
	 */
	public String getMeasureName() {
		return measureName;
	}
	/**
	 * 
	 * @param measureName
	 */
	public void setMeasureName(String measureName) {
		this.measureName = measureName;
	}
	/**
	 * 
	 * @return measureValue
	 */
	public String getMeasureValue() {
		return measureValue;
	}
	/**
	 * 
	 * @param measureValue
	 */
	public void setMeasureValue(String measureValue) {
		this.measureValue = measureValue;
	}
	/**
	 * 
	 * @return measureunit
	 */
	public String[] getMeasureUnit() {
		return measureUnit;
	}
	/**
	 * 
	 * @param measureUnit
	 */
	public void setMeasureUnit(String[] measureUnit) {
		this.measureUnit = measureUnit;
	}
	/**
	 * 
	 * @return measureType
	 */
	public String getMeasureType() {
		return measureType;
	}
	/**
	 * 
	 * @param measureType
	 */
	public void setMeasureType(String measureType) {
		this.measureType = measureType;
	}
	/**
	 * The ID of the measurement
	 * @return subscriptionID
	 */
	public String getSubscriptionID() {
		return subscriptionID;
	}
	/**
	 * SubscriptionID
	 * @param subscriptionID
	 */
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
