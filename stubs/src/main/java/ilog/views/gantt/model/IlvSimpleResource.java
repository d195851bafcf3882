// Stand-in for ilog.views.gantt.model.IlvSimpleResource of the outside Gantt library: a resource
// held in memory; each change is announced to the model holding it.
package ilog.views.gantt.model;

import ilog.views.gantt.IlvGanttModel;
import ilog.views.gantt.IlvResource;
import ilog.views.gantt.event.ResourcePropertyEvent;

public class IlvSimpleResource implements IlvResource {
    IlvGanttModel owner;
    private String id, name;
    private float quantity;

    public IlvSimpleResource(String id, String name) { this(id, name, 1f); }
    public IlvSimpleResource(String id, String name, float quantity) { this.id = id; this.name = name; this.quantity = quantity; }

    public String getID() { return id; }
    public void setID(String id) { Object old = this.id; fire("id", old, id, true); this.id = id; fire("id", old, id, false); }
    public String getName() { return name; }
    public void setName(String name) { Object old = this.name; fire("name", old, name, true); this.name = name; fire("name", old, name, false); }
    public float getQuantity() { return quantity; }
    public void setQuantity(float q) { Object old = quantity; fire("quantity", old, q, true); quantity = q; fire("quantity", old, q, false); }

    protected void fire(String property, Object old, Object now, boolean aboutToChange) {
        if (owner != null) owner.fireResourceEvent(new ResourcePropertyEvent(this, property, old, now, aboutToChange));
    }
    public String toString() { return name == null ? String.valueOf(id) : name; }
}
