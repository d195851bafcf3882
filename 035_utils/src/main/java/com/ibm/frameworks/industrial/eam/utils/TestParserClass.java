package com.ibm.frameworks.industrial.eam.utils;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

public class TestParserClass {
	public static void main(String[] args) {
		try {
			// get the file contents
			String urlPath = "C:\\AbiCode";
			String fileName = "RecordData.txt";
			
			File localFile = new File( urlPath, fileName );
			FileInputStream fis = new FileInputStream(localFile);
	
			// we need to know how much data to read, so find out how much is
			// available
			int length = fis.available();
	
			// create an array that is exactly the size of the data
			byte[] data = new byte[length];
	
			// read the data from the stream
			fis.read(data);
			fis.close();
	
			// Decoded with the platform's default charset.
			String fileData = new String( data );
	
			getFieldData(fileData);
			System.out.println("done");
		} catch (Exception e) {
			System.out.println("Error occurred: " + e);
		}
	}

	/**
	 * 
	 * @param fileData
	 * @return
	 */
	public static HashMap getFieldData(String fileData) {
		// An empty map is returned when parsing fails, so callers never get null from here.
		HashMap hmFieldData = new HashMap(0);
		try {
			SDOMessageParser parser = new SDOMessageParser(null);
			parser.parseDocument(fileData);
			hmFieldData = parser.getTheFieldData();			
		} catch (Exception e) {
			System.out.println("Exception!!! : " + e.toString());
		}
		return hmFieldData;
	}

}
