/*
 * Serializable bean pairing one association URI with the InstanceDetail objects reached through
 * it; InstanceDetail.associations points back to this type, so instance trees nest through the two
 * classes.
 */
package com.ibm.gs.util.dto;

import java.io.Serializable;

/**
 * The instances reached from an instance through one association.
 */
public class AssociatedInstanceDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	private String associationURI;
	private InstanceDetail[] associatedInstances;

	public String getAssociationURI() {
		return associationURI;
	}

	public void setAssociationURI(String associationURI) {
		this.associationURI = associationURI;
	}

	public InstanceDetail[] getAssociatedInstances() {
		return associatedInstances;
	}

	public void setAssociatedInstances(InstanceDetail[] associatedInstances) {
		this.associatedInstances = associatedInstances;
	}

}
