// Stand-in for ilog.views.gantt.builder.wizard.IlvGanttModelTablePanel of the outside Gantt
// designer: tabs previewing the tables of a Gantt model.
package ilog.views.gantt.builder.wizard;

import ilog.views.appframe.IlvApplication;
import ilog.views.gantt.IlvGanttModel;
import ilog.views.gantt.builder.swing.IlvGanttTableModel;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

public class IlvGanttModelTablePanel extends JPanel {
    private final IlvGanttTableModel[] models = {
        new IlvGanttTableModel(IlvGanttTableModel.ACTIVITIES), new IlvGanttTableModel(IlvGanttTableModel.RESOURCES),
        new IlvGanttTableModel(IlvGanttTableModel.CONSTRAINTS), new IlvGanttTableModel(IlvGanttTableModel.RESERVATIONS)
    };

    public IlvGanttModelTablePanel() {
        super(new BorderLayout());
        JTabbedPane tabs = new JTabbedPane();
        String[] titles = {"Activities", "Resources", "Constraints", "Reservations"};
        for (int i = 0; i < models.length; i++) tabs.addTab(titles[i], new JScrollPane(new JTable(models[i])));
        add(tabs);
    }
    public void setGanttModel(IlvApplication application, IlvGanttModel m) { for (IlvGanttTableModel t : models) t.setGanttModel(m); }
    public TableModel getActivityTableModel() { return models[0]; }
    public TableModel getResourceTableModel() { return models[1]; }
    public TableModel getConstraintTableModel() { return models[2]; }
    public TableModel getReservationTableModel() { return models[3]; }
}
