// Stand-in for ilog.views.builder.IlvBuilderPluginInstaller of the outside builder application:
// installs a plug-in's modes in an application and keeps its preference settings.
package ilog.views.builder;

import ilog.views.appframe.IlvApplication;
import ilog.views.appframe.plugin.IlvPlugin;

import java.util.prefs.Preferences;

public class IlvBuilderPluginInstaller {
    protected IlvApplication application;
    protected IlvBuilderMode runMode = new IlvBuilderMode("run");
    protected IlvBuilderMode dataEditingMode = new IlvBuilderMode("dataEditing") {
        public void actionPerformed(java.awt.event.ActionEvent e) { super.actionPerformed(e); dataEditingMode(); }
    };
    protected IlvBuilderMode styleEditingMode = new IlvBuilderMode("styleEditing");
    protected boolean _allowWizard = true;

    public void install(IlvApplication application, IlvPlugin plugin) { this.application = application; }
    protected void applicationReady() { }
    protected void dataEditingMode() { }
    public boolean isShowWizardAtStartup() { return Boolean.valueOf(String.valueOf(getPreferencesSetting("wizard", "showAtStartup"))); }
    private Preferences node(String section) { return Preferences.userNodeForPackage(getClass()).node(section); }
    public void setPreferencesSetting(String section, String key, boolean value) { node(section).put(key, Boolean.toString(value)); }
    public Object getPreferencesSetting(String section, String key) { return node(section).get(key, null); }
}
