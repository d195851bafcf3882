/*
 * Holds one equipment entry's name, area id, role id and two integer view settings, and writes
 * them out as indented XML text; toString gives the same XML with no indent. RoleConfigTreeParser
 * in this package fills the fields through the setters while it reads such XML back. Instances
 * sort by name with case ignored, so a list of equipment can be ordered alphabetically.
 */
package com.ibm.frameworks.industrial.role;

import java.io.Serializable;

public class ConfigEquipment implements Serializable,  Comparable<ConfigEquipment> {
	
	private static final long serialVersionUID = -6823802798109677356L;

	
	private String name;
	private String areaid;
	private int roleID;
	/**
	 * Values that RoleConfigTreeParser cannot read as integers are stored here as 1.
	 */
	private int viewConnections;
	private int viewMeasurements;
	
	/**
	 * Builds the indent by appending one tab per step, so a cnt of zero or less yields an empty
	 * string.
	 */
	private String getTabSpace(int cnt){
		String rslt = new String();
		for (int i = 0; i < cnt; i++){
			rslt += ("\t");
		}
		return rslt;
	}
			
	
	/**
	 * The ampersand must be replaced first: "a<b" becomes "a&lt;b", but replacing it last would
	 * turn that into "a&amp;lt;b". Quotes are left as they are.
	 */
	private static String escapeXml(String s){
		if (s == null){
			return null;
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
	
	/**
	 * Every line is indented by cnt tabs and child tags by one more; the name and areaid are
	 * escaped, and a null name or areaid prints as "null".
	 */
	public String asXMLString(int cnt){
		String startTab = getTabSpace(cnt);
		// With cnt 1, the wrapper tags start with one tab and each child tag with two.
		StringBuffer sb = new StringBuffer();
		sb.append(startTab).append("<ConfigEquipment>\n");
		sb.append(startTab).append("\t<name>").append(escapeXml(getName())).append("</name>\n");
		sb.append(startTab).append("\t<areaid>").append(escapeXml(getAreaid())).append("</areaid>\n");
		sb.append(startTab).append("\t<roleID>").append(getRoleID()).append("</roleID>\n");
		sb.append(startTab).append("\t<viewConnections>").append(getViewConnections()).append("</viewConnections>\n");
		sb.append(startTab).append("\t<viewMeasurements>").append(getViewMeasurements()).append("</viewMeasurements>\n");
		sb.append(startTab).append("</ConfigEquipment>\n");
		
		return sb.toString();
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return  this.asXMLString(0);
	}


	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}


	public String getAreaid() {
		return areaid;
	}


	public void setAreaid(String areaid) {
		this.areaid = areaid;
	}


	public int getRoleID() {
		return roleID;
	}


	public void setRoleID(int roleID) {
		this.roleID = roleID;
	}


	public int getViewConnections() {
		return viewConnections;
	}


	public void setViewConnections(int viewConnections) {
		this.viewConnections = viewConnections;
	}


	public int getViewMeasurements() {
		return viewMeasurements;
	}


	public void setViewMeasurements(int viewMeasurements) {
		this.viewMeasurements = viewMeasurements;
	}

	/**
	 * Uses String.CASE_INSENSITIVE_ORDER, so "pump" and "Pump" compare as 0 and "Boiler" sorts
	 * before "pump".
	 */
	public int compareTo(ConfigEquipment o){
		return String.CASE_INSENSITIVE_ORDER.compare(getName(), o.getName());
	}
}
