/*
 * Mutable per-area record holding the default enabled flag plus the visible and enabled role
 * names.
 */
package com.ibm.iss.iic.ssf.applet.user.functionalarea;

import java.util.List;

class FunctionalAreaProperties {

	boolean enabled;
	List<String> visibleRoles;
	List<String> enabledRoles;
}
