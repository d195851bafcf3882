/*
 * Holds the cached data for one instance URI: read roles, property values, association targets, an
 * availability flag, and integer bookkeeping (a node id, a down-level count and a map of string
 * keys to node ids). Each collection is created once in the constructor. The collection setters
 * merge into it rather than replacing it, and the getters return the same live collections, so
 * callers can change the cache in place. toString builds a one-object debug summary.
 */
package com.ibm.iss.iic.model.view.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RSMCacheObject implements Serializable {
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n" +
		"IBM Integrated Information Core PID 5724-Y59\n\n" +
		"(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"IBM Corp.\n\n";
	
	private static final long serialVersionUID = 4997163271351027320L;
	
	private static String CLASSNAME = RSMCacheObject.class.getName();
	/**
	 * In the shown code, this logger is used only by getReverseAssociations.
	 */
	private static Logger logger = Logger.getLogger(CLASSNAME);
	
	String instanceUri;

	List<String> readRoles;

	Map<String, List<Object>> properties;

	Map<String, List<String>> associations;

	Map<String, Integer> nextTrimPathNodeIds;
	int downLevelLoaded;


	int trimpathNodeId;
	boolean available;
	
	/**
	 * Only the URI comes from the caller; the collections start empty, downLevelLoaded starts at
	 * 0, trimpathNodeId at -1 and available at false.
	 */
	public RSMCacheObject(String instanceUri)
	{
		this.readRoles = new ArrayList<String>();

		this.nextTrimPathNodeIds = new HashMap<String, Integer>();
		this.properties = new HashMap<String, List<Object>>();
		this.associations = new HashMap<String, List<String>>();

		this.instanceUri = instanceUri;
		this.downLevelLoaded = 0;
		this.trimpathNodeId = -1;
		this.available = false;
	}
	
	public String getInstanceUri()
	{
		return this.instanceUri;
	}
	
	public void setInstanceUri(String instanceUri)
	{
		this.instanceUri = instanceUri;
	}
	
	public List<String> getReadRoles() 
	{
		return readRoles;
	}

	/**
	 * Appends rather than replaces, so calling it twice with the same role lists that role twice.
	 */
	public void setReadRoles(List<String> readRoles) 
	{
		this.readRoles.addAll(readRoles);
	}
	
	public Map<String, List<Object>> getProperties() 
	{
		return properties;
	}

	/**
	 * Merges by key: a key already present has its value list replaced, not extended.
	 */
	public void setProperties(Map<String, List<Object>> properties) 
	{
		this.properties.putAll(properties);
	}

	public Map<String, List<String>> getAssociations() 
	{
		return associations;
	}

	public void setAssociations(Map<String, List<String>> associations) 
	{
		this.associations.putAll(associations);
	}
	
	/**
	 * Always logs a warning and returns null, so callers must not dereference the result.
	 */
	public Map<String, List<String>> getReverseAssociations() 
	{
		final String METHOD ="getReverseAssociations";
		logger.logp(Level.WARNING, CLASSNAME,
				METHOD , "Not supported for reverse associations.");	
		return null;
	}

	public int getDownLevelLoaded() 
	{
		return downLevelLoaded;
	}

	public void setDownLevelLoaded(int downLevelLoaded) 
	{
		this.downLevelLoaded = downLevelLoaded;
	}

	public int getTrimpathNodeId() {
		return trimpathNodeId;
	}

	public void setTrimpathNodeId(int trimpathNodeId) {
		this.trimpathNodeId = trimpathNodeId;
	}
	
	@Override
	public String toString()
	{
		String result = "instanceUri:" + this.instanceUri;
		result += "\n NodeId:" + this.getTrimpathNodeId();
		result += "\n DownLevel:" + this.getDownLevelLoaded();
		
		result += "\n Properties:";
		// Each value gets its own [name]value entry, and entries are joined by " | ". A property
		// with a null or empty list shows as [name]NULL. For example, {a:[1,2], b:[]} gives [a]1 |
		// [a]2 | [b]NULL, in HashMap iteration order.
		if (this.properties != null)
		{
			String propStr = null;
			for (String propName: this.properties.keySet())
			{
				if (this.properties.get(propName) == null || this.properties.get(propName).isEmpty())
				{
					if (propStr == null)
						propStr = "[" + propName + "]" + "NULL";
					else
						propStr += " | [" + propName + "]" + "NULL";
				}
				else
				{
					for (Object propValue: this.properties.get(propName))
					{
						if (propStr == null)
							propStr = "[" + propName + "]" + propValue;
						else
							propStr += " | [" + propName + "]" + propValue;
					}
				}
			}
			result += propStr;
		}
		result += "\n Associations:";
		if (this.associations != null)
		{
			String assoStr = null;
			
			// only the first few association targets are shown
			int maxShowNumber = 10;
			
			for (String assoName: this.associations.keySet())
			{	
				for (String assoValue : this.associations.get(assoName))
				{
					// The counter is decremented before the check: after ten targets it reaches 0,
					// and the eleventh drives it to -1 and breaks, so at most ten are shown.
					maxShowNumber--;
					if (maxShowNumber < 0)
						break;
					
					if (assoStr == null)
						assoStr = "[" + assoName + "]" + assoValue;
					else
						assoStr += " | [" + assoName + "]" + assoValue;
				}
				
				// Also leaves the outer loop, so the cap of ten covers all association names
				// together, not each name separately.
				if (maxShowNumber < 0)
					break;
			}
			result += assoStr;
		}
		return result;
	}

	public boolean isAvailable() 
	{
		return available;
	}

	public void setAvailable(boolean available) 
	{
		this.available = available;
	}

	public Map<String, Integer> getNextTrimPathNodeIds() 
	{
		return nextTrimPathNodeIds;
	}

	public void setNextTrimPathNodeIds(Map<String, Integer> nextTrimPathNodeIds) 
	{
		// Merges like the other setters: existing keys are overwritten, and other keys are kept.
		this.nextTrimPathNodeIds.putAll(nextTrimPathNodeIds);
	}

}
