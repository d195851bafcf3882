// Stand-in for ilog.views.sdm.model.IlvDefaultSDMModel of the outside diagram library: an
// in-memory list of nodes and links that fires the model and property events.
package ilog.views.sdm.model;

import ilog.views.sdm.IlvSDMModel;
import ilog.views.sdm.event.SDMModelEvent;
import ilog.views.sdm.event.SDMModelListener;
import ilog.views.sdm.event.SDMPropertyChangeEvent;
import ilog.views.sdm.event.SDMPropertyChangeListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IlvDefaultSDMModel implements IlvSDMModel {
    private final List<IlvSDMNode> objects = new ArrayList<IlvSDMNode>();
    private final List<SDMModelListener> modelListeners = new CopyOnWriteArrayList<SDMModelListener>();
    private final List<SDMPropertyChangeListener> propertyListeners = new CopyOnWriteArrayList<SDMPropertyChangeListener>();
    private boolean adjusting, editable = true;
    private int nextId;

    public Enumeration getObjects() { return Collections.enumeration(new ArrayList<IlvSDMNode>(objects)); }
    /**
     * In this stub the parent argument is ignored and every object goes into one flat list, so
     * getObjects also returns them all; the library's model instead adds the object as a child of
     * parent.
     */
    public void addObject(Object obj, Object parent, Object before) {
        IlvSDMNode n = (IlvSDMNode) obj;
        if (n.getID() == null || getObject(n.getID()) != null) {
            String id;
            do { id = n.getTag() + (++nextId); } while (getObject(id) != null);
            n.setID(id);
        }
        int i = before == null ? -1 : objects.indexOf(before);
        if (i < 0) objects.add(n); else objects.add(i, n);
        fire(0, n);
    }
    public void removeObject(Object obj) {
        if (!objects.remove(obj)) return;
        for (IlvSDMNode n : new ArrayList<IlvSDMNode>(objects))
            if (isLink(n) && (getFrom(n) == obj || getTo(n) == obj)) removeObject(n);
        fire(1, obj);
    }
    public void clear() { for (IlvSDMNode n : new ArrayList<IlvSDMNode>(objects)) removeObject(n); }
    public boolean contains(Object obj) { return objects.contains(obj); }
    public Object getObject(String id) {
        for (IlvSDMNode n : objects) if (id.equals(n.getID())) return n;
        return null;
    }
    public String getID(Object obj) { return ((IlvSDMNode) obj).getID(); }
    public String getTag(Object obj) { return ((IlvSDMNode) obj).getTag(); }
    public boolean isLink(Object obj) { return obj instanceof IlvDefaultSDMLink; }
    public Object getFrom(Object link) { return ((IlvDefaultSDMLink) link).getFrom(); }
    public Object getTo(Object link) { return ((IlvDefaultSDMLink) link).getTo(); }
    public void setFrom(Object link, Object node) { ((IlvDefaultSDMLink) link).setFrom((IlvSDMNode) node); fire(2, link); }
    public void setTo(Object link, Object node) { ((IlvDefaultSDMLink) link).setTo((IlvSDMNode) node); fire(3, link); }
    public Object getObjectProperty(Object obj, String name) { return ((IlvSDMNode) obj).getProperty(name); }
    public void setObjectProperty(Object obj, String name, Object value) {
        IlvSDMNode n = (IlvSDMNode) obj;
        Object old = n.getProperty(name);
        n.setProperty(name, value);
        SDMPropertyChangeEvent e = new SDMPropertyChangeEvent(this, obj, name, old, value, adjusting);
        for (SDMPropertyChangeListener l : propertyListeners) l.propertyChanged(e);
    }
    public String[] getObjectPropertyNames(Object obj) { return ((IlvSDMNode) obj).getPropertyNames(); }
    public boolean isEditable() { return editable; }
    public void setEditable(boolean b) { editable = b; }
    public boolean isAdjusting() { return adjusting; }
    public void setAdjusting(boolean b) {
        boolean was = adjusting;
        adjusting = b;
        if (was && !b) fire(5, null);
    }
    public void addSDMModelListener(SDMModelListener l) { modelListeners.add(l); }
    public void removeSDMModelListener(SDMModelListener l) { modelListeners.remove(l); }
    public void addSDMPropertyChangeListener(SDMPropertyChangeListener l) { propertyListeners.add(l); }
    public void removeSDMPropertyChangeListener(SDMPropertyChangeListener l) { propertyListeners.remove(l); }

    private void fire(int kind, Object obj) {
        SDMModelEvent e = new SDMModelEvent(this, obj);
        for (SDMModelListener l : modelListeners) {
            switch (kind) {
            case 0: l.objectAdded(e); break;
            case 1: l.objectRemoved(e); break;
            case 2: l.linkSourceChanged(e); break;
            case 3: l.linkDestinationChanged(e); break;
            default: l.adjustmentFinished(e);
            }
        }
    }
}
