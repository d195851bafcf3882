package com.ibm.GDAExtendedQuery;

import com.ibm.DAFIdentifiers.ResourceIDSequence;

public class Join {

	/**
	 * Holds a JoinType constant, which chooses which field of u is read.
	 */
	private int joinType;
	private
	Join_u u;
	
	
	private ResourceIDSequence leftProperties;
	private ResourceIDSequence rightProperties;
	
	/**
	 * When set, asks for all left-side results to be returned.
	 */
	private boolean returnAllLeft;
	
	public Join_u getU() {
		return u;
	}
	public void setU(Join_u u) {
		this.u = u;
	}
	public int getJoinType() {
		return joinType;
	}
	/**
	 * <p>Set the join type to one of the JoinType constants.  If you
	 * set it to JoinType.JOIN_ASSOCIATION then define u.setAssocJoin().
	 * If you set it to JoinType.JOIN_PROPERTY then define u.setPropJoin().
	 * </p>
	 */
	public void setJoinType(int joinType) {
		this.joinType = joinType;
	}
	public ResourceIDSequence getLeftProperties() {
		return leftProperties;
	}
	public void setLeftProperties(ResourceIDSequence leftProperties) {
		this.leftProperties = leftProperties;
	}
	public boolean isReturnAllLeft() {
		return returnAllLeft;
	}
	public void setReturnAllLeft(boolean returnAllLeft) {
		this.returnAllLeft = returnAllLeft;
	}
	public ResourceIDSequence getRightProperties() {
		return rightProperties;
	}
	public void setRightProperties(ResourceIDSequence rightProperties) {
		this.rightProperties = rightProperties;
	}
}
