// Stand-in for ilog.views.applications.util.eventpanel.IlvEventPanelInteractor of the outside
// library: handles the mouse over an event panel (a glass over edited components).
package ilog.views.applications.util.eventpanel;

import java.awt.Graphics;
import java.awt.event.MouseAdapter;

import javax.swing.JComponent;

public class IlvEventPanelInteractor extends MouseAdapter {
    private JComponent eventPanel;

    public JComponent getEventPanel() { return eventPanel; }
    public void setEventPanel(JComponent p) { eventPanel = p; }
    public void drawGhost(Graphics g) { }
}
