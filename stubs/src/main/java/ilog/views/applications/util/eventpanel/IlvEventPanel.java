// Stand-in for ilog.views.applications.util.eventpanel.IlvEventPanel of the outside library: a
// panel over an edited component, with a glass pane where the interactors draw.
package ilog.views.applications.util.eventpanel;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class IlvEventPanel extends JPanel {
    private final JComponent glassPane = new JPanel();
    private JComponent component;

    public IlvEventPanel() {
        super(new BorderLayout());
        glassPane.setOpaque(false);
        glassPane.setVisible(false);
    }
    public JComponent getComponent() { return component; }
    public void setComponent(JComponent c) {
        if (component != null) remove(component);
        component = c;
        if (c != null) add(c, BorderLayout.CENTER);
        revalidate();
    }
    public JComponent getGlassPane() { return glassPane; }
}
