// Stand-in for ilog.views.applications.util.eventpanel.IlvEventPanelInteractor of the outside
// library: handles the mouse over an event panel (a glass over edited components).
package ilog.views.applications.util.eventpanel;

import java.awt.Graphics;
import java.awt.event.MouseAdapter;


public class IlvEventPanelInteractor extends MouseAdapter {
    private IlvEventPanel eventPanel;

    public IlvEventPanel getEventPanel() { return eventPanel; }
    public void setEventPanel(IlvEventPanel p) { eventPanel = p; }
    public void drawGhost(Graphics g) { }
}
