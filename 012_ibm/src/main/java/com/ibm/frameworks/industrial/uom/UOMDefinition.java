/*
 * Holds one unit-of-measure definition: an input unit name, an equivalent unit name, the name of a
 * conversion class, and a BaseConversionMacro object. The three names are set and read through
 * plain accessors. toString joins them with localized text from the message bundle. clone copies
 * only the three names.
 */
package com.ibm.frameworks.industrial.uom;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.io.Serializable;
import java.util.Locale;

public class UOMDefinition implements Serializable 
{
	private static final long serialVersionUID = 1126182674363312309L;
	private String inUOMName = null;
	private String equivalentUOMName = null;
	private String conversionClassName = null;
	/**
	 * Not part of clone, so a copy starts with this null and the caller must set it again if the
	 * copy needs it.
	 */
	private BaseConversionMacro conversionClass = null;
	
	public String toString()
	{
		// Each name is placed between a pair of bundle messages (keys .0/.1, .2/.3, .4/.5) looked
		// up for the default locale; a null name is appended as the text "null" by StringBuffer.
		StringBuffer sb = new StringBuffer();
		sb.append(MessageHelper.getBundleMessage(MessageHelper.uom, "UOMDefinition.0", null, Locale.getDefault()));
		sb.append(inUOMName).append(MessageHelper.getBundleMessage(MessageHelper.uom, "UOMDefinition.1", null, Locale.getDefault()));
		sb.append(MessageHelper.getBundleMessage(MessageHelper.uom, "UOMDefinition.2", null, Locale.getDefault()));
		sb.append(equivalentUOMName).append(MessageHelper.getBundleMessage(MessageHelper.uom, "UOMDefinition.3", null, Locale.getDefault()));
		sb.append(MessageHelper.getBundleMessage(MessageHelper.uom, "UOMDefinition.4", null, Locale.getDefault()));
		sb.append(conversionClassName).append(MessageHelper.getBundleMessage(MessageHelper.uom, "UOMDefinition.5", null, Locale.getDefault()));
		return sb.toString();
	}
	
	/**
	 * Builds a new object through the no-arg constructor instead of super.clone, and copies the
	 * three name fields only. The Strings are immutable, so sharing them is harmless, but
	 * conversionClass stays null in the result.
	 */
	public UOMDefinition clone()
	{
		UOMDefinition uom = new UOMDefinition();
		uom.setConversionClassName(conversionClassName);
		uom.setInUOMName(inUOMName);
		uom.setEquivalentUOMName(equivalentUOMName);
		return uom;
	}
	/**
	 * @return the conversionClass
	 */
	public BaseConversionMacro getConversionClass() {
		return conversionClass;
	}
	/**
	 * @param conversionClass the conversionClass to set
	 */
	public void setConversionClass(BaseConversionMacro conversionClass) {
		this.conversionClass = conversionClass;
	}
	/**
	 * @return the conversionClassName
	 */
	public String getConversionClassName() {
		return conversionClassName;
	}
	/**
	 * @param conversionClassName the conversionClassName to set
	 */
	public void setConversionClassName(String conversionClassName) {
		this.conversionClassName = conversionClassName;
	}
	/**
	 * @return the equivalentUOMName
	 */
	public String getEquivalentUOMName() {
		return equivalentUOMName;
	}
	/**
	 * @param equivalentUOMName the equivalentUOMName to set
	 */
	public void setEquivalentUOMName(String equivalentUOMName) {
		this.equivalentUOMName = equivalentUOMName;
	}
	/**
	 * @return the inUOMName
	 */
	public String getInUOMName() {
		return inUOMName;
	}
	/**
	 * @param inUOMName the inUOMName to set
	 */
	public void setInUOMName(String inUOMName) {
		this.inUOMName = inUOMName;
	}
}
