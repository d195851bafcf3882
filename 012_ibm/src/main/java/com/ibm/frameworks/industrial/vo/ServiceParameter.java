/*
 * Holds one web service call parameter: a name, a type string, and a separate field for each
 * supported Java value kind. Nothing here ties the type string to the field that gets filled, so a
 * caller has to read the field that matches the type. Parameters link into a singly linked list
 * through nextOne, and the list ends at null.
 */
package com.ibm.frameworks.industrial.vo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One parameter of a web service call: its name, its type and the value of that type. Parameters
 * can be chained through nextOne.
 */
public class ServiceParameter implements Serializable {

	private static final long serialVersionUID = -6305358015323288049L;

	private String name = null;
	private String type = null;
	private String stringValue = null;
	/**
	 * Primitive values start at 0 or false, so a getter cannot tell an unset value from a zero.
	 */
	private int intValue;
	private long longValue;
	private short shortValue;
	private float floatValue;
	private double doubleValue;
	private BigDecimal decimalValue = null;
	private Date dateValue = null;
	private byte byteValue;
	private boolean booleanValue;
	/**
	 * Null marks the end of the chain.
	 */
	private ServiceParameter nextOne = null;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStringValue() {
		return stringValue;
	}

	public void setStringValue(String stringValue) {
		this.stringValue = stringValue;
	}

	public int getIntValue() {
		return intValue;
	}

	public void setIntValue(int intValue) {
		this.intValue = intValue;
	}

	public long getLongValue() {
		return longValue;
	}

	public void setLongValue(long longValue) {
		this.longValue = longValue;
	}

	public short getShortValue() {
		return shortValue;
	}

	public void setShortValue(short shortValue) {
		this.shortValue = shortValue;
	}

	public float getFloatValue() {
		return floatValue;
	}

	public void setFloatValue(float floatValue) {
		this.floatValue = floatValue;
	}

	public double getDoubleValue() {
		return doubleValue;
	}

	public void setDoubleValue(double doubleValue) {
		this.doubleValue = doubleValue;
	}

	public BigDecimal getDecimalValue() {
		return decimalValue;
	}

	public void setDecimalValue(BigDecimal decimalValue) {
		this.decimalValue = decimalValue;
	}

	public Date getDateValue() {
		return dateValue;
	}

	public void setDateValue(Date dateValue) {
		this.dateValue = dateValue;
	}

	public byte getByteValue() {
		return byteValue;
	}

	public void setByteValue(byte byteValue) {
		this.byteValue = byteValue;
	}

	public boolean getBooleanValue() {
		return booleanValue;
	}

	public void setBooleanValue(boolean booleanValue) {
		this.booleanValue = booleanValue;
	}

	public ServiceParameter getNextOne() {
		return nextOne;
	}

	/**
	 * Setting a successor replaces the rest of the chain after this parameter.
	 */
	public void setNextOne(ServiceParameter nextOne) {
		this.nextOne = nextOne;
	}
}
