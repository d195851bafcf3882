package com.ibm.frameworks.industrial.role;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An area of the plant model granted to a role (a row of PPB.CONFIGAREA); its id is the model
 * node's id, and it holds the equipment configured under it.
 */
public class ConfigArea implements Serializable {

	/**
	 * A fixed value keeps serialized areas readable after compatible changes to this class.
	 */
	private static final long serialVersionUID = -6823802798109677358L;

	private String name;

	private String id;

	private int roleID;

	/**
	 * Starts empty and is never reassigned. Callers add equipment to the list that getEquipment
	 * returns.
	 */
	private ArrayList<ConfigEquipment> equipment = new ArrayList<ConfigEquipment>();

	/**
	 * Returns cnt tabs; a cnt of 0 or less gives an empty string.
	 */
	private String getTabSpace(int cnt) {
		String rslt = new String();
		for (int i = 0; i < cnt; i++) {
			rslt += "\t";
		}
		return rslt;
	}

	/**
	 * The form RoleConfigTreeParser reads back: name, id, roleID, then the equipment list.
	 */
	public String asXMLString(int cnt) {
		String startTab = getTabSpace(cnt);
		StringBuffer sb = new StringBuffer();
		sb.append(startTab).append("<ConfigArea>\n");
		sb.append(startTab).append("\t<name>").append(ConfigEquipment.escapeXml(getName())).append("</name>\n");
		sb.append(startTab).append("\t<id>").append(ConfigEquipment.escapeXml(getId())).append("</id>\n");
		// roleID is an int, so unlike name and id it needs no escaping.
		sb.append(startTab).append("\t<roleID>").append(getRoleID()).append("</roleID>\n");
		sb.append(startTab).append("\t<equipment>\n");
		// Each equipment is indented by cnt + 2: one level for the equipment list element, one
		// more for the items inside it.
		for (int i = 0; i < getEquipment().size(); i++) {
			sb.append(getEquipment().get(i).asXMLString(cnt + 2));
		}
		sb.append(startTab).append("\t</equipment>\n");
		sb.append(startTab).append("</ConfigArea>\n");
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

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getRoleID() {
		return roleID;
	}

	public void setRoleID(int roleID) {
		this.roleID = roleID;
	}

	public ArrayList<ConfigEquipment> getEquipment() {
		return equipment;
	}
}
