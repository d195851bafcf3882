/*
 * Collects measurement ids into lists grouped by server, adapter and poi. When it is fed instance
 * URIs, it also collects them into lists grouped by server and adapter alone. Each add scans for a
 * list whose key fields match, creates and stores an empty list on a miss, then appends, so
 * duplicates are kept in insertion order. Callers read results through the two getters, which
 * return the live maps.
 */
package com.ibm.iss.iic.das.adapter.util;

import com.ibm.iss.iic.das.props.InstanceURI;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RequestGrouper
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\nAcme Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Acme Ltd. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Ltd.\n\n";

	/**
	 * Maps (server, adapter, poi) to measurement ids. For example, adding m1 and m2 under s1/a1/p1
	 * yields one key with [m1, m2], while m3 under s1/a1/p2 starts a second key.
	 */
	private Map<RequestGroupKey, List<String>> requestMap;
	
	/**
	 * Maps (server, adapter, NO_POI) to strings built from each poi and measurement pair.
	 */
	private Map<RequestGroupKey, List<String>> poiRequestMap;
	
	public RequestGrouper()
	{	
		requestMap = new Hashtable<RequestGroupKey, List<String>>();
		poiRequestMap = new Hashtable<RequestGroupKey, List<String>>();
	}
	
	/**
	 * Fills requestMap only; poiRequestMap is left untouched by this overload.
	 */
	public void addRequest(String serverId, String adapterId, String poi, String measurementId)
	{
		List<String> measurementIdList = getMeasurementIdList(serverId, adapterId, poi);
		if (measurementIdList == null)
		{
			measurementIdList = new ArrayList<String>();
			requestMap.put(new RequestGroupKey(serverId, adapterId, poi), measurementIdList);
		}
		
		measurementIdList.add(measurementId);
	}
	
	public void addRequest(String instanceURI)
	{
		InstanceURI instanceURIObj = new InstanceURI(instanceURI);
		String serverId = instanceURIObj.getServer_id();
		String adapterId = instanceURIObj.getAdapter_id();
		String poi = instanceURIObj.getTag_id();
		String measurementId = instanceURIObj.getMeasurement_id();
		
		// First to grouping by POI
		List<String> measurementIdList = getMeasurementIdList(serverId, adapterId, poi);
		if (measurementIdList == null)
		{
			measurementIdList = new ArrayList<String>();
			requestMap.put(new RequestGroupKey(serverId, adapterId, poi), measurementIdList);
		}
		
		measurementIdList.add(measurementId);
		
		// Secondly to grouping by measurements
		List<String> poiMeasurementList = getPOIMeasurementList(serverId, adapterId);
		if (poiMeasurementList == null)
		{
			poiMeasurementList = new ArrayList<String>();
			poiRequestMap.put(new RequestGroupKey(serverId, adapterId), poiMeasurementList);
		}
		
		// The poi and measurement are combined into one string so that a single server/adapter
		// list keeps both.
		poiMeasurementList.add(POI_Measurement.getPOI_Measurement(poi, measurementId));
	}	
	
	/**
	 * Uses a linear scan because map lookups match keys by identity; returns null when no key has
	 * all three fields equal.
	 */
	private List<String> getMeasurementIdList(String serverId, String adapterId, String poi)
	{
		List<String> result = null;
		for (Iterator<Map.Entry<RequestGroupKey, List<String>>> entries = requestMap.entrySet().iterator(); entries.hasNext();)
		{
			Map.Entry<RequestGroupKey, List<String>> entry = entries.next();
			RequestGroupKey key = entry.getKey();
			if (key.getServerId().equals(serverId) &&
					key.getAdapterId().equals(adapterId) &&
					key.getPoi().equals(poi))
			{
				result = entry.getValue();
				break;
			}
		}

		return result;
	}
	
	/**
	 * Ignores the poi stored in keys and matches on server and adapter only.
	 */
	private List<String> getPOIMeasurementList(String serverId, String adapterId)
	{
		List<String> result = null;
		for (Iterator<Map.Entry<RequestGroupKey, List<String>>> entries = poiRequestMap.entrySet().iterator(); entries.hasNext();)
		{
			Map.Entry<RequestGroupKey, List<String>> entry = entries.next();
			RequestGroupKey key = entry.getKey();
			if (key.getServerId().equals(serverId) &&
					key.getAdapterId().equals(adapterId))
			{
				result = entry.getValue();
				break;
			}
		}

		return result;
	}
	
	public Map<RequestGroupKey, List<String>> getRequestMap()
	{
		return requestMap;
	}

	public Map<RequestGroupKey, List<String>> getPOIMeasurementMap()
	{
		return poiRequestMap;
	}
}
