package com.ibm.frameworks.industrial.eam.utils;

import java.util.HashMap;

/**
 * Cache class
 */

public class EAMCache {

	private static EAMCache eamCache = null;
	private HashMap configData = null;

	// Map of process template DataObjects.
	private HashMap procTemplateDOs = new HashMap ();
	
	// Singleton!
	private EAMCache() {
	}

	/**
	 * Synchronized so concurrent first calls create one instance.
	 */
	public static synchronized EAMCache getDefault() {

		if (eamCache == null)
			eamCache = new EAMCache();

		return eamCache;
	}

	public boolean clearCache() {
		// Drops the singleton, so the next getDefault() builds a fresh cache; callers still
		// holding this instance see it emptied as well.
		eamCache = null;
		configData = null;
		procTemplateDOs = new HashMap ();

		return true;
	}

	/**
	 * Returns the configData.
	 * @return HashMap
	 */
	public HashMap getConfigData() {
		return configData;
	}

	/**
	 * Sets the configData.
	 * @param configData The configData to set
	 */
	public void setConfigData(HashMap configData) {
		this.configData = configData;
	}

	/**
	 * Returns the DataObjects, which stand for the process templates.
	 * The map itself is returned, not a copy.
	 * @return mpssProcessTemplateDOs
	 */
	public HashMap getProcTemplateDOs ()
	{
		// Guards against setProcTemplateDOs(null) so callers never get null.
		if (procTemplateDOs == null) {
			procTemplateDOs = new HashMap ();
		}
		
		return procTemplateDOs;
	}

	/**
	 * Sets the DataObjects, which stand for the process templates.
	 * The given map is stored as is, not copied.
	 * @param mpssProcessTemplateDOs The DataObjects, standing for
	 * the process templates to set
	 */
	public void setProcTemplateDOs (HashMap mpssProcessTemplateDOs)
	{
		System.out.println ("EAMCache - setting DO hashmap...");
		// The argument must not be null, as size() is called on it before it is stored.
		System.out.println ("size is: " + mpssProcessTemplateDOs.size ());
		System.out.println ("DO is: " + mpssProcessTemplateDOs.toString ());
		
		this.procTemplateDOs = mpssProcessTemplateDOs;
	}
}
