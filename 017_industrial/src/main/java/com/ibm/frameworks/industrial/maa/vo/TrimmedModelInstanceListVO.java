/*
 * Serializable holder that collects TrimmedModelInstanceVO entries in insertion order, either
 * appended one at a time or replaced as a whole list.
 */
package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class TrimmedModelInstanceListVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts empty, so addTrimmedModelInstanceVO works without a prior set.
	 */
	private ArrayList<TrimmedModelInstanceVO> trimmedModelInstanceList = new ArrayList<TrimmedModelInstanceVO>();

	public ArrayList<TrimmedModelInstanceVO> getTrimmedModelInstanceList() {
		return trimmedModelInstanceList;
	}

	public void setTrimmedModelInstanceList(ArrayList<TrimmedModelInstanceVO> trimmedModelInstanceList) {
		this.trimmedModelInstanceList = trimmedModelInstanceList;
	}

	/**
	 * Appends to whichever list is current, so after setTrimmedModelInstanceList(null) this call
	 * throws NullPointerException.
	 */
	public void addTrimmedModelInstanceVO(TrimmedModelInstanceVO trimmedModelInstanceVO) {
		trimmedModelInstanceList.add(trimmedModelInstanceVO);
	}
}
