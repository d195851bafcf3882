/*
 * Join variant used when Join's type is JoinType.JOIN_ASSOCIATION: a left class ResourceID joined
 * through an Association, reached through Join_u.getAssocJoin.
 */
package com.ibm.GDAExtendedQuery;

import com.ibm.DAFIdentifiers.ResourceID;
import com.ibm.DAFQuery.Association;

public class AssociationJoin {

	private ResourceID leftClass;
	private Association assoc;
	
	public Association getAssoc() {
		return assoc;
	}
	public void setAssoc(Association assoc) {
		this.assoc = assoc;
	}
	public ResourceID getLeftClass() {
		return leftClass;
	}
	public void setLeftClass(ResourceID leftClass) {
		this.leftClass = leftClass;
	}
	
	
}
