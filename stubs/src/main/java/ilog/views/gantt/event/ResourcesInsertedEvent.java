// Stand-in for ilog.views.gantt.event.ResourcesInsertedEvent of the outside Gantt library: child
// resources inserted under a parent (null parent: a new root), with their indices.
package ilog.views.gantt.event;

import ilog.views.gantt.IlvResource;

import java.util.EventObject;
import java.util.List;

public class ResourcesInsertedEvent extends EventObject {
    private final IlvResource resource;
    private final List<IlvResource> children;
    private final int[] childIndices;

    public ResourcesInsertedEvent(Object source, IlvResource resource, List<IlvResource> children, int[] childIndices) {
        super(source);
        this.resource = resource;
        this.children = children;
        this.childIndices = childIndices;
    }
    public IlvResource getResource() { return resource; }
    public List<IlvResource> getChildren() { return children; }
    public int[] getChildIndices() { return childIndices; }
}
