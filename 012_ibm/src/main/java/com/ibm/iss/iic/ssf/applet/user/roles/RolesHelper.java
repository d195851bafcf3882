/*
 * Holds the current user's roles in a shared single instance and decides whether a functional area
 * is enabled or visible for that user. Both checks need the repository's enabled flag to be set
 * and at least one user role to appear in the area's matching role list. setRoles must run first;
 * until then no role matches.
 */
package com.ibm.iss.iic.ssf.applet.user.roles;

import com.ibm.iss.iic.ssf.applet.user.functionalarea.FunctionalArea;
import com.ibm.iss.iic.ssf.applet.user.functionalarea.FunctionalAreaPropertyRepository;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * This class holds the roles of the current user and checks them against
 * the roles configured for each functional area.
 *
 */
public class RolesHelper {

	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of Acme\n" +
		"\nAcme Integrated Information Core PID 5724-Y59IB\n" +
		"\n(C) Copyright Acme Corp. 2011, All Rights Reserved\n" +
		"\nUS Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"Acme Corp.\n\n";
	private static RolesHelper rolesHelper = null;
	private List<String> userRoles;

	public static RolesHelper getInstance() {

		if (rolesHelper == null)
			loadRoles();
		return rolesHelper;
	}

	private static void loadRoles() {

		rolesHelper = new RolesHelper();
	}

	public boolean isEnabled(FunctionalArea functionalArea) {

		if (FunctionalAreaPropertyRepository.getInstance().isEnabled(functionalArea) &&
			checkForRole(FunctionalAreaPropertyRepository.getInstance().
				getEnabledRoles(functionalArea)))
			return true;
		return false;
	}

	public boolean isVisible(FunctionalArea functionalArea) {

		// Visibility also needs the area's enabled flag, so a disabled area is hidden whatever its
		// visible roles.
		if (FunctionalAreaPropertyRepository.getInstance().isEnabled(functionalArea) &&
			checkForRole(FunctionalAreaPropertyRepository.getInstance().
				getVisibleRoles(functionalArea)))
			return true;
		return false;
	}

	public void setRoles(String rolesStr) {

		userRoles = new LinkedList<String>();
		if (isBlank(rolesStr))
			return;
		// User roles are always split on a comma, unlike the configurable bundle separator; for
		// example "a, b,,c" gives [a, b, c].
		for (String role : rolesStr.split(",")) {
			if (!isBlank(role))
				userRoles.add(role.trim());
		}
	}

	public List<String> getRoles() {

		return userRoles;
	}

	private boolean checkForRole(List<String> rolesToCheck) {

		// userRoles stays null until setRoles is called, and in that case every check returns
		// false.
		if (userRoles != null) {
			for (String userRole : userRoles) {
				if (rolesToCheck.contains(userRole))
					return true;
			}
		}
		return false;
	}

	private boolean isBlank(String str) {

		if ((str == null) || (str.trim().length() < 1))
			return true;
		return false;
	}

}
