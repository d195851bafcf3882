// Stand-in for ilog.views.gantt.swing.IlvStringColumn of the outside Gantt library: a table column
// showing a text property of each row, editable on parent and child rows as set.
package ilog.views.gantt.swing;

import ilog.views.gantt.IlvGanttModel;
import ilog.views.gantt.IlvHierarchyNode;
import ilog.views.gantt.property.IlvStringProperty;

import java.text.ParseException;


public class IlvStringColumn extends IlvAbstractJTableColumn {
    private final IlvStringProperty property;
    private boolean parentsEditable = true, childrenEditable = true;

    public IlvStringColumn(Object headerValue, IlvStringProperty property) { super(headerValue); this.property = property; }
    public IlvStringColumn(Object headerValue, IlvStringProperty property, Object identifier) {
        super(headerValue, identifier);
        this.property = property;
    }
    public IlvStringColumn(Object headerValue, IlvStringProperty property, int width, Object identifier) {
        super(headerValue, width, identifier);
        this.property = property;
    }
    public Object getValue(IlvHierarchyNode node) { return property.getValue(node); }
    public void setValue(IlvHierarchyNode node, Object value) {
        try {
            property.setValue(node, value == null ? null : value.toString());
        } catch (ParseException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }
    public void setParentsEditable(boolean b) { parentsEditable = b; }
    public void setChildrenEditable(boolean b) { childrenEditable = b; }
    public boolean isEditable(IlvHierarchyNode node) {
        if (getColumn().getCellEditor() == null) return false;
        IlvGanttModel m = getTable() == null ? null : getTable().getGanttModel();
        boolean parent = m != null && m.contains(node) && m.getChildCount(node) > 0;
        return parent ? parentsEditable : childrenEditable;
    }
}
