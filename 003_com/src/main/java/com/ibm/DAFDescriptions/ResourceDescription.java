/*
 * Describes one resource as its ResourceID plus a PropertyValueSequence of values, with a toString
 * that lists every value under its index.
 */
package com.ibm.DAFDescriptions;

import com.ibm.DAFIdentifiers.ResourceID;

public class ResourceDescription {
	private ResourceID id;
	private PropertyValueSequence values;

	public ResourceDescription() {

	}

	/**
	 * Builds text such as "ResourceDescription id=..., value count=2, [0] =..., [1] =..."; values
	 * must be set first, because its size is read unconditionally.
	 */
	public String toString() {
		StringBuffer buff = new StringBuffer("ResourceDescription");

		// resourceId
		buff.append(" id=");
		buff.append(this.id);

		// properties / values
		int size = values.size();
		buff.append(", value count=");
		buff.append(size);
		for (int i = 0; i < size; i++) {
			buff.append(", [");
			buff.append(i);
			buff.append("] =");
			PropertyValue pvv = values.get(i);
			buff.append(pvv);
		}

		return buff.toString();
	}

	public ResourceID getId() {
		return id;
	}

	public void setId(ResourceID id) {
		this.id = id;
	}

	public PropertyValueSequence getValues() {
		return values;
	}

	public void setValues(PropertyValueSequence values) {
		this.values = values;
	}

}
