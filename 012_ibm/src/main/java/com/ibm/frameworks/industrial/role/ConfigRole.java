/*
 * Holds a role's name, numeric id and list of areas, and renders the whole tree as indented XML
 * text. The role writes its own fields, then asks each area to render itself two tab levels
 * deeper, and each area renders its equipment in turn. toString gives the same text with no
 * indent.
 */
package com.ibm.frameworks.industrial.role;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A studio role (a row of PPB.CONFIGROLE) with the areas, and through them the equipment, it may
 * see.
 */
public class ConfigRole implements Serializable {

	private static final long serialVersionUID = -6823802798109677357L;

	private String name;

	private int id;

	private ArrayList<ConfigArea> areas = new ArrayList<ConfigArea>();

	/**
	 * Builds cnt tab characters; a cnt of 0 or less gives an empty string.
	 */
	private String getTabSpace(int cnt) {
		String rslt = new String();
		for (int i = 0; i < cnt; i++) {
			rslt += "\t";
		}
		return rslt;
	}

	/**
	 * The form RoleConfigTreeParser reads back: name, id, then the areas list.
	 */
	public String asXMLString(int cnt) {
		String startTab = getTabSpace(cnt);
		StringBuffer sb = new StringBuffer();
		sb.append(startTab).append("<ConfigRole>\n");
		sb.append(startTab).append("\t<name>").append(ConfigEquipment.escapeXml(getName())).append("</name>\n");
		// The id is an int, so it is written as its decimal digits with no escaping.
		sb.append(startTab).append("\t<id>").append(getId()).append("</id>\n");
		sb.append(startTab).append("\t<areas>\n");
		for (int i = 0; i < getAreas().size(); i++) {
			// Areas go two tabs deeper than the role. At cnt 0 the role tag has no tab, the areas
			// wrapper has one and each ConfigArea tag has two.
			sb.append(getAreas().get(i).asXMLString(cnt + 2));
		}
		sb.append(startTab).append("\t</areas>\n");
		sb.append(startTab).append("</ConfigRole>\n");
		return sb.toString();
	}

	public String toString() {
		return asXMLString(0);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public ArrayList<ConfigArea> getAreas() {
		return areas;
	}
}
