package com.ibm.frameworks.industrial.vo;

import java.io.Serializable;

/**
 * One entry of a zip (jar) file: its name and its bytes.
 */
public class ZipFileDefinition implements Serializable {

	private static final long serialVersionUID = -6305358015723211114L;

	private String fileName;

	/**
	 * The array is held and returned as it is, without a copy.
	 */
	private byte[] fileContents;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public byte[] getFileContents() {
		return fileContents;
	}

	public void setFileContents(byte[] fileContents) {
		this.fileContents = fileContents;
	}
}
