// Stand-in for ilog.views.gantt.property.IlvProperty of the outside Gantt library: a property of
// the rows of a chart (activities or resources), and the events that change it.
package ilog.views.gantt.property;

import ilog.views.gantt.IlvHierarchyNode;

import java.util.EventObject;
import java.util.Iterator;

public interface IlvProperty {
    Object getValue(Object node);
    Class getEventClass();
    boolean isPropertyChangedEvent(EventObject event);
    Iterator<IlvHierarchyNode> changedRowsIterator(EventObject event);
}
