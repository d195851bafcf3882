package com.ibm.iss.iic.ssf.applet.user.functionalarea;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * This enumerated type defines a list of the main functional areas supported
 * within the application.
 *
 */
public enum FunctionalArea {

	KPI_TEMPLATE("com.ibm.iss.iic.ssf.applet.kpi.template"),
	KPI_INSTANCE_MANAGEMENT("com.ibm.iss.iic.ssf.applet.kpi.instance.management"),
	KPI_INSTANCE_RUNTIME("com.ibm.iss.iic.ssf.applet.kpi.instance.runtime"),
	SCHEDULE("com.ibm.iss.iic.ssf.applet.schedule");

	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of Acme\n" +
		"\nAcme Integrated Information Core PID 5724-Y59IB\n" +
		"\n(C) Copyright Acme Corp. 2011, All Rights Reserved\n" +
		"\nUS Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"Acme Corp.\n\n";
	private final String key;
	private static List<FunctionalArea> functionalAreas =
		new LinkedList<FunctionalArea>();

	static {
		// The list holds every constant in declaration order, so fromString checks the keys in
		// that order.
		for (FunctionalArea functionalArea : values())
			functionalAreas.add(functionalArea);
	}

	/**
	 *
	 * convert a given string into a FunctionalArea instance by matching it
	 * against the key of each functional area.
	 *
	 * @param key
	 * The string to be converted into an instance of FunctionalArea
	 * @return
	 * An instance of FunctionalArea associated with the key provided. If
	 * there is no matching value this method returns null.
	 */
	public static FunctionalArea fromString(String key) {

		for (FunctionalArea functionalArea : functionalAreas) {
			// Calling equals on the stored key means a null argument just fails every match and
			// gives null.
			if (functionalArea.getKey().equals(key))
				return functionalArea;
		}
		// Callers must handle null; the repository logs and skips unknown keys instead of failing.
		return null;
	}

	/**
	 * This is the class constructor.
	 *
	 * @param key
	 * A string representation of the functional area.
	 */
	private FunctionalArea(String key) {

		// Each key is also the prefix of that area's property names, such as
		// "<key>.roles.visible".
		this.key = key;
	}

	/**
	 *
	 * @return
	 * The key associated with the functional area.
	 */
	public String getKey() {

		return key;
	}
}
