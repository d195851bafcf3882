/*
 * Serializable holder of the PropertyVO items of one list.
 */
package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class PropertyListVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Created empty, and the getter hands out this list itself, so callers fill it in place unless
	 * the setter swaps it.
	 */
	private ArrayList<PropertyVO> propertyList = new ArrayList<PropertyVO>();

	public ArrayList<PropertyVO> getPropertyList() {
		return propertyList;
	}

	public void setPropertyList(ArrayList<PropertyVO> propertyList) {
		this.propertyList = propertyList;
	}
}
