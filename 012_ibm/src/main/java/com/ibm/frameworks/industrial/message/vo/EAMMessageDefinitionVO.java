package com.ibm.frameworks.industrial.message.vo;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Serializable record with a process point name, a tracking number, a sequence number and a raw
 * map.
 */
public class EAMMessageDefinitionVO implements Serializable {
    // for Serializable compliance
    static final long serialVersionUID = -6305358015723288015L;

    /**
     * The map is created up front and has no setter. Callers fill it through getHt(), which
     * returns this same instance.
     */
    private HashMap ht = new HashMap();
    private String processPointName;
    private String trackingNumber;
    /**
     * Primitive int, so it defaults to 0 when never set.
     */
    private int sequenceNumber;
	/**
	 * @return Returns the processPointName.
	 */
	public String getProcessPointName() {
		return processPointName;
	}
	/**
	 * @param processPointName The processPointName to set.
	 */
	public void setProcessPointName(String processPointName) {
		this.processPointName = processPointName;
	}
	/**
	 * @return Returns the sequenceNumber.
	 */
	public int getSequenceNumber() {
		return sequenceNumber;
	}
	/**
	 * @param sequenceNumber The sequenceNumber to set.
	 */
	public void setSequenceNumber(int sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}
	/**
	 * @return Returns the trackingNumber.
	 */
	public String getTrackingNumber() {
		return trackingNumber;
	}

	/**
	 * @param trackingNumber The trackingNumber to set.
	 */
	public void setTrackingNumber(String trackingNumber) {
		this.trackingNumber = trackingNumber;
	}
	/**
	 * @return Returns the ht.
	 */
	public HashMap getHt() {
		return ht;
	}
}
