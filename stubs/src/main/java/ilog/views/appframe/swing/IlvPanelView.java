// Stand-in for ilog.views.appframe.swing.IlvPanelView of the outside application framework: a
// named, titled view panel.
package ilog.views.appframe.swing;

import javax.swing.JPanel;

public class IlvPanelView extends JPanel {
    private final String title;

    public IlvPanelView() { this(null, null); }
    public IlvPanelView(String name, String title) { setName(name); this.title = title; }
    public String getTitle() { return title; }
}
