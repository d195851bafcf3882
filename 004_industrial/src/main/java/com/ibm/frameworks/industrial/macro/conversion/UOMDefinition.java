/*
 * Holds one unit-of-measure entry. It stores an input unit name, the unit name it is equivalent
 * to, the name of a conversion class and a BaseConversionMacro instance, each read and written
 * through plain getters and setters, and it can be serialized.
 */
package com.ibm.frameworks.industrial.macro.conversion;

import java.io.Serializable;

public class UOMDefinition implements Serializable {
	private String inUOMName=null;
	
	private String equivalentUOMName=null;
	private String conversionClassName=null;
	private BaseConversionMacro conversionClass=null;

	/**
	 * Prints the three names, each on its own line; the conversionClass instance is not included.
	 */
	public String toString() {
		StringBuffer sb=new StringBuffer();
		sb.append("inUOMName: ").append(inUOMName).append("\n");
		sb.append("equivalentUOMName: ").append(equivalentUOMName).append("\n");
		sb.append("conversionClassName: ").append(conversionClassName).append("\n");
		return sb.toString();
	}
	/**
	 * Builds a new definition from the three names only; conversionClass is not copied, so the
	 * copy returns null from getConversionClass until setConversionClass is called on it.
	 */
	public UOMDefinition clone() {
		UOMDefinition uom=new UOMDefinition();
		uom.setConversionClassName(conversionClassName);		
		uom.setInUOMName(inUOMName);
		uom.setEquivalentUOMName(equivalentUOMName);		
		return uom;
	}
	public BaseConversionMacro getConversionClass() {
		return conversionClass;
	}

	public void setConversionClass(BaseConversionMacro conversionClass) {
		this.conversionClass = conversionClass;
	}

	public String getConversionClassName() {
		return conversionClassName;
	}

	public void setConversionClassName(String conversionClassName) {
		this.conversionClassName = conversionClassName;
	}
	
	public String getEquivalentUOMName() {
		return equivalentUOMName;
	}

	public void setEquivalentUOMName(String equivalentUOMName) {
		this.equivalentUOMName = equivalentUOMName;
	}

	public String getInUOMName() {
		return inUOMName;
	}

	public void setInUOMName(String inUOMName) {
		this.inUOMName = inUOMName;
	}
}
