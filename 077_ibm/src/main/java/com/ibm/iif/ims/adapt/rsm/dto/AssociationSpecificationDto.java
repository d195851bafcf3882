/*
 * Plain holder pairing an association URI with the URI of the instance reached through it. Both
 * fields start null.
 */
package com.ibm.iif.ims.adapt.rsm.dto;

/**
 * Holds an association URI and the URI of the associated instance.
 *
 */
public class AssociationSpecificationDto 
{
    private String associationURI;
    private String associatedInstanceURI;

    public String getAssociatedInstanceURI() {
		return associatedInstanceURI;
	}

	public void setAssociatedInstanceURI(String associatedInstanceURI) {
		this.associatedInstanceURI = associatedInstanceURI;
	}

	public String getAssociationURI() {
        return associationURI;
    }

    public void setAssociationURI(String associationURI) {
        this.associationURI = associationURI;
    }
}
