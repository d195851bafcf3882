// Stand-in for one historical value of the IIF web service adapter's client bindings.
package com.ibm.www;

public class ReadItemValues {

	private final String timestamp;
	private final OPCDataQuality opcQty;
	private final SimpleTypeValue value;

	public ReadItemValues(String timestamp, OPCDataQuality opcQty, SimpleTypeValue value) {
		this.timestamp = timestamp;
		this.opcQty = opcQty;
		this.value = value;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public OPCDataQuality getOpcQty() {
		return opcQty;
	}

	public Object getValue() {
		return value;
	}
}
