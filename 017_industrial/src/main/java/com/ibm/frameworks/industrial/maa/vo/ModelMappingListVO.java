/*
 * Serializable holder of a list of ModelMappingVO entries.
 */
package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class ModelMappingListVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts empty, and the getter returns this same list, so callers add to it in place until the
	 * setter replaces it.
	 */
	private ArrayList<ModelMappingVO> modelMappingList = new ArrayList<ModelMappingVO>();

	public ArrayList<ModelMappingVO> getModelMappingList() {
		return modelMappingList;
	}

	public void setModelMappingList(ArrayList<ModelMappingVO> modelMappingList) {
		this.modelMappingList = modelMappingList;
	}
}
