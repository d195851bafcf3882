package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class ClassMetadataListVO implements Serializable {

	private final static String copyWriteStmt = "/** \n\t * (C)Copyright Example Corp. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";
	private static final long serialVersionUID = -4854632861698252129L;
	/**
	 * Starts empty rather than null. The getter hands out this live list, and the setter stores
	 * the given reference, null included.
	 */
	private ArrayList<ClassMetadataVO> classMetadataList = new ArrayList<ClassMetadataVO>();

	/**
	 * @return classMetadataList
	 */
	public ArrayList<ClassMetadataVO> getClassMetadataList() {
		return classMetadataList;
	}

	/**
	 * @param classMetadataList
	 */
	public void setClassMetadataList(
			ArrayList<ClassMetadataVO> classMetadataList) {
		this.classMetadataList = classMetadataList;
	}

	/**
	 * returns CopyWrite Statement for the specific class .
	 * 
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}

}
