/*
 * Node of a model instance tree, identified by resource ID, parent resource ID and path name. A
 * node is a child of another when its parent ID matches that node's resource ID ignoring case and
 * its path starts with that node's path. Children are kept in a lazily created list, and addChild
 * uses equals(Object) to keep duplicates out of it.
 */
package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ModelInstanceVO implements Serializable{
		
	private static final long serialVersionUID = 1L;
	
	private String resourceID;
	private String typeResourceID;
	private String label;
	private String description;
	private String pathName;
	private String parentResourceID;
	private boolean mapped;
	/**
	 * Null until first read through getChildrenList; addChild and isParentOf both go through that
	 * getter.
	 */
	private List<ModelInstanceVO> childrenList;
	
	public List<ModelInstanceVO> getChildrenList() {
		if (childrenList != null) {
			return childrenList;
		} else {
			childrenList = new ArrayList<ModelInstanceVO>();
			return childrenList;
		}
	}

	/**
	 * A child equal to one already held, meaning the same resource ID, parent ID and path ignoring
	 * case, is not added again.
	 */
	public void addChild(ModelInstanceVO child) {
		boolean added = false;
		for (ModelInstanceVO instance : getChildrenList()) {
			if (instance.equals(child)) {
				added = true;
				break;
			}
		}
		
		if (!added) {
			getChildrenList().add(child);
		}
	}
	
	public boolean isMapped() {
		return mapped;
	}

	public void setMapped(boolean mapped) {
		this.mapped = mapped;
	}
	
	/**
	 * @return the resourceID
	 */
	public String getResourceID() {
		return resourceID;
	}
	/**
	 * @param resourceID the resourceID to set
	 */
	public void setResourceID(String resourceID) {
		this.resourceID = resourceID;
	}

	/**
	 * @return the typeResourceID
	 */
	public String getTypeResourceID() {
		return typeResourceID;
	}

	/**
	 * @param typeResourceID the typeResourceID to set
	 */
	public void setTypeResourceID(String typeResourceID) {
		this.typeResourceID = typeResourceID;
	}
	
	/**
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * @param label the label to set
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @return the pathName
	 */
	public String getPathName() {
		return pathName;
	}
	/**
	 * @param pathName the pathName to set
	 */
	public void setPathName(String pathName) {
		this.pathName = pathName;
	}
	
	public String getParentResourceID() {
		return parentResourceID;
	}

	public void setParentResourceID(String parentResourceID) {
		this.parentResourceID = parentResourceID;
	}

	/**
	 * Equal when resource ID, parent ID and path name all match ignoring case; all three must be
	 * non-null on this instance.
	 */
	@Override
	public boolean equals(Object o) {
		ModelInstanceVO modelInstance = (ModelInstanceVO)o;
		if (this.resourceID.equalsIgnoreCase(modelInstance.getResourceID()) 
				&& this.parentResourceID.equalsIgnoreCase(modelInstance.getParentResourceID())
				&& this.pathName.equalsIgnoreCase(modelInstance.getPathName())) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * This is an overload, not an override, so it is chosen only when the argument's static type
	 * is String, and it compares resource ID alone.
	 */
	public boolean equals(String id) {
		return this.resourceID.equalsIgnoreCase(id);
	}

	/**
	 * Example: a parent with resource ID A and path /A, and this node with parent ID a and path
	 * /A/B, gives true; a null parent always gives true, and the path check is case-sensitive.
	 */
	public boolean isChildOf(ModelInstanceVO parent) {	
		if (parent == null) {
			return true;
		} else if (this.parentResourceID != null
				&& this.parentResourceID.equalsIgnoreCase(parent.getResourceID())
				&& this.pathName.startsWith(parent.getPathName())) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Checks only the direct children list, by resource ID ignoring case; parentResourceID is not
	 * consulted.
	 */
	public boolean isParentOf(String childId) {
		boolean parent = false;
		
		for (ModelInstanceVO instance : getChildrenList()) {
			if (instance.getResourceID().equalsIgnoreCase(childId)) {
				parent = true;
				break;
			}
		}
		return parent;
	}
	
}
