// Stand-in for the current value read result of the IIF web service adapter's client bindings.
package com.ibm.www;

public class ReadResponse {

	private final String itemId;
	private final SimpleTypeValue value;
	private final Datatype datatype;
	private final OPCDataQuality quality;
	private final long timeStamp;

	public ReadResponse(String itemId, SimpleTypeValue value, Datatype datatype, OPCDataQuality quality,
			long timeStamp) {
		this.itemId = itemId;
		this.value = value;
		this.datatype = datatype;
		this.quality = quality;
		this.timeStamp = timeStamp;
	}

	public String getItemId() {
		return itemId;
	}

	public Object getValue() {
		return value;
	}

	public Datatype getDatatype() {
		return datatype;
	}

	public OPCDataQuality getQuality() {
		return quality;
	}

	public long getTimeStamp() {
		return timeStamp;
	}
}
