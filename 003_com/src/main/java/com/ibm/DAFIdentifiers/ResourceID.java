/*
 * Identifies a resource by two ULongLong parts, container and fragment, which equals and hashCode
 * both read.
 */
package com.ibm.DAFIdentifiers;

public class ResourceID {

	/**
	 * Both parts start as fresh ULongLong objects, so a new ID has no null parts unless a setter
	 * passes null.
	 */
	private ULongLong container = new ULongLong();
	private ULongLong fragment = new ULongLong();

	public ResourceID() {
		super();
	}

	public String toString() {
		StringBuffer buff = new StringBuffer("resourceId-");
		// Object.toString gives the class name, then @, then the hex of hashCode(); here that is
		// the overridden sum, so a sum of 31 gives @1f.
		buff.append(super.toString());
		buff.append("-");
		buff.append(this.container);
		buff.append(":");
		buff.append(this.fragment);
		return buff.toString();
	}

	public boolean equals(Object that) {
		if (this == that) {
			return true;
		}

		if (!(that instanceof ResourceID)) {
			return false;
		}

		if (that == null) {
			return false;
		}

		ResourceID rhs = (ResourceID) that;
		if (this.container == null) {
			if (rhs.container == null) {
				return true;
			} else {
				return false;
			}
		}

		if (this.fragment == null) {
			if (rhs.fragment == null) {
				return true;
			} else {
				return false;
			}
		}

		if (this.container.equals(rhs.container)
				&& this.fragment.equals(rhs.fragment)) {
			return true;
		}

		return false;
	}

	public int hashCode() {
		if (this.container == null || this.fragment == null) {
			return 0;
		}
		// Adds the two part hashes with int overflow wrapping; for example, part hashes 3 and 4
		// give 7.
		return this.container.hashCode() + this.fragment.hashCode();
	}

	public ULongLong test() {
		return null;
	}

	public ULongLong getContainer() {
		return container;
	}

	public void setContainer(ULongLong container) {
		this.container = container;
	}

	public ULongLong getFragment() {
		return fragment;
	}

	public void setFragment(ULongLong fragment) {
		this.fragment = fragment;
	}

}
