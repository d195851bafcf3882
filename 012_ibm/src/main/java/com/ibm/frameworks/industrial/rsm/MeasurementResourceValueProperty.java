/*
 * Holds five text attributes of a measurement property, compares two such sets with a lenient
 * string match, and renders them as indented XML-like text. isEqual applies isStringEqual to each
 * attribute in turn. toXMLString always emits all five elements in a fixed order, one per line,
 * whatever their values.
 */
package com.ibm.frameworks.industrial.rsm;

import java.io.Serializable;

/**
  *	RSM;
  *	Measurement Property.
  *
  *	Java class for MeasurementResourceValueProperty complex type.
  */
public class MeasurementResourceValueProperty implements Serializable {
	private static final long serialVersionUID = -25103514897210887L;

	private String cimRSM_IdentifiedObjectname = null;
	private String cimRSMUnnamedObjectdescription = null;
	private String cimRSM_MeasurementUOM = null;
	private String dafURI = null;
	private String rdftype = null;
	
	/**
	 * The argument must not be null. Because && short-circuits, the later attributes are not
	 * compared once one of them differs.
	 */
	public boolean isEqual(MeasurementResourceValueProperty mrvp) {
		if (this.isStringEqual(this.getCimRSM_IdentifiedObjectname(), mrvp.getCimRSM_IdentifiedObjectname()) &&
			this.isStringEqual(this.getCimRSMUnnamedObjectdescription(), mrvp.getCimRSMUnnamedObjectdescription()) &&	
			this.isStringEqual(this.getCimRSM_MeasurementUOM(), mrvp.getCimRSM_MeasurementUOM()) &&					
			this.isStringEqual(this.getDafURI(), mrvp.getDafURI()) &&	
			this.isStringEqual(this.getRdftype(), mrvp.getRdftype())) {
			return true;
		}		
		
		return false;
	}
	
	/**
	 * Two nulls match, and a null never matches a non-null, so null and "" differ. Two strings
	 * match when they are equal after trimming and ignoring case; for example, " KG " and "kg"
	 * match.
	 */
	private boolean isStringEqual(String str1, String str2) {		
		if ((str1 == null && str2 == null) ||
			(str1 != null && str2 != null && str1.trim().equalsIgnoreCase(str2.trim()))) {
			return true;			
		}
		
		return false;
	}
	
	/**
	 * Returns a newline plus cnt tabs; cnt 1 gives "\n\t".
	 */
	private String getTabs(int cnt) {
		String str = "\n";
		
		for(int i=0;i<cnt;i++) {
			str = str + "\t";
		}
		
		return str;
	}
	
	public String toXMLString() {
		return toXMLString(0);
	}
	
	/**
	 * A null attribute is still written: StringBuffer.append renders it as the text null, so none
	 * of the five elements is ever omitted, unlike the null parts skipped by the other classes.
	 */
	public String toXMLString(int cnt) {
		StringBuffer sb = new StringBuffer();
		// Built once and reused by all five child elements, which sit one level deeper than the
		// wrapper tag.
		String str = getTabs(cnt + 1);
				
		sb.append(getTabs(cnt)).append("<MeasurementResourceValueProperty>");
		sb.append(str).append("<cimRSM_IdentifiedObjectname>");
		sb.append(this.getCimRSM_IdentifiedObjectname()).append("</cimRSM_IdentifiedObjectname>");
		
		sb.append(str).append("<cimRSMUnnamedObjectdescription>");
		sb.append(this.getCimRSMUnnamedObjectdescription()).append("</cimRSMUnnamedObjectdescription>");
		
		sb.append(str).append("<cimRSM_MeasurementUOM>");
		sb.append(this.getCimRSM_MeasurementUOM()).append("</cimRSM_MeasurementUOM>");
		
		sb.append(str).append("<dafURI>");
		sb.append(this.getDafURI()).append("</dafURI>");
		
		sb.append(str).append("<rdftype>");
		sb.append(this.getRdftype()).append("</rdftype>");
		
		sb.append(getTabs(cnt)).append("</MeasurementResourceValueProperty>");
		
		return sb.toString();
	} // end toXMLString()

	/**
	 * @return the cimRSM_IdentifiedObjectname
	 */
	public String getCimRSM_IdentifiedObjectname() {
		return cimRSM_IdentifiedObjectname;
	}
	
	/**
	 * @param cimRSM_IdentifiedObjectname the cimRSM_IdentifiedObjectname to set
	 */
	public void setCimRSM_IdentifiedObjectname(String cimRSM_IdentifiedObjectname) {
		this.cimRSM_IdentifiedObjectname = cimRSM_IdentifiedObjectname;
	}
	
	/**
	 * @return the cimRSMUnnamedObjectdescription
	 */
	public String getCimRSMUnnamedObjectdescription() {
		return cimRSMUnnamedObjectdescription;
	}
	
	/**
	 * @param cimRSMUnnamedObjectdescription the cimRSMUnnamedObjectdescription to set
	 */
	public void setCimRSMUnnamedObjectdescription(
			String cimRSMUnnamedObjectdescription) {
		this.cimRSMUnnamedObjectdescription = cimRSMUnnamedObjectdescription;
	}
	
	/**
	 * @return the dafURI
	 */
	public String getDafURI() {
		return dafURI;
	}
	
	/**
	 * @param dafURI the dafURI to set
	 */
	public void setDafURI(String dafURI) {
		this.dafURI = dafURI;
	}
	
	/**
	 * @return the rdftype
	 */
	public String getRdftype() {
		return rdftype;
	}
	
	/**
	 * @param rdftype the rdftype to set
	 */
	public void setRdftype(String rdftype) {
		this.rdftype = rdftype;
	}

	/**
	 * @return the cimRSM_MeasurementUOM
	 */
	public String getCimRSM_MeasurementUOM() {
		return cimRSM_MeasurementUOM;
	}

	/**
	 * @param cimRSM_MeasurementUOM the cimRSM_MeasurementUOM to set
	 */
	public void setCimRSM_MeasurementUOM(String cimRSM_MeasurementUOM) {
		this.cimRSM_MeasurementUOM = cimRSM_MeasurementUOM;
	}
	
} // end class
