/*
 * Adapts a java.util.prefs.Preferences node to the dashboard preferences interface, passing each
 * get, put and remove straight through to it.
 */
package com.ibm.frameworks.industrial.studio.editor;

import ilog.views.dashboard.IlvDashboardPreferences;

import java.util.prefs.Preferences;

/**
 * Delegates get/put/remove operations to a java.util.prefs.Preferences object.
 */
public class DashboardPreferences implements IlvDashboardPreferences {

    private Preferences defaultPreferences;

    public DashboardPreferences(Preferences defaultPreferences) {
        this.defaultPreferences = defaultPreferences;
    }

    /**
     * The second argument is the default, returned when the key has no stored value.
     */
    public String get(String s, String s1) {
        return defaultPreferences.get(s, s1);
    }

    public void put(String s, String s1) {
        defaultPreferences.put(s, s1);
    }

    public void remove(String s) {
        defaultPreferences.remove(s);
    }
}
