package com.ibm.gs.util.dto;

import java.io.Serializable;

/**
 * One instance: its property values, the associations to set on it and the instances reached from
 * it.
 */
public class InstanceDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	private PropValue[] details;
	private PropValue[] assocs;
	private AssociatedInstanceDetail associations;

	/**
	 * Returns the value of the first detail whose property URI is propertyURI, or null.
	 */
	public String getPropertyValue(String propertyURI) {
		if (details != null) {
			for (int i = 0; i < details.length; i++) {
				// Null entries are skipped, and a null propertyURI always gives null. With
				// duplicate URIs, only the first counts.
				if (details[i] != null && propertyURI != null && propertyURI.equals(details[i].getPropertyURI())) {
					return details[i].getValue();
				}
			}
		}
		// Null is also returned when the matching detail's value is itself null, so null does not
		// prove the property is absent.
		return null;
	}

	public PropValue[] getDetails() {
		return details;
	}

	public void setDetails(PropValue[] details) {
		this.details = details;
	}

	public PropValue[] getAssocs() {
		return assocs;
	}

	public void setAssocs(PropValue[] assocs) {
		this.assocs = assocs;
	}

	public AssociatedInstanceDetail getAssociations() {
		return associations;
	}

	public void setAssociations(AssociatedInstanceDetail associations) {
		this.associations = associations;
	}

}
