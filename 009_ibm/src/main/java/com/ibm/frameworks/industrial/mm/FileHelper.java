package com.ibm.frameworks.industrial.mm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

public class FileHelper {

	private static final String COPYRIGHT =
		"(C) Copyright Acme Industries 2007, 2008.";

	/**
	 * Main method to be able to test the code outside the server
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		// With the wrong argument count the usage text is printed but execution still falls
		// through, so args[0] below can throw on an empty array.
		if (args.length != 3) {
			System.out.println("Usage: java FileHelper copy originalFile newFile");
			System.out.println("       java FileHelper move originalFile newDirectory");
			System.out.println("       java FileHelper url");
		}
		try {
			if ("copy".equals(args[0])) {
				// The printed path is the canonical path of the target, resolved after the copy
				// finishes.
				System.out.println("Copied " + args[1] + " to " + copy(args[1],args[2]));
			}
			else if ("move".equals(args[0])) {
				System.out.println("Moved " + args[1] + " to " + move(args[1],args[2]));
			}
			else if ("url".equals(args[0])) {
				// Can change these URL's to whatever we need to test
				URL uncURL = new URL("file://devhost.example/IIFClusterSharedDir/artifacts/mm/input");
				// A file URL with a host is turned into a "//host/path" File, so the UNC share is
				// reached rather than a local path.
				File uncFile = getFileFromURL(uncURL);
				System.out.println("UNC URL = [" + uncFile.getCanonicalPath() + "]");
				// With no host the URL maps to "/" plus the file part, for example
				// "//Z:/artifacts/mm/input".
				URL normalURL = new URL("file:///Z:/artifacts/mm/input");
				File normalFile = getFileFromURL(normalURL);
				System.out.println("normal URL = ["+normalFile.getCanonicalPath()+"]");
			} else {
				System.out.println("Unknown option [" + args[0] +"]");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	
	}
	
	/**
	 * Copy file to a new file
	 * 
	 * @param originalFile     directory+filename to copy from
	 * @param newFile          directory+filename to copy to
	 * @return                 String of new directory+filename of copied file
	 * @throws IOException 
	 */
	public static String copy(String originalFile,String newFile) throws IOException {
		String returnString = null;
		// Bytes are read through FileInputStream and FileOutputStream, so this copies raw bytes
		// without any charset conversion.
		byte[] buffer = new byte[ 1024 ];
		int charCount = 0;
		File input = new File(originalFile);
		File output = new File(newFile);
		FileInputStream reader = new FileInputStream( input );
		FileOutputStream writer = new FileOutputStream( output );
		while ((charCount = reader.read(buffer)) != -1) {
			writer.write(buffer,0,charCount);
		}
		// The streams are closed only on the normal path; an IOException in the loop leaves both
		// open.
		reader.close();
		writer.flush();
		writer.close();
		returnString = output.getCanonicalPath();
		return returnString;
	}

	/**
	 * Method to move a file to another directory.
	 * 
	 * @param originalFile    directory+filename of file to move
	 * @param newDirectory    directory or directory+filename to move file to
	 * @return                 String of new directory+filename of moved file
	 * @throws IOException
	 */
	public static String move(String originalFile,String newDirectory) throws IOException {
		String returnString = null;
		byte[] buffer = new byte[ 1024 ];
		int charCount = 0;
		File input = new File(originalFile);
		if (input.isDirectory()) throw new IllegalArgumentException("Unable to move a directory");
		String fileName = input.getName();
		File output = new File(newDirectory);
		// When the target is an existing directory, the source file name is appended; otherwise
		// the target is taken as the full new file name.
		if (output.isDirectory()) {
			// newDirectory value is a directory, and not directory+filename, so take filename from originalFile
			output = new File(output.getCanonicalPath() + File.separator + fileName);
		}
		if (input.getCanonicalPath().equals(output.getCanonicalPath())) {
			return output.getCanonicalPath();
		}
		FileInputStream reader = new FileInputStream( input );
		FileOutputStream writer = new FileOutputStream( output );
		while ((charCount = reader.read(buffer)) != -1) {
			writer.write(buffer,0,charCount);
		}
		reader.close();
		writer.flush();
		writer.close();
		// The source is deleted only after the writer is flushed and closed, and a failed delete
		// is reported as an IOException.
		if (!input.delete()) {
			throw new IOException("Unable to delete " + input.getCanonicalPath());
		}
		returnString = output.getCanonicalPath();
		return returnString;
	}

	/**
	 * Method to properly locate a file when using a UNC URL
	 * 
	 * @param url
	 * @return File reference to URL
	 */
	public static File getFileFromURL(URL url) {
		File f = null;
		 if ("file".equals(url.getProtocol())) {
			 // The non-short-circuit & still evaluates both sides; a null host would make the
			 // first test false, and "".equals(null) is false, so no exception follows.
			 if (((url.getHost() != null) & !"".equals(url.getHost()))) {
		        f = new File("//" + url.getHost() + "/" + url.getFile());
		     } else {
		        f = new File(url.getFile());
		     }
		 }
		 // Returns null for any protocol other than "file".
		 return f;
	}
}
