package com.ibm.frameworks.industrial.studio.uom;

import com.ibm.frameworks.industrial.studio.Messages;

import java.io.Serializable;

/**
 * <p>Serves as the definition for one of the UOM mappings from input UOM to equivalent UOM.<br></p>
 */
public class UOMDefinition implements Serializable {

	/**
	 * Fixed so that serialized definitions stay readable while the field layout does not change.
	 */
	private static final long serialVersionUID = 1126182674363312309L;

	private String inUOMName = null;

	private String equivalentUOMName = null;
	
	private String conversionClassName = null;
	
	/**
	 * Held alongside conversionClassName and set only through its setter; nothing in this class
	 * keeps the two in step.
	 */
	private BaseConversionMacro conversionClass = null;
	
	public String toString() {
		
		StringBuffer sb = new StringBuffer();
		
		// Each field is wrapped between a pair of localized message fragments, and a field that
		// was never set is appended as the text "null".
		sb.append(Messages.getMessage("UOMDefinition.0")).append(inUOMName).append(Messages.getMessage("UOMDefinition.1")); 
		sb.append(Messages.getMessage("UOMDefinition.2")).append(equivalentUOMName).append(Messages.getMessage("UOMDefinition.3")); 
		sb.append(Messages.getMessage("UOMDefinition.4")).append(conversionClassName).append(Messages.getMessage("UOMDefinition.5")); 
		
		return sb.toString();
	
	}
	
	/**
	 * Only the three names are copied; the clone's conversionClass starts out null, so a caller
	 * that needs the conversion object must set it again or resolve it from the copied class name.
	 */
	public UOMDefinition clone() {

		UOMDefinition clonedObject = new UOMDefinition();
		clonedObject.setConversionClassName(conversionClassName);
		clonedObject.setInUOMName(inUOMName);
		clonedObject.setEquivalentUOMName(equivalentUOMName);
		return clonedObject;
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
