/*
 * Holds one device property's identity (instance, property, server item handle, data type, unit)
 * together with the values received for it. onDataChange stores each non-null value. Without
 * history it overwrites a single slot. With history, values fill slots 0 to 9 in arrival order,
 * skipping one whose OPC timestamp matches the previous value's. Once all ten slots are filled,
 * each new value shifts the array left and drops the oldest. getMappedValues flattens slot 0 into
 * a keyed map.
 */
package com.ibm.iif.ims.adapt.rt.dto;

import java.io.Serializable;
import java.util.HashMap;
import java.util.logging.Logger;

/**
 * Wrapper class to hold the information received from device
 * When history is enabled, the values are maintained as an array of size 10 to hold the history of 10 values
 *
 */
public class ClientHandleDto implements Serializable {

	/**
	 * Marked transient so the logger is left out when the object is serialized.
	 */
	transient Logger m_log = Logger.getLogger(this.getClass().getName());

	private ValueTripletDto[] values;
	private String instanceName;
	private String propertyName;
	private long serverItemHandle;
	private int dataType;
	private String unitOfMeasurement;
	/**
	 * Next slot to fill in history mode. It rises from 0 to maxNoOfValues and then stays there,
	 * which sends every later value to switchElements. Without history it stays 0, so the single
	 * slot is always the one written.
	 */
	private int activeIndex = 0;
	private boolean historyFlag;
	private int maxNoOfValues = 10; // Max number of values to be persisted
	private boolean asyncUpdate = false;

	public String toString() {
		StringBuffer sbuf = new StringBuffer("ClientHandleDto");
		sbuf.append(" instanceName = ");
		sbuf.append(instanceName);
		sbuf.append(" propertyName = ");
		sbuf.append(propertyName);
		sbuf.append(" serverItemHandle = ");
		sbuf.append(serverItemHandle);
		sbuf.append(" dataType = ");
		sbuf.append(dataType);
		sbuf.append(" unitOfMeasurement = ");
		sbuf.append(unitOfMeasurement);
		sbuf.append(" values length =");
		sbuf.append(values.length);
		
		return sbuf.toString();
	}

	public boolean isAsyncUpdate() {
		return asyncUpdate;
	}

	public void setAsyncUpdate(boolean asyncUpdate) {
		this.asyncUpdate = asyncUpdate;
	}

	public ClientHandleDto(boolean historyFlag) {
		this.historyFlag = historyFlag;
		init();
	}

	/**
	 * Sizes the array from historyFlag: maxNoOfValues slots (ten) with history, one slot without.
	 */
	public void init() {
		if (this.historyFlag) {
			this.values = new ValueTripletDto[maxNoOfValues];
		} else {
			this.values = new ValueTripletDto[1];
		}
	}

	public void onDataChange(ValueTripletDto valueTripletDto) {
		if (valueTripletDto == null) {
			// Do nothing
		} else {
			try {
				if (!historyFlag) { // No history hold, simply overwrite the single value
					values[activeIndex] = valueTripletDto;					
				} else if (activeIndex >=  maxNoOfValues) { // History is full, drop the oldest element and append the new one
					switchElements(valueTripletDto);
				} else { // Perform duplicate check and store in next available
							// array element
					String timeStamp = valueTripletDto.getOpcTimeStamp();
					// The duplicate check compares only against the most recently stored value,
					// ignoring case. For example, two updates in a row with the same timestamp
					// keep just the first. This check is not reached once the history is full.
					if ((activeIndex >= 1 && values[activeIndex - 1].getOpcTimeStamp().equalsIgnoreCase(timeStamp))) {
						// Do nothing
					} else {
						values[activeIndex] = valueTripletDto; // Store value
						activeIndex++;
					}
				}
			} catch (NullPointerException npe) {
				// Failures are only logged, so the incoming value is dropped and activeIndex is
				// left as it was.
				m_log.severe(npe.getMessage());
			} catch (Exception e) {
				m_log.severe(e.getMessage());
			}
		}
	}

	/**
	 * Copies each element one slot down into a fresh array, so the value at 0 is dropped and the
	 * new value goes last. For example, stored v0 to v9 plus new value n become v1 to v9 followed
	 * by n.
	 */
	private void switchElements(ValueTripletDto valueTripletDto) {
		ValueTripletDto[] newValues = new ValueTripletDto[maxNoOfValues];

		int length = values.length;

		for (int i = 0; i < (length - 1); i++) {
			newValues[i] = values[i + 1];
		}

		newValues[values.length - 1] = valueTripletDto;
		values = newValues;
	}

	/**
	 * Method to get the data values
	 * 
	 * @return the stored values
	 */
	public ValueTripletDto[] getValues() {
		return this.values;
	}

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}



	public String getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	public long getServerItemHandle() {
		return serverItemHandle;
	}

	public void setServerItemHandle(long serverItemHandle) {
		this.serverItemHandle = serverItemHandle;
	}

	public String getInstanceName() {
		return instanceName;
	}

	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}



	public String getUnitOfMeasurement() {
		return unitOfMeasurement;
	}

	public void setUnitOfMeasurement(String unitOfMeasurement) {
		this.unitOfMeasurement = unitOfMeasurement;
	}

	
	public void setValues(ValueTripletDto[] values) {
		this.values = values;
	}
	
	

	/**
	 * Returns null unless slot 0 holds a value. In history mode slot 0 is the oldest retained
	 * value, not the newest. UOM is read from that value rather than from this object's
	 * unitOfMeasurement.
	 */
	public HashMap getMappedValues(){
		if(values!= null && values.length>0 && values[0] != null){
			HashMap hashMap = new HashMap();
			hashMap.put("measurementUri", this.instanceName );
			hashMap.put("propertyName", this.propertyName );
			hashMap.put("UOM", this.values[0].getUnitOfMeasurement());
			hashMap.put("timeStamp", this.values[0].getOpcTimeStamp() );
			hashMap.put("value", this.values[0].getValue() );
			hashMap.put("quality", this.values[0].getOpcQuality() );
			return hashMap;
		}
		return null;
	}
}
