package com.ibm.frameworks.industrial.model.file;

import java.io.Serializable;

/**
 * One model file sent to the server for upload: its name (path) and content.
 */
public class ModelFileUploadVO implements Serializable {

	private static final long serialVersionUID = 2561937841215637720L;

	private String fileName;
	/**
	 * The array is stored and returned as given, not copied, so the caller's later changes show
	 * here.
	 */
	private byte[] fileData;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public byte[] getFileData() {
		return fileData;
	}

	public void setFileData(byte[] fileData) {
		this.fileData = fileData;
	}
}
