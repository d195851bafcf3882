/*
 * Holds a flat list of model instances plus a separate list of mapped instances, and answers tree
 * questions over them. These cover leaf checks, child lookups by parent ID or by parent object,
 * and lookup of an instance by resource ID. Parent links are the parentResourceID strings stored
 * on each ModelInstanceVO, and ID comparisons ignore case. addChildren copies matching mapped
 * instances into a parent's own children list.
 */
package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ModelInstanceListVO implements Serializable {
	
	private final static String copyWriteStmt = 
		"/** \n\t * (C)Copyright IBM Corp. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */"; 

	private static final long serialVersionUID = -4854632861698252129L;
	
	/**
	 * Starts empty so addModelInstanceVO works at once; setModelInstanceVO stores the caller's
	 * list itself, not a copy.
	 */
	private List<ModelInstanceVO> modelInstanceVOList = new ArrayList<ModelInstanceVO>();
	/**
	 * Created lazily by getMappedModelInstanceVOList, so read it only through that getter.
	 */
	private List<ModelInstanceVO> mappedModelInstanceVOList;
	
	/**
	 * Uses ModelInstanceVO.equals(Object), so a match needs resource ID, parent ID and path name
	 * all equal ignoring case.
	 */
	public boolean isMapped(ModelInstanceVO modelInstance) {
		boolean mapped = false;
		for (ModelInstanceVO instance : getMappedModelInstanceVOList()) {
			if (instance.equals(modelInstance)) {
				mapped = true;
				break;
			}
		}
		return mapped;
	}

	public List<ModelInstanceVO> getMappedModelInstanceVOList() {
		if (mappedModelInstanceVOList == null) {
			mappedModelInstanceVOList = new ArrayList<ModelInstanceVO>();
		}
		return mappedModelInstanceVOList;
	}

	/**
	 * Passing null adds every mapped instance, since isChildOf(null) is true; addChild skips any
	 * the parent already holds.
	 */
	public void addChildren(ModelInstanceVO parent) {
		for (ModelInstanceVO instance : getMappedModelInstanceVOList()) {
			if (instance.isChildOf(parent)) {
				parent.addChild(instance);
			}
		}
	}

	public void addMappedModelInstanceVO(ModelInstanceVO mappedModelInstanceVO) {
		getMappedModelInstanceVOList().add(mappedModelInstanceVO);
	}

	public List<ModelInstanceVO> getModelInstanceVO() {
		return modelInstanceVOList;
	}

	public void setModelInstanceVO(List<ModelInstanceVO> modelInstanceVO) {
		this.modelInstanceVOList = modelInstanceVO;
	}

	public void addModelInstanceVO(ModelInstanceVO modelInstanceVO) {
		this.modelInstanceVOList.add(modelInstanceVO);
	}
	
	/**
	 * Returns true when no instance names resourceID as its parent, including for an empty list;
	 * instances with a null parent ID are skipped.
	 */
	public boolean isLeaf(String resourceID) {
		Iterator<ModelInstanceVO> itr = this.modelInstanceVOList.iterator();
		while(itr.hasNext()) {
			ModelInstanceVO element = itr.next();
			if(element.getParentResourceID() != null) {
			if(element.getParentResourceID().equalsIgnoreCase(resourceID)) {
				return false;
				}
			}
			
		}
		return true;
	}
	
	/**
	 * Matches on parent ID only, unlike the overload below, which also checks the path prefix.
	 */
	public ArrayList<ModelInstanceVO> getChildren(String resourceID) {
		ArrayList<ModelInstanceVO> childList = new ArrayList<ModelInstanceVO>();
		
		Iterator<ModelInstanceVO> itr = this.modelInstanceVOList.iterator();
		while(itr.hasNext()) {
			ModelInstanceVO element = itr.next();
			if(element.getParentResourceID() != null) {
			if(element.getParentResourceID().equalsIgnoreCase(resourceID)) {
				childList.add(element);
				}
			}
		}
		
		return childList;
	}
	
	/**
	 * Searches the main list, not the mapped list; a null parent returns every instance.
	 */
	public List<ModelInstanceVO> getChildren(ModelInstanceVO parent) {
		List<ModelInstanceVO> childList = new ArrayList<ModelInstanceVO>();
		
		for (ModelInstanceVO instance : getModelInstanceVO()) {
			if (instance.isChildOf(parent)) {
				childList.add(instance);
			}
		}
		
		return childList;
	}
	
	public ModelInstanceVO getModelInstanceVO(String resourceId, ModelInstanceVO parent) {
		ModelInstanceVO instanceFound = null;
		List<ModelInstanceVO> instancesFound = new ArrayList<ModelInstanceVO>();
		
		for (ModelInstanceVO instance : getModelInstanceVO()) {
			// Calls the equals(String) overload, which compares resource IDs only.
			if (instance.equals(resourceId)) {
				instancesFound.add(instance);
			}
		}
		
		// Example: with two matches and a parent given, the first match that isChildOf the parent
		// wins, and if neither is, the result is null; with one match, or with no parent, the
		// first match in list order is returned.
		if (instancesFound.size() > 1 && parent != null) {
			for (ModelInstanceVO instance : instancesFound) {
				if (instance.isChildOf(parent)) {
					instanceFound = instance;
					break;
				}
			}
		} else if(!instancesFound.isEmpty()){
			instanceFound = instancesFound.get(0);
		}
		
		return instanceFound;
	}

	/**
	 * @return the copyWriteStmt
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}
	
	

}
