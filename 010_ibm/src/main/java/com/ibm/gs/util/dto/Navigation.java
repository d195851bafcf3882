/*
 * Serializable bean for one navigation step; Query keeps these in an array, and each step leaves
 * from the node before it, so their order in that array matters.
 */
package com.ibm.gs.util.dto;

import java.io.Serializable;

/**
 * One step of a query from the previous node through an association to instances of a type,
 * filtered by the criterion.
 */
public class Navigation implements Serializable {

	private static final long serialVersionUID = 1L;

	private String associationURI;
	private String associationType;
	private String[] properties;
	/**
	 * A query criterion as unparsed text; FilterParser turns such text into a FilterNode tree.
	 */
	private String navCriterion;
	/**
	 * Defaults to false, as the String and array fields default to null.
	 */
	private boolean hide;

	public String getAssociationURI() {
		return associationURI;
	}

	public void setAssociationURI(String associationURI) {
		this.associationURI = associationURI;
	}

	public String getAssociationType() {
		return associationType;
	}

	public void setAssociationType(String associationType) {
		this.associationType = associationType;
	}

	public String[] getProperties() {
		return properties;
	}

	public void setProperties(String[] properties) {
		this.properties = properties;
	}

	public String getNavCriterion() {
		return navCriterion;
	}

	public void setNavCriterion(String navCriterion) {
		this.navCriterion = navCriterion;
	}

	public boolean isHide() {
		return hide;
	}

	public void setHide(boolean hide) {
		this.hide = hide;
	}

}
