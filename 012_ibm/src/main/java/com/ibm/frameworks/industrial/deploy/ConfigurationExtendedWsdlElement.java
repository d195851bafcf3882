/*
 * ConfigurationExtendedElement subclass that also holds a list of WSDL entries, each a file name
 * paired with its content as text. The copy constructor copies the base fields and, only when the
 * source is itself of this type, appends the source's entries to the new list. toString adds each
 * entry after the inherited output.
 */
package com.ibm.frameworks.industrial.deploy;

import java.io.Serializable;
import java.util.ArrayList;

public class ConfigurationExtendedWsdlElement extends ConfigurationExtendedElement implements Serializable {

	static final long serialVersionUID = -6305358115723288023L;
	
	/**
	 * getWsdlData returns this list itself, and there is no setter, so callers add or remove
	 * entries on it directly.
	 */
	private ArrayList<LCMWsdlData> wsdlData = new ArrayList();
	
	/**
	 * Non-static inner class, so each entry holds a reference to an enclosing element and is
	 * created as outer.new LCMWsdlData(); its toString throws NullPointerException while either
	 * field is still null.
	 */
	public  class LCMWsdlData implements Serializable{
		
		static final long serialVersionUID = -6305358115793288023L; 
		
		private String wsdlFileName = null;  /* The name of the WSDL file */
		private String wsdlData = null;
		public String toString() {
			StringBuffer sb = new StringBuffer();
			sb.append("\n\t wsdlFileName").append(this.getWsdlFileName().toString());
			sb.append("\n\t wsdlData").append(this.getWsdlData().toString());
			return sb.toString();
			}

		public String getWsdlData() {
			return wsdlData;
		}
		public void setWsdlData(String wsdlData) {
			this.wsdlData = wsdlData;
		}
		public String getWsdlFileName() {
			return wsdlFileName;
		}
		public void setWsdlFileName(String wsdlFileName) {
			this.wsdlFileName = wsdlFileName;
		}
	};
	
	public ConfigurationExtendedWsdlElement() { super(); }
	public ConfigurationExtendedWsdlElement(ConfigurationElement elem) { 
		super();
		setConfigurationData(elem.getConfigurationData()); 
		setFormat(elem.getFormat());
		setOrderApplied(elem.getOrderApplied());
		setResultsTraceData( elem.getResultsTraceData());
		setStartNodeName( elem.getStartNodeName()); 
		setSuccessful(elem.isSuccessful()); 
		setVersionName(elem.getVersionName());
		setVersionNumber(elem.getVersionNumber()); 
		setVersionSuffix( elem.getVersionSuffix());
		
		// addAll copies entry references, so both elements share the same LCMWsdlData objects
		// afterward; the result arrays are still left empty.
		if (elem instanceof ConfigurationExtendedWsdlElement) {  /* duplicate the WSDL data if the source is a WSDL data extended element */
			if (((ConfigurationExtendedWsdlElement)elem).getWsdlData().size() > 0){
				this.wsdlData.addAll(((ConfigurationExtendedWsdlElement)elem).getWsdlData());
			}
		}
	}
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(super.toString());
		
		for (int i = 0; i <this.getWsdlData().size(); i++) {
			sb.append("\n").append(this.getWsdlData().get(i).toString());
		}
		return sb.toString();	
	}
	/**
	 * @return wsdlData
	 */
	public ArrayList<LCMWsdlData> getWsdlData() {
		return wsdlData;
	}
}
