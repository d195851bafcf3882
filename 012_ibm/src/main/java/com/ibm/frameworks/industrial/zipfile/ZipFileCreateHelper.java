/*
 * Packs named byte arrays into a deflate-compressed JAR file on disk with a generated manifest,
 * and unpacks in-memory JAR bytes back into such named entries. writeOutputToZipFile writes each
 * ZipFileDefinition as one entry. getJarFileContents walks the archive's entries and grows each
 * entry's bytes through copyBuffersIntoLargerBuffer. The methods share only the logger.
 */
package com.ibm.frameworks.industrial.zipfile;

import com.ibm.frameworks.industrial.vo.ZipFileDefinition;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.Deflater;
import java.util.zip.ZipOutputStream;

public class ZipFileCreateHelper {

	private static Logger logger = Logger.getLogger(ZipFileCreateHelper.class
			.getName());

	/**
	 * Returns the path it was given; with a null list nothing is written and the name is still
	 * returned. Any exception is logged at SEVERE and rethrown to the caller.
	 */
	public static String writeOutputToZipFile(String zipFileName,
			ArrayList<ZipFileDefinition> files) throws Exception {
		String fileName = zipFileName;

		try {
			if (files != null) {
				if (logger.isLoggable(Level.FINER)) {
					logger.entering(ZipFileCreateHelper.class.getName(),
							"writeOutputToZipFile", new Object[] { zipFileName,
									files });

				}

				java.util.jar.Manifest mf = new Manifest();
				Attributes attr = mf.getMainAttributes();
				attr.put(Attributes.Name.MANIFEST_VERSION, "1.0");
				attr.put(Attributes.Name.IMPLEMENTATION_VENDOR,
						"Example Vendor Ltd");
				attr.put(Attributes.Name.IMPLEMENTATION_TITLE,
						"Industrial Frameworks Generated ZIP File");

				// The JarOutputStream constructor writes the manifest as the archive's first
				// entry, ahead of the caller's files.
				JarOutputStream out = new JarOutputStream(
						new BufferedOutputStream(new FileOutputStream(
								zipFileName)), mf);

				out.setLevel(Deflater.DEFLATED);
				out.setMethod(ZipOutputStream.DEFLATED);

				for (int i = 0; i < files.size(); i++) {
					JarEntry aZipEntry = new JarEntry(files.get(i).getFileName());

					int len = files.get(i).getFileContents().length;
					aZipEntry.setMethod(JarOutputStream.DEFLATED);

					// putNextEntry finishes the previous entry, so no explicit closeEntry is
					// needed; close() below finishes the last one.
					out.putNextEntry(aZipEntry);
					out.write(files.get(i).getFileContents(), 0, len);
				}

				out.close();

				if (logger.isLoggable(Level.FINER)) {
					logger.exiting(ZipFileCreateHelper.class.getName(),
							"writeOutputToZipFile", fileName);

				}
			}
		} catch (Exception e) {
			logger.logp(Level.SEVERE, ZipFileCreateHelper.class.getName(),
					"writeOutputToZipFile", e.toString(), e);
			throw e;
		}
		return fileName;
	}

	/**
	 * Returns an empty list for null input; entry names are trimmed, and entries come back in
	 * archive order.
	 */
	public static java.util.ArrayList<ZipFileDefinition> getJarFileContents(
			byte[] indata) throws Exception {
		JarEntry entry = null;
		java.util.ArrayList<ZipFileDefinition> files = new java.util.ArrayList<ZipFileDefinition>();
		byte[] tempBuffer = new byte[10000];
		byte[] data = null;
		ByteArrayInputStream bais = null;
		JarInputStream jis = null;
		BufferedReader br = null;

		if (indata != null) {
			// Create a new JarInputStream from the supplied contents
			bais = new ByteArrayInputStream(indata);
			jis = new JarInputStream(bais);
			br = new BufferedReader(new InputStreamReader(jis));

			while ((entry = jis.getNextJarEntry()) != null) {
				data = new byte[0];
				String entryName = entry.getName().trim();

				// Read the entry byte by byte in buffer-sized chunks until a
				// chunk comes back short
				int cnt = tempBuffer.length;
				// A full chunk leaves cnt at 10000, which repeats the loop; a short read ends it.
				// For example, a 25000-byte entry is read as 10000, 10000 and then 5000 bytes. An
				// entry of exactly 10000 bytes needs a second pass that appends nothing.
				while (cnt > tempBuffer.length - 1) {
					for (cnt = 0; cnt < tempBuffer.length; cnt++) {
						int rsltCnt = jis.read(tempBuffer, cnt, 1);

						if (rsltCnt < 1) {
							break;
						}
					}
					data = copyBuffersIntoLargerBuffer(data, tempBuffer, cnt);
				}

				ZipFileDefinition zfd = new ZipFileDefinition();
				zfd.setFileName(entryName);
				zfd.setFileContents(data);
				files.add(zfd);
			}
			jis.close();
			br.close();
		}
		return files;
	}

	/**
	 * Returns a new array holding origBuffer followed by the first newBufferLength bytes of
	 * newBuffer. A null origBuffer counts as empty, so 0 bytes plus a length of 5 gives a 5-byte
	 * array.
	 */
	private static byte[] copyBuffersIntoLargerBuffer(byte[] origBuffer,
			byte[] newBuffer, int newBufferLength) {
		byte[] rsltBuffer = new byte[0];
		int cnt = 0;
		int offsetCnt = 0;

		if (origBuffer != null) {
			cnt = origBuffer.length;
		}

		if (newBuffer != null) {
			cnt = cnt + newBufferLength;
		}
		rsltBuffer = new byte[cnt];

		if (origBuffer != null && origBuffer.length > 0) {
			System.arraycopy(origBuffer, 0, rsltBuffer, 0, origBuffer.length);
			offsetCnt = origBuffer.length;
		}

		if (newBuffer != null && newBuffer.length > 0) {
			System.arraycopy(newBuffer, 0, rsltBuffer, offsetCnt,
					newBufferLength);
		}

		return rsltBuffer;
	}
}
