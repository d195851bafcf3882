package com.ibm.frameworks.industrial.mm.dto;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Class Name: SubUnit
 *
 * Class SubUnit defines the structure and the behaviour for a Sub Unit used by the Model Manager Service.
 *
 */
public class SubUnit {

    /** Identifies the copyright owner. */
    private static final String COPYRIGHT    = "(C) Copyright IBM Corporation 2007, 2008."; 	//$NON-NLS-1$

	/** The sub unit's unique ID. */
	int id = 0;
	/** The sub unit's name. */
	String name = null;
	/** The sub unit's base directory from which imported subscription files are processed. */
	String subDirectory = null;
	/** The sub unit's attach point name. */
	String attachPoint = null;
	/** The sub unit's last imported timestamp. */
	String lastImported = null;
	/** The sub unit's model server conversion endpoint. */
	String conversionEndpoint = null;
	/** The sub unit's flag to indicate whether or not to process incremental files. */
	boolean incrementalFiles = false;
	/** The sub unit's flag to indicate whether or not to bypass approval. */
	boolean bypassApproval = false;
	/** The sub unit's list of server adapters. */
	ArrayList<ServerAdapter> serverAdapters = new ArrayList<ServerAdapter>();
	/** The sub unit's list of client adapters. */
	ArrayList<ClientAdapter> clientAdapters = new ArrayList<ClientAdapter>();

	/**
	 * Get the sub unit's ID.
	 *
	 * @return int
	 */
	public int getId() {
		return id;
	}

	/**
	 * Set the sub unit's ID.
	 *
	 * @param id
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Get the sub unit's Name.
	 *
	 * @return String
	 */
	public String getName() {
		return name;
	}

	/**
	 * Set the sub unit's Name.
	 *
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Get the sub unit's base directory from which imported subscription files are processed.
	 *
	 * @return String
	 */
	public String getSubDirectory() {
		return subDirectory;
	}

	/**
	 * Set the sub unit's base directory from which imported subscription files are processed.
	 *
	 * @param subDirectory
	 */
	public void setSubDirectory(String subDirectory) {
		this.subDirectory = subDirectory;
	}

	/**
	 * Get the sub unit's attach point name.
	 *
	 * @return String
	 */
	public String getAttachPoint() {
		return attachPoint;
	}

	/**
	 * Set the sub unit's attach point name.
	 *
	 * @param attachPoint
	 */
	public void setAttachPoint(String attachPoint) {
		this.attachPoint = attachPoint;
	}

	/**
	 * Get the sub unit's most recent import timestamp.
	 *
	 * @return String
	 */
	public String getLastImported() {
		return lastImported;
	}

	/**
	 * Set the sub unit's most recent import timestamp.
	 *
	 * @param lastImported
	 */
	public void setLastImported(String lastImported) {
		this.lastImported = lastImported;
	}

	/**
	 * Get the sub unit's ArrayList of Server Adapters.
	 *
	 * @return ArrayList<ServerAdapter>
	 */
	public ArrayList<ServerAdapter> getServerAdapters() {
		// Returns the live list, not a copy, so changes made by the caller change this sub unit.
		return serverAdapters;
	}

	/**
	 * Set the sub unit's ArrayList of Server Adapters.
	 *
	 * @param serverAdapters
	 */
	public void setServerAdapters(ArrayList<ServerAdapter> serverAdapters) {
		// The given list itself is stored, so later changes by the caller show up here. Passing
		// null makes addServerAdapter and toString throw NullPointerException.
		this.serverAdapters = serverAdapters;
	}

	/**
	 * Add a Server Adapter to the sub unit's ArrayList of Server Adapters.
	 *
	 * @param  serverAdapter
	 * @return none
	 */
	public void addServerAdapter(ServerAdapter serverAdapter) {
		// No check is made for duplicates or null. A null entry makes toString throw
		// NullPointerException when it calls toString on that entry.
		this.serverAdapters.add(serverAdapter);
	}

	/**
	 * Get the sub unit's model server conversion endpoint.
	 *
	 * @return conversionEndpoint
	 */
	public String getConversionEndpoint() {
		return conversionEndpoint;
	}

	/**
	 * Set the sub unit's model server conversion endpoint.
	 *
	 * @param conversionEndpoint
	 * @return none
	 */
	public void setConversionEndpoint(String conversionEndpoint) {
		this.conversionEndpoint = conversionEndpoint;
	}

	/**
	 * Get the sub unit's incremental processing flag.
	 *
	 * @return boolean
	 */
	public boolean isIncrementalFiles() {
		return incrementalFiles;
	}

	/**
	 * Set the sub unit's incremental processing flag.
	 *
	 * @param incrementalFiles
	 * @return none
	 */
	public void setIncrementalFiles(boolean incrementalFiles) {
		this.incrementalFiles = incrementalFiles;
	}

	/**
	 * Get the flag that indicates whether approvals should be bypassed or not.
	 *
	 * @return boolean
	 */
	public boolean isBypassApproval() {
		return bypassApproval;
	}

	/**
	 * Set the flag that indicates whether approvals should be bypassed or not.
	 *
	 * @param bypassApproval
	 * @return none
	 */
	public void setBypassApproval(boolean bypassApproval) {
		this.bypassApproval = bypassApproval;
	}

	/**
	 * Get the sub unit's ArrayList of Client Adapters.
	 *
	 * @return ArrayList<ClientAdapter>
	 */
	public ArrayList<ClientAdapter> getClientAdapters() {
		return clientAdapters;
	}

	/**
	 * Set the sub unit's ArrayList of Client Adapters.
	 *
	 * @param clientAdapters
	 * @return none
	 */
	public void setClientAdapters(ArrayList<ClientAdapter> clientAdapters) {
		// The given list itself is stored, not a copy. Passing null makes addClientAdapter and
		// toString throw NullPointerException.
		this.clientAdapters = clientAdapters;
	}

	/**
	 * Add a Client Adapter to the sub unit's ArrayList of Client Adapters.
	 *
	 * @param  clientAdapter
	 * @return none
	 */
	public void addClientAdapter(ClientAdapter clientAdapter) {
		// Duplicates and null are accepted as given. A null entry breaks toString.
		this.clientAdapters.add(clientAdapter);
	}

	/**
	 * Get the string representation of a sub unit.
	 *
	 * @return String
	 */
	@Override
	public String toString() {
		// Each adapter is written on its own line with a trailing newline, so two adapters give
		// "a\nb\n" inside the brackets. An empty list gives "[]".
		StringBuffer serverAdaptersString = new StringBuffer();
		Iterator<ServerAdapter> serverAdapterIterator = this.serverAdapters.iterator();
		while (serverAdapterIterator.hasNext()) {
			ServerAdapter serverAdapter = (ServerAdapter) serverAdapterIterator.next();
			serverAdaptersString.append(serverAdapter.toString() + "\n");
		}
		StringBuffer clientAdaptersString = new StringBuffer();
		Iterator<ClientAdapter> clientAdapterIterator = this.clientAdapters.iterator();
		while (clientAdapterIterator.hasNext()) {
			ClientAdapter clientAdapter = (ClientAdapter) clientAdapterIterator.next();
			clientAdaptersString.append(clientAdapter.toString() + "\n");
		}
		// Fields that were never set print as "null", and id prints as 0. Newlines split the
		// output into four lines before the adapter lists.
		StringBuilder result =
		new StringBuilder()
		.append("ID = [").append(this.getId()).append("]")
		.append(", Name = [").append(this.getName()).append("]")
		.append(", SubDirectory = [").append(this.getSubDirectory()).append("]")
		.append(", AttachPoint = [").append(this.getAttachPoint()).append("]")
		.append(", IncrementalFiles = [").append(this.isIncrementalFiles()).append("]")
		.append(",\nConversionEndpoint = [").append(this.getConversionEndpoint()).append("]")
		.append(", BypassApproval = [").append(this.isBypassApproval()).append("]")
		.append(",\nLastImported = [").append(this.getLastImported()).append("]")
		.append(",\nServerAdapters [").append(serverAdaptersString).append("]")
		.append(",\nClientAdapters [").append(clientAdaptersString).append("]");
		return result.toString();
	}

}
