package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Wraps a list of adapters, which starts empty rather than null.
 */
public class AdapterInstanceListVO implements Serializable {
	/**
	 * Static, so it is not part of the serialized state of an instance.
	 */
	private final static String copyWriteStmt = "/** \n\t * (C)Copyright Example Corp. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";
	private static final long serialVersionUID = 1113585705647058144L;
	private ArrayList<AdapterInstanceVO> adapterInstanceList = new ArrayList<AdapterInstanceVO>();

	/**
	 * @return adapterInstanceList
	 */
	public ArrayList<AdapterInstanceVO> getAdapterInstanceList() {
		// Returns the live list, so changes made by callers show here. After
		// setAdapterInstanceList(null) this returns null.
		return adapterInstanceList;
	}

	/**
	 * @param adapterInstanceList
	 */
	public void setAdapterInstanceList(
			ArrayList<AdapterInstanceVO> adapterInstanceList) {
		this.adapterInstanceList = adapterInstanceList;
	}

	/**
	 * returns CopyWrite Statement for the specific class .
	 * 
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}

}
