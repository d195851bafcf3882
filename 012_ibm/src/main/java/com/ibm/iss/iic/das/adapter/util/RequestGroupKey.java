/*
 * Bundles a server id, adapter id and poi for use as a RequestGrouper map key. It inherits
 * identity equals and hashCode, so two keys with equal fields stay distinct in a map, and lookups
 * by value must scan the entries and compare fields.
 */
package com.ibm.iss.iic.das.adapter.util;

public class RequestGroupKey
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\nAcme Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Acme Ltd. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Ltd.\n\n";

	private String serverId;
	private String adapterId;
	private String poi;
	
	/**
	 * Poi stored by the two-argument constructor, for keys that group only by server and adapter.
	 */
	private static final String NO_POI = "NO_POI";
	
	public RequestGroupKey(String serverId, String adapterId)
	{
		this(serverId, adapterId, NO_POI);
	}
	
	public RequestGroupKey(String serverId, String adapterId, String poi)
	{
		this.serverId = serverId;
		this.adapterId = adapterId;
		this.poi = poi;
	}
	
	public String getServerId()
	{
		return serverId;
	}
	
	public String getAdapterId()
	{
		return adapterId;
	}
	
	public String getPoi()
	{
		return poi;
	}
}
