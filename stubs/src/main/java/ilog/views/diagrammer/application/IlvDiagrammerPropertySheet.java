// Stand-in for ilog.views.diagrammer.application.IlvDiagrammerPropertySheet of the outside
// diagram library: a table of the properties of the object selected in the current diagrammer;
// edited values are written back to the model.
package ilog.views.diagrammer.application;

import ilog.views.diagrammer.IlvDiagrammer;
import ilog.views.symbology.palettes.IlvPaletteSymbolParameter;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.AbstractTableModel;

public class IlvDiagrammerPropertySheet extends JPanel {
    private final JTable table;
    private IlvDiagrammer diagrammer;
    private Object object;
    private String[] names = new String[0];
    private final PropertyChangeListener selectionListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent e) { refresh(); }
    };
    private final AbstractTableModel model = new AbstractTableModel() {
        public int getRowCount() { return names.length; }
        public int getColumnCount() { return 2; }
        public String getColumnName(int c) { return c == 0 ? "Property" : "Value"; }
        public Object getValueAt(int r, int c) { return c == 0 ? names[r] : diagrammer.getObjectProperty(object, names[r]); }
        public boolean isCellEditable(int r, int c) { return c == 1; }
        public void setValueAt(Object v, int r, int c) {
            Object old = diagrammer.getObjectProperty(object, names[r]);
            diagrammer.setObjectProperty(object, names[r], old == null ? v : IlvPaletteSymbolParameter.convert(v.toString(), old.getClass()));
        }
    };

    public IlvDiagrammerPropertySheet() {
        super(new BorderLayout());
        table = new JTable(model);
        add(new JScrollPane(table), BorderLayout.CENTER);
        IlvDiagrammer.addCurrentDiagrammerListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) { setDiagrammer(IlvDiagrammer.getCurrentDiagrammer()); }
        });
        setDiagrammer(IlvDiagrammer.getCurrentDiagrammer());
    }
    public JTable getTable() { return table; }
    public IlvDiagrammer getDiagrammer() { return diagrammer; }
    public void setDiagrammer(IlvDiagrammer d) {
        if (diagrammer != d) {
            if (diagrammer != null) diagrammer.removePropertyChangeListener("selection", selectionListener);
            diagrammer = d;
            if (d != null) d.addPropertyChangeListener("selection", selectionListener);
        }
        refresh();
    }
    public void refresh() {
        List<Object> sel = diagrammer == null ? null : diagrammer.getSelectedObjects();
        object = sel != null && sel.size() == 1 ? sel.get(0) : null;
        names = object == null ? new String[0] : diagrammer.getEngine().getModel().getObjectPropertyNames(object);
        model.fireTableDataChanged();
    }
}
