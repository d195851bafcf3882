/*
 * Serializable record of one sub unit: where its model files come from, where they attach, a
 * conversion endpoint, an import time held as text, two integer settings, and a back reference to
 * its owning profile. Every field starts null and is set through a plain accessor with no
 * validation.
 */
package com.ibm.frameworks.industrial.model.adapter;

import java.io.Serializable;

/**
 * A sub unit as the model management configuration service returns it to the studio: the
 * directory its model files come from, where they attach, and the adapter profile that owns it.
 */
public class SubUnit implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String name;
	private String subDirectory;
	private String attachPoint;
	private String conversionEndPoint;
	/**
	 * Kept as a string, so any date parsing or comparison falls to the reader.
	 */
	private String lastImported;
	/**
	 * A boxed Integer, so null means unset and callers must check it before unboxing.
	 */
	private Integer incrementalFiles;
	/**
	 * An Integer rather than a boolean, with no range enforced here, and null until set.
	 */
	private Integer bypassApproval;
	/**
	 * Back reference to the profile. AdapterProfile.setSubUnits does not set it, so callers must
	 * keep both sides matching.
	 */
	private AdapterProfile owningProfile;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSubDirectory() {
		return subDirectory;
	}

	public void setSubDirectory(String subDirectory) {
		this.subDirectory = subDirectory;
	}

	public String getAttachPoint() {
		return attachPoint;
	}

	public void setAttachPoint(String attachPoint) {
		this.attachPoint = attachPoint;
	}

	public String getConversionEndPoint() {
		return conversionEndPoint;
	}

	public void setConversionEndPoint(String conversionEndPoint) {
		this.conversionEndPoint = conversionEndPoint;
	}

	public String getLastImported() {
		return lastImported;
	}

	public void setLastImported(String lastImported) {
		this.lastImported = lastImported;
	}

	public Integer getIncrementalFiles() {
		return incrementalFiles;
	}

	public void setIncrementalFiles(Integer incrementalFiles) {
		this.incrementalFiles = incrementalFiles;
	}

	public Integer getBypassApproval() {
		return bypassApproval;
	}

	public void setBypassApproval(Integer bypassApproval) {
		this.bypassApproval = bypassApproval;
	}

	public AdapterProfile getOwningProfile() {
		return owningProfile;
	}

	public void setOwningProfile(AdapterProfile owningProfile) {
		this.owningProfile = owningProfile;
	}
}
