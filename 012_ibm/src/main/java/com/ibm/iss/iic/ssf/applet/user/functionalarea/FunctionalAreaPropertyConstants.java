/*
 * Resource bundle keys read by the repository: two fixed keys for the area list and its separator,
 * and three format patterns whose %s is replaced by an area key.
 */
package com.ibm.iss.iic.ssf.applet.user.functionalarea;

final class FunctionalAreaPropertyConstants {

	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of Acme\n" +
		"\nAcme Integrated Information Core PID 5724-Y59IB\n" +
		"\n(C) Copyright Acme Corp. 2011, All Rights Reserved\n" +
		"\nUS Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"Acme Corp.\n\n";
	public static final String FUNCTIONAL_AREA_LIST =
		"com.ibm.iss.iic.ssf.applet.user.functionalAreas";
	public static final String FUNCTIONAL_AREA_LIST_SEPARATOR =
		"com.ibm.iss.iic.ssf.applet.user.functionalAreas.separator";
	/**
	 * For example, formatting with the schedule key gives
	 * "com.ibm.iss.iic.ssf.applet.schedule.roles.visible".
	 */
	public static final String FUNCTIONAL_AREA_VISIBLE_ROLES =
		"%s.roles.visible";
	public static final String FUNCTIONAL_AREA_ENABLED_ROLES =
		"%s.roles.enabled";
	public static final String FUNCTIONAL_AREA_ENABLED_BY_DEFAULT =
		"%s.enabled.default";

}
