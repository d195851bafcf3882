/*
 * Holds both join variants; per Join.setJoinType, assocJoin is set for JOIN_ASSOCIATION (0) and
 * propJoin for JOIN_PROPERTY (1), and nothing here checks which one is filled.
 */
package com.ibm.GDAExtendedQuery;

public class Join_u {

	private AssociationJoin assocJoin;
	private PropertyJoin propJoin;
	
	public AssociationJoin getAssocJoin() {
		return assocJoin;
	}
	public void setAssocJoin(AssociationJoin assocJoin) {
		this.assocJoin = assocJoin;
	}
	public PropertyJoin getPropJoin() {
		return propJoin;
	}
	public void setPropJoin(PropertyJoin propJoin) {
		this.propJoin = propJoin;
	}
	
	
}
