/*
 * Enterprise area node that can hold child nodes of its own type, so areas form a tree.
 */
package com.ibm.frameworks.industrial.bp.dto;

import java.io.Serializable;
import java.util.ArrayList;

public class EnterpriseAreaTreeData extends EnterpriseAreaData implements Serializable{
		
	private ArrayList<EnterpriseAreaTreeData> childrenArray = new ArrayList<EnterpriseAreaTreeData>();
	private EnterpriseAreaTreeData[] children;
	
	
	
	public EnterpriseAreaTreeData(){}	
	
	public void setChildren(EnterpriseAreaTreeData[] ichildren){
		this.children = ichildren;
	}
	
	/**
	 * Appends to the internal list and rebuilds the children array from it, so each call replaces
	 * the array. An array given to setChildren() is not in the list. For example, after
	 * setChildren([X]) and then addAChild(Y), getChildren() returns [Y].
	 */
	public void addAChild(EnterpriseAreaTreeData child){
		childrenArray.add(child);
		setChildren(childrenArray.toArray(new EnterpriseAreaTreeData[childrenArray.size()]));
	}
	
	/**
	 * Returns null until a child is added or setChildren() is called.
	 */
	public EnterpriseAreaTreeData[] getChildren(){
		return children;
	}
}
