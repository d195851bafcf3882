/*
 * Copies the input file's characters to the output file through a 1024-character buffer and
 * returns the output file's canonical path. Any I/O failure reaches the caller as a
 * RemoteException that wraps the original exception.
 */
package com.ibm.frameworks.industrial.mm;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.rmi.RemoteException;

public class RDFCreationServiceSoapBindingImpl implements
		RDFCreationService {

	@Override
	public String createRDF(String inputFile, String outputFile,
			String attachPoint) throws RemoteException {

		String fileLocation = null;
		
		try {
			char[] buffer = new char[1024];
			int charCount = 0;
			File sourceFile = new File(inputFile);
			File destFile = new File(outputFile);
			FileReader fr = new FileReader(sourceFile);
			FileWriter fw = new FileWriter(destFile);
			// read returns -1 only at end of stream, and writing just charCount characters stops a
			// short final read from emitting stale buffer contents.
			while ((charCount = fr.read(buffer)) != -1) {
				fw.write(buffer, 0, charCount);
			}

			fr.close();
			fw.flush();
			fw.close();

			fileLocation = destFile.getCanonicalPath();

		} catch (IOException e) {
			throw new RemoteException(e.getMessage(), e);
		}

		return fileLocation;
	}

}
