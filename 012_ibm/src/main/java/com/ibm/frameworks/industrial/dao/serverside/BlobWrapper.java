package com.ibm.frameworks.industrial.dao.serverside;

import java.io.InputStream;

/**
 * A BLOB column value on its way into a statement: the stream to read it from and its length in
 * bytes, as setBinaryStream takes them.
 */
public class BlobWrapper {

	/**
	 * Nothing here closes the stream.
	 */
	private InputStream inputStream;

	/**
	 * An int, like setBinaryStream's length parameter; it should match the bytes the stream
	 * yields.
	 */
	private int length;

	public InputStream getInputStream() {
		return inputStream;
	}

	public void setInputStream(InputStream inputStream) {
		this.inputStream = inputStream;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}
}
