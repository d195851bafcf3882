package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class ClassPropertiesListVO implements Serializable {

	private final static String copyWriteStmt = "/** \n\t * (C)Copyright Example Corp. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";
	private static final long serialVersionUID = -4854632861698252129L;
	private ArrayList<ClassPropertiesVO> classPropertiesList = new ArrayList<ClassPropertiesVO>();

	/**
	 * @return classPropertiesList
	 */
	public ArrayList<ClassPropertiesVO> getClassPropertiesList() {
		return classPropertiesList;
	}

	/**
	 * @param classPropertiesList
	 */
	public void setClassPropertiesList(
			ArrayList<ClassPropertiesVO> classPropertiesList) {
		this.classPropertiesList = classPropertiesList;
	}

	/**
	 * returns CopyWrite Statement for the specific class .
	 * 
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}

	/**
	 * 
	 * @param classProperty
	 */
	public void addClassProperty(ClassPropertiesVO classProperty) {
		// Appends to whatever list is current, duplicates included; after
		// setClassPropertiesList(null) this throws NullPointerException.
		classPropertiesList.add(classProperty);

	}
}
