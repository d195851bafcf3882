/*
 * Serializable profile that belongs to a server adapter, linked to it both by numeric ID and by
 * object reference, and lists the sub units attached through it. Nothing here keeps those two
 * links consistent with each other or with the adapter's own profile list.
 */
package com.ibm.frameworks.industrial.model.adapter;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A load profile of a server adapter and the sub units linked to the adapter through it.
 */
public class AdapterProfile implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	/**
	 * Kept apart from parentAdapter, so setting one does not update the other.
	 */
	private Integer adapterID;
	private String name;
	/**
	 * A primitive boolean, so it is false until set.
	 */
	private boolean defaultProfile;
	/**
	 * Null until set, and the list is stored by reference rather than copied.
	 */
	private ArrayList<SubUnit> subUnits;
	/**
	 * Back reference to the owning adapter. Together with ServerAdapter.profiles it forms a cycle,
	 * which Java serialization writes once and restores as shared references.
	 */
	private ServerAdapter parentAdapter;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getAdapterID() {
		return adapterID;
	}

	public void setAdapterID(Integer adapterID) {
		this.adapterID = adapterID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isDefaultProfile() {
		return defaultProfile;
	}

	public void setDefaultProfile(boolean defaultProfile) {
		this.defaultProfile = defaultProfile;
	}

	public ArrayList<SubUnit> getSubUnits() {
		return subUnits;
	}

	public void setSubUnits(ArrayList<SubUnit> subUnits) {
		this.subUnits = subUnits;
	}

	public ServerAdapter getParentAdapter() {
		return parentAdapter;
	}

	public void setParentAdapter(ServerAdapter parentAdapter) {
		this.parentAdapter = parentAdapter;
	}
}
