package com.ibm.iif.ims.adapt.rsm.dto;

import java.io.Serializable;

/**
 * Names one model resource (a class, property or association) three ways: its URI, its server
 * resource id and its label.
 */
public class InformationTripletDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private String uri;
	private String resourceID;
	private String label;
	private String dataType;
	private String comment;

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public String getResourceID() {
		return resourceID;
	}

	public void setResourceID(String resourceID) {
		this.resourceID = resourceID;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Triplets are equal when all three names are; sets of class properties merge on this.
	 */
	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	@Override
	public boolean equals(Object o) {
		// instanceof also rejects null, so equals(null) is false.
		if (!(o instanceof InformationTripletDto)) {
			return false;
		}
		InformationTripletDto t = (InformationTripletDto) o;
		// dataType and comment take no part in equality.
		return same(uri, t.uri) && same(resourceID, t.resourceID) && same(label, t.label);
	}

	@Override
	public int hashCode() {
		// Hashes only the URI, which agrees with equals: triplets equal on all three names have
		// equal URIs.
		return uri == null ? 0 : uri.hashCode();
	}

	private static boolean same(String a, String b) {
		// Two nulls count as the same.
		return a == null ? b == null : a.equals(b);
	}
}
