/*
 * Holds one sub-unit's configuration as mutable fields with plain getters and setters, plus two
 * adapter lists that can be filled one item at a time or replaced whole. Nothing is validated:
 * strings start null, id starts 0 and both flags start false until a setter runs. toString
 * flattens the scalar fields and each adapter's own toString into one multi-line text.
 */
package com.ibm.frameworks.industrial.mm.dto;

import java.util.ArrayList;
import java.util.Iterator;

public class SubUnit
{
	
	private static final String COPYRIGHT = "(C) Copyright ExampleCo 2007, 2008.";

	int id = 0;
	
	String name = null; 
	String subDirectory = null;
	String attachPoint = null;
	String lastImported = null;
	String conversionEndpoint = null;
	boolean incrementalFiles = false;
	boolean bypassApproval = false;
	
	/**
	 * Both lists are created empty with the object, so addServerAdapter and addClientAdapter work
	 * without a prior set call.
	 */
	ArrayList<ServerAdapter> serverAdapters = new ArrayList<ServerAdapter>();
	ArrayList<ClientAdapter> clientAdapters = new ArrayList<ClientAdapter>();

	
	public int getId()
	{
		return id;
	}
	public void setId(int id)
	{
		this.id = id;
	}
	public String getName()
	{
		return name;
	}
	public void setName(String name)
	{
		this.name = name;
	}
	public String getSubDirectory()
	{
		return subDirectory;
	}
	public void setSubDirectory(String subDirectory)
	{
		this.subDirectory = subDirectory;
	}
	public String getAttachPoint()
	{
		return attachPoint;
	}
	public void setAttachPoint(String attachPoint)
	{
		this.attachPoint = attachPoint;
	}
	public String getLastImported()
	{
		return lastImported;
	}
	public void setLastImported(String lastImported)
	{
		this.lastImported = lastImported;
	}
	/**
	 * Returns the live list, not a copy, so changes a caller makes to it show up in this object
	 * and in toString.
	 */
	public ArrayList<ServerAdapter> getServerAdapters()
	{
		return serverAdapters;
	}
	/**
	 * Keeps the given list reference itself; passing null makes later addServerAdapter and
	 * toString calls throw NullPointerException.
	 */
	public void setServerAdapters(ArrayList<ServerAdapter> serverAdapters)
	{
		this.serverAdapters = serverAdapters;
	}
	public void addServerAdapter(ServerAdapter serverAdapter)
	{
		this.serverAdapters.add(serverAdapter);
	}
	public String getConversionEndpoint()
	{
		return conversionEndpoint;
	}
	public void setConversionEndpoint(String conversionEndpoint)
	{
		this.conversionEndpoint = conversionEndpoint;
	}
	public boolean isIncrementalFiles()
	{
		return incrementalFiles;
	}
	public void setIncrementalFiles(boolean incrementalFiles)
	{
		this.incrementalFiles = incrementalFiles;
	}
	public boolean isBypassApproval()
	{
		return bypassApproval;
	}
	public void setBypassApproval(boolean bypassApproval)
	{
		this.bypassApproval = bypassApproval;
	}
	
	public ArrayList<ClientAdapter> getClientAdapters()
	{
		return clientAdapters;
	}
	/**
	 * Same rule as setServerAdapters: the passed list is stored as is, and null breaks
	 * addClientAdapter and toString.
	 */
	public void setClientAdapters(ArrayList<ClientAdapter> clientAdapters)
	{
		this.clientAdapters = clientAdapters;
	}
	
	public void addClientAdapter(ClientAdapter clientAdapter)
	{
		this.clientAdapters.add(clientAdapter);
	}
	
	
	public String toString()
	{
		
		// Each adapter's text is followed by a newline, so two server adapters a and b render as
		// ServerAdapters [a\nb\n] and an empty list as ServerAdapters [].
		StringBuffer serverAdaptersString = new StringBuffer();
		
		Iterator<ServerAdapter> serverAdapterIterator = this.serverAdapters.iterator();
		
		while (serverAdapterIterator.hasNext())
			serverAdaptersString.append(serverAdapterIterator.next().toString() + "\n");
		
		
		StringBuffer clientAdaptersString = new StringBuffer();
		
		Iterator<ClientAdapter> clientAdapterIterator = this.clientAdapters.iterator();
		
		while (clientAdapterIterator.hasNext())
			clientAdaptersString.append(clientAdapterIterator.next().toString() + "\n");
			
		
				
		return "ID = [" + this.getId() + "], Name = [" + this.getName() + "], SubDirectory = [" + this.getSubDirectory() + "], " +
				"AttachPoint = [" + this.getAttachPoint() + "], IncrementalFiles = [" + this.isIncrementalFiles() + "],\n" +
				"ConversionEndpoint = [" + this.getConversionEndpoint() + "],\nLastImported = [" + this.getLastImported() + "],\n" +
				"ServerAdapters [" + serverAdaptersString + "],\n" +
				"ClientAdapters [" + clientAdaptersString + "]";
				

	}
	
	
	

}
