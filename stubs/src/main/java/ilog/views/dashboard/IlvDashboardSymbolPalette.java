// Stand-in for ilog.views.dashboard.IlvDashboardSymbolPalette of the outside diagram library: the
// editor's palettes, one tab each, with a button to load more. Picking a symbol hands it to the
// editor.
package ilog.views.dashboard;

import ilog.views.symbology.palettes.IlvPalette;
import ilog.views.symbology.palettes.IlvPaletteSymbol;
import ilog.views.symbology.palettes.swing.IlvPaletteManagerTabbedViewer;
import ilog.views.symbology.palettes.swing.action.IlvPaletteLoadAction;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class IlvDashboardSymbolPalette extends JPanel {
    private final IlvDashboardEditor editor;
    private final IlvPaletteManagerTabbedViewer viewer;
    private final Set<IlvPalette> fixed = new HashSet<IlvPalette>();

    public IlvDashboardSymbolPalette(final IlvDashboardEditor editor) {
        super(new BorderLayout());
        this.editor = editor;
        viewer = new IlvPaletteManagerTabbedViewer(editor.getPaletteManager());
        viewer.addSymbolSelectionListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) { editor.paletteSymbolSelected((IlvPaletteSymbol) e.getNewValue()); }
        });
        JPanel inner = new JPanel(new BorderLayout());
        inner.add(new JLabel("Palettes"), BorderLayout.NORTH);
        inner.add(viewer.getComponent(), BorderLayout.CENTER);
        add(inner, BorderLayout.CENTER);
        add(new JButton(new IlvPaletteLoadAction(this, editor.getPaletteManager())), BorderLayout.SOUTH);
    }
    public IlvDashboardEditor getEditor() { return editor; }
    public IlvPaletteManagerTabbedViewer getViewer() { return viewer; }
    public boolean isClosable(IlvPalette p) { return !fixed.contains(p); }
    public void setClosable(IlvPalette p, boolean closable) { if (closable) fixed.remove(p); else fixed.add(p); }
    public void closePalette(IlvPalette p) {
        int i = viewer.indexOf(p);
        JTabbedPane tabs = viewer.getTabbedPane();
        if (isClosable(p) && i >= 0 && i < tabs.getTabCount()) tabs.remove(i);
    }
}
