package com.ibm.iss.iic.adapter;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Static helper that groups SISCO category properties by server id.
 */
public class ServerInfoManager {

	public final static String COPYRIGHT = 
		"\n\n"+
		"Licensed Materials - Property of IBM\n\n"+
		"IBM Integrated Information Core PID 5724-Y59\n\n"+
		"(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n"+
		"US Government Users Restricted Rights - Use, duplication or\n"+
		"disclosure restricted by GSA ADP Schedule Contract with\n"+
		"IBM Corp.\n\n";

	private static final String CLASSNAME = ServerInfoManager.class.getName();

	private static Logger logger = Logger.getLogger(CLASSNAME);

	static String catName = "SISCO";
	/**
	 * Keys are split at the first "$". For example, "s1$host=a" gives server "s1" and property
	 * "host", and "s1$a$b" gives property "a$b".
	 */
	static String delimiter   = "$";

	
	private ServerInfoManager()
	{
		
	}


	/**
	 * Collects all of the configuration properties defined in the SISCO category,
	 * grouped by server id.
	 * 
	 * @return The SISCO properties.
	 */
	@SuppressWarnings("unchecked")
	public static Map<String, Map<String, String>> getAllServerInfo() {

		String METHOD_NAME = "getAllServerInfo()";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHOD_NAME);
		}
		

		//Get SISCO properties from the Message Helper:
		Map<String, String> allProperties = MessageHelper.getDefault().getCategoryProperties(catName);

		// Create a hashmap based on the serverIds parsed from the property names

		//Create a Map to hold the serverID specific property hashmaps
		Map<String, Map<String, String>> map = new HashMap<String, Map<String, String>>();

		// Returns an empty map, not null, so callers can iterate without a null check.
		if ((allProperties == null) || allProperties.isEmpty()) {
			//No properties exist so exit with an empty map. Don't even bother logging
			//a warning at this point. The caller will take care of that.
			//Do our exit logging and return:
			if (logger.isLoggable(Level.FINER)){
				logger.exiting(CLASSNAME, METHOD_NAME, map);
			}
			return map;
		}

		
		//Iterate through the property set looking for properties that have
		//serverId included in them.
		Set<String> keys = allProperties.keySet();

		String mapKey;
		String serverId;
		Map<String, String> propertyMap;
		Iterator<String> itr2 = keys.iterator();
		while(itr2.hasNext()) {
			mapKey = itr2.next();

			// The prop names are of the format - <serverId>$<property>
			if(mapKey.contains(delimiter)) {

				//Grab the serverId from the key
				serverId = mapKey.substring(0,mapKey.indexOf(delimiter));
				//Find the property
				String prop = mapKey.substring(mapKey.indexOf(delimiter) + delimiter.length());
				//Grab the value associated with the mapkey.
				String name = allProperties.get(mapKey);
				if (logger.isLoggable(Level.FINER)){
					logger.finer("serverId=" + serverId + " property=" + prop + " value=" + name);
				}

				//Load up our outgoing property map:
				propertyMap = map.get(serverId);
				if (propertyMap==null) {
					propertyMap = new HashMap<String, String>();
					map.put(serverId, propertyMap);
				}
				//Put the discovered property into the outgoing data
				//structure:
				propertyMap.put(prop, name);
			}
		}

		//Print some logging info:
		if (logger.isLoggable(Level.FINER)){
			logger.exiting(CLASSNAME, METHOD_NAME, map);
		}

		return map;

	}

	/**
	 * Collects the configuration properties defined in the SISCO category for a specific ServerInfo
	 * into a single String, String data structure.
	 * 
	 * @return The SISCO properties.
	 */
	public static Map<String, String> getServerInfo(String serverid) {

		String METHOD_NAME = "getServerInfo()";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHOD_NAME, serverid);
		}
		
		if(serverid == null) {
			return null;
		}

		Map<String, Map<String, String>> allProperties = getAllServerInfo(); 

		Map<String, String> map = allProperties.get(serverid);
		
		//Print some logging info:
		if (logger.isLoggable(Level.FINER)){
			logger.exiting(CLASSNAME, METHOD_NAME, map);
		}

		return map;

	}
	
	/**
	 * Returns the configuration properties of the first server found in the
	 * SISCO category, or an empty map if there is none.
	 * 
	 * @return The SISCO properties.
	 */
	public static Map<String, String> getFirstServerInfo() {

		String METHOD_NAME = "getFirstServerInfo()";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHOD_NAME);
		}
		
		Map<String, Map<String, String>> allProperties = getAllServerInfo(); 
		// The result is a HashMap, so which server counts as first is not defined. It may change
		// between calls when there is more than one server.
		Iterator<Map<String, String>> it = allProperties.values().iterator();
		Map<String, String> map = new HashMap<String, String>();
		if(it.hasNext())
		{
			map = it.next();
		}

		//Print some logging info:
		if (logger.isLoggable(Level.FINER)){
			logger.exiting(CLASSNAME, METHOD_NAME);
		}

		return map;

	}


	


}
