// Stand-in for ilog.views.appframe.swing.IlvToolBar of the outside application framework: a tool
// bar of an application, named after the settings that describe it.
package ilog.views.appframe.swing;

import ilog.views.appframe.IlvApplication;

import javax.swing.JToolBar;

public class IlvToolBar extends JToolBar {
    private String settingsName;
    private IlvApplication application;
    private String undockedTitle;

    public String getSettingsName() { return settingsName; }
    public void setSettingsName(String s) { settingsName = s; }
    public IlvApplication getApplication() { return application; }
    public void setApplication(IlvApplication a) { application = a; }
    public String getUndockedTitle() { return undockedTitle; }
    public void setUndockedTitle(String s) { undockedTitle = s; setName(s); }
}
