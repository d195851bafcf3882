/*
 * Unchecked exception that CacheConfig throws when a setting is blank or is not a valid number, so
 * callers need not declare it. Each of the four constructors passes its message and cause straight
 * to RuntimeException.
 */
package com.ibm.frameworks.industrial.studio.cache.config;

public class CacheConfigurationException extends RuntimeException {

    public static final String COPYRIGHT = 
    	"\n\nLicensed Materials - Property of Examplesoft\n\n" +
    	"Examplesoft Integrated Information Core PID 5724-Y59IB\n\n" +
    	"(C) Copyright Examplesoft Ltd. 2011, All Rights Reserved\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"Examplesoft Ltd.\n\n";

	private static final long serialVersionUID = -4767125017271865919L;

	public CacheConfigurationException() {
		super();
	}
	
	public CacheConfigurationException(String s, Throwable t) {
		super(s, t);
	}

	public CacheConfigurationException(String s) {
		super(s);
	}
	
	public CacheConfigurationException(Throwable t) {
		super(t);
	}
}
