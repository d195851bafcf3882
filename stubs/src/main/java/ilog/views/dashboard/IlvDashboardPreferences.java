// Stand-in for ilog.views.dashboard.IlvDashboardPreferences of the outside diagram library: where
// the dashboard editor keeps its settings.
package ilog.views.dashboard;

public interface IlvDashboardPreferences {
    String get(String key, String defaultValue);
    void put(String key, String value);
    void remove(String key);
}
