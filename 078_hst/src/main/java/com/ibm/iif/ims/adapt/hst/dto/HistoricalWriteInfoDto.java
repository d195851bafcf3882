/*
 * Plain serializable holder for one historical value to write. It stores each field as given, with
 * no checks and no defaults beyond Java's zero and null.
 */
package com.ibm.iif.ims.adapt.hst.dto;

import java.io.Serializable;
import java.util.Calendar;

/**
 * One historical value to insert or replace: the item, the value and its type, OPC quality and
 * time stamp.
 */
public class HistoricalWriteInfoDto implements Serializable {
	private static final long serialVersionUID = 1L;

	private String instanceURI;
	private String property;
	private long opcQuality;
	/**
	 * The setter keeps the caller's Calendar object itself, so later changes to that Calendar show
	 * up here.
	 */
	private Calendar opcTimeStamp;
	/**
	 * Type code and value text are stored independently. Nothing in this class checks that the
	 * text parses as the given type.
	 */
	private int type;
	private String value;

	public String getInstanceURI() {
		return instanceURI;
	}

	public void setInstanceURI(String instanceURI) {
		this.instanceURI = instanceURI;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public long getOpcQuality() {
		return opcQuality;
	}

	public void setOpcQuality(long opcQuality) {
		this.opcQuality = opcQuality;
	}

	public Calendar getOpcTimeStamp() {
		return opcTimeStamp;
	}

	public void setOpcTimeStamp(Calendar opcTimeStamp) {
		this.opcTimeStamp = opcTimeStamp;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
