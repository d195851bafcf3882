// Stand-in for ilog.views.gantt.builder.selection.IlvGenericSelectable of the outside Gantt
// designer: a component of a chart, picked on the designer's event panel.
package ilog.views.gantt.builder.selection;

import ilog.views.applications.util.eventpanel.IlvSelectable;

import java.awt.Component;
import java.awt.Point;

public class IlvGenericSelectable implements IlvSelectable {
    private final Component component;

    public IlvGenericSelectable(Component component) { this.component = component; }
    public Component getComponent() { return component; }
    public boolean containsPoint(Point p) { return component.getBounds().contains(p); }
    public boolean equals(Object o) { return o instanceof IlvGenericSelectable && ((IlvGenericSelectable) o).component == component; }
    public int hashCode() { return component.hashCode(); }
}
