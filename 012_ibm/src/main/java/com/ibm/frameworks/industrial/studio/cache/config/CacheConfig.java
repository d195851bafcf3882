/*
 * Reads the cache settings (maximum size, minimum and maximum expiry, maximum warming threads)
 * from a resource bundle that is loaded once, by a singleton created on first use. Each getter
 * fetches its key, rejects a blank value and parses the text. A blank or non-numeric value becomes
 * a CacheConfigurationException, so callers deal with one unchecked exception type for bad values.
 */
package com.ibm.frameworks.industrial.studio.cache.config;

import java.util.ResourceBundle;

public final class CacheConfig {

    public static final String COPYRIGHT = 
    	"\n\nLicensed Materials - Property of Examplesoft\n\n" +
    	"Examplesoft Integrated Information Core PID 5724-Y59IB\n\n" +
    	"(C) Copyright Examplesoft Ltd. 2011, All Rights Reserved\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"Examplesoft Ltd.\n\n";

	/**
	 * ResourceBundle.getBundle resolves this base name for the default locale, so a bundle of this
	 * name must be on the classpath, or the first getInstance call throws
	 * MissingResourceException.
	 */
	private static final String BUNDLE_NAME = "com.ibm.frameworks.industrial.studio.cache.config.cacheConfig"; //$NON-NLS-1$
	/**
	 * Every key shares this prefix, e.g. the maximum size key is this prefix followed by size.max.
	 */
	private static final String PREFIX = "com.ibm.frameworks.industrial.studio.cache.config.cache.";
	private static final String MAX_SIZE = PREFIX + "size.max";
	private static final String MAX_EXPIRY = PREFIX + "expiry.max";
	private static final String MIN_EXPIRY = PREFIX + "expiry.min";
	private static final String MAX_WARM_THREADS = PREFIX + "warming.maxThreads";
	
	private static CacheConfig instance;

	public static CacheConfig getInstance() {
		// checkInstance is synchronized, so two threads that both find no instance cannot build
		// two instances and load the bundle twice.
		checkInstance();
		return instance;
	}
	
	private static synchronized void checkInstance() {
		if (instance == null) {
			instance = new CacheConfig();
		}
	}

	private ResourceBundle properties;

	private CacheConfig() {
		properties = ResourceBundle.getBundle(BUNDLE_NAME);
	}

	/**
	 * Returns the maximum allowed number of objects maintained by the object
	 * cache.
	 */
	public int getMaxmumSize() {
    	// getString throws MissingResourceException when the key is absent; only blank or
    	// unparsable values become CacheConfigurationException.
    	String maxSize = properties.getString(MAX_SIZE);
    	if(isBlank(maxSize)) {
    		throw new CacheConfigurationException("Cache max size property [" +MAX_SIZE+ "] is blank.");
    	}
    	// Integer.parseInt does not trim, so a value with surrounding spaces such as " 500" passes
    	// the blank check but fails here.
    	return parseInt(maxSize);
	}
	
	public long getMinimumExpiryTime() {
		String minExpiry = properties.getString(MIN_EXPIRY);
    	if(isBlank(minExpiry)) {
    		throw new CacheConfigurationException("Cache min expiry property [" +MIN_EXPIRY+ "] is blank.");
    	}
    	return parseLong(minExpiry);
	}
	
	public long getMaximumExpiryTime() {
		String maxExpiry = properties.getString(MAX_EXPIRY);
    	if(isBlank(maxExpiry)) {
    		throw new CacheConfigurationException("Cache max expirty [" +MAX_EXPIRY+ "] is blank.");
    	}
    	return parseLong(maxExpiry);
	}
	
	public int getMaximumWarmingThreadCount() {
		String maxExpiry = properties.getString(MAX_WARM_THREADS);
    	if(isBlank(maxExpiry)) {
    		throw new CacheConfigurationException("Cache max warming threads [" +MAX_WARM_THREADS+ "] is blank.");
    	}
    	return parseInt(maxExpiry);
	}
	
	
	/**
	 * True for null, empty or whitespace-only text, e.g. "   ".
	 */
	private boolean isBlank(String string) {
		if(string == null || string.trim().isEmpty()) {
			return true;
		}
		return false;
	}

	
	/**
	 * Turns a NumberFormatException, e.g. for "abc" or a value above Integer.MAX_VALUE, into a
	 * CacheConfigurationException whose message carries the offending text.
	 */
	private int parseInt(String string) {
		try {
			return Integer.parseInt(string);
		} catch (NumberFormatException e) {
			throw new CacheConfigurationException("Cache configuration value is not a valid integer: ["+string+"].");
		}
	}
	
	private long parseLong(String string) {
		try {
			return Long.parseLong(string);
		} catch (NumberFormatException e) {
			throw new CacheConfigurationException("Cache configuration value is not a valid long: ["+string+"].");
		}
	}
}
