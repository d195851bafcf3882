/*
 * Lists the two link kinds, each carrying the display text that toString returns, and maps text
 * back to a kind without regard to case.
 */
package com.ibm.frameworks.industrial.kpi;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * The KPI link type
 * 
 */
public enum KpiLinkType implements Serializable {
	DEFAULT("Default"),
	WEAK("Weak");

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\nExamplesoft Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Examplesoft 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExamplesoft.\n\n";
	
	private final String value;
	private static final List<KpiLinkType> values = new LinkedList<KpiLinkType>();

	static {
		values.add(DEFAULT);
		values.add(WEAK);
	}

	KpiLinkType(String linkType) {
		this.value = linkType;
	}
	
	public String toString() {
		return value;
	}
	
	/**
	 * Scans the list in DEFAULT, WEAK order and returns the first whose text matches ignoring
	 * case, so "weak" or "WEAK" gives WEAK and "strong" gives DEFAULT.
	 */
	public static KpiLinkType fromString(String linkType) {
		for (KpiLinkType type : values) {
			if (type.toString().equalsIgnoreCase(linkType)) {
				return type;
			}
		}
		// Unknown or null values fall back to DEFAULT
		return DEFAULT;
	}
}
