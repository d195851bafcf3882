/*
 * Holds a single data value: the value as a String, an int type code, a long quality and a
 * timestamp as a String. It does no parsing or validation. The no-arg constructor leaves the
 * strings null and the numbers at 0, and the setters allow each field to be filled in later.
 */
package com.ibm.iss.iic.das.dto;

import com.ibm.frameworks.industrial.dataServer.dto.IOPCDataValue;

public class OPCDataValue implements IOPCDataValue  {

	private static final long serialVersionUID = 8489805845917243700L;
	private String value;
	private int type;
	private long opcQuality;
	private String opcTimestamp;
		
	public OPCDataValue(){
	}
	
	public OPCDataValue(String value, int type, long opcQuality, String opcTimestamp){
		this.value = value;
		this.type = type;
		this.opcQuality = opcQuality;
		this.opcTimestamp = opcTimestamp;
	}

	public long getOpcQuality() {
		return opcQuality;
	}

	public void setOpcQuality(long opcQuality) {
		this.opcQuality = opcQuality;
	}

	public String getOpcTimestamp() {
		return opcTimestamp;
	}

	public void setOpcTimestamp(String opcTimestamp) {
		this.opcTimestamp = opcTimestamp;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
