package com.ibm.frameworks.industrial.macro.mediation.data;

import java.io.Serializable;

/**
 * Holds the raw bytes of a message that a data mediation reads or writes.
 */
public class ByteDataWrapper implements Serializable {

	/**
	 * Keep this value fixed so that wrappers serialized earlier can still be read.
	 */
	static final long serialVersionUID = -6305358015723288033L;

	/**
	 * The array is stored and returned as given, not copied, so later changes to it show through.
	 */
	private byte[] data;

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}
}
