package com.ibm.frameworks.industrial.mm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.channels.FileChannel;

/**
 * FileHelper is a utility class that provides a set of common methods
 * that can be used by other helper classes to handle file I/O in a convenient
 * way.
 * 
 *
 */
public class FileHelper {

    private static final String COPYRIGHT = "(C) Copyright Sample Vendor 2007, 2008.";
	   
    /**
     * Test the file copy performance of the FileHelper class. 
     * <p> 
     * Usage: <p> &nbsp; java FileHelper copy originalFile newFile <br>
     * &nbsp; java FileHelper move originalFile newDirectory <br>
     * &nbsp; java FileHelper url
     */
	public static void main(String[] args) {
	
		// Too few arguments still fall through, so args[0] may throw
		// ArrayIndexOutOfBoundsException after the usage text.
		if (args.length != 3) {
			System.out.println("Usage: java FileHelper copy originalFile newFile");
			System.out.println("       java FileHelper move originalFile newDirectory");
			System.out.println("       java FileHelper url");
		}

		try {
			if ("copy".equals(args[0])) {
				
				System.out.println("Memory before copy : Total: " + Runtime.getRuntime().totalMemory() + ", Free: " + Runtime.getRuntime().freeMemory());
				
				long start = System.currentTimeMillis();
				System.out.println("Copied " + args[1] + " to " + copy(args[1], args[2]));
				long end = System.currentTimeMillis();
				
				System.out.println("Memory after copy : Total: " + Runtime.getRuntime().totalMemory() + ", Free: " + Runtime.getRuntime().freeMemory());
				System.out.println("Elapsed time = " + ((float)(end-start)/1000.0) + " seconds");
			}
			else if ("move".equals(args[0])) {
				System.out.println("Memory before move : Total: " + Runtime.getRuntime().totalMemory() + ", Free: " + Runtime.getRuntime().freeMemory());

				long start = System.currentTimeMillis();
				System.out.println("Moved " + args[1] + " to " + move(args[1], args[2]));
				long end = System.currentTimeMillis();

				System.out.println("Elapsed time = " + ((float)(end-start)/1000.0) + " seconds");
				System.out.println("Memory after move : Total: " + Runtime.getRuntime().totalMemory() + ", Free: " + Runtime.getRuntime().freeMemory());
			}
			else if ("url".equals(args[0])) {
				URL url = new URL("file://fileserver.example/IIFClusterSharedDir/artifacts/mm/input");
				File f = getFileFromURL(url);
				System.out.println("UNC URL = [" + f.getCanonicalPath() + "]");

				url = new URL("file:///Z:/artifacts/mm/input");
				f = getFileFromURL(url);
				System.out.println("normal URL = [" + f.getCanonicalPath() + "]");
			}
			else {
				System.out.println("Unknown option [" + args[0] + "]");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copy a file to a new file location using NIO. 
	 * 
	 * @param originalFile path to the current file 
	 * @param newFile path to where to copy the file 
	 * @return the path of the newly copied file
	 * @throws IOException
	 */
	public static String copy(String originalFile, String newFile) throws IOException {
		File input = new File(originalFile);
		File output = new File(newFile);
		
		long chunkSize = 10000000L;
		long index = 0L;
		
		// FileOutputStream creates the file too, so this only pre-creates an empty target.
		if (!output.exists()) {
			output.createNewFile();
		}
		
		FileChannel inputChannel = null;
		FileChannel outputChannel = null;
		FileInputStream fileIn = null;
		FileOutputStream fileOut = null;
		
		try {
			fileIn = new FileInputStream(input);
			inputChannel = fileIn.getChannel();
			
			fileOut = new FileOutputStream(output);
			outputChannel = fileOut.getChannel();
			
			while (index < inputChannel.size()) {
				// transferFrom may move fewer bytes than asked, so the loop advances by the
				// returned count until the whole input size is copied; each pass moves at most
				// 10,000,000 bytes, e.g. a 25,000,000-byte file takes three passes.
				index = index + outputChannel.transferFrom(inputChannel, index, chunkSize);
				// Forcing after every chunk writes both content and metadata to the device before
				// the next chunk, trading speed for durability.
				outputChannel.force(true);
			}
		}
		finally {
			if (fileOut != null) {
				fileOut.flush();
				fileOut.close();
			}
			if (inputChannel != null) {
				inputChannel.close();
			}
			if (fileIn != null) {
				fileIn.close();
			}
			if (outputChannel != null) {
				outputChannel.close();
			}
		}
		
		return output.getCanonicalPath();
	}
	   

    /**
     * Move an existing file from one location to another
     * 
     * @param originalFile is the path of the original file. The original file must not be a directory
     * @param newDirectory is the path of the new file/directory. If newDirectory and originalFile exist
     *      in the same directory, this will be a rename.
     * @return the path of the destination file
     */
	public static String move(String originalFile, String newDirectory) throws IOException {
		String returnString = null;
		File input = new File(originalFile);
		
		if (input.isDirectory()) {
			throw new IllegalArgumentException("Unable to move a directory");
		}
		else {
			String fileName = input.getName();
		    File output = new File(newDirectory);
		
		    if (output.isDirectory()) {
		    	// When the target is an existing directory, the original file name is kept inside
		    	// it.
		    	output = new File(output.getCanonicalPath() + File.separator + fileName);
		    }
		    // The move is a copy followed by a delete, so it works across file systems but needs
		    // room for a second full copy meanwhile.
		    if (input.getCanonicalPath().equals(output.getCanonicalPath())) {
		    	return output.getCanonicalPath();
		    }
		    returnString = copy(input.getCanonicalPath(), output.getCanonicalPath());
		    
		    // A source that cannot be deleted fails the move with an IOException.
		    if (!input.delete()) {
		    	throw new IOException("Unable to delete " + input.getCanonicalPath());
		    }
		}
		
		return returnString;
	}
	
	/**
	 * Create a File instance from a URL, and UNC Path or running in an Windows environment.
	 * 
	 * @return a File instance representing the passed in URL
	 */
	public static File getFileFromURL(URL url) {
		File f = null;
		
		// Only file URLs are handled; any other protocol returns null.
		if ("file".equals(url.getProtocol())) {
			if (url.getHost() != null & !"".equals(url.getHost())) {
				f = new File("//" + url.getHost() + "/" + url.getFile());
			}
			else {
				f = new File(url.getFile());
			}
		}
		
		return f;
	}
	
}
