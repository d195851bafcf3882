package com.ibm.frameworks.industrial.model.file;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This object represents a list of ModelFileUploadVOs
 * 
 */
public class ModelFileUploadListVO implements Serializable {
	
	public ModelFileUploadListVO() {	
		super();
	}

	/**
	 * @param files the files to set
	 */
	public void setFiles(ArrayList<ModelFileUploadVO> files) {
		// The list is stored as given, not copied, so later changes by the caller show through
		// this object.
		this.files = files;
	}

	/**
	 * @return the files
	 */
	public ArrayList<ModelFileUploadVO> getFiles() {
		return files;
	}

	private static final long serialVersionUID = -3459611807542539579L;
	
	/**
	 * the list of files
	 */
	private ArrayList<ModelFileUploadVO> files;

}
