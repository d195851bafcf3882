package com.ibm.frameworks.industrial.mm;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The RDF creation web service: writes the RDF of an input file to an output file, attached at a
 * point of the model, and returns where it was written.
 */
public interface RDFCreationService extends Remote {

	/**
	 * A remote method, so callers must handle RemoteException when the call itself fails.
	 */
	public String createRDF(String inputFile, String outputFile, String attachPoint) throws RemoteException;
}
