/*
 * Join variant for JoinType.JOIN_PROPERTY, placed in a Join through Join_u.setPropJoin. It names a
 * left class and property and a right class and property, each as a ResourceID.
 */
package com.ibm.GDAExtendedQuery;

import com.ibm.DAFIdentifiers.ResourceID;

public class PropertyJoin {

	/**
	 * All four IDs start null and are set only through the setters below.
	 */
	private ResourceID leftClass;
	private ResourceID leftProp;
	private ResourceID rightClass;
	private ResourceID rightProp;
	
	public ResourceID getLeftClass() {
		return leftClass;
	}
	public void setLeftClass(ResourceID leftClass) {
		this.leftClass = leftClass;
	}
	public ResourceID getLeftProp() {
		return leftProp;
	}
	public void setLeftProp(ResourceID leftProp) {
		this.leftProp = leftProp;
	}
	public ResourceID getRightClass() {
		return rightClass;
	}
	public void setRightClass(ResourceID rightClass) {
		this.rightClass = rightClass;
	}
	public ResourceID getRightProp() {
		return rightProp;
	}
	public void setRightProp(ResourceID rightProp) {
		this.rightProp = rightProp;
	}
	
	
}
