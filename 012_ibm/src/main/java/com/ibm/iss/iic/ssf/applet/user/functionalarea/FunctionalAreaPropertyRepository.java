/*
 * Reads each functional area's default enabled flag and role lists from a resource bundle into a
 * map keyed by FunctionalArea, then answers lookups from that map. The constructor reads the area
 * list and splits it with the configured separator. For each key that matches a FunctionalArea it
 * reads three per-area properties built from the key patterns; keys with no match are only
 * printed. The public accessors lock on the map, and areas absent from it read as disabled with
 * empty role lists.
 */
package com.ibm.iss.iic.ssf.applet.user.functionalarea;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * This class provides a repository of defined functional areas and the
 * enabled state and roles configured for each.
 *
 */
public class FunctionalAreaPropertyRepository {

	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of Acme\n" +
		"\nAcme Integrated Information Core PID 5724-Y59IB\n" +
		"\n(C) Copyright Acme Corp. 2011, All Rights Reserved\n" +
		"\nUS Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"Acme Corp.\n\n";
	private static FunctionalAreaPropertyRepository instance;
	private final ResourceBundle resourceBundle;

	// Helper method to ensure only one instance of this object.
	public static FunctionalAreaPropertyRepository getInstance() {

		// The first call builds the repository and reads the bundle; later calls reuse that same
		// object.
		if (instance == null)
			instance = new FunctionalAreaPropertyRepository();
		return instance;
	}
	private final Map<FunctionalArea, FunctionalAreaProperties> functionalAreaRepo =
		new HashMap<FunctionalArea, FunctionalAreaProperties>();
	private static String RESOURCE_BUNDLE =
		"com.ibm.iss.iic.ssf.applet.user.functionalarea.functionalAreas";

	/**
	 * This constructor creates the repository for configuration of the
	 * functional areas.
	 * It is assumed that the resource bundle properties defined are valid.
	 */
	public FunctionalAreaPropertyRepository() {

		// getBundle throws MissingResourceException if the bundle cannot be found; otherwise the
		// map is fully filled before the constructor returns.
		resourceBundle = ResourceBundle.getBundle(RESOURCE_BUNDLE);
		initialiseFunctionalAreas();
	}

	public boolean isEnabled(FunctionalArea functionalArea) {

		synchronized (functionalAreaRepo) {
			if (containsProperties(functionalArea))
				return getProperties(functionalArea).enabled;
		}
		return false;
	}

	public void setEnabled(FunctionalArea functionalArea, boolean enabled) {

		synchronized (functionalAreaRepo) {
			// Only areas loaded from the bundle can change; a null or unconfigured area is
			// silently ignored. The put stores the same object already held, so the field
			// assignment is what takes effect.
			if (containsProperties(functionalArea)) {
				FunctionalAreaProperties properties =
					getProperties(functionalArea);
				properties.enabled = enabled;
				functionalAreaRepo.put(functionalArea, properties);
			}
		}
	}

	public List<String> getVisibleRoles(FunctionalArea functionalArea) {

		synchronized (functionalAreaRepo) {
			// Returns the stored list itself, so a caller that modifies it changes the
			// repository's roles.
			if (containsProperties(functionalArea))
				return getProperties(functionalArea).visibleRoles;
		}
		// A fresh empty list for null or unconfigured areas, so callers do not receive null.
		return new LinkedList<String>();
	}

	public List<String> getEnabledRoles(FunctionalArea functionalArea) {

		synchronized (functionalAreaRepo) {
			if (containsProperties(functionalArea))
				return getProperties(functionalArea).enabledRoles;
		}
		return new LinkedList<String>();
	}

	private FunctionalAreaProperties getProperties(FunctionalArea functionalArea) {

		if (containsProperties(functionalArea))
			return functionalAreaRepo.get(functionalArea);
		return null;
	}

	private boolean containsProperties(FunctionalArea functionalArea) {

		// A null area counts as absent instead of being looked up in the map.
		if ((functionalArea != null) &&
			functionalAreaRepo.containsKey(functionalArea))
			return true;
		return false;
	}

	private void initialiseFunctionalAreas() {

		// The same separator splits both the area list and every role list, and String.split
		// treats it as a regular expression.
		String separator = resourceBundle.getString(
			FunctionalAreaPropertyConstants.FUNCTIONAL_AREA_LIST_SEPARATOR);
		String[] functionalAreas = resourceBundle.getString(
			FunctionalAreaPropertyConstants.FUNCTIONAL_AREA_LIST).
			split(separator);
		for (String functionalAreaKey : functionalAreas) {
			initialiseFunctionalArea(functionalAreaKey, separator);
		}
	}

	private void initialiseFunctionalArea(String functionalAreaKey, String separator) {

		FunctionalArea functionalArea = FunctionalArea.fromString(functionalAreaKey);
		if (functionalArea != null) {
			// Each recognised area must define all three properties; getString throws
			// MissingResourceException for a missing one, which aborts the constructor.
			String enabledStr =
				resourceBundle.getString(
					String.format(FunctionalAreaPropertyConstants.FUNCTIONAL_AREA_ENABLED_BY_DEFAULT, functionalAreaKey));
			String visibleRolesStr = resourceBundle.getString(
					String.format(FunctionalAreaPropertyConstants.FUNCTIONAL_AREA_VISIBLE_ROLES, functionalAreaKey));
			String enabledRolesStr = resourceBundle.getString(
					String.format(FunctionalAreaPropertyConstants.FUNCTIONAL_AREA_ENABLED_ROLES, functionalAreaKey));
			initialiseNewFunctionalAreaProperties(
					functionalArea, enabledStr, visibleRolesStr,
					enabledRolesStr, separator);
		}
		else {
			System.out.println("Functional area key [" + functionalAreaKey +
				"] is not defined within the application.");
		}
	}

	private void initialiseNewFunctionalAreaProperties(FunctionalArea functionalArea,
			String enabledStr, String visibleRolesStr, String enabledRolesStr,
			String separator) {

		FunctionalAreaProperties properties = new FunctionalAreaProperties();
		// Boolean.valueOf gives true only for "true" in any letter case; other text, such as "yes"
		// or " true" with a space, gives false.
		properties.enabled = Boolean.valueOf(enabledStr);
		properties.visibleRoles = parseRoles(visibleRolesStr, separator);
		properties.enabledRoles = parseRoles(enabledRolesStr, separator);
		// A key listed twice simply replaces the earlier entry with properties read again from the
		// same bundle values.
		functionalAreaRepo.put(functionalArea, properties);
	}

	private List<String> parseRoles(String rolesStr, String separator) {

		List<String> roles = new LinkedList<String>();
		// With separator ",", the value " admin, ,viewer" yields [admin, viewer]: blank pieces are
		// dropped and the rest are trimmed.
		if (isNotBlank(rolesStr)) {
			for (String role : rolesStr.split(separator)) {
				if (isNotBlank(role))
					roles.add(role.trim());
			}
		}
		return roles;
	}

	private boolean isNotBlank(String str) {

		if ((str != null) && (str.trim().length() > 0))
			return true;
		return false;
	}

}
