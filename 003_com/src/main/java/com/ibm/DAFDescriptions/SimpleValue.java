/*
 * Tagged value made of an int kind code and a SimpleValue_tagV payload.
 */
package com.ibm.DAFDescriptions;

public class SimpleValue {
	/**
	 * -1 matches no SimpleValueType constant.
	 */
	private int type = -1;
	private SimpleValue_tagV v = null;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public SimpleValue_tagV getV() {
		return v;
	}

	public void setV(SimpleValue_tagV v) {
		this.v = v;
	}

}
