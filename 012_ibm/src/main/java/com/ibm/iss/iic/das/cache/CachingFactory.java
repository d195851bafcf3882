/*
 * Chooses a CachingData implementation from the system property
 * com.ibm.iss.iic.das.cacheMechanism, which is read afresh on each call, and builds a new instance
 * every call. A value of ExtremeScale or ObjectGrid in any letter case selects
 * ObjectGridDataCaching; null or any other value selects DynamicDataCaching.
 */
package com.ibm.iss.iic.das.cache;

import java.util.logging.Level;
import java.util.logging.Logger;

public class CachingFactory
{

	private static final String CLASS_NAME = CachingFactory.class.getCanonicalName();

	private static final Logger logger = Logger.getLogger(CLASS_NAME);

	private static final String ObjectGrid = "ObjectGrid";
	private static final String ExtremeScale = "ExtremeScale";
	private static final String DanaCache = "DanaCache";

	private String cacheMechanism = DanaCache;

	private CachingFactory()
	{
		// Dont allow construction of the class
	}

	/**
	 * This overload is synchronized and lets any exception from the chosen constructor propagate
	 * to the caller.
	 */
	public static synchronized CachingData getCachingInstance() throws Exception
	{

		CachingData cache = null;
		String cacheMechanism = DanaCache;

		// Process if "com.ibm.iss.iic.das.cacheMechanism" is provided.
		
		String prop = System.getProperty("com.ibm.iss.iic.das.cacheMechanism");
		
		// For example, "objectgrid" matches here, while "DanaCache" or an unset property keeps the
		// default.
		if ((prop != null) && (prop.equalsIgnoreCase(ExtremeScale) || prop.equalsIgnoreCase(ObjectGrid)))
		{
			cacheMechanism = ExtremeScale;
		}

		if (cacheMechanism.equalsIgnoreCase(ExtremeScale))
		{
			cache = new ObjectGridDataCaching();
			if (logger.isLoggable(Level.FINE))
				logger.fine("Caching uses ObjectGridDataCaching");
		} 
		else
		{
			cache = new DynamicDataCaching();
			if (logger.isLoggable(Level.FINE))
				logger.fine("Caching uses default DynamicDataCaching");
		}

		return cache;
	}

	/**
	 * Not synchronized; the JNDI name is passed only to DynamicDataCaching and is ignored on the
	 * ObjectGrid path.
	 */
	public static CachingData getCachingInstance(String cacheJndiName)
	{

		CachingData cache = null;
		String cacheMechanism = DanaCache;

		// Process if "com.ibm.iss.iic.das.cacheMechanism" is provided.
		
		String prop = System.getProperty("com.ibm.iss.iic.das.cacheMechanism");
		
		if ((prop != null)  && (prop.equalsIgnoreCase(ExtremeScale) || prop.equalsIgnoreCase(ObjectGrid)))
		{
			cacheMechanism = ExtremeScale;
		}

		if (cacheMechanism.equalsIgnoreCase(ExtremeScale) || cacheMechanism.equalsIgnoreCase(ObjectGrid))
		{
			cache = new ObjectGridDataCaching();
			if (logger.isLoggable(Level.FINE))
				logger.fine("Caching uses ObjectGridDataCaching and ignore cacheJndiName");
		} 
		else
		{

			try
			{
				cache = new DynamicDataCaching(cacheJndiName);
				
				if (logger.isLoggable(Level.FINE))
				{
					logger.fine("Caching uses DynamicDataCaching=" + cacheJndiName);
				}
			} catch (Exception e)
			{
				// A constructor failure is swallowed and logged only at FINE, so this overload
				// then returns null and callers must check for it.
				if (logger.isLoggable(Level.FINE))
					logger.fine("Get DynamicDataCaching failed. Please check System out for more detail");
			}
		}

		return cache;
	}

}
