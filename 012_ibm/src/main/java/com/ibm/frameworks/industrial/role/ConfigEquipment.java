package com.ibm.frameworks.industrial.role;

import java.io.Serializable;

/** 
 * This class represents the ConfigEquipment data
 */
public class ConfigEquipment implements Serializable, Comparable<ConfigEquipment> {

	private static final long serialVersionUID = -6823802798109677356L;

	// holds the name of the equipment
	private String name;
	
	//holds the id of the area that this equipment belongs to
	private String areaid;
	
	//holds the id of the role that this equipment belongs to
	private int roleID;
	
	//holds the view connections setting of the equipment
	private int viewConnections;

	//holds the view measurements setting of the equipment
	private int viewMeasurements;
	
	public ConfigEquipment() {
		super();
	}
	
	/** This method returns the tab spacing for the xml text
	 * @param cnt
	 */
	private String getTabSpace( int cnt )
	{
		int i = 0;
		String rslt = new String();
		while( i < cnt )
		{
			rslt += "\t";
			i++;
		}
		return rslt;
	}
	
	/** This method escapes the xml markup characters in a text value
	 * @param s
	 */
	static String escapeXml( String s )
	{
		if( s == null )
			return null;
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
	
	/** This method prints out the equipment as xml text
	 * @param cnt
	 */
	public String asXMLString( int cnt )
	{
		// Each level adds one tab in front of every line, so cnt = 2 puts two tabs before the open
		// tag and three before each field.
		String startTab = getTabSpace( cnt );
		StringBuffer sb = new StringBuffer();
		sb.append(startTab).append( "<ConfigEquipment>\n");
		// Text values are escaped, so a name holding '<' or '&' still parses back as XML.
		sb.append(startTab).append("\t<name>").append(escapeXml(getName())).append("</name>\n");
		sb.append(startTab).append("\t<areaid>").append(escapeXml(getAreaid())).append("</areaid>\n" );
		sb.append(startTab).append("\t<roleID>").append(getRoleID()).append("</roleID>\n");
		sb.append(startTab).append("\t<viewConnections>").append( getViewConnections() ).append("</viewConnections>\n");
		sb.append(startTab).append("\t<viewMeasurements>").append( getViewMeasurements()).append("</viewMeasurements>\n");
		sb.append( startTab).append("</ConfigEquipment>\n");
				
		return sb.toString();
	}

	/** This method generates the xml text for this class
	 * @return String
	 */
	public String toString()
	{
		// toString returns the XML form, so any logging of this object prints several lines of
		// XML.
		return asXMLString( 0 );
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
	 * Ordering ignores case, so "Pump" and "pump" compare as equal; a null name on either side
	 * throws NullPointerException.
	 */
	public int compareTo(ConfigEquipment o) {
		return String.CASE_INSENSITIVE_ORDER.compare(this.getName(), o.getName());
	}
	
}
