// Stand-in for ilog.views.gantt.property.IlvAbstractStringProperty of the outside Gantt library: a
// text property over a value read and written by subclasses, through an optional format.
package ilog.views.gantt.property;

import ilog.views.gantt.IlvHierarchyNode;
import ilog.views.util.collections.IlvCollections;

import java.text.Format;
import java.text.ParseException;
import java.util.Collections;
import java.util.EventObject;
import java.util.Iterator;

public abstract class IlvAbstractStringProperty implements IlvStringProperty {
    private Format format;

    protected abstract Object getValueImpl(Object node);
    protected abstract void setValueImpl(Object node, Object value);

    public Format getFormat() { return format; }
    public void setFormat(Format format) { this.format = format; }

    public String getValue(Object node) {
        Object v = getValueImpl(node);
        if (v == null) return "";
        return format == null ? v.toString() : format.format(v);
    }
    public void setValue(Object node, String text) throws ParseException {
        setValueImpl(node, format == null ? text : format.parseObject(text));
    }
    public Iterator<IlvHierarchyNode> changedRowsIterator(EventObject event) {
        if (isPropertyChangedEvent(event) && event.getSource() instanceof IlvHierarchyNode) {
            return Collections.singletonList((IlvHierarchyNode) event.getSource()).iterator();
        }
        return IlvCollections.emptyIterator();
    }
}
