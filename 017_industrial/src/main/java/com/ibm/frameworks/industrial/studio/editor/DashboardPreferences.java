package com.ibm.frameworks.industrial.studio.editor;

import ilog.views.dashboard.IlvDashboardPreferences;

import java.util.prefs.Preferences;

/**
 * Passes every dashboard preference call straight to the given java.util.prefs node.
 */
public class DashboardPreferences implements IlvDashboardPreferences {

	private Preferences defaultPreferences;

	public DashboardPreferences(Preferences refs) {
		defaultPreferences = refs;
	}

	/**
	 * Returns the value stored for the key, or the default value if none.
	 */
	public String get(String key, String defaultValue) {
		// Falls back to defaultValue when the key is missing.
		return defaultPreferences.get(key, defaultValue);
	}

	public void put(String key, String value) {
		defaultPreferences.put(key, value);
	}

	public void remove(String key) {
		defaultPreferences.remove(key);
	}
}
