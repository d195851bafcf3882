/*
 * A Swing check box that also stores one MeasureSub, which is null until setMeasurement is called;
 * the selection state and the stored measurement are not linked here.
 */
package com.ibm.frameworks.industrial.studio.equipment;

import javax.swing.JCheckBox;

public class MeasurementCheckBox extends JCheckBox {

	private static final long serialVersionUID = 3374526496010381436L;
	
	private MeasureSub measurement = null ;
	

	public MeasureSub getMeasurement() {
		return measurement;
	}

	public void setMeasurement(MeasureSub measurement) {
		this.measurement = measurement;
	}

	
	public MeasurementCheckBox(String text) {
		super(text);
		
		
	}
	
	
}
