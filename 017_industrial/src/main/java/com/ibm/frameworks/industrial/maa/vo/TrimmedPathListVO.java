/*
 * Serializable holder of TrimmedPathVO entries.
 */
package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class TrimmedPathListVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Created empty, and getTrimmedPathList returns this same list, so callers can add to it
	 * directly until setTrimmedPathList replaces it.
	 */
	private ArrayList<TrimmedPathVO> trimmedPathList = new ArrayList<TrimmedPathVO>();

	public ArrayList<TrimmedPathVO> getTrimmedPathList() {
		return trimmedPathList;
	}

	public void setTrimmedPathList(ArrayList<TrimmedPathVO> trimmedPathList) {
		this.trimmedPathList = trimmedPathList;
	}
}
