/*
 * Pairs a user name with a list of ConfigRole objects and writes both as nested XML. Each role's
 * block is produced by that role's own asXMLString, so the role format is defined by ConfigRole.
 */
package com.ibm.frameworks.industrial.role;

import java.io.Serializable;
import java.util.ArrayList;

public class ConfigUser implements Serializable {

	
	private static final long serialVersionUID = 1894556002601318976L;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<ConfigRole> getRoles() {
		return roles;
	}

	public void setRoles(ArrayList<ConfigRole> roles) {
		this.roles = roles;
	}

	private String name;
	/**
	 * Starts as an empty list, so asXMLString can loop over it before any role is added.
	 */
	private ArrayList<ConfigRole> roles = new ArrayList<ConfigRole>();
	
	private String getTabSpace(int cnt){
		String rslt = new String();
		for (int i = 0; i < cnt; i++){
			rslt += ("\t");
		}
		return rslt;
	}
	
	public String asXMLString(int cnt){
		String startTab = getTabSpace(cnt);
		StringBuffer sb = new StringBuffer();
		sb.append(startTab).append("<ConfigUser>\n");
		sb.append(startTab).append("\t<name>").append(getName()).append("</name>\n");
		sb.append(startTab).append("\t<roles>\n");
		// Each role gets cnt + 1, the same depth passed for the <roles> tag line.
		for (int i = 0; i <getRoles().size(); i++){
			sb.append(getRoles().get(i).asXMLString(cnt + 1));
		}
		sb.append(startTab).append("\t</roles>\n");
		sb.append(startTab).append("</ConfigUser>\n");
		return sb.toString();
		
	}
	
}
