package com.ibm.util.persistence.dto;

import java.io.Serializable;

/**
 * This class defines the Data Transfer Object class to store data of Text
 */
public class TextBinaryDataDto extends TextAttributesDto implements Serializable {
	/**
	 * Changing this id makes instances serialized before unreadable.
	 */
	private static final long serialVersionUID = -7621683748180596838L;

	private String attachPoint = null;
	private byte[] textData = null;
	private boolean isCompressed = false;
	private String operationStatus = null;

	public TextBinaryDataDto() {
		super();
	}

	/**
	 * @return the attribute attachPoint, uid of the document containing the
	 *         XML text data objet
	 */
	public String getAttachPoint() {
		return attachPoint;
	}

	/**
	 * @param attachPoint
	 *            set the attribute attachPoint, uid of the document
	 *            containing the XML text data objet
	 */
	public void setAttachPoint(String attachPoint) {
		this.attachPoint = attachPoint;
	}

	/**
	 * @return the attribute textData, the XML text data objet
	 */
	public byte[] getTextData() {
		// Returns the stored array itself; writes to it change this object.
		return textData;
	}

	/**
	 * @param itextData
	 *            set the attribute textData, the XML text data objet
	 */
	public void setTextData(byte[] itextData) {
		// The array is stored by reference, not copied, so later writes by the caller change this
		// object's data.
		this.textData = itextData;
	}

	/**
	 * @return the attribute operationStatus, the updated or loaded attribute
	 */
	public String getOperationStatus() {
		return operationStatus;
	}

	/**
	 * @param operationStatus
	 *            set the attribute operationStatus, the updated or loaded
	 *            attribute
	 */
	public void setOperationStatus(String operationStatus) {
		this.operationStatus = operationStatus;
	}

	/**
	 * @return the attribute isCompressed, flag indicates if the XML text data
	 *         objet is compressed
	 */
	public boolean isCompressed() {
		return isCompressed;
	}

	/**
	 * @param isCompressed
	 *            set the attribute isCompressed, flag indicates if the XML
	 *            text data objet is compressed
	 */
	public void setCompressed(boolean isCompressed) {
		// Only a flag; this class never compresses or decompresses textData itself.
		this.isCompressed = isCompressed;
	}
}
