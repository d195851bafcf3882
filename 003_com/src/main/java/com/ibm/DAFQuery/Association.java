/*
 * Groups a property ResourceID, a type ResourceID and an inverse flag that ResourceQueryService
 * takes as query arguments; the flag defaults to false and the IDs to null.
 */
package com.ibm.DAFQuery;

import com.ibm.DAFIdentifiers.ResourceID;

public class Association {
	private ResourceID property;
	private ResourceID type;
	private boolean inverse;

	public boolean isInverse() {
		return inverse;
	}

	public void setInverse(boolean inverse) {
		this.inverse = inverse;
	}

	public ResourceID getProperty() {
		return property;
	}

	public void setProperty(ResourceID property) {
		this.property = property;
	}

	public ResourceID getType() {
		return type;
	}

	public void setType(ResourceID type) {
		this.type = type;
	}

}
