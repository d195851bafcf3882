/*
 * Check box with a text label that also carries one MeasureSub, which stays null until
 * setMeasurement is called.
 */
package com.ibm.frameworks.industrial.studio.equipment;

import javax.swing.JCheckBox;

public class MeasurementCheckBox extends JCheckBox{
	private static final long serialVersionUID = 3374526496010381436L;
	private MeasureSub measurement = null;
	/**
	 * 
	 * @return measurement
	 */
	public MeasureSub getMeasurement() {
		return measurement;
	}
	/**
	 * 
	 * @param measurement
	 */
	public void setMeasurement(MeasureSub measurement) {
		this.measurement = measurement;
	}
	public MeasurementCheckBox(String str){
		super(str);
	}
}
