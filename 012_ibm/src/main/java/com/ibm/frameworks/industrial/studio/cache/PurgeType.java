/*
 * Tells a purge listener why an entry left a cache; the ghost listener in the adaptive cache
 * copies only NATURAL purges into a ghost tier.
 */
package com.ibm.frameworks.industrial.studio.cache;

public enum PurgeType {

	FORCED, NATURAL;
	
	public static final String COPYRIGHT = 
			"\n\nLicensed Materials - Property of IBM\n\n" +
			"IBM Integrated Information Core PID 5724-Y59IB\n\n" +
			"(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n" +
			"US Government Users Restricted Rights - Use, duplication or\n" +
			"disclosure restricted by GSA ADP Schedule Contract with\n" +
			"IBM Corp.\n\n";
	
}
