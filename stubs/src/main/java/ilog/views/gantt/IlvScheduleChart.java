// Stand-in for ilog.views.gantt.IlvScheduleChart of the outside Gantt library: a chart whose rows
// are the resources of the model.
package ilog.views.gantt;

import ilog.views.gantt.property.IlvAbstractStringProperty;
import ilog.views.gantt.property.IlvResourceIDProperty;
import ilog.views.gantt.swing.IlvJTableColumn;
import ilog.views.gantt.swing.IlvJTreeStringRenderPolicy;
import ilog.views.gantt.swing.IlvStringColumn;
import ilog.views.gantt.swing.IlvTreeColumn;

import java.util.EventObject;

public class IlvScheduleChart extends IlvHierarchyChart {
    public IlvScheduleChart() { super(IlvGanttConfiguration.RESOURCE_ROWS); }

    protected IlvJTableColumn[] createDefaultTableColumns() {
        IlvAbstractStringProperty name = new IlvAbstractStringProperty() {
            protected Object getValueImpl(Object node) { return ((IlvResource) node).getName(); }
            protected void setValueImpl(Object node, Object value) { ((IlvResource) node).setName((String) value); }
            public Class getEventClass() { return new IlvResourceIDProperty().getEventClass(); }
            public boolean isPropertyChangedEvent(EventObject e) { return false; }
        };
        return new IlvJTableColumn[] {
            new IlvTreeColumn("Name", new IlvJTreeStringRenderPolicy(name), "Name"),
            new IlvStringColumn("ID", new IlvResourceIDProperty(), "ID")
        };
    }
}
