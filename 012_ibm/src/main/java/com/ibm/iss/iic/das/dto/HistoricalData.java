/*
 * Holds historical results for one instance URI as an array of IAggregateHValue, with the URI,
 * properties and return code inherited from Retrieve. The two-argument constructor leaves the
 * array null until setHData is called, and the array is stored and returned without being copied.
 */
package com.ibm.iss.iic.das.dto;

import com.ibm.frameworks.industrial.dataServer.tsda.dto.IAggregateHValue;
import com.ibm.frameworks.industrial.dataServer.tsda.dto.IHistoricalData;

import java.util.Map;

public class HistoricalData extends Retrieve implements IHistoricalData {
	
	private static final long serialVersionUID = -8954666849547153628L;
	private IAggregateHValue[] hData;

	public HistoricalData(){
		super();
	}
	
	public HistoricalData(String instanceURI, Map properties){
		super(instanceURI, properties);
	}
	
	public HistoricalData(String instanceURI, Map properties, IAggregateHValue[] data){
		super(instanceURI, properties);
		this.hData = data;
		
	}
	
	public IAggregateHValue[] getHData() {
		return hData;
	}

	public void setHData(IAggregateHValue[] aData) {
		hData = aData;
	}

}
