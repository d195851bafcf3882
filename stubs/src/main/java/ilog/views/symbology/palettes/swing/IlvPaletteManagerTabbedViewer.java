// Stand-in for ilog.views.symbology.palettes.swing.IlvPaletteManagerTabbedViewer of the outside
// diagram library: one tab per palette of a palette manager, kept up to date as palettes load.
package ilog.views.symbology.palettes.swing;

import ilog.views.symbology.palettes.IlvPalette;
import ilog.views.symbology.palettes.IlvPaletteManager;

import java.awt.BorderLayout;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class IlvPaletteManagerTabbedViewer {
    private final IlvPaletteManager manager;
    private final JTabbedPane tabs = new JTabbedPane();
    private final List<IlvPalette> shown = new ArrayList<IlvPalette>();
    private final List<IlvPaletteToolbarViewer> viewers = new ArrayList<IlvPaletteToolbarViewer>();
    private final List<PropertyChangeListener> listeners = new ArrayList<PropertyChangeListener>();

    public IlvPaletteManagerTabbedViewer(IlvPaletteManager manager) {
        this.manager = manager;
        manager.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) { update(); }
        });
        update();
    }
    public IlvPaletteManager getPaletteManager() { return manager; }
    public JComponent getComponent() { return tabs; }
    public JTabbedPane getTabbedPane() { return tabs; }
    public void addSymbolSelectionListener(PropertyChangeListener l) {
        listeners.add(l);
        for (IlvPaletteToolbarViewer v : viewers) v.addPropertyChangeListener("selectedSymbol", l);
    }
    public int indexOf(IlvPalette p) { return shown.indexOf(p); }
    private void update() {
        for (int i = 0; i < manager.getPaletteCount(); i++) {
            IlvPalette p = manager.getPalette(i);
            if (shown.contains(p)) continue;
            shown.add(p);
            IlvPaletteToolbarViewer v = new IlvPaletteToolbarViewer();
            v.setPalette(p);
            for (PropertyChangeListener l : listeners) v.addPropertyChangeListener("selectedSymbol", l);
            viewers.add(v);
            JPanel top = new JPanel(new BorderLayout());
            top.add(v, BorderLayout.NORTH);
            tabs.addTab(p.getName(), new JScrollPane(top));
        }
    }
}
